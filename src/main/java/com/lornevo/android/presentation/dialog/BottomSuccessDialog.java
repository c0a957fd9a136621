/*
 * Shows a non-cancelable bottom message with one button, whose texts are MessageText values
 * resolved against the current context when the view is created. Tapping the button dismisses the
 * dialog. If a context is still attached, it then hands debounce an action that first calls onDone
 * on the first OnSuccessListener found among the parent fragment, the activity and the context,
 * and then runs the callback given at construction. The texts and the callback live only in
 * fields, so an instance restored from saved state closes itself in onCreate. Views are looked up
 * through a per-instance cache that is emptied in onDestroyView.
 */
package com.lornevo.android.presentation.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.intercoinx.android.cn.R;
import com.lornevo.android.AppResources.ViewIds;
import com.lornevo.android.common.resource.ContextUtilsKt;
import com.lornevo.android.presentation.base.BaseFragment;

import java.util.HashMap;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

@SuppressLint({"ValidFragment"})
public final class BottomSuccessDialog extends BaseFragment {

    public interface OnSuccessListener {
        void onDone();
    }

    private HashMap viewCache;
    private final MessageText buttonText;
    // Never null, because each constructor path either checks it or substitutes NoOpCallback, so
    // invoke needs no null check.
    private Function0<Unit> callback;
    private final MessageText message;

    // Falls back to a no-op callback when bit 2 of the mask is set.
    public BottomSuccessDialog(MessageText message, MessageText textButton, Function0<Unit> callback, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // For example, mask 4 discards the given callback, while mask 0 forwards it to the
        // three-argument constructor, which rejects a null.
        this(message, textButton, (mask & 4) != 0 ? NoOpCallback.INSTANCE : callback);
    }

    /**
     * Used by the system when it restores the screen. onCreate then closes the dialog, as its
     * texts and callback are not saved.
     */
    public BottomSuccessDialog() {
        this(new MessageText((String) null), new MessageText((String) null));
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // A non-null bundle means the system recreated the fragment and its texts and callback are
        // gone. Allowing state loss lets the dismissal be committed even after the host's state
        // has been saved.
        if (bundle != null) {
            dismissAllowingStateLoss();
        }
    }

    // Static bridges that let the inner click classes reach the private onSuccess method and the
    // private callback field.
    public static final OnSuccessListener access$onSuccess(BottomSuccessDialog dialog) {
        return dialog.onSuccess();
    }

    public static final Function0 access$getCallback$p(BottomSuccessDialog dialog) {
        return dialog.callback;
    }

    @Override
    public View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            View view2 = getView();
            // With no view yet, or none any more, null is returned and nothing is cached.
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
        return inflater.inflate(R.layout.dialog_bottom_success, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so that a later view never receives views from the destroyed hierarchy.
        clearViewCache();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        Dialog dialog = getDialog();
        Intrinsics.checkExpressionValueIsNotNull(dialog, "dialog");
        Window window = dialog.getWindow();
        // The background is set only when the dialog has a window. ColorDrawable takes ARGB, so 7
        // << 24 is black at alpha 7 out of 255.
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(7 << 24));
        }
        // Back presses and outside taps do not close it, so the single button is the only way out.
        setCancelable(false);
        TextView tvMessage = (TextView) findCachedView(ViewIds.tvMessage);
        Intrinsics.checkExpressionValueIsNotNull(tvMessage, "tvMessage");
        tvMessage.setText(this.message.resolve(getContext()));
        Button btn = (Button) findCachedView(ViewIds.btn);
        Intrinsics.checkExpressionValueIsNotNull(btn, "btn");
        btn.setText(this.buttonText.resolve(getContext()));
        ((Button) findCachedView(ViewIds.btn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // The dialog is dismissed first; the listener and the callback then run through
                // debounce.
                BottomSuccessDialog.this.dismiss();
                Context context = BottomSuccessDialog.this.getContext();
                // Without a context, neither the listener nor the callback runs.
                if (context != null) {
                    // Notifies the listener and runs the callback once the dialog is closed.
                    final class OnClosedAction extends Lambda<Unit> implements Function0<Unit> {
                        OnClosedAction() {
                            super(0);
                        }

                        @Override
                        public Unit invoke() {
                            run();
                            return Unit.INSTANCE;
                        }

                        public final void run() {
                            // The listener is looked up when the action runs, not at the moment
                            // the button is tapped.
                            OnSuccessListener listener = BottomSuccessDialog.access$onSuccess(BottomSuccessDialog.this);
                            if (listener != null) {
                                listener.onDone();
                            }
                            // The callback runs after onDone, and it runs even when no listener
                            // was found.
                            BottomSuccessDialog.access$getCallback$p(BottomSuccessDialog.this).invoke();
                        }
                    }
                    // debounce's default window of 500 ms.
                    ContextUtilsKt.debounce(context, 500L, (Function0) new OnClosedAction());
                }
            }
        });
    }

    // Looks up the listener on the parent fragment, then the activity, then the context.
    private final OnSuccessListener onSuccess() {
        Fragment parentFragment = getParentFragment();
        OnSuccessListener listener = (OnSuccessListener) (!(parentFragment instanceof OnSuccessListener) ? null : parentFragment);
        if (listener == null) {
            FragmentActivity activity = getActivity();
            listener = (OnSuccessListener) (!(activity instanceof OnSuccessListener) ? null : activity);
        }
        if (listener == null) {
            Context context = getContext();
            listener = (OnSuccessListener) (!(context instanceof OnSuccessListener) ? null : context);
        }
        return listener;
    }

    /**
     * No callback when the dialog closes.
     */
    public BottomSuccessDialog(MessageText message, MessageText textButton) {
        this(message, textButton, NoOpCallback.INSTANCE);
    }

    public BottomSuccessDialog(MessageText message, MessageText textButton, Function0<Unit> callback) {
        super();
        Intrinsics.checkParameterIsNotNull(message, "message");
        Intrinsics.checkParameterIsNotNull(textButton, "textButton");
        // Null arguments fail here at construction, not later when the view is built or the button
        // is tapped.
        Intrinsics.checkParameterIsNotNull(callback, "callback");
        this.message = message;
        this.buttonText = textButton;
        this.callback = callback;
    }
}
