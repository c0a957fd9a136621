package com.zopim.android.sdk.data;

import android.os.Handler;
import android.os.Looper;

import com.zopim.android.sdk.data.observers.AgentsObserver;
import com.zopim.android.sdk.data.observers.ChatLogObserver;
import com.zopim.android.sdk.data.observers.ConnectionObserver;
import com.zopim.android.sdk.model.Agent;
import com.zopim.android.sdk.model.Connection;
import com.zopim.android.sdk.model.items.RowItem;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the chat SDK's data source (com.zopim.android.sdk is not served by any registry).
 *
 * <p>Holds the chat state of the process: the chat log (row id to row, in chat order), the agents
 * taking part (agent id to agent) and the connection state. Every change is announced to the
 * registered observers on the main thread, each time with a copy of the current state. Row ids are
 * zero-padded, strictly increasing numbers, so sorting them as strings gives the chat order.
 *
 * <p>The chat session ({@code ChatApi}) writes through {@link #appendRow}, {@link #replaceRow}
 * and {@link #setConnectionStatus}, and records the agent joining and the agents leaving through
 * {@link #addAgent} and {@link #clearAgents}.
 */
public final class DataSource {

    /** What {@code add...Observer} returns: {@link #trigger()} tells that observer the current state. */
    public static final class Registration {
        private final Runnable delivery;
        private final Handler mainHandler;

        Registration(Runnable delivery, Handler mainHandler) {
            this.delivery = delivery;
            this.mainHandler = mainHandler;
        }

        /**
         * Delivers the current state to the observer this registration belongs to, right away when
         * called on the main thread and otherwise as soon as the main thread gets to it. Nothing is
         * delivered once the observer has been deleted.
         */
        public void trigger() {
            if (Looper.myLooper() == mainHandler.getLooper()) {
                delivery.run();
            } else {
                mainHandler.post(delivery);
            }
        }
    }

    private final Object lock = new Object();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final LinkedHashMap<String, RowItem<?>> chatLog = new LinkedHashMap<>();
    private final LinkedHashMap<String, Agent> agents = new LinkedHashMap<>();
    private Connection connection = new Connection(Connection.Status.NO_CONNECTION);
    private long lastRowNumber;

    private final List<ChatLogObserver> chatLogObservers = new ArrayList<>();
    private final List<ConnectionObserver> connectionObservers = new ArrayList<>();
    private final List<AgentsObserver> agentsObservers = new ArrayList<>();

    public DataSource() {
    }

    // ---- state read by the app -------------------------------------------------------------

    /** A copy of the agents taking part in the chat, in the order they joined. */
    public LinkedHashMap<String, Agent> getAgents() {
        synchronized (lock) {
            return new LinkedHashMap<>(agents);
        }
    }

    /** Empties the chat log and tells the chat log observers. */
    public void clear() {
        synchronized (lock) {
            if (chatLog.isEmpty()) {
                return;
            }
            chatLog.clear();
        }
        postChatLogChanged();
    }

    // ---- observers -------------------------------------------------------------------------

    public Registration addChatLogObserver(final ChatLogObserver observer) {
        synchronized (lock) {
            if (!chatLogObservers.contains(observer)) {
                chatLogObservers.add(observer);
            }
        }
        return new Registration(new Runnable() {
            @Override
            public void run() {
                LinkedHashMap<String, RowItem<?>> snapshot;
                synchronized (lock) {
                    if (!chatLogObservers.contains(observer)) {
                        return;
                    }
                    snapshot = new LinkedHashMap<>(chatLog);
                }
                observer.deliver(snapshot);
            }
        }, mainHandler);
    }

    public void deleteChatLogObserver(ChatLogObserver observer) {
        synchronized (lock) {
            chatLogObservers.remove(observer);
        }
    }

    public Registration addConnectionObserver(final ConnectionObserver observer) {
        synchronized (lock) {
            if (!connectionObservers.contains(observer)) {
                connectionObservers.add(observer);
            }
        }
        return new Registration(new Runnable() {
            @Override
            public void run() {
                Connection current;
                synchronized (lock) {
                    if (!connectionObservers.contains(observer)) {
                        return;
                    }
                    current = connection;
                }
                observer.deliver(current);
            }
        }, mainHandler);
    }

    public void deleteConnectionObserver(ConnectionObserver observer) {
        synchronized (lock) {
            connectionObservers.remove(observer);
        }
    }

    public Registration addAgentsObserver(final AgentsObserver observer) {
        synchronized (lock) {
            if (!agentsObservers.contains(observer)) {
                agentsObservers.add(observer);
            }
        }
        return new Registration(new Runnable() {
            @Override
            public void run() {
                LinkedHashMap<String, Agent> snapshot;
                synchronized (lock) {
                    if (!agentsObservers.contains(observer)) {
                        return;
                    }
                    snapshot = new LinkedHashMap<>(agents);
                }
                observer.deliver(snapshot);
            }
        }, mainHandler);
    }

    public void deleteAgentsObserver(AgentsObserver observer) {
        synchronized (lock) {
            agentsObservers.remove(observer);
        }
    }

    // ---- writes by the chat session ------------------------------------------------------------

    /** Adds a row at the end of the chat log and returns its new id. */
    public String appendRow(RowItem<?> row) {
        String id;
        synchronized (lock) {
            id = nextRowId();
            chatLog.put(id, row);
        }
        postChatLogChanged();
        return id;
    }

    /**
     * Replaces the row with this id, keeping its place in the log. Returns false (and changes
     * nothing) when the log no longer holds that id, e.g. after {@link #clear()}.
     */
    public boolean replaceRow(String id, RowItem<?> row) {
        synchronized (lock) {
            if (id == null || !chatLog.containsKey(id)) {
                return false;
            }
            chatLog.put(id, row);
        }
        postChatLogChanged();
        return true;
    }

    /** Records the connection state; the connection observers are told only when it changes. */
    public void setConnectionStatus(Connection.Status status) {
        Connection changed;
        synchronized (lock) {
            if (connection.getStatus() == status) {
                return;
            }
            changed = new Connection(status);
            connection = changed;
        }
        postConnectionChanged(changed);
    }

    /** Records an agent joining the chat under its participant id; the agents observers are told. */
    public void addAgent(String id, Agent agent) {
        synchronized (lock) {
            agents.put(id, agent);
        }
        postAgentsChanged();
    }

    /** The agents leave, as when the chat ends; the agents observers are told. */
    public void clearAgents() {
        synchronized (lock) {
            if (agents.isEmpty()) {
                return;
            }
            agents.clear();
        }
        postAgentsChanged();
    }

    // ---- internals ---------------------------------------------------------------------------

    /** Strictly increasing, time-based and zero-padded, so string order is chat order. Under lock. */
    private String nextRowId() {
        long candidate = System.currentTimeMillis() * 1000L;
        lastRowNumber = candidate > lastRowNumber ? candidate : lastRowNumber + 1;
        return String.format(Locale.US, "%019d", lastRowNumber);
    }

    /** Tells every chat log observer registered when the post runs the log as it is then. */
    private void postChatLogChanged() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                List<ChatLogObserver> targets;
                synchronized (lock) {
                    targets = new ArrayList<>(chatLogObservers);
                }
                for (ChatLogObserver observer : targets) {
                    LinkedHashMap<String, RowItem<?>> snapshot;
                    synchronized (lock) {
                        // An earlier observer in this loop may have deleted this one.
                        if (!chatLogObservers.contains(observer)) {
                            continue;
                        }
                        snapshot = new LinkedHashMap<>(chatLog);
                    }
                    observer.deliver(snapshot);
                }
            }
        });
    }

    /** Tells every agents observer registered when the post runs the agents as they are then. */
    private void postAgentsChanged() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                List<AgentsObserver> targets;
                synchronized (lock) {
                    targets = new ArrayList<>(agentsObservers);
                }
                for (AgentsObserver observer : targets) {
                    LinkedHashMap<String, Agent> snapshot;
                    synchronized (lock) {
                        if (!agentsObservers.contains(observer)) {
                            continue;
                        }
                        snapshot = new LinkedHashMap<>(agents);
                    }
                    observer.deliver(snapshot);
                }
            }
        });
    }

    /** Tells the connection observers about one change, so each transition is seen in order. */
    private void postConnectionChanged(final Connection changed) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                List<ConnectionObserver> targets;
                synchronized (lock) {
                    targets = new ArrayList<>(connectionObservers);
                }
                for (ConnectionObserver observer : targets) {
                    synchronized (lock) {
                        if (!connectionObservers.contains(observer)) {
                            continue;
                        }
                    }
                    observer.deliver(changed);
                }
            }
        });
    }
}
