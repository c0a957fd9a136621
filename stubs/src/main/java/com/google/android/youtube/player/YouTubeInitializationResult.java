package com.google.android.youtube.player;

/** Stand-in for the YouTube Android Player API's initialization result (not served). */
public enum YouTubeInitializationResult {
    SERVICE_MISSING;

    public boolean isUserRecoverableError() {
        // Always false, while the real SERVICE_MISSING counts as user-recoverable.
        return false;
    }
}
