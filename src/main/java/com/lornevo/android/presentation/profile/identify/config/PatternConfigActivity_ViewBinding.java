/*
 * Connects the back icon of PatternConfigActivity to onBackClicked through a debouncing click
 * listener, and removes that connection on unbind. The constructor fails through findRequiredView
 * if the layout has no ivBack view.
 */
package com.lornevo.android.presentation.profile.identify.config;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.intercoinx.android.cn.R;

public final class PatternConfigActivity_ViewBinding implements Unbinder {
	private PatternConfigActivity target;
	private View ivBackView;

	public PatternConfigActivity_ViewBinding(final PatternConfigActivity target, View source) {
		this.target = target;
		View view = Utils.findRequiredView((View) source, R.id.ivBack, "method 'onBackClicked'");
		this.ivBackView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onBackClicked();
			}
		});
	}

	@Override
	public void unbind() {
		// A second unbind throws, because the first one already set target to null.
		if (this.target == null) {
			throw (new IllegalStateException("Bindings already cleared."));
		} else {
			this.target = null;
			this.ivBackView.setOnClickListener(null);
			this.ivBackView = null;
		}
	}
}
