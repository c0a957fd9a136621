package com.lornevo.backend;

import io.socket.engineio.server.EngineIoServer;
import io.socket.engineio.server.EngineIoServerOptions;
import io.socket.engineio.server.JettyWebSocketHandler;
import io.socket.socketio.server.SocketIoServer;

import org.eclipse.jetty.http.pathmap.ServletPathSpec;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.eclipse.jetty.websocket.server.WebSocketUpgradeFilter;

import java.io.IOException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;
import javax.servlet.http.HttpServletResponse;

/**
 * Stand-in backend of the app (its real servers can't be had): one server on loopback that answers the
 * REST calls of the app's four services (main API, market, orders, files) and speaks socket.io on the
 * same port. Everything it answers is computed from the request and its in-memory state, which starts
 * from a small seed of its own (Store).
 *
 * Run: mvn -q -f stubs/backend exec:java [-Dexec.args=PORT]; the app reaches it through the system
 * property lornevo.backend=http://127.0.0.1:PORT.
 */
public final class BackendServer {
    public static final int DEFAULT_PORT = 8765;

    private final Server server;
    private final Store store;

    private BackendServer(Server server, Store store) {
        this.server = server;
        this.store = store;
    }

    public static BackendServer start(int port) throws Exception {
        Store store = new Store();
        Server server = new Server();
        ServerConnector connector = new ServerConnector(server);
        connector.setHost("127.0.0.1");
        connector.setPort(port);
        server.addConnector(connector);

        ServletContextHandler context = new ServletContextHandler(ServletContextHandler.NO_SESSIONS);
        EngineIoServer engineIo = new EngineIoServer(EngineIoServerOptions.newFromDefault().setAllowedCorsOrigins(null));
        SocketIoServer socketIo = new SocketIoServer(engineIo);
        new Sockets(store, socketIo).install();
        context.addServlet(new ServletHolder(new HttpServlet() {
            @Override
            protected void service(HttpServletRequest request, HttpServletResponse response) throws IOException {
                engineIo.handleRequest(new HttpServletRequestWrapper(request) {
                    @Override
                    public boolean isAsyncSupported() {
                        return false;
                    }
                }, response);
            }
        }), "/socket.io/*");
        WebSocketUpgradeFilter upgrade = WebSocketUpgradeFilter.configure(context);
        upgrade.addMapping(new ServletPathSpec("/socket.io/*"),
                (request, response) -> new JettyWebSocketHandler(engineIo));
        context.addServlet(new ServletHolder(new Images()), "/images/*");
        context.addServlet(new ServletHolder(new Api(store)), "/*");
        server.setHandler(context);
        server.start();
        return new BackendServer(server, store);
    }

    public int port() {
        return ((ServerConnector) server.getConnectors()[0]).getLocalPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public Store store() {
        return store;
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        BackendServer backend = start(port);
        System.out.println("backend listening on " + backend.url());
        backend.server.join();
    }
}
