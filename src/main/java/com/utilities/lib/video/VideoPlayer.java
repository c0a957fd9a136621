/*
 * Wraps one initialized YouTube player for one VideoData: construction cues the video and attaches
 * playback, state and fullscreen listeners. Playback starts from a Runnable posted on a Handler,
 * so the fragment's onResume and onPause can request or cancel play through scheduleResume and
 * cancelResume. onStopped also requests play. release frees the player and nulls it, after which
 * play requests and duration logging find no player and do nothing. Apart from onStopped and the
 * fullscreen callback, the listeners only log.
 */
package com.utilities.lib.video;

import android.os.Handler;
import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

public final class VideoPlayer {
    private com.google.android.youtube.player.YouTubePlayer youTubePlayer;
    /**
     * Set from the fullscreen callback's flag.
     */
    private boolean paused;
    private final Handler handler;
    /**
     * Parsed once to 2 in the constructor, so the test in onStopped always holds.
     */
    private final int state;
    private final Runnable resumeRunnable;

    /**
     * A later release or play finds null and does nothing. The Handler and any posted runnable are
     * left alone, so a resume posted earlier still runs and finds no player.
     */
    public final void release() {
        if (VideoFragment.Companion.isDebug()) {
            Log.i(VideoFragment.Companion.getTag(), "[VideoPlayer] [release] youTubePlayer: " + this.youTubePlayer);
        }

        com.google.android.youtube.player.YouTubePlayer player = this.youTubePlayer;
        if (player != null) {
            player.release();
        }

        this.youTubePlayer = (com.google.android.youtube.player.YouTubePlayer) null;
    }

    public final void setPaused(boolean paused) {
        this.paused = paused;
    }

    public final void scheduleResume() {
        // Each call queues the runnable once, so two calls before it runs queue it twice; a single
        // cancelResume removes both, because removeCallbacks drops every pending post of that
        // runnable.
        this.handler.post(this.resumeRunnable);
    }

    public final void cancelResume() {
        this.handler.removeCallbacks(this.resumeRunnable);
    }

    /**
     * Plays only while the player has not been released.
     */
    private final void playVideo() {
        com.google.android.youtube.player.YouTubePlayer player;
        if (VideoFragment.Companion.isDebug()) {
            player = this.youTubePlayer;
            Log.i(VideoFragment.Companion.getTag(), "[VideoPlayer] [play] youTubePlayer: " + player);
        }

        player = this.youTubePlayer;
        if (player != null) {
            player.play();
        }
    }

    public VideoPlayer(com.google.android.youtube.player.YouTubePlayer youTubePlayer, VideoData videoData) {
        Intrinsics.checkParameterIsNotNull(videoData, "videoData");
        // A no-argument Handler binds to the looper of the constructing thread, so the constructor
        // must run on a thread with a looper, and the resume runnable runs there.
        this.handler = new Handler();
        this.state = Integer.parseInt("2");
        // Built once and kept, so removeCallbacks matches the same instance that post queued.
        this.resumeRunnable = (Runnable) (new Runnable() {
            @Override
            public final void run() {
                if (VideoFragment.Companion.isDebug()) {
                    Log.i(VideoFragment.Companion.getTag(), "[VideoPlayer] [onResumeRunnable]");
                }

                VideoPlayer.this.playVideo();
            }
        });
        this.youTubePlayer = (com.google.android.youtube.player.YouTubePlayer) youTubePlayer;
        com.google.android.youtube.player.YouTubePlayer player = this.youTubePlayer;
        if (player != null) {
            // cueVideo loads the video without starting it; playback begins only from the resume
            // runnable or onStopped. getVideoId throws here if the data yields no id.
            player.cueVideo(videoData.getVideoId());
            player.setPlaybackEventListener((com.google.android.youtube.player.YouTubePlayer.PlaybackEventListener) (new VideoPlayer.PlaybackListener()));
            player.setPlayerStateChangeListener((com.google.android.youtube.player.YouTubePlayer.PlayerStateChangeListener) (new VideoPlayer.StateChangeListener()));
            // Copies the fullscreen flag into paused.
            player.setOnFullscreenListener((com.google.android.youtube.player.YouTubePlayer.OnFullscreenListener) (new com.google.android.youtube.player.YouTubePlayer.OnFullscreenListener() {
                @Override
                public final void onFullscreen(boolean paused) {
                    VideoPlayer.this.setPaused(paused);
                }
            }));
        }

    }

