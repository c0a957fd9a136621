/*
 * Shows the paged wallet transaction history screen and forwards user actions to a
 * WalletHistoryPresenter that holds the filter and the loaded records. The presenter and the
 * FlexibleAdapter are created lazily on first use, and creating the presenter also attaches this
 * activity as its view. initViews applies any filter passed in the intent, builds the account
 * title spinner, pull-to-refresh and list, then asks the presenter for the first page. Later pages
 * come from the adapter's endless-scroll callback, which moves the filter's offset and calls
 * observeTransactions; the presenter answers through refreshTransactions for a full reload and
 * showTransactions for an appended page.
 */
package com.lornevo.android.presentation.wallet.history;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IFlexible;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import butterknife.OnClick;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import com.lornevo.android.R;
import com.lornevo.android.common.ViewHelper;
import com.lornevo.android.common.resource.ContextUtilsKt;
import com.lornevo.android.common.resource.ViewUtils;
import com.lornevo.android.data.model2.CoinValue;
import com.lornevo.android.data.request.FilterWalletHistoryRequest;
import com.lornevo.android.data.response.TransactionRecord;
import com.lornevo.android.presentation.base.BaseActivity;
import com.lornevo.android.presentation.base.BaseView;
import com.lornevo.android.presentation.base.adapter.BaseListAdapter;
import com.lornevo.android.presentation.chart.adapter.IntervalAdapter;
import com.lornevo.android.presentation.dialog.TransactionDetailDialog;
import com.lornevo.android.presentation.main.fragments.walletNew.adapter.RecentTransactionFullItem;
import com.lornevo.android.presentation.openOrders.fragments.history.adapter.OrderHistoryProgressItem;
import com.lornevo.android.presentation.wallet.fragments.filter.FilterWalletTransactionFragment;
import com.lornevo.android.widgets.pullRefresh.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Lists wallet transactions for the OTC or exchange account. It supports pull-to-refresh, loading
 * further pages through onLoadMore(...), a filter dialog and a detail dialog per row.
 */
public final class WalletHistoryActivity extends BaseActivity implements WalletHistoryView, FlexibleAdapter.EndlessScrollListener, TransactionDetailDialog.TransactionCheckListener {

