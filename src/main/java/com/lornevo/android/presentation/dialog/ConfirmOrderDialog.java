/*
 * Shows a non-cancelable summary of an order's price, amount and quantity and asks the user to
 * confirm it. Companion.show packs the three strings into the arguments bundle, onCreate copies
 * them into fields, and onViewCreated writes them into the text views, so the values come back
 * with the arguments when the system recreates the fragment. Cancel only dismisses the dialog.
 * Confirm dismisses it and then calls check on the first OnConfirmListener found among the parent
 * fragment, the activity and the context. Views are looked up through a per-instance cache that is
 * emptied in onDestroyView.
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
import android.widget.Button;
import android.widget.TextView;

import com.intercoinx.android.cn.R;
import com.lornevo.android.AppResources.ViewIds;
import com.lornevo.android.presentation.base.BaseFragment;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ConfirmOrderDialog extends BaseFragment {
    public interface OnConfirmListener {
        void check();
    }

    public static final Companion Companion = new Companion(null);
    /**
     * These keys are shared by Companion.show, which writes the bundle, and onCreate, which reads
     * it back.
     */
    private static final String EXTRA_AMOUNT = "AMOUNT";
    private static final String EXTRA_PRICE = "PRICE";
    private static final String EXTRA_QUANTITY = "QUANTITY";
    private String amount;
    private String price;
    private String quantity;
    private HashMap viewCache;

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Any of the three strings may be null; a null one leaves its text view empty.
         */
        public final void show(FragmentManager fm, String price, String amount, String quantity) {
            Intrinsics.checkParameterIsNotNull(fm, "fm");
            Bundle bundle = new Bundle();
            bundle.putString(ConfirmOrderDialog.EXTRA_PRICE, price);
            bundle.putString(ConfirmOrderDialog.EXTRA_AMOUNT, amount);
            bundle.putString(ConfirmOrderDialog.EXTRA_QUANTITY, quantity);
            ConfirmOrderDialog instance = new ConfirmOrderDialog();
            instance.setArguments(bundle);
            // The fragment manager stores the dialog under this tag.
            instance.show(fm, "Dialog Confirm Order");
        }
    }

    /**
     * Static bridge that lets the anonymous confirm listener reach the private onSuccess method.
     */
    public static final OnConfirmListener access$onSuccess(ConfirmOrderDialog dialog) {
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
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        // Without arguments, as when the dialog is created directly instead of through
        // Companion.show, all three fields stay null.
        if (arguments != null) {
            this.price = arguments.getString(EXTRA_PRICE);
            this.amount = arguments.getString(EXTRA_AMOUNT);
            this.quantity = arguments.getString(EXTRA_QUANTITY);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        return inflater.inflate(R.layout.dialog_confirm_order, container, false);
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
        // ColorDrawable takes ARGB, so 7 << 24 gives 0x07000000, which is black at alpha 7 out of
        // 255.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(7 << 24));
        // Only the cancel and confirm buttons can close the dialog.
        setCancelable(false);
        TextView tvPrice = (TextView) findCachedView(ViewIds.tvPrice);
        Intrinsics.checkExpressionValueIsNotNull(tvPrice, "tvPrice");
        tvPrice.setText(this.price);
        TextView tvAmount = (TextView) findCachedView(ViewIds.tvAmount);
        Intrinsics.checkExpressionValueIsNotNull(tvAmount, "tvAmount");
        tvAmount.setText(this.amount);
        TextView tvQuantity = (TextView) findCachedView(ViewIds.tvQuantity);
        Intrinsics.checkExpressionValueIsNotNull(tvQuantity, "tvQuantity");
        tvQuantity.setText(this.quantity);
        ((Button) findCachedView(ViewIds.btnCancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                ConfirmOrderDialog.this.dismiss();
            }
        });
        ((Button) findCachedView(ViewIds.btnConfirm)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // The dialog is dismissed before check runs. When no listener is found, confirm
                // acts just like cancel.
                ConfirmOrderDialog.this.dismiss();
                OnConfirmListener listener = ConfirmOrderDialog.access$onSuccess(ConfirmOrderDialog.this);
                if (listener != null) {
                    listener.check();
                }
            }
        });
    }

    // Looks up the listener on the parent fragment, then the activity, then the context.
    private final OnConfirmListener onSuccess() {
        Fragment parentFragment = getParentFragment();
        OnConfirmListener listener = (OnConfirmListener) (!(parentFragment instanceof OnConfirmListener) ? null : parentFragment);
        if (listener == null) {
            FragmentActivity activity = getActivity();
            listener = (OnConfirmListener) (!(activity instanceof OnConfirmListener) ? null : activity);
        }
        if (listener == null) {
            Context context = getContext();
            listener = (OnConfirmListener) (!(context instanceof OnConfirmListener) ? null : context);
        }
        return listener;
    }
}
