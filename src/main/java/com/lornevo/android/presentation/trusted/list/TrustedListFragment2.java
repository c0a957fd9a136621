/*
 * Shows a list of trade-volume rows for one account type and lets the user load a row's account or
 * trades, or change its trust or block state. The fragment gets a TrustedPresenter through
 * ViewModelProviders, attaches itself as the presenter's view, and hands the presenter's item list
 * to the adapter. A click on a row records its index in selectedPosition, shows loading and asks
 * the presenter for work; the presenter replies through the TrustedView methods. Loaded account
 * and trade data is not shown here but passed on to a TrustedListListener found on the parent
 * fragment, activity or context. Reply handlers that read a row use selectedPosition, so it must
 * still point at the clicked row when the reply arrives.
 */
package com.lornevo.android.presentation.trusted.list;

import eu.davidea.flexibleadapter.items.IFlexible;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import com.lornevo.android.data.model2.TradeVolume;
import com.lornevo.android.data.model2.TraderProfile;
import com.lornevo.android.presentation.base.BaseFragment2;
import com.lornevo.android.presentation.base.BaseView;
import com.lornevo.android.presentation.dialog.BlockUserDialog;
import com.lornevo.android.presentation.trusted.list.adapter.TrustedListAdapter;
import com.lornevo.android.presentation.trusted.user.history.TradeHistoryItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class TrustedListFragment2 extends BaseFragment2
    implements BlockUserDialog.BlockUserListener, TrustedListAdapter.ActionListener, TrustedView {
    /**
     * Factory holder; newInstance stores the account type under TYPE so that onCreate can read it
     * back.
     */
    public static final Creator Companion = new Creator(null);
    /**
     * Argument key shared by newInstance and onCreate.
     */
    private static final String TYPE = "TYPE";
    static final KProperty[] propertyDelegates
        = {(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(TrustedListFragment2.class), "presenter", "getPresenter()Lcom/lornevo/android/presentation/trusted/list/TrustedPresenter;")), (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(TrustedListFragment2.class), "adapter", "getAdapter()Lcom/lornevo/android/presentation/trusted/list/adapter/TrustedAdapter;"))};
    /**
     * Built on the first getAdapter call. Building it needs an attached context and the presenter,
     * so the first access must happen while the fragment is attached.
     */
    private final kotlin.Lazy adapterDelegate = kotlin.LazyKt.lazy((kotlin.jvm.functions.Function0) (new TrustedListFragment2.AdapterFactory()));
    /**
     * Read from the arguments in onCreate. It stays null when no arguments were set and is then
     * passed as is to the presenter and the adapter.
     */
    private String accountType;
    /**
     * Built on first use, which also attaches this fragment as the presenter's view.
     */
    private final kotlin.Lazy presenterDelegate = kotlin.LazyKt.lazy((kotlin.jvm.functions.Function0) (new TrustedListFragment2.PresenterFactory()));
    /**
     * Index of the row the user last acted on; it is -1 until a click handler sets it. Reply
     * handlers use it to index the presenter's list.
     */
    private int selectedPosition = -1;
    /**
     * Views looked up by id; the cache is reset when the view is destroyed.
     */
    private HashMap viewCache;

    public static final TrustedPresenter presenterOf(TrustedListFragment2 fragment) {
        return fragment.getPresenter();
    }

    /**
     * Checks the parent fragment, then the activity, then the context, and takes the first one
     * that implements TrustedListListener. Returns null when none does, and callers then skip the
     * notification.
     */
    private final TrustedListFragment2.TrustedListListener findListener() {
        TrustedListFragment2.TrustedListListener result = null;
        Fragment parent = this.getParentFragment();
        if (!(parent instanceof TrustedListFragment2.TrustedListListener)) {
            parent = null;
        }

        TrustedListFragment2.TrustedListListener listener = (TrustedListFragment2.TrustedListListener) parent;
        if (listener == null) {
            FragmentActivity activity = this.getActivity();
            if (!(activity instanceof TrustedListFragment2.TrustedListListener)) {
                activity = null;
            }

            listener = (TrustedListFragment2.TrustedListListener) activity;
        }

        if (listener != null) {
            result = listener;
        }

        if (result == null) {
            Context context = this.getContext();
            if (!(context instanceof TrustedListFragment2.TrustedListListener)) {
                context = null;
            }

            result = (TrustedListFragment2.TrustedListListener) context;
        }

        return result;
    }

    private final TrustedPresenter getPresenter() {
        kotlin.Lazy delegate = this.presenterDelegate;
        KProperty property = (KProperty) propertyDelegates[0];
        return (TrustedPresenter) delegate.getValue();
    }

    private final TrustedListAdapter getAdapter() {
        kotlin.Lazy delegate = this.adapterDelegate;
        KProperty property = (KProperty) propertyDelegates[1];
        return (TrustedListAdapter) delegate.getValue();
    }

    @Override
    public View _$_findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View cached = (View) this.viewCache.get(id);
        if (cached == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            }

            cached = root.findViewById(id);
            this.viewCache.put(id, cached);
        }

        return cached;
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        // Called from onDestroyView so that a new view hierarchy is not served views from the old
        // one.
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    @Override
    public void showAccount(TraderProfile account, List<? extends IFlexible<?>> tradeHistories) {
        Intrinsics.checkParameterIsNotNull(account, "account");
        Intrinsics.checkParameterIsNotNull(tradeHistories, "tradeHistories");
        this.hideLoading();
        TrustedListFragment2.TrustedListListener listener = this.findListener();
        if (listener != null) {
            listener.onAccountLoaded(account, tradeHistories);
        }

    }

    @Override
    public void showTradeHistory(ArrayList<TradeHistoryItem> tradeHistory) {
        Intrinsics.checkParameterIsNotNull(tradeHistory, "tradeHistory");
        this.hideLoading();
        TrustedListFragment2.TrustedListListener listener = this.findListener();
        if (listener != null) {
            TradeVolume item = (TradeVolume) this.getPresenter().getTrustedItems().get(this.selectedPosition);
            String displayName = null;
            TraderProfile account = item.getAccount();
            if (account != null) {
                displayName = account.getDisplayName();
            }

            listener.onTradeHistoriesLoaded(displayName, (List) tradeHistory);
        }

    }

    /**
     * Public reload: shows loading and requests the list for the stored account type, the same way
     * onViewCreated does.
     */
    public final void check() {
        this.showLoading();
        this.getPresenter().loadTrustedItems(this.accountType);
    }

    @Override
    public void onNameClick(int position) {
        this.showLoading();
        this.selectedPosition = position;
        TrustedPresenter presenter = this.getPresenter();
        TradeVolume item = (TradeVolume) this.getPresenter().getTrustedItems().get(position);
        String userCode = null;
        TraderProfile account = item.getAccount();
        if (account != null) {
            userCode = account.getUserCode();
        }

        presenter.loadTradeHistory(userCode);
    }

    @Override
    public void onBlock() {
        this.showLoading();
        TrustedPresenter presenter = this.getPresenter();
        Integer type = 1;
        TradeVolume item = (TradeVolume) this.getPresenter().getTrustedItems().get(this.selectedPosition);
        String userCode = null;
        TraderProfile account = item.getAccount();
        if (account != null) {
            userCode = account.getUserCode();
        }

        presenter.setTrustStatus(type, userCode, Integer.valueOf(1));
    }

    @Override
    public void onBlockClick(int position) {
        this.selectedPosition = position;
        (new BlockUserDialog(0)).show(this.getChildFragmentManager(), "Block");
    }

    @Override
    public void onUnblock() {
        this.showLoading();
        TrustedPresenter presenter = this.getPresenter();
        Integer type = 1;
        TradeVolume item = (TradeVolume) this.getPresenter().getTrustedItems().get(this.selectedPosition);
        String userCode = null;
        TraderProfile account = item.getAccount();
        if (account != null) {
            userCode = account.getUserCode();
        }

        presenter.setTrustStatus(type, userCode, Integer.valueOf(0));
    }

    @Override
    public void onTrustClick(int position) {
        this.selectedPosition = position;
        this.showLoading();
        TrustedPresenter presenter = this.getPresenter();
        Integer type = 0;
        TradeVolume item = (TradeVolume) this.getPresenter().getTrustedItems().get(this.selectedPosition);
        String userCode = null;
        TraderProfile account = item.getAccount();
        if (account != null) {
            userCode = account.getUserCode();
        }

        presenter.setTrustStatus(type, userCode, Integer.valueOf(1));
    }

    @Override
    public void onDistrustClick(int position) {
        this.selectedPosition = position;
        this.showLoading();
        TrustedPresenter presenter = this.getPresenter();
        Integer type = 0;
        TradeVolume item = (TradeVolume) this.getPresenter().getTrustedItems().get(this.selectedPosition);
        String userCode = null;
        TraderProfile account = item.getAccount();
        if (account != null) {
            userCode = account.getUserCode();
        }

        presenter.setTrustStatus(type, userCode, Integer.valueOf(0));
    }

    @Override
    public void onTradeHistoryClick(int position) {
        this.selectedPosition = position;
        this.showLoading();
        TrustedPresenter presenter = this.getPresenter();
        TradeVolume item = (TradeVolume) this.getPresenter().getTrustedItems().get(this.selectedPosition);
        String userCode = null;
        TraderProfile account = item.getAccount();
        if (account != null) {
            userCode = account.getUserCode();
        }

        presenter.loadTrustedUsers(userCode);
    }

    @Override
    public void onUnblockClick(int position) {
        this.selectedPosition = position;
        (new BlockUserDialog(1)).show(this.getChildFragmentManager(), "Block");
    }

    @Override
    public void refreshList() {
        this.hideLoading();
        this.getAdapter().setMode(this.accountType);
        this.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void removeItem() {
        this.hideLoading();
        this.getPresenter().getTrustedItems().remove(this.selectedPosition);
        this.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            this.accountType = arguments.getString(TYPE);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        return inflater.inflate(com.intercoinx.android.cn.R.layout.fragment_trusted_list, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this._$_clearFindViewByIdCache();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");

        RecyclerView list = (RecyclerView) this._$_findCachedViewById(com.lornevo.android.R.id.rcv);
        Intrinsics.checkExpressionValueIsNotNull(list, "rcv");
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this.getContext());
        list.setLayoutManager(layoutManager);

        RecyclerView sameList = (RecyclerView) this._$_findCachedViewById(com.lornevo.android.R.id.rcv);
        Intrinsics.checkExpressionValueIsNotNull(sameList, "rcv");
        // The first getAdapter call here creates the adapter, which in turn creates the presenter
        // if it does not exist yet.
        RecyclerView.Adapter adapter = this.getAdapter();
        sameList.setAdapter(adapter);

        this.showLoading();
        this.getPresenter().loadTrustedItems(this.accountType);
    }

    /**
     * Receiver of loaded data, implemented by whichever host findListener finds.
     */
    public interface TrustedListListener {
        void onAccountLoaded(TraderProfile account, List<? extends IFlexible<?>> tradeHistories);

        void onTradeHistoriesLoaded(String displayName, List<? extends IFlexible<?>> tradeHistories);
    }

    final class PresenterFactory extends Lambda implements kotlin.jvm.functions.Function0 {
        PresenterFactory() {
            super(0);
        }

        @Override
        public Object invoke() {
            return this.createPresenter();
        }

        public final TrustedPresenter createPresenter() {
            // The ViewModel store holds one presenter per fragment scope. Attaching happens once
            // per fragment instance, when the Lazy first runs.
            TrustedPresenter ret = (TrustedPresenter) ViewModelProviders.of((Fragment) TrustedListFragment2.this).get(TrustedPresenter.class);
            ret.attachView((BaseView) TrustedListFragment2.this);
            return ret;
        }
    }

    final class AdapterFactory extends Lambda implements kotlin.jvm.functions.Function0 {
        AdapterFactory() {
            super(0);
        }

        @Override
        public Object invoke() {
            return this.createAdapter();
        }

        public final TrustedListAdapter createAdapter() {
            Context context = TrustedListFragment2.this.getContext();
            // A missing context throws NullPointerException, so the adapter can only be built
            // while the fragment is attached.
            if (context == null) {
                Intrinsics.throwNpe();
            }

            Intrinsics.checkExpressionValueIsNotNull(context, "context!!");
            // The adapter gets the presenter's own list; loadTrustedItems and removeItem change
            // that list and then notify the adapter.
            List<TradeVolume> items = (List) TrustedListFragment2.presenterOf(TrustedListFragment2.this).getTrustedItems();
            TrustedListAdapter.ActionListener listener = (TrustedListAdapter.ActionListener) TrustedListFragment2.this;
            return new TrustedListAdapter(context, items, null, listener);
        }
    }

    public static final class Creator {
        private Creator() {
        }

        public Creator(kotlin.jvm.internal.DefaultConstructorMarker $constructor_marker) {
            this();
        }

        /**
         * Returns a fragment whose arguments carry the given type under TYPE.
         */
        public final TrustedListFragment2 newInstance(String type) {
            Bundle args = new Bundle();
            TrustedListFragment2 fragment = new TrustedListFragment2();
            args.putString(TYPE, type);
            fragment.setArguments(args);
            return fragment;
        }
    }
}