  /**
   * Property metadata for the two lazy delegates: index 0 describes presenter and index 1
   * transactionAdapter, matching the two getters below.
   */
  static final /* synthetic */ KProperty[] $$delegatedProperties = new KProperty[]{Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(WalletHistoryActivity.class), "presenter", "getPresenter()Lcom/lornevo/android/presentation/wallet/history/WalletHistoryPresenter;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(WalletHistoryActivity.class), "transactionAdapter", "getTransactionAdapter()Leu/davidea/flexibleadapter/FlexibleAdapter;"))};
  public static final WalletHistoryActivity.Companion Companion = new WalletHistoryActivity.Companion(null);
  private final Lazy adapterDelegate$delegate;
  private HashMap _$_findViewCache;
  private final Lazy presenterDelegate$delegate;

  public WalletHistoryActivity() {
    // Runs on the first getPresenter() call. The provider returns the presenter kept in this
    // activity's ViewModel store, so it can outlive a recreated activity; attachView then makes
    // this activity its view.
    presenterDelegate$delegate = LazyKt.lazy(new Function0<WalletHistoryPresenter>() {
      @Override
      public WalletHistoryPresenter invoke() {
        WalletHistoryPresenter presenter = ViewModelProviders.of((FragmentActivity) WalletHistoryActivity.this)
            .get(WalletHistoryPresenter.class);
        presenter.attachView((BaseView) WalletHistoryActivity.this);
        return presenter;
      }
    });
    adapterDelegate$delegate = LazyKt.lazy(new Function0<FlexibleAdapter<IFlexible<?>>>() {
      @Override
      public FlexibleAdapter<IFlexible<?>> invoke() {
        // Starts with no items. A row tap opens the detail dialog for the record at the same index
        // in the presenter's list, which relies on adapter positions lining up with that list; if
        // the presenter holds no list, the dialog gets null.
        FlexibleAdapter adapter = new FlexibleAdapter<>(null, new FlexibleAdapter.OnItemClickListener() {
          @Override
          public final boolean onItemClick(int position) {
            TransactionDetailDialog.Companion companion = TransactionDetailDialog.Companion;
            FragmentManager fragmentManager = WalletHistoryActivity.this.getSupportFragmentManager();
            List<TransactionRecord> transactions = WalletHistoryActivity.this.getPresenter().getTransactions();
            companion.show(fragmentManager, transactions != null ? transactions.get(position) : null);
            return true;
          }
        });
        // Endless scrolling calls back into onLoadMore and shows an OrderHistoryProgressItem at
        // the end of the list while a page loads.
        adapter.setEndlessScrollListener((FlexibleAdapter.EndlessScrollListener) WalletHistoryActivity.this, (IFlexible) new OrderHistoryProgressItem());
        // Loading starts when the user scrolls within 2 items of the end; a page of fewer than 10
        // new items tells the adapter there is no more to load, and loading also stops once 999
        // items are shown.
        adapter.setEndlessScrollThreshold(2);
        adapter.setEndlessPageSize(10);
        adapter.setEndlessTargetCount(999);
        return adapter;
      }
    });
  }

  @Override
  public int getLayoutId() {
    return com.intercoinx.android.cn.R.layout.activity_wallet_history;
  }

  @Override
  public boolean shouldColorStatusBar() {
    return true;
  }

  @Override
  public int getStatusBarColor() {
    // The status bar takes the theme's backgroundColor attribute, so it follows whichever theme is
    // active.
    return ContextUtilsKt.resolveThemeAttr(this, com.intercoinx.android.cn.R.attr.backgroundColor);
  }

  @Override
  public void initViews() {
    super.initViews();
    // The key must match the one Companion.newIntent(context, filter) writes; an intent from
    // newIntent(context) has no extra, so filter is null and the presenter keeps its default OTC
    // filter.
    FilterWalletHistoryRequest filter = (FilterWalletHistoryRequest) this.getIntent().getParcelableExtra("EXTRA_KEY_DATA");
    this.setFiltered(filter != null && filter.hasAnyFilter());
    if (filter != null) {
      this.getPresenter().setFilter(filter);
    }

    // setupTitleSpinner runs after setFilter because it reads the presenter's wallet type to
    // choose the title text.
    this.setupTitleSpinner();
    this.setupPullToRefresh();
    this.setupHistoryList();
    // First load; loadHistory resets the filter offset to 0 and clears the list before fetching.
    this.getPresenter().loadHistory();
  }

  private final void setupTitleSpinner() {
    // Index 0 is the OTC title and index 1 the exchange title; the presenter's selectAccount maps
    // spinner positions the same way.
    String[] titleArray = new String[2];
    String otcTitle = this.getString(com.intercoinx.android.cn.R.string.label_otc_account);
    titleArray[0] = otcTitle;
    String exchangeTitle = this.getString(com.intercoinx.android.cn.R.string.label_exchange_account);
    titleArray[1] = exchangeTitle;
    final ArrayList titles = CollectionsKt.arrayListOf(titleArray);
    // Show the exchange title when the current filter targets the exchange wallet.
    WalletHistoryActivity exchangeActivity = Intrinsics.areEqual((Object) this.getPresenter().getFilter().getWalletType(), (Object) "EXCHANGE") ? this : null;
    // The title is changed here only for wallet type "EXCHANGE"; otherwise tvTitle keeps the text
    // it already has from the layout.
    if (exchangeActivity != null) {
      TextView titleView = (TextView) _$_findCachedViewById(R.id.tvTitle);
      titleView.setText((CharSequence) titles.get(1));
    }

    Spinner spinner = (Spinner) _$_findCachedViewById(R.id.spinnerTitle);
    BaseListAdapter<String> spinnerAdapter = new IntervalAdapter((Context) this).setItems((List) titles)
        .setItemLayout(com.intercoinx.android.cn.R.layout.item_spinner_title_coin);
    TextView currentTitleView = (TextView) _$_findCachedViewById(R.id.tvTitle);
    // Preselects the entry whose text equals the current title: 1 after the exchange case above, 0
    // if the title equals the OTC string, and -1 if it matches neither.
    spinner.setAdapter((SpinnerAdapter) spinnerAdapter.withSelectedPosition(titles.indexOf(currentTitleView.getText().toString()))
        .setOnItemClick(new Function1<Integer, Unit>() {
          @Override
          public Unit invoke(Integer position) {
            this.selectTitle(position.intValue());
            return Unit.INSTANCE;
          }

          // Updates the title and switches the presenter's account, which reloads the history from
          // the first page.
          public final void selectTitle(int position) {
            TextView titleView = (TextView) WalletHistoryActivity.this._$_findCachedViewById(R.id.tvTitle);
            titleView.setText((CharSequence) titles.get(position));
            WalletHistoryActivity.this.getPresenter().selectAccount(position);
            Spinner titleSpinner = (Spinner) WalletHistoryActivity.this._$_findCachedViewById(R.id.spinnerTitle);
            ViewUtils.forceDetachFromWindow(titleSpinner);
          }
        }));
  }

  private final void setupPullToRefresh() {
    ViewHelper.INSTANCE.setupRecyclerRefresh((PtrClassicFrameLayout) _$_findCachedViewById(R.id.vPullToRefresh), (RecyclerView) _$_findCachedViewById(R.id.rvHistories), new Function0<Unit>() {
      @Override
      public Unit invoke() {
        this.refresh();
        return Unit.INSTANCE;
      }

      public final void refresh() {
        // Pull-to-refresh reloads from scratch; hideLoading later ends the refresh animation.
        WalletHistoryActivity.this.getPresenter().loadHistory();
      }
    });
  }

  private final void setupHistoryList() {
    RecyclerView historyList = (RecyclerView) _$_findCachedViewById(R.id.rvHistories);
    // Orientation 1 is vertical, and false keeps items in normal rather than reversed order.
    historyList.setLayoutManager((RecyclerView.LayoutManager) (new LinearLayoutManager(historyList.getContext(), 1, false)));
    historyList.setNestedScrollingEnabled(false);
    historyList.setAdapter((RecyclerView.Adapter) this.getTransactionAdapter());
  }

  @OnClick
  public final void onBackClicked() {
    this.finish();
  }

  /**
   * The title view forwards its click to the spinner so the account dropdown opens.
   */
  @OnClick
  public final void onTitleClicked() {
    ((Spinner) this._$_findCachedViewById(R.id.spinnerTitle)).performClick();
  }

  @OnClick
  public final void onFilterClicked() {
    ContextUtilsKt.debounce(this, 500L, new Function0<Unit>() {
      @Override
      public Unit invoke() {
        this.showFilter();
        return Unit.INSTANCE;
      }

      public final void showFilter() {
        FilterWalletTransactionFragment.Companion.newInstance().show(WalletHistoryActivity.this.getSupportFragmentManager(), "FILTER");
      }
    });
  }

  @Override
  public void hideLoading() {
    // Besides the base loading indicator, this ends the pull-to-refresh animation, which a load
    // started by pulling leaves running.
    super.hideLoading();
    ((PtrClassicFrameLayout) this._$_findCachedViewById(R.id.vPullToRefresh)).refreshComplete();
  }

  // Nothing to do when no more items are loaded.
  @Override
  public void noMoreLoad(int newItemsSize) {
  }

  @Override
  public void onCheckTransaction(String transactionHash, String coinCode) {
    // Looks up the CoinValue whose coin matches coinCode and uses its value as a prefix, so value
    // "P" with hash "H" opens "PH" in whatever app handles VIEW intents; with no match, nothing
    // happens.
    CoinValue coinValue = this.getPresenter().findTransaction(coinCode);
    if (coinValue != null) {
      String url = coinValue.getValue() + transactionHash;
      this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
    }

  }

  @Override
  public void clearTransactions() {
    // Empties the adapter; loadHistory calls this before every full reload.
    this.getTransactionAdapter().updateDataSet((List) null, true);
  }

  @Override
  public void onLoadMore(int lastPosition, int currentPage) {
    // The adapter's lastPosition becomes the offset of the next request, and observeTransactions
    // then fetches and appends that page.
    WalletHistoryPresenter presenter = this.getPresenter();
    FilterWalletHistoryRequest filter = presenter.getFilter();
    filter.setOffset(lastPosition);
    presenter.observeTransactions();
  }

  @Override
  public void refreshTransactions() {
    List items = this.getPresenter().getTransactionItems();
    ImageView noDataView = (ImageView) _$_findCachedViewById(R.id.imvNoData);
    // 0 and 8 are View.VISIBLE and View.GONE, so the no-data image shows only when the reloaded
    // list is empty.
    noDataView.setVisibility(items.isEmpty() ? 0 : 8);
    this.getTransactionAdapter().updateDataSet(items, true);
    // Setting a progress item again re-enables endless scrolling, which the adapter turns off once
    // a page comes back short, so each full reload can page again.
    IFlexible progressItem = (IFlexible) (new OrderHistoryProgressItem());
    this.getTransactionAdapter().setEndlessProgressItem(progressItem);
  }

  @Override
  public void showTransactions(List<RecentTransactionFullItem> transactionItems) {
    // Hands only the newly fetched page to the adapter, which appends it after the current rows
    // and ends the load-more state; the presenter already holds the merged list.
    this.getTransactionAdapter().onLoadMoreComplete((List<IFlexible<?>>) (List) transactionItems, 3000L);
  }

  @Override
  public void setFiltered(boolean filtered) {
    TextView filterView = (TextView) _$_findCachedViewById(R.id.tvFilter);
    // The selected state lets the label style itself as active, and its text switches between the
    // filtered and plain filter strings.
    filterView.setSelected(filtered);
    filterView = (TextView) _$_findCachedViewById(R.id.tvFilter);
    String label;
    if (filtered) {
      label = this.getString(com.intercoinx.android.cn.R.string.label_filtered);
    } else {
      label = this.getString(com.intercoinx.android.cn.R.string.label_filter);
    }

    filterView.setText((CharSequence) label);
  }

  /**
   * Creates the presenter on the first call through the lazy delegate and returns the same
   * instance afterwards.
   */
  private final WalletHistoryPresenter getPresenter() {
    Lazy delegate = this.presenterDelegate$delegate;
    KProperty property = $$delegatedProperties[0];
    return (WalletHistoryPresenter) delegate.getValue();
  }

  private final FlexibleAdapter<IFlexible<?>> getTransactionAdapter() {
    Lazy delegate = this.adapterDelegate$delegate;
    KProperty property = $$delegatedProperties[1];
    return (FlexibleAdapter) delegate.getValue();
  }

  /**
   * Caches views by id in a lazily created map; a null result is stored too, but because get then
   * returns null again, the next call simply repeats findViewById.
   */
  public View _$_findCachedViewById(int id) {
    if (this._$_findViewCache == null) {
      this._$_findViewCache = new HashMap();
    }

    View cached = (View) this._$_findViewCache.get(Integer.valueOf(id));
    View view = cached;
    if (cached == null) {
      view = this.findViewById(id);
      this._$_findViewCache.put(Integer.valueOf(id), view);
    }

    return view;
  }

  /**
   * Builds intents for this screen; the filtered variant stores the filter under "EXTRA_KEY_DATA",
   * which initViews reads back.
   */
  public static final class Companion {
    public final Intent newIntent(Context context) {
      return new Intent(context, WalletHistoryActivity.class);
    }

    public final Intent newIntent(Context context, FilterWalletHistoryRequest filter) {
      Intent intent = this.newIntent(context).putExtra("EXTRA_KEY_DATA", (Parcelable) filter);
      return intent;
    }

    private Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }
}
