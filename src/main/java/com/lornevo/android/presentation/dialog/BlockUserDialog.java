/*
 * Shows a non-cancelable confirmation for blocking or unblocking a user, and the mode picks which
 * one. With mode 0 the layout's block button is kept and the block icon and texts are set; any
 * other value swaps in the unblock texts, button label and button background. The mode comes from
 * the constructor and is saved to and read back from the instance state, so an instance the system
 * rebuilds through the no-argument constructor keeps it. Pressing the action button dismisses the
 * dialog, then calls onBlock or onUnblock on the first BlockUserListener found among the parent
 * fragment, the activity and the context. Views are fetched through a per-instance cache that is
 * emptied when the view is destroyed.
 */
package com.lornevo.android.presentation.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.intercoinx.android.cn.R;
import com.lornevo.android.AppResources.ViewIds;
import com.lornevo.android.presentation.base.BaseFragment;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@SuppressLint({"ValidFragment"})
public final class BlockUserDialog extends BaseFragment implements View.OnClickListener {
    public static final Companion Companion = new Companion(null);
    // Maps a view id to the view found for it in the current hierarchy. findCachedView creates it
    // on first use and onDestroyView empties it.
    private HashMap viewCache;
    // Set through the constructor, kept in this field across recreation through the saved state,
    // not in the arguments bundle. 0 means block; every other value means unblock.
    private int mode;

    public interface BlockUserListener {
        void onBlock();

        void onUnblock();
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public BlockUserDialog(int mode) {
        this.mode = mode;
    }

    public BlockUserDialog() {
        // Defaults to block mode. When the system recreates the fragment, onCreate then overwrites
        // the mode from the saved state.
        this(0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // The current mode is the fallback, so a bundle without the key leaves the
            // constructor's value in place.
            this.mode = savedInstanceState.getInt("mode", this.mode);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Without this, a recreated instance would start with mode 0 and show the block texts even
        // if it had been opened to unblock.
        outState.putInt("mode", this.mode);
    }

    @Override
    public View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        // A cached null reads the same as a missing entry, so an id that is absent from the layout
        // is searched again on every call.
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            View view2 = getView();
            // Before onCreateView or after the view is gone there is nothing to search, so null is
            // returned and nothing is cached.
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
    public void onClick(View view) {
        // Both buttons are matched by identity against the cached instances the listener was
        // attached to. Clicks from any other view do nothing.
        if (Intrinsics.areEqual(view, (Button) findCachedView(ViewIds.btnCancel))) {
            dismiss();
        } else if (Intrinsics.areEqual(view, (Button) findCachedView(ViewIds.btnBlock))) {
            // The dialog is dismissed before the listener is looked up and called.
            dismiss();
            if (this.mode == 0) {
                BlockUserListener onSuccess = onSuccess();
                if (onSuccess != null) {
                    onSuccess.onBlock();
                }
            } else {
                BlockUserListener onSuccess = onSuccess();
                if (onSuccess != null) {
                    onSuccess.onUnblock();
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        return inflater.inflate(R.layout.dialog_block_user, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so that a later view hierarchy never receives views from the destroyed one.
        clearViewCache();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        Dialog dialog = getDialog();
        Intrinsics.checkExpressionValueIsNotNull(dialog, "dialog");
        // ColorDrawable takes an ARGB int, so 7 << 24 is 0x07000000, which is black with alpha 7
        // out of 255.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(7 << 24));
        // The dialog can then only be closed through its two buttons.
        setCancelable(false);
        if (this.mode == 0) {
            ImageView imageView = (ImageView) findCachedView(ViewIds.image);
            Context context = getContext();
            if (context != null) {
                imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_blocked));
                TextView tvQuestion = (TextView) findCachedView(ViewIds.tvQuestion);
                Intrinsics.checkExpressionValueIsNotNull(tvQuestion, "tvQuestion");
                tvQuestion.setText(getString(R.string.text_block_this_user));
                TextView tvMessage = (TextView) findCachedView(ViewIds.tvMessage);
                Intrinsics.checkExpressionValueIsNotNull(tvMessage, "tvMessage");
                tvMessage.setText(getString(R.string.message_blocked_user));
            } else {
                // If the fragment has no context at this point, it fails here with a
                // NullPointerException instead of leaving the texts unset.
                Intrinsics.throwNpe();
            }
        } else {
            ImageView imageView = (ImageView) findCachedView(ViewIds.image);
            Context context = getContext();
            if (context != null) {
                imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_alert_large));
                TextView tvQuestion2 = (TextView) findCachedView(ViewIds.tvQuestion);
                Intrinsics.checkExpressionValueIsNotNull(tvQuestion2, "tvQuestion");
                tvQuestion2.setText(getString(R.string.text_unblock_this_user));
                TextView tvMessage2 = (TextView) findCachedView(ViewIds.tvMessage);
                Intrinsics.checkExpressionValueIsNotNull(tvMessage2, "tvMessage");
                tvMessage2.setText(getString(R.string.message_unblock_user));
                // In block mode the button keeps its label and background from the layout; only
                // this branch changes them.
                Button btnBlock = (Button) findCachedView(ViewIds.btnBlock);
                Intrinsics.checkExpressionValueIsNotNull(btnBlock, "btnBlock");
                btnBlock.setText(getString(R.string.label_unblock));
                btnBlock = (Button) findCachedView(ViewIds.btnBlock);
                Intrinsics.checkExpressionValueIsNotNull(btnBlock, "btnBlock");
                Context context2 = getContext();
                if (context2 != null) {
                    btnBlock.setBackground(ContextCompat.getDrawable(context2, R.drawable.bg_dusty_orange_btn));
                } else {
                    Intrinsics.throwNpe();
                }
            } else {
                Intrinsics.throwNpe();
            }
        }
        ((Button) findCachedView(ViewIds.btnCancel)).setOnClickListener(this);
        ((Button) findCachedView(ViewIds.btnBlock)).setOnClickListener(this);
    }

    // Looks up the listener on the parent fragment, then the activity, then the context.
    private final BlockUserListener onSuccess() {
        Fragment parentFragment = getParentFragment();
        BlockUserListener listener = (BlockUserListener) (!(parentFragment instanceof BlockUserListener) ? null : parentFragment);
        if (listener == null) {
            FragmentActivity activity = getActivity();
            listener = (BlockUserListener) (!(activity instanceof BlockUserListener) ? null : activity);
        }
        if (listener == null) {
            Context context = getContext();
            listener = (BlockUserListener) (!(context instanceof BlockUserListener) ? null : context);
        }
        return listener;
    }
}
