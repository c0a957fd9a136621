package com.utilities.lib;

import java.net.URI;

public final class BuildFlags {
    /**
     * Not a compile-time constant, so other classes read it at runtime. It is always false.
     */
    public static final boolean DEBUG = Boolean.parseBoolean("false");

    /**
     * The one setting that points the app's servers (the API bases, the socket server and the XMPP
     * host) at another machine: the system property "lornevo.backend", such as
     * "http://127.0.0.1:8080". When it is unset each server keeps the address the code names.
     */
    public static final String BACKEND_PROPERTY = "lornevo.backend";

    /** The given base URL, or the backend setting when one is set. */
    public static String backendUrl(String url) {
        String backend = System.getProperty(BACKEND_PROPERTY);
        return backend == null || backend.isEmpty() ? url : backend;
    }

    /** The given host name, or the host of the backend setting when one is set. */
    public static String backendHost(String host) {
        String backend = System.getProperty(BACKEND_PROPERTY);
        return backend == null || backend.isEmpty() ? host : URI.create(backend).getHost();
    }
}
