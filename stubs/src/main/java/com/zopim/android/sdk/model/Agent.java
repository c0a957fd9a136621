package com.zopim.android.sdk.model;

/**
 * Stand-in for the chat SDK's agent model (com.zopim.android.sdk is not served by any registry).
 * An agent is a support person taking part in the chat. This stand-in has no support server behind
 * it, so no agent ever joins and the DataSource's agent map stays empty; the app still builds an
 * empty Agent for rows whose participant is unknown.
 */
public final class Agent {
    private final String displayName;

    /** An agent with no known name, as the app creates for an unknown participant. */
    public Agent() {
        this(null);
    }

    public Agent(String displayName) {
        this.displayName = displayName;
    }

    /** The name shown for the agent, or null when it is not known. */
    public String getDisplayName() {
        return displayName;
    }
}
