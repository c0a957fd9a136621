/*
 * Activity that lists coin pairs in a RecyclerView under tabs: a fixed favourites tab first, then
 * one tab for each base symbol delivered by the presenter's LiveData. The presenter and the
 * adapter are both created lazily on first use. The presenter comes from ViewModelProviders, and
 * this activity attaches itself as its view. Selecting a tab switches the adapter between edit
 * mode with drag reordering (favourites) and plain listing, then asks the presenter to filter by
 * that tab. Clicking a sort header toggles that column's selected state, marks it as the active
 * column and calls the matching presenter sort.
 */
package com.lornevo.android.presentation.coinPairMarket.general;

import android.annotation.SuppressLint;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.OnClick;

import com.intercoinx.android.cn.R;
import com.lornevo.android.common.resource.ContextUtilsKt;
import com.lornevo.android.data.model.CoinBaseExchange;
import com.lornevo.android.data.model.CoinPair;
import com.lornevo.android.presentation.base.BaseActivity;
import com.lornevo.android.presentation.base.BaseView;
import com.lornevo.android.presentation.coinPairMarket.general.adapter.FavoriteCoinPairAdapter;
import com.lornevo.android.presentation.coinPairMarket.general.b.ItemTouchAdapter;
import com.lornevo.android.presentation.coinPairMarket.general.b.ItemTouchCallback;
import com.lornevo.android.presentation.coinPairMarket.search.SearchCoinPairDialog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class GeneralCoinPairActivity extends BaseActivity
        implements GeneralCoinPairView, FavoriteCoinPairAdapter.ItemActionListener {

    /**
     * Created on the first getPresenter() call. Its factory also attaches this activity to the
     * presenter, so the attach happens once per activity instance, at that first read.
     */
    private final Lazy presenterLazy = LazyKt.lazy(new PresenterFactory());

    final class PresenterFactory extends Lambda<GeneralCoinPairPresenter> implements Function0<GeneralCoinPairPresenter> {
        PresenterFactory() {
            super(0);
        }

        public final GeneralCoinPairPresenter createPresenter() {
            // ViewModelProviders returns the instance already held for this activity's scope when
            // one exists. A recreated activity therefore attaches itself to that existing
            // presenter.
            GeneralCoinPairPresenter presenter = ViewModelProviders.of((FragmentActivity) GeneralCoinPairActivity.this).get(GeneralCoinPairPresenter.class);
            presenter.attachView((BaseView) GeneralCoinPairActivity.this);
            return presenter;
        }

        @Override
        public GeneralCoinPairPresenter invoke() {
            return this.createPresenter();
        }
    }

    /**
     * The KProperty read here is only metadata; the adapter itself comes from adapterLazy.
     */
    private final FavoriteCoinPairAdapter getAdapter() {
        Lazy lazy = this.adapterLazy;
        KProperty property = GeneralCoinPairActivity.propertyDelegates[1];

        return (FavoriteCoinPairAdapter) lazy.getValue();
    }

    final class AdapterFactory extends Lambda<FavoriteCoinPairAdapter> implements Function0<FavoriteCoinPairAdapter> {
        AdapterFactory() {
            super(0);
        }

        public final FavoriteCoinPairAdapter createAdapter() {
            // The adapter gets two hooks. ItemsListener is called with a list of pairs, and this
            // activity, as ItemActionListener, handles item clicks and checkbox changes.
            return (new FavoriteCoinPairAdapter((Context) GeneralCoinPairActivity.this, (Function1) (new ItemsListener())))
                    .setListener((FavoriteCoinPairAdapter.ItemActionListener) GeneralCoinPairActivity.this);
        }

        @Override
        public FavoriteCoinPairAdapter invoke() {
            return this.createAdapter();
        }

        final class ItemsListener extends Lambda<Unit> implements Function1<List<CoinPair>, Unit> {
            ItemsListener() {
                super(1);
            }

            /**
             * Every list the adapter reports is passed to the presenter's saveCoinPairOrder, and
             * favoriteSelected is reset to false.
             */
            public final void onItemsChanged(List<CoinPair> it) {
                GeneralCoinPairActivity.this.getPresenter().saveCoinPairOrder(it);
                GeneralCoinPairActivity.this.favoriteSelected = false;
            }

            @Override
            public Unit invoke(List<CoinPair> it) {
                this.onItemsChanged(it);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Built on the first getAdapter() call. The tab listener, setupRecycler and the sort callbacks
     * all reach it, so they share one adapter.
     */
    private final Lazy adapterLazy = LazyKt.lazy(new AdapterFactory());

    @SuppressLint({"InflateParams"})
    private final void setupTabs() {
        Context context = (Context) this;
        // Inflated with a null parent, so the layout params of the XML root are not applied; this
        // is why InflateParams is suppressed.
        View tabOne = LayoutInflater.from(context).inflate(R.layout.custom_tab, null);
        if (tabOne != null) {
            TextView tabContent = (TextView) tabOne.findViewById(com.lornevo.android.R.id.tabContent);
            if (tabContent != null) {
                tabContent.setText((CharSequence) this.getString(R.string.label_favorite));
                // 8 dp gap between the bookmark icon and the label, converted to pixels for the
                // screen's density.
                tabContent.setCompoundDrawablePadding(ContextUtilsKt.dpToPx(context, 8));
                tabContent.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.ic_bookmark_selected), null, null, null);
            }
        }

        // The favourites tab is added before any base-symbol tab, so it sits at position 0, which
        // the listener below treats as favourites.
        final TabLayout.Tab favoriteTab = ((TabLayout) this.findCachedView(com.lornevo.android.R.id.tabs)).newTab();
        favoriteTab.setCustomView(tabOne);
        ((TabLayout) this.findCachedView(com.lornevo.android.R.id.tabs)).addTab(favoriteTab);
        ((TabLayout) this.findCachedView(com.lornevo.android.R.id.tabs)).addOnTabSelectedListener((TabLayout.BaseOnTabSelectedListener) (new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                GeneralCoinPairActivity.this.getAdapter().setEditMode(tab != null && tab.getPosition() == 0);
                GeneralCoinPairActivity.this.setupRecycler(tab != null && tab.getPosition() == 0);
                GeneralCoinPairActivity.this.getPresenter().filterByBaseCoin(tab != null ? Integer.valueOf(tab.getPosition()) : null, String.valueOf(tab != null ? tab.getText() : null));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        }));
        // The coin pair observer is registered only after a non-null exchange list has produced
        // the base-symbol tabs.
        this.getPresenter().observeBaseCoinExchanges().observe((LifecycleOwner) this, (Observer) (new Observer() {
            public final void onCoinBaseExchanges(List<CoinBaseExchange> items) {
                timber.log.Timber.d("### GetTabCoins success - Current coinBaseSymbol: " + GeneralCoinPairActivity.this.getPresenter().getBaseCoinSymbol());
                if (items != null) {
                    Collection<String> baseSymbols = new ArrayList<>();
                    for (CoinBaseExchange exchange : items) {
                        baseSymbols.add(exchange.getBaseSymbol());
                    }

                    List<String> symbolList = (List<String>) baseSymbols;
                    TabLayout tabs = (TabLayout) GeneralCoinPairActivity.this.findCachedView(com.lornevo.android.R.id.tabs);
                    Collection<Unit> addedTabs = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(symbolList, 10));
                    for (String symbol : symbolList) {
                        // Example: symbols [BTC, ETH] become tabs at positions 1 and 2, after
                        // favourites at 0.
                        tabs.addTab(tabs.newTab().setText((CharSequence) symbol));
                        addedTabs.add(Unit.INSTANCE);
                    }

                    GeneralCoinPairActivity.this.getPresenter().observeCoinPairs().observe((LifecycleOwner) GeneralCoinPairActivity.this, (Observer) (new Observer() {
                        public final void onCoinPairs(List<CoinPair> coinPairs) {
                            // Each coin pair list from the presenter's LiveData goes straight back
                            // into the presenter's updateCoinPairs.
                            GeneralCoinPairActivity.this.getPresenter().updateCoinPairs(coinPairs);
                        }

                        @Override
                        public void onChanged(Object value) {
                            this.onCoinPairs((List<CoinPair>) value);
                        }
                    }));
                }

            }

            @Override
            public void onChanged(Object value) {
                this.onCoinBaseExchanges((List<CoinBaseExchange>) value);
            }
        }));
    }

    /**
     * Kotlin property metadata. getPresenter reads index 0 and getAdapter reads index 1.
     */
    static final KProperty[] propertyDelegates = new KProperty[]{
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(GeneralCoinPairActivity.class), "presenter", "getPresenter()Lcom/lornevo/android/presentation/coinPairMarket/general/GeneralCoinPairPresenter;")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(GeneralCoinPairActivity.class), "coinPairAdapter", "getCoinPairAdapter()Lcom/lornevo/android/presentation/coinPairMarket/general/adapter/CoinPairAdapter;"))};
    public static final Companion companion = new Companion((DefaultConstructorMarker) null);
    private ItemTouchHelper itemTouchHelper;
    private boolean favoriteSelected;
    /**
     * Maps view id to the view that findViewById returned; created on first use by findCachedView.
     */
    private HashMap viewCache;

    private final void exitWithAnimation() {
        this.finish();
        // overridePendingTransition is called right after finish() so the closing uses these
        // animations instead of the default exit animation.
        this.overridePendingTransition(R.anim.fade_in, R.anim.slide_out_bottom);
    }

    @Override
    public View findCachedView(int id) {
        // Each id is looked up once and the result reused. A null result is stored too, but since
        // get also returns null for it, findViewById is tried again on the next call.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    @Override
    public void scrollToTop() {
        ((RecyclerView) this.findCachedView(com.lornevo.android.R.id.rvCoinPair)).scrollToPosition(0);
    }

    @Override
    public void onItemClicked(CoinPair coinPair) {
        // Passes the clicked pair's symbol to the presenter's removeCoinPair.
        this.getPresenter().removeCoinPair(coinPair.getSymbol());
    }

    @Override
    public void onArrangeChecked(Integer position, boolean checked) {
        // Forwards the adapter's position and checked state to setFavorite unchanged.
        this.getPresenter().setFavorite(position, checked);
    }

    @Override
    public void onSortByPair() {
        this.exitWithAnimation();
    }

    @Override
    public void onSortByLastPrice() {
        TabLayout tabs = (TabLayout) this.findCachedView(com.lornevo.android.R.id.tabs);
        String baseCoinSymbol = this.getPresenter().getBaseCoinSymbol();
        // With no base coin symbol the favourites tab at 0 is selected, otherwise the tab at 1,
        // the first base-symbol tab. select() only runs onTabSelected when the selection actually
        // changes, so setupRecycler is also called directly below.
        TabLayout.Tab tab = tabs.getTabAt(baseCoinSymbol == null ? 0 : 1);
        if (tab != null) {
            tab.select();
        }
        this.setupRecycler(this.getPresenter().getBaseCoinSymbol() == null);
    }

    @Override
    public void onSortBy24hChange() {
        // Replaces the adapter's contents with the presenter's selected pairs, then hides the
        // loading indicator.
        this.getAdapter().setItems(this.getPresenter().getSelectedCoinPairs());
        this.hideLoading();
    }

    @OnClick
    public final void on24hChangeSortClicked() {
        TextView column = (TextView) this.findCachedView(com.lornevo.android.R.id.tv24Change);
        // XOR with true flips the column's selected state, so each click alternates the flag
        // passed to sortByThirdField.
        boolean selected = column.isSelected() ^ true;
        column = (TextView) this.findCachedView(com.lornevo.android.R.id.tv24Change);
        column.setSelected(selected);
        // selected holds this column's toggle flag, while activated marks which single column is
        // the current sort column.
        this.highlightSortColumn(R.id.tv24Change);
        this.getPresenter().sortByThirdField(selected);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super.onBackPressed so closing by back uses the same fade-in and slide-out
        // pair as exitWithAnimation.
        this.overridePendingTransition(R.anim.fade_in, R.anim.slide_out_bottom);
    }

    @OnClick
    public final void onClosed() {
        this.exitWithAnimation();
    }

    @OnClick
    public final void onLastPriceSortClicked() {
        TextView column = (TextView) this.findCachedView(com.lornevo.android.R.id.tvLastPrice);
        boolean selected = column.isSelected() ^ true;
        column = (TextView) this.findCachedView(com.lornevo.android.R.id.tvLastPrice);
        column.setSelected(selected);
        this.highlightSortColumn(R.id.tvLastPrice);
        this.getPresenter().sortBySecondField(selected);
    }

    @OnClick
    public final void onPairSortClicked() {
        TextView column = (TextView) this.findCachedView(com.lornevo.android.R.id.tvPair);
        boolean selected = column.isSelected() ^ true;
        column = (TextView) this.findCachedView(com.lornevo.android.R.id.tvPair);
        column.setSelected(selected);
        this.highlightSortColumn(R.id.tvPair);
        this.getPresenter().sortByFirstField(selected);
    }

    @OnClick
    public final void onSearchClicked() {
        final class ShowSearchDialog extends Lambda<Unit> implements Function0<Unit> {
            ShowSearchDialog() {
                super(0);
            }

            @Override
            public Unit invoke() {
                this.showDialog();
                return Unit.INSTANCE;
            }

            public final void showDialog() {
                SearchCoinPairDialog dialog = SearchCoinPairDialog.Companion.newInstance();
                FragmentManager supportFragmentManager = GeneralCoinPairActivity.this.getSupportFragmentManager();
                dialog.showDialog(supportFragmentManager);
            }
        }
        // The dialog opens through debounce with a 500 ms interval rather than directly.
        ContextUtilsKt.debounce(this, 500L, (Function0) new ShowSearchDialog());
    }

    private final void setupRecycler(boolean favoriteOnly) {
        this.getAdapter().setEditMode(favoriteOnly);
        RecyclerView recyclerView = (RecyclerView) this.findCachedView(com.lornevo.android.R.id.rvCoinPair);
        // Each call sets a new LinearLayoutManager and sets the shared adapter again.
        recyclerView.setLayoutManager((RecyclerView.LayoutManager) new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter((RecyclerView.Adapter) this.getAdapter());
        recyclerView.setNestedScrollingEnabled(false);
        if (favoriteOnly) {
            // Favorites can be reordered by dragging
            ItemTouchCallback callback = new ItemTouchCallback((ItemTouchAdapter) this.getAdapter());
            // Any earlier helper is detached before a new one is attached, so no more than one
            // ItemTouchHelper acts on the list.
            if (this.itemTouchHelper != null) {
                this.itemTouchHelper.attachToRecyclerView((RecyclerView) null);
            }
            this.itemTouchHelper = new ItemTouchHelper((ItemTouchHelper.Callback) callback);
            ItemTouchHelper helper = this.itemTouchHelper;
            if (helper != null) {
                helper.attachToRecyclerView(recyclerView);
            }
        } else {
            // Outside favourites, drag support is detached but the helper object stays in the
            // field.
            ItemTouchHelper helper = this.itemTouchHelper;
            if (helper != null) {
                helper.attachToRecyclerView((RecyclerView) null);
            }
        }

    }

    private final void highlightSortColumn(int sortColumnId) {
        TextView column = (TextView) this.findCachedView(com.lornevo.android.R.id.tvPair);
        column.setActivated(sortColumnId == R.id.tvPair);
        column = (TextView) this.findCachedView(com.lornevo.android.R.id.tvLastPrice);
        column.setActivated(sortColumnId == R.id.tvLastPrice);
        column = (TextView) this.findCachedView(com.lornevo.android.R.id.tv24Change);
        column.setActivated(sortColumnId == R.id.tv24Change);
    }

    private final GeneralCoinPairPresenter getPresenter() {
        Lazy lazy = this.presenterLazy;
        KProperty property = GeneralCoinPairActivity.propertyDelegates[0];
        return (GeneralCoinPairPresenter) lazy.getValue();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_general_coin_pair;
    }

    @Override
    public boolean shouldColorStatusBar() {
        return true;
    }

    @Override
    public int getStatusBarColor() {
        // The status bar takes the colorPrimary attribute resolved from the current theme.
        return ContextUtilsKt.resolveThemeAttr((Context) this, com.intercoinx.android.cn.R.attr.colorPrimary);
    }

    @Override
    public void initViews() {
        this.setupTabs();
        // The tabs are built before the recycler is set up. Drag mode starts on only when the
        // presenter has no base coin symbol.
        this.setupRecycler(this.getPresenter().getBaseCoinSymbol() == null);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Builds an explicit intent with no extras.
         */
        public final Intent createIntent(Context context) {
            Intent intent = new Intent(context, GeneralCoinPairActivity.class);
            return intent;
        }
    }

}
