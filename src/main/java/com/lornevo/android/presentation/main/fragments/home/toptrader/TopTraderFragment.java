/*
 * Shows a list of top traders in a vertical recycler view whose rows come from outside through
 * setTopTraders. The adapter is created lazily once per fragment and outlives view recreation.
 * Views are looked up through a per-view cache that onDestroyView empties. Data can be pushed
 * before or after the view exists, because the adapter does not depend on the view.
 */
package com.lornevo.android.presentation.main.fragments.home.toptrader;

import eu.davidea.flexibleadapter.items.IFlexible;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.intercoinx.android.cn.R;
import com.lornevo.android.presentation.base.BaseFragment2;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import java.util.HashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class TopTraderFragment extends BaseFragment2 {
    /**
     * Property descriptors read by the lazy getter; index 0 matches the adapter property.
     */
    static final KProperty[] properties = {(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(TopTraderFragment.class), "adapterTopTrader", "getAdapterTopTrader()Leu/davidea/flexibleadapter/FlexibleAdapter;"))};
    public static final Companion Companion = new Companion(null);
    /**
     * Starts with no items, and the same adapter instance is attached again each time the view is
     * recreated.
     */
    private final Lazy topTraderAdapter2 = LazyKt.lazy((Function0) new Function0<FlexibleAdapter<IFlexible<?>>>() {
        @Override
        public FlexibleAdapter<IFlexible<?>> invoke() {
            return new FlexibleAdapter<>(null);
        }
    });
    /**
     * Maps view ids to views already found; it is created on the first lookup.
     */
    private HashMap viewCache28;

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final TopTraderFragment newInstance() {
            // The bundle carries no values.
            Bundle args = new Bundle();
            TopTraderFragment fragment = new TopTraderFragment();
            fragment.setArguments(args);
            return fragment;
        }

        private Companion() {
        }
    }

    private final FlexibleAdapter<IFlexible<?>> getTopTraderAdapter() {
        Lazy topTraderAdapter = this.topTraderAdapter2;
        KProperty property = properties[0];
        return (FlexibleAdapter)topTraderAdapter.getValue();
    }


    @Override
    public void clearViewCache() {
        if (this.viewCache28 != null) {
            this.viewCache28.clear();
        }
    }

    @Override
    public View findCachedView(int viewId) {
        if (this.viewCache28 == null) {
            this.viewCache28 = new HashMap();
        }
        // A cache hit skips the hierarchy search. A miss with no view yet returns null and caches
        // nothing, and a miss with a view stores whatever findViewById returned.
        View view = (View) this.viewCache28.get(viewId);
        if (view != null) {
            return view;
        }
        View view2 = getView();
        if (view2 == null) {
            return null;
        }
        view = view2.findViewById(viewId);
        this.viewCache28.put(viewId, view);
        return view;
    }

    public final void setTopTraders(List<? extends IFlexible<?>> list) {
        Intrinsics.checkParameterIsNotNull(list, "topTraders");
        // Replaces the adapter's whole data set with the given rows.
        getTopTraderAdapter().updateDataSet((List<IFlexible<?>>) (List) list);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        return inflater.inflate(R.layout.fragment_top_trader, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Emptied once the view is torn down, so a later view never receives views from the old
        // hierarchy.
        clearViewCache();
    }


    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        // Both lookups resolve the same recycler view, and the second is served from the cache;
        // the layout manager is set before the adapter.
        RecyclerView recyclerView = (RecyclerView) findCachedView(com.lornevo.android.R.id.rcvTopTrader);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "rcvTopTrader");
        recyclerView.setLayoutManager((RecyclerView.LayoutManager)new LinearLayoutManager(getContext()));
        RecyclerView recyclerView2 = (RecyclerView) findCachedView(com.lornevo.android.R.id.rcvTopTrader);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView2, "rcvTopTrader");
        recyclerView2.setAdapter((RecyclerView.Adapter)getTopTraderAdapter());
    }
}
