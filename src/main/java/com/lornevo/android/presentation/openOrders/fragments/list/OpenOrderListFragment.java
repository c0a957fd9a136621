/*
 * Shows the open-orders list by feeding the presenter's open-orders live data into the adapter and
 * updating the count and the empty-state label on each change. The presenter comes lazily from
 * ViewModelProviders scoped to this fragment and attaches this fragment as its view on first use;
 * the adapter is also created lazily. Pull-to-refresh reloads through the presenter, and the
 * switch passes its state to the presenter. Cancelling one order and cancelling all orders share
 * one confirmation dialog, and cancelAllPending decides which presenter call a confirmation makes.
 * Order clicks and the history button go to the host if it implements OrderListListener.
 */
package com.lornevo.android.presentation.openOrders.fragments.list;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.OnClick;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import com.intercoinx.android.cn.R;
import com.kyleduo.switchbutton.SwitchButton;
import com.lornevo.android.common.ViewHelper;
import com.lornevo.android.common.resource.ContextUtilsKt;
import com.lornevo.android.data.model.Order;
import com.lornevo.android.presentation.base.BaseFragment2;
import com.lornevo.android.presentation.base.BaseView;
import com.lornevo.android.presentation.dialog.ConfirmLogoutDialog;
import com.lornevo.android.presentation.dialog.ErrorDialog;
import com.lornevo.android.presentation.openOrders.fragments.list.adapter.OpenOrderListAdapter;
import com.lornevo.android.widgets.pullRefresh.PtrClassicFrameLayout;
import com.utilities.lib.dialog.DialogItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class OpenOrderListFragment extends BaseFragment2 implements CompoundButton.OnCheckedChangeListener,
        ConfirmLogoutDialog.LogoutListener, OpenOrderListView, OpenOrderListAdapter.OnOrderClickListener {
    /**
     * Metadata for the two lazy delegates: index 0 is presenter and index 1 is adapterOrders,
     * matching the two getters below.
     */
    static final KProperty[] properties = {(KProperty) Reflection.property1(new PropertyReference1Impl(
            Reflection.getOrCreateKotlinClass(OpenOrderListFragment.class), "presenter",
            "getPresenter()Lcom/lornevo/android/presentation/openOrders/fragments/list/OpenOrderListPresenter;")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(
            Reflection.getOrCreateKotlinClass(OpenOrderListFragment.class), "adapterOrders",
            "getAdapterOrders()Lcom/lornevo/android/presentation/openOrders/fragments/list/adapter/OpenOrderListAdapter;"))};
    /**
     * Holds newInstance, which creates this fragment with an empty argument bundle.
     */
    public static final OpenOrderListFragment.Companion Companion = new OpenOrderListFragment.Companion((DefaultConstructorMarker) null);
    /**
     * Resolved on the first getPresenter call, which must come after the fragment is attached,
     * because ViewModelProviders.of needs its host.
     */
    private final Lazy presenterLazy;
    /**
     * Built on first use with getContext(), so the adapter gets a non-null context only if that
     * first use comes after attachment.
     */
    private final Lazy adapterLazy;
    /**
     * Set when the cancel-all dialog opens and cleared in hideLoading or when a single-order
     * cancel dialog opens. Until then a
     * confirmation cancels all orders.
     */
    private boolean cancelAllPending;
    /**
     * Maps view ids to the views found for them by findCachedView; it is cleared in onDestroyView
     * so a new layout is looked up afresh.
     */
    private HashMap viewCache;

    /**
     * Only builds the two lazy holders; nothing is looked up or created until a getter first runs.
     */
    public OpenOrderListFragment() {
        this.presenterLazy = LazyKt.lazy((Function0) (new Function0() {
            @Override
            public Object invoke() {
                return this.createPresenter();
            }

            // The attach happens once per fragment instance, on first access, whether
            // ViewModelProviders returns a new presenter or one kept from an earlier instance.
            public final OpenOrderListPresenter createPresenter() {
                OpenOrderListPresenter presenter = ViewModelProviders.of((Fragment) OpenOrderListFragment.this)
                        .get(OpenOrderListPresenter.class);
                presenter.attachView((OpenOrderListView) OpenOrderListFragment.this);
                return presenter;
            }
        }));
        this.adapterLazy = LazyKt.lazy((Function0) (new Function0() {
            @Override
            public Object invoke() {
                return this.createAdapter();
            }

            public final OpenOrderListAdapter createAdapter() {
                return new OpenOrderListAdapter(OpenOrderListFragment.this.getContext(),
                        (OpenOrderListAdapter.OnOrderClickListener) OpenOrderListFragment.this);
            }
        }));
    }

    /**
     * Tries the activity first, then the context; returns null when neither implements
     * OrderListListener, and every caller skips the call in that case.
     */
    private final OrderListListener getParentListener() {
        FragmentActivity activity = this.getActivity();
        if (!(activity instanceof OrderListListener)) {
            activity = null;
        }

        OrderListListener listener = (OrderListListener) activity;
        return listener != null ? listener : (OrderListListener) (this.getContext() instanceof OrderListListener ? this.getContext() : null);
    }

    private final OpenOrderListPresenter getPresenter() {
        Lazy delegate = this.presenterLazy;
        KProperty property = OpenOrderListFragment.properties[0];
        return (OpenOrderListPresenter) delegate.getValue();
    }

    private final OpenOrderListAdapter getAdapterOrders() {
        Lazy delegate = this.adapterLazy;
        KProperty property = OpenOrderListFragment.properties[1];
        return (OpenOrderListAdapter) delegate.getValue();
    }

    /**
     * Refresh and list setup run before the observer is registered, so the adapter is already on
     * the RecyclerView when the first list arrives.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        this.setupPullToRefresh();
        this.setupRecyclerView();
        ((SwitchButton) this.findCachedView(com.lornevo.android.R.id.swHideOtherPairs))
                .setOnCheckedChangeListener((CompoundButton.OnCheckedChangeListener) this);
        TextView filledPercentage = (TextView) this.findCachedView(com.lornevo.android.R.id.tvFilledPercentage);
        Intrinsics.checkExpressionValueIsNotNull(filledPercentage, "tvFilledPercentage");
        // Marks the filled-percentage header activated; its selected state is separate and tracks
        // the sort direction toggled in onFilledPercentageClicked.
        filledPercentage.setActivated(true);
        // Observes with the fragment itself as lifecycle owner, so updates stop when the
        // fragment's lifecycle ends.
        this.getPresenter().getOpenOrders().observe((LifecycleOwner) this, (Observer) (new Observer<List<Order>>() {
            @Override
            public void onChanged(List<Order> orders) {
                // A null list is shown as empty, so the count becomes 0 and the no-data label
                // appears.
                OpenOrderListFragment.getAdapterOf(OpenOrderListFragment.this).setItems((List) (orders != null ? orders : new ArrayList()));
                TextView quantity = (TextView) OpenOrderListFragment.this.findCachedView(com.lornevo.android.R.id.tvQuantityOpenOrders);
                Intrinsics.checkExpressionValueIsNotNull(quantity, "tvQuantityOpenOrders");
                // The count is read from the adapter after setItems, so it matches whatever the
                // adapter now holds.
                quantity.setText((CharSequence) String.valueOf(OpenOrderListFragment.getAdapterOf(OpenOrderListFragment.this).getItemCount()));
                TextView noData = (TextView) OpenOrderListFragment.this.findCachedView(com.lornevo.android.R.id.tvNoData);
                Intrinsics.checkExpressionValueIsNotNull(noData, "tvNoData");
                int visibility;
                // 8 is View.GONE and 0 is View.VISIBLE. For example, 3 items hide the no-data
                // label and 0 items show it.
                if (OpenOrderListFragment.getAdapterOf(OpenOrderListFragment.this).getItemCount() > 0) {
                    visibility = 8;
                } else {
                    visibility = 0;
                }

                noData.setVisibility(visibility);
            }
        }));
    }

    /**
     * Turning nested scrolling off stops the list from dispatching nested scroll events to its
     * parent.
     */
    private final void setupRecyclerView() {
        RecyclerView recyclerView = (RecyclerView) this.findCachedView(com.lornevo.android.R.id.rcvOrders);
        recyclerView.setLayoutManager((RecyclerView.LayoutManager) (new LinearLayoutManager(recyclerView.getContext())));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter((RecyclerView.Adapter) this.getAdapterOrders());
    }

    /**
     * ViewHelper wires the refresh layout to the list with a callback that reloads through the
     * presenter. The pull animation stops only when hideLoading calls refreshComplete.
     */
    private final void setupPullToRefresh() {
        ViewHelper viewHelper = ViewHelper.INSTANCE;
        PtrClassicFrameLayout refreshLayout = (PtrClassicFrameLayout) this.findCachedView(com.lornevo.android.R.id.vPullToRefresh);
        Intrinsics.checkExpressionValueIsNotNull(refreshLayout, "vPullToRefresh");
        RecyclerView recyclerView = (RecyclerView) this.findCachedView(com.lornevo.android.R.id.rcvOrders);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "rcvOrders");
        viewHelper.setupRecyclerRefresh(refreshLayout, recyclerView, (Function0) (new Function0() {
            @Override
            public Object invoke() {
                this.refresh();
                return Unit.INSTANCE;
            }

            public final void refresh() {
                presenterOf(OpenOrderListFragment.this).loadOpenOrders();
            }
        }));
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        ((PtrClassicFrameLayout) this.findCachedView(com.lornevo.android.R.id.vPullToRefresh)).refreshComplete();
        // Clearing the flag here means that after any load a confirmation cancels the single
        // stored order unless the cancel-all dialog is opened again.
        this.cancelAllPending = false;
    }

    /**
     * Each toggle of the swHideOtherPairs switch, registered in onViewCreated, passes its new
     * checked state to the presenter's setSortByFilled.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        this.getPresenter().setSortByFilled(isChecked);
    }

    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container
     * itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        return inflater.inflate(R.layout.fragment_open_order_list, container, false);
    }

    /**
     * The cache is cleared after super, so lookups no longer return views from the destroyed
     * layout; findCachedView then searches the new root or returns null.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }

    @OnClick
    public final void onBackClicked() {
        // Without a context the fragment is detached and the click does nothing.
        Context context = this.getContext();
        if (context != null) {
            // Runs with debounce's default interval of 500 ms.
            ContextUtilsKt.debounce(context, 500L, (Function0) (new Function0() {
                @Override
                public Object invoke() {
                    this.goBack();
                    return Unit.INSTANCE;
                }

                public final void goBack() {
                    // The activity is checked again because the callback runs through debounce
                    // rather than directly in this method.
                    FragmentActivity activity = OpenOrderListFragment.this.getActivity();
                    if (activity != null) {
                        activity.onBackPressed();
                    }

                }
            }));
        }

    }

    /**
     * Flips the header's selected state and passes the new value to the adapter as the sort
     * direction. For example, if it starts unselected, the first click sorts ascending and the
     * second sorts descending.
     */
    @OnClick
    public final void onFilledPercentageClicked() {
        TextView filledPercentage = (TextView) this.findCachedView(com.lornevo.android.R.id.tvFilledPercentage);
        Intrinsics.checkExpressionValueIsNotNull(filledPercentage, "tvFilledPercentage");
        boolean selected = !filledPercentage.isSelected();
        TextView filledPercentageView = (TextView) this.findCachedView(com.lornevo.android.R.id.tvFilledPercentage);
        Intrinsics.checkExpressionValueIsNotNull(filledPercentageView, "tvFilledPercentage");
        filledPercentageView.setSelected(selected);
        this.getAdapterOrders().setSortAscending(selected);
    }

    /**
     * The flag is set before the dialog is shown, so a confirmation that reaches onLogoutConfirmed
     * runs cancelAllOrders.
     */
    @OnClick
    public final void onCancelAllOrders() {
        Context context = this.getContext();
        if (context != null) {
            ContextUtilsKt.debounce(context, 500L, (Function0) (new Function0() {
                @Override
                public Object invoke() {
                    this.cancelAll();
                    return Unit.INSTANCE;
                }

                public final void cancelAll() {
                    setCancelAllPending(OpenOrderListFragment.this, true);
                    ConfirmLogoutDialog.Companion companion = ConfirmLogoutDialog.Companion;
                    String message = OpenOrderListFragment.this.getString(R.string.message_confirm_cancel_all_open_orders);
                    String negative = OpenOrderListFragment.this.getString(R.string.btn_not_now);
                    String positive = OpenOrderListFragment.this.getString(R.string.btn_yes);
                    FragmentManager childFragmentManager = OpenOrderListFragment.this.getChildFragmentManager();
                    Intrinsics.checkExpressionValueIsNotNull(childFragmentManager, "childFragmentManager");
                    // The null second argument with flag value 2 leaves the dialog's second
                    // parameter at its default.
                    ConfirmLogoutDialog.Companion.show$default(companion, message, (String) null, negative, positive, childFragmentManager, 2, (Object) null);
                }
            }));
        }

    }

    /**
     * Opens the history through the parent listener; with no listener the click does nothing.
     */
    @OnClick
    public final void onOrdersHistoryClicked() {
        Context context = this.getContext();
        if (context != null) {
            ContextUtilsKt.debounce(context, 500L, (Function0) (new Function0() {
                @Override
                public Object invoke() {
                    this.openHistory();
                    return Unit.INSTANCE;
                }

                public final void openHistory() {
                    OrderListListener listener = OpenOrderListFragment.listenerOf(OpenOrderListFragment.this);
                    if (listener != null) {
                        listener.openOrdersHistory();
                    }

                }
            }));
        }

    }

    /**
     * Caches each lookup by id. With no root view it returns null and caches nothing. An id
     * missing from an existing root caches null, and because a null entry counts as a miss, that
     * id is searched again on the next call.
     */
    @Override
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            }

            view = root.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    /**
     * Does nothing when no lookup has created the cache yet.
     */
    @Override
    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    /**
     * Adapter callback. The flag is cleared and the id is stored in the presenter before the
     * dialog opens, so a confirmation runs cancelOrder for this order.
     */
    @Override
    public void onCancelClicked(long orderId) {
        this.cancelAllPending = false;
        this.getPresenter().setOrderId(orderId);
        ConfirmLogoutDialog.Companion companion = ConfirmLogoutDialog.Companion;
        String message = this.getString(R.string.message_confirm_cancel_open_order);
        String negative = this.getString(R.string.btn_not_now);
        String positive = this.getString(R.string.btn_yes);
        FragmentManager childFragmentManager = this.getChildFragmentManager();
        Intrinsics.checkExpressionValueIsNotNull(childFragmentManager, "childFragmentManager");
        ConfirmLogoutDialog.Companion.show$default(companion, message, (String) null, negative, positive, childFragmentManager, 2, (Object) null);
    }

    /**
     * Shows the order-processing dialog, with the same layout and message that
     * onAllOrdersCancelled uses.
     */
    @Override
    public void check() {
        this.showDialog((DialogItem) ErrorDialog.Companion.create()
                .setLayoutId(R.layout.dialog_action_order_processing)
                .setMessageResId(R.string.place_order_processing));
    }

    /**
     * Passes the clicked order to the host listener, if there is one.
     */
    @Override
    public void onOrderClicked(Order order) {
        Intrinsics.checkParameterIsNotNull(order, "order");
        OpenOrderListFragment.OrderListListener listener = this.getParentListener();
        if (listener != null) {
            listener.onOrderClicked(order);
        }

    }

    /**
     * Called on the dialog's confirmation. The flag picks cancelAllOrders, otherwise cancelOrder
     * acts on the id stored by onCancelClicked.
     */
    @Override
    public void onLogoutConfirmed() {
        if (this.cancelAllPending) {
            this.getPresenter().cancelAllOrders();
            return;
        }
        this.getPresenter().cancelOrder();
    }

    @Override
    public void onAllOrdersCancelled() {
        this.showDialog((DialogItem) ErrorDialog.Companion.create()
                .setLayoutId(R.layout.dialog_action_order_processing)
                .setMessageResId(R.string.place_order_processing));
    }

    /**
     * These static accessors let the anonymous callbacks reach this fragment's private members.
     */
    public static final OpenOrderListAdapter getAdapterOf(OpenOrderListFragment $this) {
        return $this.getAdapterOrders();
    }

    public static final void setCancelAllPending(OpenOrderListFragment $this, boolean pending) {
        $this.cancelAllPending = pending;
    }

    public static final OpenOrderListPresenter presenterOf(OpenOrderListFragment $this) {
        return $this.getPresenter();
    }

    public static final OrderListListener listenerOf(OpenOrderListFragment $this) {
        return $this.getParentListener();
    }

    /**
     * Implemented by the host activity or context, which getParentListener finds by an instanceof
     * check.
     */
    public interface OrderListListener {
        void onOrderClicked(Order order);

        void openOrdersHistory();
    }

    public static final class Companion {
        /**
         * No arguments are put in the bundle, so every instance starts the same way.
         */
        public final OpenOrderListFragment newInstance() {
            Bundle bundle = new Bundle();
            OpenOrderListFragment fragment = new OpenOrderListFragment();
            fragment.setArguments(bundle);
            return fragment;
        }

        private Companion() {
        }

        /**
         * Delegates to the private constructor; the only call shown passes null as the marker.
         */
        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
