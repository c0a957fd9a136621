/*
 * Hosts the advertisement list screen: it supplies its layout, asks the base activity to tint the
 * status bar with the theme's background color attribute, and memoizes view lookups by id. The
 * nested Companion lets a fragment launch it.
 */
package com.lornevo.android.presentation.advertisement.list;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.lornevo.android.common.resource.ContextUtilsKt;
import com.lornevo.android.presentation.base.BaseActivity;

import java.util.HashMap;

public final class AdvertisementListActivity extends BaseActivity {
    private HashMap _$_findViewCache;
    public static final AdvertisementListActivity.Companion Companion = new AdvertisementListActivity.Companion((DefaultConstructorMarker)null);

    @Override
    public int getLayoutId() {
        return com.intercoinx.android.cn.R.layout.activity_advertisement_list;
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
    public View _$_findCachedViewById(int id) {
        if(this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        View view = (View)this._$_findViewCache.get(Integer.valueOf(id));
        if(view == null) {
            view = this.findViewById(id);
            this._$_findViewCache.put(Integer.valueOf(id), view);
        }

        return view;
    }

    public static final class Companion {
        /**
         * Builds an explicit intent from the fragment's context and starts it through the
         * fragment, so a result comes back to that fragment. A null fragment fails the parameter
         * check before any intent is built.
         */
        public final void start(Fragment fragment) {
            Intrinsics.checkParameterIsNotNull(fragment, "fragment");
            Intent intent = new Intent(fragment.getContext(), AdvertisementListActivity.class);
            fragment.startActivity(intent);
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
