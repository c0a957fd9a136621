/*
 * Wires the lock screen's click targets to GuardActivity: the fingerprint icon and the touch id
 * text both call onFingerprintClicked, and the password text calls onPasswordClicked. Each view is
 * kept in a field so unbind can remove its listener, and calling unbind twice throws.
 */
package com.lornevo.android.presentation.profile.identify.guard;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.intercoinx.android.cn.R;

public final class GuardActivity_ViewBinding implements Unbinder {
    private GuardActivity target;
    private View fingerprintView;
    private View touchIdView;
    private View passwordView;

    public GuardActivity_ViewBinding(GuardActivity target, View source) {
        this.target = target;
        // findRequiredView fails with the given description if the layout lacks the id, so all
        // three views must exist in the layout even while hidden.
        View view = Utils.findRequiredView(source, R.id.ivFingerprint, "method 'onFingerprintClicked'");
        this.fingerprintView = view;
        // Butter Knife's debouncing listener ignores further clicks on bound views until the
        // current click has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onFingerprintClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvTouchId, "method 'onFingerprintClicked'");
        this.touchIdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onFingerprintClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvPassword, "method 'onPasswordClicked'");
        this.passwordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPasswordClicked();
            }
        });
    }

    @Override
    public void unbind() {
        GuardActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // target is cleared first, so the null check above turns a repeated unbind into an
            // IllegalStateException.
            this.target = null;
            this.fingerprintView.setOnClickListener(null);
            this.fingerprintView = null;
            this.touchIdView.setOnClickListener(null);
            this.touchIdView = null;
            this.passwordView.setOnClickListener(null);
            this.passwordView = null;
        }
    }
}
