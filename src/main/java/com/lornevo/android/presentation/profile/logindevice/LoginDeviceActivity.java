package com.lornevo.android.presentation.profile.logindevice;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.intercoinx.android.cn.R;
import com.lornevo.android.common.resource.ContextUtilsKt;
import com.lornevo.android.presentation.base.BaseActivity;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class LoginDeviceActivity extends BaseActivity {
    /**
     * Single shared launcher; the marker constructor lets it be created outside the class.
     */
    public static final Launcher launcher = new Launcher(null);
    private HashMap viewCache;

    /**
     * Lookups are memoised by id; null results are stored but fetched again on the next call.
     */
    @Override
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View v = (View) this.viewCache.get(Integer.valueOf(id));
        if (v == null) {
            v = this.findViewById(id);
            this.viewCache.put(Integer.valueOf(id), v);
        }

        return v;
    }

    @Override
    public int getStatusBarColor() {
        return ContextUtilsKt.resolveThemeAttr((Context) this, R.attr.backgroundColor);
    }

    @Override
    public boolean shouldColorStatusBar() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_device;
    }

    public static final class Launcher {
        private Launcher() {
        }

        public Launcher(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Opens the screen from a fragment. It uses the fragment's context, so the fragment must
         * be attached.
         */
        public final void launch(Fragment fragment) {
            Intrinsics.checkParameterIsNotNull(fragment, "fragment");
            fragment.startActivity(new Intent(fragment.getContext(), LoginDeviceActivity.class));
        }
    }

    public LoginDeviceActivity() {
    }
}