    private final class PlaybackListener implements com.google.android.youtube.player.YouTubePlayer.PlaybackEventListener {
        public void onPlaying() {
            if (VideoFragment.Companion.isDebug()) {
                Log.i(VideoFragment.Companion.getTag(), "[VideoPlayer] [PlaybackEventListener] [onPlaying]");
            }

        }

        public void onPaused() {
            if (VideoFragment.Companion.isDebug()) {
                Log.i(VideoFragment.Companion.getTag(), "[VideoPlayer] [PlaybackEventListener] [onPaused]");
            }

        }

        public void onBuffering(boolean isBuffering) {
            if (VideoFragment.Companion.isDebug()) {
                Log.i(VideoFragment.Companion.getTag(), "[VideoPlayer] [PlaybackEventListener] [onBuffering] isBuffering: " + isBuffering);
            }

        }

        public void onStopped() {
            if (VideoFragment.Companion.isDebug()) {
                Log.i(VideoFragment.Companion.getTag(), "[VideoPlayer] [PlaybackEventListener] [onStopped]");
            }

            // Example: state is 2, so the first test holds and playVideo runs on every stop.
            if (VideoPlayer.this.state == 2 || VideoPlayer.this.state == 1) {
                VideoPlayer.this.playVideo();
            }

        }

        public void onSeekTo(int newPositionMillis) {
            if (VideoFragment.Companion.isDebug()) {
                Log.i(VideoFragment.Companion.getTag(), "[VideoPlayer] [PlaybackEventListener] [onSeekTo] newPositionMillis: " + newPositionMillis);
            }

        }

        public PlaybackListener() {
        }
    }

    private final class StateChangeListener implements com.google.android.youtube.player.YouTubePlayer.PlayerStateChangeListener {
        public void onLoading() {
            if (VideoFragment.Companion.isDebug()) {
                Log.i(VideoFragment.Companion.getTag(), "[VideoPlayer] [PlayerStateChangeListener] [onLoading]");
            }

        }

        public void onLoaded(String videoId) {
            if (VideoFragment.Companion.isDebug()) {
                Log.i(VideoFragment.Companion.getTag(), "[VideoPlayer] [PlayerStateChangeListener] [onLoaded] videoId: " + videoId);
            }

        }

        public void onAdStarted() {
            if (VideoFragment.Companion.isDebug()) {
                Log.i(VideoFragment.Companion.getTag(), "[VideoPlayer] [PlayerStateChangeListener] [onAdStarted]");
            }

        }

        public void onVideoStarted() {
            if (VideoFragment.Companion.isDebug()) {
                String logTag = VideoFragment.Companion.getTag();
                StringBuilder builder = (new StringBuilder()).append("[VideoPlayer] [PlayerStateChangeListener] ").append("[onVideoStarted] duration: ");
                com.google.android.youtube.player.YouTubePlayer player = VideoPlayer.this.youTubePlayer;
                // If the player has been released, null is appended and the log reads "null ms".
                Log.i(logTag, builder.append(player != null ? Integer.valueOf(player.getDurationMillis()) : null).append(" ms").toString());
            }

        }

        public void onVideoEnded() {
            if (VideoFragment.Companion.isDebug()) {
                String logTag = VideoFragment.Companion.getTag();
                StringBuilder builder = (new StringBuilder()).append("[VideoPlayer] [PlayerStateChangeListener] ").append("[onVideoEnded] current: ");
                com.google.android.youtube.player.YouTubePlayer player = VideoPlayer.this.youTubePlayer;
                // Same null handling as onVideoStarted, using the current position instead of the
                // duration.
                Log.i(logTag, builder.append(player != null ? Integer.valueOf(player.getCurrentTimeMillis()) : null).append(" ms").toString());
            }

        }

        public void onError(com.google.android.youtube.player.YouTubePlayer.ErrorReason reason) {
            if (VideoFragment.Companion.isDebug()) {
                Log.i(VideoFragment.Companion.getTag(), "[VideoPlayer] [PlayerStateChangeListener] [onError] reason: " + reason);
            }

        }

        public StateChangeListener() {
        }
    }
}
