/*
 * Shows a non-cancelable two-button confirmation and reports the positive choice to whichever host
 * implements LogoutListener. Companion.show packs the title, optional message and button labels
 * into arguments under fixed keys. onViewCreated reads them back under the same keys, fills the
 * views and installs the click handlers. Views come through a per-instance id cache that is
 * emptied in onDestroyView. The negative button only dismisses; the positive one dismisses and
 * then calls onLogoutConfirmed on the first listener found.
 */
package com.lornevo.android.presentation.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.intercoinx.android.cn.R;
import com.lornevo.android.presentation.base.BaseFragment;

import java.util.HashMap;

public final class ConfirmLogoutDialog extends BaseFragment {

	public static final ConfirmLogoutDialog.Companion Companion = new ConfirmLogoutDialog.Companion();
	/**
	 * Maps a view id to its view; created on the first lookup.
	 */
	private HashMap viewCache12;

	@Override
	public View findCachedView(int id) {
		if (this.viewCache12 == null) {
			this.viewCache12 = new HashMap();
		}

		View view;
		// A miss, including a cached null, falls through to findViewById; before the view exists
		// or after it is gone, the method returns null without caching.
		if ((view = (View) this.viewCache12.get(id)) == null) {
			View root = this.getView();
			if (root == null) {
				return null;
			}

			view = root.findViewById(id);
			this.viewCache12.put(id, view);
		}

		return view;
	}

	@Override
	public void clearViewCache() {
		if (this.viewCache12 != null) {
			this.viewCache12.clear();
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.dialog_confirm_logout, container, false);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Clearing here stops the cache from handing out views of a destroyed hierarchy.
		this.clearViewCache();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		Dialog dialog = this.getDialog();
		dialog.getWindow().setBackgroundDrawable((Drawable) (new ColorDrawable(117440512)));
		this.setCancelable(false);
		Bundle arguments;
		if ((arguments = this.getArguments()) != null) {
			TextView textView = (TextView) this.findCachedView(com.lornevo.android.R.id.tvTitle);
			// Missing keys read as empty strings; with no arguments bundle at all, the layout's
			// own texts stay.
			String title = arguments.getString("TITLE", "");
			textView.setText((CharSequence) title);
			String message = arguments.getString("MESSAGE", "");
			// Example: show(title, null, ...) stores no MESSAGE key, so getString returns an empty
			// string of length 0 and tvMessage keeps whatever the layout set.
			if (((CharSequence) message).length() > 0) {
				textView = (TextView) this.findCachedView(com.lornevo.android.R.id.tvMessage);
				textView.setText((CharSequence) arguments.getString("MESSAGE"));
			}

			Button button = (Button) this.findCachedView(com.lornevo.android.R.id.btnNegative);
			button.setText((CharSequence) arguments.getString("NEGATIVE_BUTTON_TEXT", ""));
			button = (Button) this.findCachedView(com.lornevo.android.R.id.btnPositive);
			button.setText((CharSequence) arguments.getString("POSITIVE_BUTTON_TEXT", ""));
		}

		((Button) this.findCachedView(com.lornevo.android.R.id.btnNegative)).setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
			@Override
			public final void onClick(View it) {
				ConfirmLogoutDialog.this.dismiss();
			}
		}));
		((Button) this.findCachedView(com.lornevo.android.R.id.btnPositive)).setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
			@Override
			public final void onClick(View it) {
				// Dismisses before notifying, so the listener runs with the dialog already
				// closing; nothing is called when no host implements the interface.
				ConfirmLogoutDialog.this.dismiss();
				ConfirmLogoutDialog.LogoutListener listener = listenerOf(ConfirmLogoutDialog.this);
				if (listener != null) {
					listener.onLogoutConfirmed();
				}

			}
		}));
	}

	// Looks for the listener on the parent fragment, then the activity, then the context.
	private final ConfirmLogoutDialog.LogoutListener onSuccess() {
		Fragment parentFragment = this.getParentFragment();
		ConfirmLogoutDialog.LogoutListener listener = (ConfirmLogoutDialog.LogoutListener)
				(!(parentFragment instanceof ConfirmLogoutDialog.LogoutListener) ? null : parentFragment);
		if (listener == null) {
			FragmentActivity activity = this.getActivity();
			listener = (ConfirmLogoutDialog.LogoutListener)
					(!(activity instanceof ConfirmLogoutDialog.LogoutListener) ? null : activity);
		}
		if (listener != null) {
			return listener;
		}
		Context context = this.getContext();
		return (ConfirmLogoutDialog.LogoutListener)
				(!(context instanceof ConfirmLogoutDialog.LogoutListener) ? null : context);
	}

	/**
	 * Static bridge that lets the anonymous click handler reach the private lookup.
	 */
	public static final ConfirmLogoutDialog.LogoutListener listenerOf(ConfirmLogoutDialog dialog) {
		return dialog.onSuccess();
	}

	public static final class Companion {
		private Companion() {
		}

		/**
		 * The keys written here must match those read in onViewCreated; the fragment is added
		 * under the tag "Dialog Confirm".
		 */
		public final void show(String title, String message, String negativeText, String positiveText, FragmentManager fm) {
			Bundle args = new Bundle();
			ConfirmLogoutDialog dialog = new ConfirmLogoutDialog();
			args.putString("TITLE", title);
			if (message != null) {
				args.putString("MESSAGE", message);
			}

			args.putString("NEGATIVE_BUTTON_TEXT", negativeText);
			args.putString("POSITIVE_BUTTON_TEXT", positiveText);
			dialog.setArguments(args);
			dialog.show(fm, "Dialog Confirm");
		}

		// Leaves the message out when bit 2 of the mask is set.
		public static void show$default(ConfirmLogoutDialog.Companion companion, String title, String message, String negativeText, String positiveText, FragmentManager fm, int mask, Object marker) {
			// Example: mask 2 turns any passed message into null, so show stores no MESSAGE key
			// and the message view is left untouched; other bits change nothing.
			if ((mask & 2) != 0) {
				message = (String) null;
			}

			companion.show(title, message, negativeText, positiveText, fm);
		}
	}

	public interface LogoutListener {
		void onLogoutConfirmed();
	}
}
