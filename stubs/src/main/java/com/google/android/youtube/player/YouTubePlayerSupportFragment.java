package com.google.android.youtube.player;

import android.support.v4.app.Fragment;

/**
 * Stand-in for the YouTube Android Player API's fragment (not served). The player service lives in the
 * YouTube app, which this host does not have, so initialization reports SERVICE_MISSING.
 */
public class YouTubePlayerSupportFragment extends Fragment implements YouTubePlayer.Provider {
    public static YouTubePlayerSupportFragment newInstance() {
        return new YouTubePlayerSupportFragment();
    }

    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        // Called before initialize returns, with the developer key ignored; the real fragment
        // reports back later.
        listener.onInitializationFailure(this, YouTubeInitializationResult.SERVICE_MISSING);
    }
}
