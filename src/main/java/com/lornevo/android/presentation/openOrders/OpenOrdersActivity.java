/*
 * Hosts the open-orders screens in the single container frmOpenOrders. initViews adds the order
 * list once. Callbacks from the list and history fragments then swap in the history, detail or
 * filter fragment with slide animations and a back stack entry, so Back returns to the previous
 * screen. The activity also fetches an activity-scoped FilterOrderHistoryModel lazily and seeds
 * its LiveData with a default FilterData on each initViews call. Because the model comes from
 * ViewModelProviders for this activity, it outlives configuration changes and is the same instance
 * for any caller using this activity's provider.
 */
package com.lornevo.android.presentation.openOrders;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import com.intercoinx.android.cn.R;
import com.lornevo.android.common.resource.ContextUtilsKt;
import com.lornevo.android.data.model.Order;
import com.lornevo.android.presentation.base.BaseActivity;
import com.lornevo.android.presentation.base.BaseFragment2;
import com.lornevo.android.presentation.openOrders.fragments.FilterData;
import com.lornevo.android.presentation.openOrders.fragments.FilterOrderHistoryModel;
import com.lornevo.android.presentation.openOrders.fragments.detail.OpenOrderDetailFragment;
import com.lornevo.android.presentation.openOrders.fragments.filter.OpenOrderFilterFragment;
import com.lornevo.android.presentation.openOrders.fragments.history.OrderHistoryFragment;
import com.lornevo.android.presentation.openOrders.fragments.list.OpenOrderListFragment;

import java.util.HashMap;

public final class OpenOrdersActivity extends BaseActivity implements OrderHistoryFragment.OrderHistoryListener,
        OpenOrderListFragment.OrderListListener {
    /**
     * Reflective description of the filterLiveData property backed by filterModelLazy, indexed in
     * getFilterLiveData.
     */
    static final KProperty[] delegatedProperties = new KProperty[]{(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(OpenOrdersActivity.class), "filterLiveData", "getFilterLiveData()Lcom/lornevo/android/presentation/openOrders/fragments/FilterOrderHistoryModel;"))};

    /**
     * Maps a view id to its View; created on first use in findCachedView.
     */
    private HashMap viewCache;

    /**
     * The ViewModel lookup runs only on the first getFilterLiveData call; later calls return the
     * same instance.
     */
    private final Lazy filterModelLazy = LazyKt.lazy(new FilterModelFactory());

    @Override
    public void openOrdersHistory() {
       replaceFragment(OrderHistoryFragment.Factory.newInstance());
    }


    @Override
    public void onOrderClicked(Order order) {

        // Throws at once if a null order is passed in.
        Intrinsics.checkParameterIsNotNull(order, "order");

        // Only the action "BID" gets the buy string; any other action, null included, gets sell.
        // E.g. a BID order gets the buy string, then ": " and its symbol name.
        String title = ((Intrinsics.areEqual(order.getOrderAction(), "BID") ? getString(R.string.buy) : getString(R.string.sell)) + ": " + order.getSymbolName());

        replaceFragment(OpenOrderDetailFragment.Companion.newInstance(order.getId(), title));

    }

    @Override
    public void openFilter() {
        replaceFragment(OpenOrderFilterFragment.Companion.newInstance());
    }


    private final void replaceFragment(Fragment fragment) {
        // The four animations are enter, exit, pop-enter and pop-exit; addToBackStack makes Back
        // pop this replacement and play the reverse slide.
        getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.anim_slide_in_left,
                R.anim.anim_slide_out_left, R.anim.anim_slide_in_right,
                R.anim.anim_slide_out_right).replace(R.id.frmOpenOrders, fragment).addToBackStack("BACK_STACK").commit();

    }

    public static final Companion Companion = new Companion(null);

    private final FilterOrderHistoryModel getFilterLiveData() {
        Lazy lazy = this.filterModelLazy;

        KProperty property = delegatedProperties[0];
        return (FilterOrderHistoryModel)lazy.getValue();
    }

    @Override
    public View findCachedView(int i) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }

        View view = (View) viewCache.get(i);

        // A stored null also reads back as null here, so an id with no view repeats findViewById
        // on every call.
        if (view == null) {
            view = findViewById(i);
            viewCache.put(i, view);
        }
        return view;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_open_orders;
    }

    @Override
    public boolean shouldColorStatusBar() {
        return true;
    }

    @Override
    public int getStatusBarColor() {
        return ContextUtilsKt.resolveThemeAttr(this, R.attr.backgroundColor);
    }

    @Override
    public void initViews() {
        FragmentManager supportFragmentManager = getSupportFragmentManager();

        // On recreation the fragment manager has already restored the fragment in the container,
        // so adding only when it is empty avoids a second list.
        if (supportFragmentManager != null && supportFragmentManager.findFragmentById(R.id.frmOpenOrders) == null) {
            supportFragmentManager.beginTransaction().add(R.id.frmOpenOrders, OpenOrderListFragment.Companion.newInstance()).commit();
        }


        FilterOrderHistoryModel filterLiveData = getFilterLiveData();
        MutableLiveData<FilterData> data = filterLiveData.getData();
        // Mask 1023 sets all ten bits, so every argument is replaced by its default: nulls,
        // hideCancelOrders false, limit 10, page 0. This runs on every initViews call and
        // overwrites any filter already held by the ViewModel.
        data.setValue(new FilterData(null, null, null, null, null, null, null, false, 0, 0, 1023, null));


    }

    /**
     * Passed to LazyKt.lazy as the initializer; invoke runs when the lazy value is first read.
     */
    private final class FilterModelFactory extends Lambda implements Function0 {
        FilterModelFactory() {
            super(0);
        }

        @Override
        public Object invoke() {

            return createModel();
        }
        public final FilterOrderHistoryModel createModel() {
            final FragmentActivity activity = OpenOrdersActivity.this;
            return (FilterOrderHistoryModel) ViewModelProviders.of(activity).get(FilterOrderHistoryModel.class);
        }
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Starts the activity from a fragment, using that fragment's context for the Intent.
         */
        public final void start(BaseFragment2 fragment) {
            Intrinsics.checkParameterIsNotNull(fragment, "fragment");
            fragment.startActivity(new Intent(fragment.getContext(), OpenOrdersActivity.class));
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }


}
