/*
 * Shows a non-cancelable prompt before an order is placed, with a note whose text depends on a
 * sell flag passed in the arguments bundle. Companion.show stores the flag and shows the dialog,
 * and onViewCreated reads it back to pick the sell or buy string, each formatted with "5%". Place
 * order calls check on the first OnPlaceOrderListener found among the parent fragment, the
 * activity and the context, then dismisses the dialog; cancel only dismisses it. Views go through
 * a per-instance cache that is emptied in onDestroyView.
 */
package com.lornevo.android.presentation.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.intercoinx.android.cn.R;
import com.lornevo.android.AppResources.ViewIds;
import com.lornevo.android.presentation.base.BaseFragment;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PlaceOrderDialog extends BaseFragment {

    public interface OnPlaceOrderListener {
        void check();
    }

    public static final Companion Companion = new Companion(null);
    /**
     * Key for the sell flag. Because the flag lives in the arguments, the choice of note survives
     * recreation.
     */
    private static final String EXTRA_KEY_BOOL = "EXTRA_KEY_BOOL";
    private HashMap viewCache;

    public static final class Companion {
        // Applies the default value of isSell when bit 0 of the mask is set.
        public static /* synthetic */ void show$default(Companion companion, boolean isSell, FragmentManager fm, int mask, Object marker) {
            // Bit 0 stands for the first parameter, isSell. For example, mask 1 shows the buy note
            // whatever isSell was passed.
            if ((mask & 1) != 0) {
                isSell = false;
            }
            companion.show(isSell, fm);
        }

        public final void show(boolean isSell, FragmentManager fm) {
            Intrinsics.checkParameterIsNotNull(fm, "fm");
            Bundle bundle = new Bundle();
            bundle.putBoolean(PlaceOrderDialog.EXTRA_KEY_BOOL, isSell);
            PlaceOrderDialog instance = new PlaceOrderDialog();
            instance.setArguments(bundle);
            instance.show(fm, "Dialog Confirm");
        }

        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * Static bridge that lets the anonymous place-order listener reach the private onSuccess
     * method.
     */
    public static final OnPlaceOrderListener access$onSuccess(PlaceOrderDialog dialog) {
        return dialog.onSuccess();
    }

    @Override
    public View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        // A cached null counts as absent, so an id missing from the layout is searched again on
        // each call.
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        return inflater.inflate(R.layout.dialog_confirm_place_order, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        Dialog dialog = getDialog();
        Intrinsics.checkExpressionValueIsNotNull(dialog, "dialog");
        Window window = dialog.getWindow();
        if (window != null) {
            // ColorDrawable takes ARGB, so 7 << 24 is black at alpha 7 out of 255; it is applied
            // only when a window exists.
            window.setBackgroundDrawable(new ColorDrawable(7 << 24));
        }
        // Only the two buttons can close the dialog.
        setCancelable(false);
        Bundle arguments = getArguments();
        TextView tvNote;
        // Missing arguments or a missing key both count as false, so anything but an explicit true
        // shows the buy note.
        if (arguments != null && arguments.getBoolean(EXTRA_KEY_BOOL, false)) {
            tvNote = (TextView) findCachedView(ViewIds.tvNote);
            Intrinsics.checkExpressionValueIsNotNull(tvNote, "tvNote");
            // "5%" fills the format argument of the chosen string resource.
            tvNote.setText(getString(R.string.label_confirm_order_sell_lower, "5%"));
        } else {
            tvNote = (TextView) findCachedView(ViewIds.tvNote);
            Intrinsics.checkExpressionValueIsNotNull(tvNote, "tvNote");
            tvNote.setText(getString(R.string.label_confirm_order_buy_higher, "5%"));
        }
        ((Button) findCachedView(ViewIds.btnCancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                PlaceOrderDialog.this.dismiss();
            }
        });
        ((Button) findCachedView(ViewIds.btnPlaceOrder)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Here, unlike ConfirmOrderDialog, the listener runs first, so check is called
                // while the dialog is still showing, and dismiss comes after.
                OnPlaceOrderListener listener = PlaceOrderDialog.access$onSuccess(PlaceOrderDialog.this);
                if (listener != null) {
                    listener.check();
                }
                PlaceOrderDialog.this.dismiss();
            }
        });
    }

    // Looks up the listener on the parent fragment, then the activity, then the context.
    private final OnPlaceOrderListener onSuccess() {
        Fragment parentFragment = getParentFragment();
        OnPlaceOrderListener listener = (OnPlaceOrderListener) (!(parentFragment instanceof OnPlaceOrderListener) ? null : parentFragment);
        if (listener == null) {
            FragmentActivity activity = getActivity();
            listener = (OnPlaceOrderListener) (!(activity instanceof OnPlaceOrderListener) ? null : activity);
        }
        if (listener == null) {
            Context context = getContext();
            listener = (OnPlaceOrderListener) (!(context instanceof OnPlaceOrderListener) ? null : context);
        }
        return listener;
    }
}
