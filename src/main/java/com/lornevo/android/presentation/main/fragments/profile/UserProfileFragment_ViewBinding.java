/*
 * Connects the four switches in the profile fragment's layout to their fragment handlers, and
 * detaches them again. The constructor looks up each view by ID and keeps a reference to it for
 * unbinding. It then installs a debouncing click listener that calls a no-argument fragment
 * method. unbind is meant to run once; it clears the listeners and every view reference.
 */
package com.lornevo.android.presentation.main.fragments.profile;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.intercoinx.android.cn.R;

public final class UserProfileFragment_ViewBinding implements Unbinder {
    private UserProfileFragment target;
    private View touchIdSwitch;
    private View patternSwitch;
    private View darkThemeSwitch;
    private View payForFeeSwitch;

    public UserProfileFragment_ViewBinding(final UserProfileFragment target, View view) {
        this.target = target;

        // findRequiredView fails when the ID is missing from the layout, and the description
        // string names the handler in that failure message.
        View touchIdView = Utils.findRequiredView(view, R.id.swTouchID, "method 'onTouchIdClicked'");
        this.touchIdSwitch = touchIdView;
        // The listener captures the fragment, so the view keeps the fragment referenced until
        // unbind removes the listener.
        touchIdView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onTouchIdClicked();
            }
        });

        View patternView = Utils.findRequiredView(view, R.id.swPattern, "method 'onPatternClicked'");
        this.patternSwitch = patternView;
        patternView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onPatternClicked();
            }
        });

        View darkThemeView = Utils.findRequiredView(view, R.id.swDarkTheme, "method 'onSwitchDarkTheme'");
        this.darkThemeSwitch = darkThemeView;
        darkThemeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onSwitchDarkTheme();
            }
        });

        View payForFeeView = Utils.findRequiredView(view, R.id.swPayForFee, "method 'onSwitchICBXFeeClicked'");
        this.payForFeeSwitch = payForFeeView;
        payForFeeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onSwitchICBXFeeClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // target doubles as the bound flag: a second unbind finds it null and throws, rather than
        // dereferencing views already set to null.
        if (this.target != null) {
            this.target = null;
            this.touchIdSwitch.setOnClickListener(null);
            this.touchIdSwitch = null;
            this.patternSwitch.setOnClickListener(null);
            this.patternSwitch = null;
            this.darkThemeSwitch.setOnClickListener(null);
            this.darkThemeSwitch = null;
            this.payForFeeSwitch.setOnClickListener(null);
            this.payForFeeSwitch = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
