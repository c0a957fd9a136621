/*
 * Hosts the referral screen as a full activity: it gives the base activity its layout and a status
 * bar color taken from the current theme. Its companion starts it from a fragment with a plain
 * explicit intent that carries no extras.
 */
package com.lornevo.android.presentation.profile.referral;

import android.content.Intent;
import android.view.View;

import com.intercoinx.android.cn.R;
import com.lornevo.android.common.resource.ContextUtilsKt;
import com.lornevo.android.presentation.base.BaseActivity;
import com.lornevo.android.presentation.base.BaseFragment2;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ReferralActivity extends BaseActivity {

    public static final Companion INSTANCE = new Companion(null);
    private HashMap _$_findViewCache;

    /**
     * Calls findViewById only the first time an id is asked for, and creates the map on first use;
     * a null result is stored but still counts as a miss, so that id is looked up again next time.
     */
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_referral;
    }

    @Override
    public boolean shouldColorStatusBar() {
        return true;
    }

    @Override
    public int getStatusBarColor() {
        return ContextUtilsKt.resolveThemeAttr(this, R.attr.backgroundColor);
    }

    public static final class Companion  {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final void start(BaseFragment2 fragment) {
            Intrinsics.checkParameterIsNotNull(fragment, "fragment");
            fragment.startActivity(new Intent(fragment.getContext(), ReferralActivity.class));
        }
    }
}
