package com.google.android.youtube.player;

/**
 * Stand-in for the YouTube Android Player API (a jar that no registry serves; the player is a service of
 * the YouTube app, which this host does not have). Only the members the app calls.
 */
public interface YouTubePlayer {
    void release();

    void play();

    void cueVideo(String videoId);

    int getCurrentTimeMillis();

    int getDurationMillis();

    void setPlaybackEventListener(PlaybackEventListener listener);

    void setPlayerStateChangeListener(PlayerStateChangeListener listener);

    void setOnFullscreenListener(OnFullscreenListener listener);

    /**
     * Empty here; the real Provider declares initialize(String, OnInitializedListener).
     */
    interface Provider {
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }

    interface PlaybackEventListener {
        void onPlaying();

        void onPaused();

        void onStopped();

        void onBuffering(boolean isBuffering);

        void onSeekTo(int newPositionMillis);
    }

    interface PlayerStateChangeListener {
        void onLoading();

        void onLoaded(String videoId);

        void onAdStarted();

        void onVideoStarted();

        void onVideoEnded();

        void onError(ErrorReason reason);
    }

    interface OnFullscreenListener {
        void onFullscreen(boolean fullscreen);
    }

    enum ErrorReason {
        /**
         * Only UNKNOWN here; the real enum names many specific reasons.
         */
        UNKNOWN
    }
}
