/*
 * Shows the notification screen from the activity_notification layout and colors the status bar
 * with the theme's background color. initViews is empty, so this activity starts no loading of its
 * own, and Companion.start launches it from a fragment with no extras.
 */
package com.lornevo.android.presentation.notification;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.lornevo.android.common.resource.ContextUtilsKt;
import com.lornevo.android.presentation.base.BaseActivity;

import java.util.HashMap;

public final class NotificationActivity extends BaseActivity {
    private HashMap viewCache;
    public static final NotificationActivity.Companion companion =
            new NotificationActivity.Companion((DefaultConstructorMarker)null);

    @Override
    public View findCachedView(int viewId) {
        // The cache map is created on the first lookup.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(viewId);
        // A miss is looked up with findViewById and stored. A stored null still reads as a miss,
        // so that view is looked up again on the next call.
        if (view == null) {
            view = this.findViewById(viewId);
            this.viewCache.put(viewId, view);
        }

        return view;
    }

    @Override
    public int getLayoutId() {
        return com.intercoinx.android.cn.R.layout.activity_notification;
    }

    @Override
    public boolean shouldColorStatusBar() {
        return true;
    }

    @Override
    public int getStatusBarColor() {
        return ContextUtilsKt.resolveThemeAttr(this, com.intercoinx.android.cn.R.attr.backgroundColor);
    }

    @Override
    public void initViews() {
    }

    public static final class Companion {
        public final void start(Fragment fragment) {
            // Throws when fragment is null; otherwise the intent is built from the fragment's
            // context and carries no extras.
            Intrinsics.checkParameterIsNotNull(fragment, "fragment");
            Intent intent = new Intent(fragment.getContext(), NotificationActivity.class);
            fragment.startActivity(intent);
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructor) {
            this();
        }
    }
}
