/*
 * Hosts a video in a child fragment and keeps it in step with the VideoData set on this fragment.
 * The data lives in the videoData field and is mirrored into the arguments bundle under
 * VIDEO_DATA, so getVideoData can fall back to the bundle; the shared empty instance stands for
 * "no video". When the view is created or the data changes, a YouTube player fragment is added or
 * swapped into the container and initialized with the API key. On success a VideoPlayer is built,
 * then resumed and paused along with this fragment. Touches on the root layout can be redirected
 * through setTouchListener, and onCreate hands this fragment to a VideoViewModel so it can be
 * detached when the model is cleared.
 */
package com.utilities.lib.video;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.utilities.lib.AppResources;

import kotlin.jvm.internal.Intrinsics;
import kotlin.NotImplementedError;

import java.io.Serializable;
import java.util.HashMap;

public final class VideoFragment extends Fragment {
    public static final Companion Companion = new Companion((kotlin.jvm.internal.DefaultConstructorMarker) null);
    /**
     * Gates every log call in these video classes.
     */
    private static boolean debug;
    private static String tag = "YouTubeAndroidPlayerAPI";
    private VideoData videoData;
    private View.OnTouchListener touchListener;
    private VideoPlayer videoPlayer;
    /**
     * When true, initVideoPlayer still releases the current player but sets up or removes nothing;
     * onCreate resets it to false.
     */
    private boolean suppressInit;
    /**
     * Maps view ids to views found under the current root view; onDestroyView empties it.
     */
    private HashMap viewCache;

    public static final void setVideoPlayer(VideoFragment videoFragment, VideoPlayer videoPlayer) {
        videoFragment.videoPlayer = videoPlayer;
    }

    public static final boolean isDebugEnabled() {
        return debug;
    }

    public static final String getLogTag() {
        return tag;
    }

    /**
     * Does nothing when there is no data. For the YouTube type it validates first, so a missing
     * key or id throws before any transaction is made. It then adds a new player fragment to the
     * container, or replaces the existing one when isReplace is true, commits, and starts
     * initialization, whose result arrives in InitializedListener. Any other type throws
     * NotImplementedError.
     */
    private final void setupVideo(boolean isReplace) {
        VideoData data = this.getVideoData();
        if (data == null) {
            return;
        }

        switch (data.getType()) {
            case YouTube:
                data.validate();
                com.google.android.youtube.player.YouTubePlayerSupportFragment playerFragment = com.google.android.youtube.player.YouTubePlayerSupportFragment.newInstance();
                Intrinsics.checkExpressionValueIsNotNull(playerFragment, "YouTubePlayerSupportFragment.newInstance()");
                Fragment fragment = (Fragment) playerFragment;

                FragmentTransaction transaction = this.getChildFragmentManager().beginTransaction();
                if (isReplace) {
                    transaction.replace(AppResources.IdResources.videoFragmentContainer, fragment);
                } else {
                    transaction.add(AppResources.IdResources.videoFragmentContainer, fragment);
                }

                transaction.commit();

                if (fragment instanceof com.google.android.youtube.player.YouTubePlayerSupportFragment) {
                    ((com.google.android.youtube.player.YouTubePlayerSupportFragment) fragment).initialize(data.getApiKey(),
                            (com.google.android.youtube.player.YouTubePlayer.OnInitializedListener) (new VideoFragment.InitializedListener()));
                    if (debug) {
                        Log.i(tag, "[VideoFragment] [setupVideo] isReplace: " + isReplace + ", fragment: " + fragment);
                    }
                    break;
                } else {
                    throw new NotImplementedError("An operation is not implemented: " + "Not Implement");
                }
            default:
                throw new NotImplementedError("An operation is not implemented: " + "Not Implement");
        }
    }

