package com.zopim.android.sdk.model;

/**
 * Stand-in for the chat SDK's agent model (com.zopim.android.sdk is not served by any registry).
 * An agent is a support person taking part in the chat. In this stand-in one agent joins a session
 * when the visitor writes first (see ChatApi); the app also builds an empty Agent for rows whose
 * participant is unknown.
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
