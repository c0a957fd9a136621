/*
 * Image view that plays a rotation animation from resources while it is visible and attached.
 * Attaching or becoming visible starts the spin; detaching or any other visibility stops it. The
 * animating flag keeps repeated starts from restarting the animation and repeated stops from
 * clearing it twice.
 */
package com.lornevo.android.presentation.dialog;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.intercoinx.android.cn.R;

public final class LoadingImageView extends ImageView {

	private boolean animating;

	public LoadingImageView(Context context) {
		super(context);
	}

	public LoadingImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LoadingImageView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public LoadingImageView(
			Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes
	) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	private void startSpin() {
		// Skipped when already spinning or not visible, so attaching a hidden view starts nothing
		// until it is made visible.
		if (!animating) {
			boolean visible = getVisibility() == View.VISIBLE;
			if (visible) {
				animating = true;
				Animation rotation = AnimationUtils.loadAnimation(
						getContext(),
						R.anim.rotate_indefinitely
				);
				startAnimation(rotation);
			}
		}
	}

	private void stopSpin() {
		if (animating) {
			animating = false;
			clearAnimation();
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		startSpin();
	}

	@Override
	protected void onDetachedFromWindow() {
		stopSpin();
		super.onDetachedFromWindow();
	}

	@Override
	public void setVisibility(int visibility) {
		// Any exception from the visibility change or the animation is swallowed, leaving the flag
		// as it stood at the point of failure.
		try {
			super.setVisibility(visibility);
			if (visibility == View.VISIBLE) {
				startSpin();
			} else {
				stopSpin();
			}
		} catch (Exception ignore) {
		}
	}

}