    /**
     * Releases the current player first, so even a suppressed call stops playback. With real data
     * it sets up a player, replacing any fragment already in the container; with the empty
     * instance it removes that fragment instead. A null result from getVideoData is not EMPTY, so
     * it reaches setupVideo, which returns without changing anything.
     */
    private final void initVideoPlayer() {
        this.releaseVideo();
        if (this.suppressInit) {
            return;
        }

        Fragment oldFragment = this.getChildFragmentManager().findFragmentById(AppResources.IdResources.videoFragmentContainer);

        if (debug) {
            Log.i(tag, "[VideoFragment] [initVideoPlayer] oldFragment: " + oldFragment);
        }

        if (this.getVideoData() != VideoData.Companion.getEmpty()) {
            this.setupVideo(oldFragment != null);
        } else {
            if (oldFragment != null) {
                this.getChildFragmentManager().beginTransaction()
                        .remove(oldFragment)
                        .commit();
            }
        }
    }

    private final void releaseVideo() {
        if (debug) {
            Log.i(tag, "[VideoFragment] [releaseVideo] player: " + videoPlayer);
        }

        VideoPlayer player = videoPlayer;
        if (player != null) {
            player.release();
        }

        // Dropping the reference makes onPause and onResume no-ops until a new player is
        // initialized.
        videoPlayer = (VideoPlayer) null;
    }

