/*
 * Holds the VideoFragment that registers itself in onCreate, so clearing the model can still reach
 * it.
 */
package com.utilities.lib.video;

import android.arch.lifecycle.ViewModel;
import android.view.View;

public final class VideoViewModel extends ViewModel {
    private VideoFragment videoFragment;

    // Detaches the fragment's listener and video when the model is cleared.
    @Override
    protected void onCleared() {
        VideoFragment videoFragment = this.videoFragment;
        if (videoFragment != null) {
            videoFragment.setTouchListener((View.OnTouchListener) null);
            // Set before the data, so the following setVideoData releases the player but skips
            // both setup and fragment removal.
            videoFragment.setSuppressInit(true);
            videoFragment.setVideoData((VideoData) null);
        }

        this.videoFragment = (VideoFragment) null;
    }

    public final void setVideoFragment(VideoFragment videoFragment) {
        this.videoFragment = videoFragment;
    }
}
