/*
 * Asks the user to confirm a transaction behind a toggleable image. The confirm button does
 * nothing until the image is selected; then it dismisses and calls check on the first
 * ConfirmListener found among the parent fragment, activity and context. Companion.show attaches
 * an empty arguments bundle, so all text comes from the layout. A lazily filled id-to-view cache
 * serves every lookup and is emptied in onDestroyView.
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
import android.widget.ImageView;

import com.intercoinx.android.cn.R;
import com.lornevo.android.presentation.base.BaseFragment;

import java.util.HashMap;

public final class ConfirmTransactionDialog extends BaseFragment {

	public static final ConfirmTransactionDialog.Companion Companion = new ConfirmTransactionDialog.Companion();
	/**
	 * Cache of views by id, filled on demand and cleared when the view is destroyed.
	 */
	private HashMap viewCache11;

	@Override
	public View findCachedView(int id) {
		if (this.viewCache11 == null) {
			this.viewCache11 = new HashMap();
		}

		View view;
		// Returns null and caches nothing while the fragment has no view; otherwise the found
		// view, null or not, is stored.
		if ((view = (View) this.viewCache11.get(id)) == null) {
			View root = this.getView();
			if (root == null) {
				return null;
			}

			view = root.findViewById(id);
			this.viewCache11.put(id, view);
		}

		return view;
	}

	@Override
	public void clearViewCache() {
		if (this.viewCache11 != null) {
			this.viewCache11.clear();
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.dialog_confirm_cancel_transaction, container, false);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Without this, a rebuilt view would be served stale views from the old hierarchy.
		this.clearViewCache();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		Dialog dialog = this.getDialog();
		dialog.getWindow().setBackgroundDrawable((Drawable) (new ColorDrawable(117440512)));
		this.setCancelable(false);
		((ImageView) this.findCachedView(com.lornevo.android.R.id.ivCheck)).setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
			@Override
			public final void onClick(View it) {
				// Both lookups return the same cached view, so this flips its selected state from
				// unselected to selected and back.
				ImageView checkView = (ImageView) ConfirmTransactionDialog.this.findCachedView(com.lornevo.android.R.id.ivCheck);
				ImageView currentCheckView = (ImageView) ConfirmTransactionDialog.this.findCachedView(com.lornevo.android.R.id.ivCheck);
				checkView.setSelected(!currentCheckView.isSelected());
			}
		}));
		((Button) this.findCachedView(com.lornevo.android.R.id.btnNotNow)).setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
			@Override
			public final void onClick(View it) {
				ConfirmTransactionDialog.this.dismiss();
			}
		}));
		((Button) this.findCachedView(com.lornevo.android.R.id.btnConfirm)).setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
			@Override
			public final void onClick(View it) {
				ImageView checkView = (ImageView) ConfirmTransactionDialog.this.findCachedView(com.lornevo.android.R.id.ivCheck);
				// Example: opening the dialog and pressing confirm straight away leaves the image
				// unselected, so the click is ignored and the dialog stays open.
				if (checkView.isSelected()) {
					ConfirmTransactionDialog.this.dismiss();
					ConfirmTransactionDialog.ConfirmListener listener = listenerOf(ConfirmTransactionDialog.this);
					// Null when no parent fragment, activity or context implements
					// ConfirmListener; the dialog is then closed with no callback.
					if (listener != null) {
						listener.check();
					}
				}
			}
		}));
	}

	// Looks for the listener on the parent fragment, then the activity, then the context.
	private final ConfirmTransactionDialog.ConfirmListener onSuccess() {
		Fragment parentFragment = this.getParentFragment();
		ConfirmTransactionDialog.ConfirmListener listener = (ConfirmTransactionDialog.ConfirmListener)
				(!(parentFragment instanceof ConfirmTransactionDialog.ConfirmListener) ? null : parentFragment);
		if (listener == null) {
			FragmentActivity activity = this.getActivity();
			listener = (ConfirmTransactionDialog.ConfirmListener)
					(!(activity instanceof ConfirmTransactionDialog.ConfirmListener) ? null : activity);
		}
		if (listener != null) {
			return listener;
		}
		Context context = this.getContext();
		return (ConfirmTransactionDialog.ConfirmListener)
				(!(context instanceof ConfirmTransactionDialog.ConfirmListener) ? null : context);
	}

	public static final ConfirmTransactionDialog.ConfirmListener listenerOf(ConfirmTransactionDialog dialog) {
		return dialog.onSuccess();
	}

	public static final class Companion {
		private Companion() {
		}

		public final void show(FragmentManager fm) {
			Bundle args = new Bundle();
			ConfirmTransactionDialog dialog = new ConfirmTransactionDialog();
			// The bundle is empty; onViewCreated reads no arguments.
			dialog.setArguments(args);
			dialog.show(fm, "Dialog Confirm");
		}
	}

	public interface ConfirmListener {
		/**
		 * Called once, after dismissal, when the user confirms with the image selected.
		 */
		void check();
	}
}
