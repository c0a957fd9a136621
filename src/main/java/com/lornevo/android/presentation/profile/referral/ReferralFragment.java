/*
 * Shows the referral user list and lets the user switch between active and inactive users or share
 * a code. The presenter and the adapter are both created lazily on first access; the presenter is
 * fetched from the fragment's ViewModel store, and this fragment is attached to it as its view at
 * that moment. onViewCreated binds a linear RecyclerView to the adapter and then wires the
 * listeners, which read lists from the presenter and push them into the adapter. View lookups go
 * through a cache that onDestroyView empties, so a recreated view is never given stale children.
 */
package com.lornevo.android.presentation.profile.referral;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IFlexible;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.intercoinx.android.cn.R;
import com.kyleduo.switchbutton.SwitchButton;
import com.lornevo.android.R.ViewIds;
import com.lornevo.android.common.ViewHelper;
import com.lornevo.android.presentation.base.BaseFragment2;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class ReferralFragment extends BaseFragment2 implements ReferralView {
    /**
     * Property references for presenter at index 0 and adapter at index 1; the getters read them
     * by position, so the order here must match.
     */
    static final KProperty[] $$delegatedProperties;
    private HashMap _$_findViewCache;
    private final Lazy adapter$delegate;
    private final Lazy presenter$delegate;

    // Accessors used by the listeners below
    public static final FlexibleAdapter<IFlexible<?>> getAdapter(ReferralFragment fragment) {
        return fragment.getAdapter();
    }

    public static final ReferralPresenter getPresenter(ReferralFragment fragment) {
        return fragment.getPresenter();
    }

    static {
        PropertyReference1Impl presenterProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ReferralFragment.class), "presenter", "getPresenter()Lcom/lornevo/android/presentation/profile/referral/ReferralPresenter;");
        PropertyReference1Impl adapterProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ReferralFragment.class), "adapter", "getAdapter()Leu/davidea/flexibleadapter/FlexibleAdapter;");
        $$delegatedProperties = new KProperty[]{Reflection.property1(presenterProperty), Reflection.property1(adapterProperty)};
    }

    public ReferralFragment() {
        // Creates the presenter lazily and attaches this view to it
        final class ReferralFragment$presenter2 extends Lambda<ReferralPresenter> implements Function0<ReferralPresenter> {
            ReferralFragment$presenter2() {
                super(0);
            }

            @Override
            public final ReferralPresenter invoke() {
                // ViewModelProviders scopes the presenter to this fragment, so a presenter that
                // survives recreation is reused, and each new fragment instance attaches itself
                // the first time it reads the presenter.
                ReferralPresenter presenter = ViewModelProviders.of((Fragment) ReferralFragment.this).get(ReferralPresenter.class);
                presenter.attachView(ReferralFragment.this);
                return presenter;
            }
        }

        this.presenter$delegate = LazyKt.lazy(new ReferralFragment$presenter2());
        // Each fragment instance gets its own empty adapter, built only when getAdapter is first
        // called.
        this.adapter$delegate = LazyKt.lazy(ReferralAdapterFactory.INSTANCE);
    }

    private final ReferralPresenter getPresenter() {
        Lazy lazy = this.presenter$delegate;
        KProperty property = $$delegatedProperties[0];
        // The first call runs the factory lambda; every later call returns that same instance.
        return (ReferralPresenter) lazy.getValue();
    }

    private final FlexibleAdapter<IFlexible<?>> getAdapter() {
        Lazy lazy = this.adapter$delegate;
        KProperty property = $$delegatedProperties[1];
        return (FlexibleAdapter) lazy.getValue();
    }

    private final void setupListeners() {
        ((SwitchButton) _$_findCachedViewById(ViewIds.switchActivated)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
                // Show the list matching the switch state
                FlexibleAdapter adapter;
                List<Object> list;
                // Checked shows active users with a cyan thumb, and unchecked shows inactive users
                // with a white thumb; updateDataSet replaces the adapter's whole item list with
                // the chosen one.
                if (isChecked) {
                    ((SwitchButton) ReferralFragment.this._$_findCachedViewById(ViewIds.switchActivated)).setThumbColorRes(R.color.cyan);
                    adapter = ReferralFragment.getAdapter(ReferralFragment.this);
                    list = ReferralFragment.getPresenter(ReferralFragment.this).getActiveUsers();
                } else {
                    ((SwitchButton) ReferralFragment.this._$_findCachedViewById(ViewIds.switchActivated)).setThumbColorRes(R.color.white);
                    adapter = ReferralFragment.getAdapter(ReferralFragment.this);
                    list = ReferralFragment.getPresenter(ReferralFragment.this).getInactiveUsers();
                }
                adapter.updateDataSet(list);
            }
        });
        // throttleFirst passes the first click and drops any others in the next 500 ms, so a
        // double tap goes back only once; getActivity is null once the fragment is detached, hence
        // the check.
        com.jakewharton.rxbinding.view.RxView.clicks((ImageView) _$_findCachedViewById(ViewIds.ivBack)).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new rx.functions.Action1<Void>() {
            @Override
            public final void call(Void v) {
                FragmentActivity activity = ReferralFragment.this.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
            }
        });
        // The share button and the invite-more text both open the same share action with the
        // fragment's context.
        com.jakewharton.rxbinding.view.RxView.clicks((Button) _$_findCachedViewById(ViewIds.btnShareCode)).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new rx.functions.Action1<Void>() {
            @Override
            public final void call(Void v) {
                ViewHelper.INSTANCE.shareText(ReferralFragment.this.getContext());
            }
        });
        com.jakewharton.rxbinding.view.RxView.clicks((TextView) _$_findCachedViewById(ViewIds.tvInviteMore)).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new rx.functions.Action1<Void>() {
            @Override
            public final void call(Void v) {
                ViewHelper.INSTANCE.shareText(ReferralFragment.this.getContext());
            }
        });
    }

    /**
     * Searches the fragment's root view; before the view exists or after it is gone, this returns
     * null and caches nothing.
     */
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return layoutInflater.inflate(R.layout.fragment_referral, viewGroup, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing here drops references to the destroyed hierarchy; without it, lookups after
        // recreation would return views from the old layout.
        _$_clearFindViewByIdCache();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, bundle);
        // Runs after super so the root view exists for the lookup; RecyclerView needs the layout
        // manager to place items, and the list stays as the adapter holds it until the switch is
        // toggled.
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(ViewIds.rcvUser);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "rcvUser");
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        RecyclerView recyclerView2 = (RecyclerView) _$_findCachedViewById(ViewIds.rcvUser);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView2, "rcvUser");
        recyclerView2.setAdapter(getAdapter());
        setupListeners();
    }
}