    /**
     * Looks up a view by id once and keeps it. While there is no root view it returns null and
     * caches nothing. A lookup that finds nothing stores null, which reads as a miss, so the
     * lookup is retried on the next call.
     */
    public View getCachedView(int viewId) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }

        View fetchedView = (View) viewCache.get(viewId);
        if (fetchedView == null) {
            View rootView = this.getView();
            if (rootView == null) {
                return null;
            }

            fetchedView = rootView.findViewById(viewId);
            viewCache.put(viewId, fetchedView);
        }

        return fetchedView;
    }

    /**
     * Prefers the field; when the field is null, as on a fresh instance, it reads the VIDEO_DATA
     * argument. Returns null when there are no arguments or the stored value is not a VideoData.
     */
    public final VideoData getVideoData() {
        VideoData data = videoData;
        if (data != null) {
            return data;
        }

        Bundle arguments = this.getArguments();
        Serializable serializable;
        if (arguments != null) {
            serializable = arguments.getSerializable("VIDEO_DATA");
        } else {
            serializable = null;
        }

        return serializable instanceof VideoData ? (VideoData) serializable : null;
    }

    /**
     * Setting the same listener again does nothing. If the view does not exist yet, the listener
     * is only stored, and onViewCreated applies it later.
     */
    public final void setTouchListener(View.OnTouchListener touchListener) {
        if (!Intrinsics.areEqual(this.touchListener, touchListener)) {
            this.touchListener = touchListener;

            // The root view must be a RedirectEventLayout, or this cast throws.
            RedirectEventLayout rootLayout = (RedirectEventLayout) this.getCachedView(AppResources.IdResources.root);
            if (rootLayout != null) {
                rootLayout.setRedirectTouchListener(this.touchListener);
            }
        }
    }

    /**
     * Compares against getVideoData, which may read the arguments, so passing data equal to what
     * is stored is a no-op. Null is stored as the shared empty instance, which makes
     * initVideoPlayer remove the player fragment. Example: with EMPTY already stored, passing null
     * compares null with EMPTY, finds them unequal, stores EMPTY again and reruns initVideoPlayer.
     */
    public final void setVideoData(VideoData data) {
        if (!Intrinsics.areEqual(data, this.getVideoData())) {
            this.videoData = data != null ? data : VideoData.Companion.getEmpty();

            Bundle arguments = this.getArguments();
            if (arguments != null) {
                // Keeps the bundle in step, so the fallback in getVideoData returns the new value.
                arguments.putSerializable("VIDEO_DATA", (Serializable) this.videoData);
            }

            // Runs even before a view exists, since it works only through the child fragment
            // manager.
            this.initVideoPlayer();
        }
    }

    public final void setSuppressInit(boolean isSuppression) {
        this.suppressInit = isSuppression;
    }

    public void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        suppressInit = false;
        // The model is scoped to this fragment; storing this instance lets the model's onCleared
        // reach it.
        ViewModelProviders.of((Fragment) this)
                .get(VideoViewModel.class)
                .setVideoFragment(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");

        // The inflated layout must provide the root RedirectEventLayout and the
        // videoFragmentContainer that the other methods look up by id.
        return inflater.inflate(AppResources.LayoutResources.asdasdasdasdwdewqe, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cached views belong to the destroyed view; keeping them would hand out stale views once
        // a new view is created.
        this.clearViewCache();
    }

    @Override
    public void onPause() {
        if (debug) {
            Log.i(tag, "[VideoFragment] [onPause] player: " + videoPlayer);
        }

        VideoPlayer video = videoPlayer;
        if (video != null) {
            // Removes a resume that onResume posted but that has not yet run, so play is not
            // called after the pause.
            video.cancelResume();
        }

        super.onPause();
    }

    @Override
    public void onResume() {
        if (debug) {
            Log.i(tag, "[VideoFragment] [onResume] player: " + videoPlayer);
        }

        super.onResume();
        VideoPlayer video = videoPlayer;

        if (video != null) {
            // Posts the play request instead of playing directly, so it runs after onResume
            // returns and onPause can still cancel it.
            video.scheduleResume();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        // Each new view gets the stored listener, since the old layout held the previous
        // reference.
        RedirectEventLayout rootLayout = (RedirectEventLayout) this.getCachedView(AppResources.IdResources.root);
        if (rootLayout != null) {
            rootLayout.setRedirectTouchListener(this.touchListener);
        }

        // This covers view creation, swapping any child kept from an earlier view. Later data
        // changes go through setVideoData, which replaces the fragment.
        if (this.getVideoData() != VideoData.Companion.getEmpty()) {
            // Frees the old player before its fragment is replaced.
            this.releaseVideo();
            this.setupVideo(this.getChildFragmentManager().findFragmentById(AppResources.IdResources.videoFragmentContainer) != null);
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        public final boolean isDebug() {
            return VideoFragment.isDebugEnabled();
        }

        public final String getTag() {
            return VideoFragment.getLogTag();
        }
    }

    /**
     * Receives the result of the initialize call made in setupVideo.
     */
    private final class InitializedListener implements com.google.android.youtube.player.YouTubePlayer.OnInitializedListener {
        @Override
        public void onInitializationSuccess(com.google.android.youtube.player.YouTubePlayer.Provider provider, com.google.android.youtube.player.YouTubePlayer player, boolean wasRestored) {
            if (VideoFragment.Companion.isDebug()) {
                Log.i(VideoFragment.Companion.getTag(), "[VideoFragment] [OnInitializedListener] [onInitializationSuccess] wasRestored: " + wasRestored);
            }

            VideoData data = VideoFragment.this.getVideoData();
            // The player is wrapped for the data current at callback time; if that data is now
            // null, no VideoPlayer is kept and pause and resume do nothing.
            if (data != null) {
                VideoFragment.setVideoPlayer(VideoFragment.this, new VideoPlayer(player, data));
            }
        }

        @Override
        public void onInitializationFailure(com.google.android.youtube.player.YouTubePlayer.Provider provider, com.google.android.youtube.player.YouTubeInitializationResult errorResult) {
            if (VideoFragment.Companion.isDebug() && errorResult != null) {
                Log.e(VideoFragment.Companion.getTag(), "[VideoFragment] [OnInitializedListener] [onInitializationFailure] Error: " + errorResult + ", isUserRecoverableError: " + errorResult.isUserRecoverableError());
            }

            if (errorResult != null) {
                errorResult.isUserRecoverableError();
            }
        }

        public InitializedListener() {
        }
    }
}
