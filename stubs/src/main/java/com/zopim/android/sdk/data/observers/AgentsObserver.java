package com.zopim.android.sdk.data.observers;

import com.zopim.android.sdk.model.Agent;

import java.util.Map;

/**
 * Stand-in for the chat SDK's agents observer (com.zopim.android.sdk is not served by any
 * registry). Registered with DataSource.addAgentsObserver, it is told the agents taking part in
 * the chat (agent id to agent) on the main thread, whenever an agent joins or the agents leave.
 */
public abstract class AgentsObserver {

    protected AgentsObserver() {
    }

    /** Receives a copy of the agents map; the map belongs to the observer. */
    protected abstract void update(Map<String, Agent> agents);

    /** Entry point used by the DataSource (in another package) to reach {@link #update}. */
    public final void deliver(Map<String, Agent> agents) {
        update(agents);
    }
}
