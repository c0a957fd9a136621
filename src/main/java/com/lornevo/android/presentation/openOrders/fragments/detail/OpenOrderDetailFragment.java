/*
 * Shows one open order's details above a list of its trades. onViewCreated puts a lazily built
 * FlexibleAdapter on the RecyclerView, refreshes that adapter from the presenter's trades
 * LiveData, titles the screen from the "EXTRA_KEY_DATA_BONUS" argument and asks the presenter to
 * fetch the order whose id is under "EXTRA_KEY_DATA". showOrder, part of the OpenOrderDetailView
 * the presenter is attached to, turns the response's numbers into text and takes currency symbols
 * from the pair inside the bonus argument. Three column headers flip a sort direction and ask the
 * presenter to re-sort trades. All view lookups go through a per-fragment cache that onDestroyView
 * empties.
 */
package com.lornevo.android.presentation.openOrders.fragments.detail;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IFlexible;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.Observer;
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
import android.widget.TextView;

import butterknife.OnClick;

import com.lornevo.android.ViewIds;
import com.lornevo.android.common.ViewHelper;
import com.lornevo.android.common.resource.ContextUtilsKt;
import com.lornevo.android.common.resource.DateTimeUtils;
import com.lornevo.android.common.resource.NumberUtils;
import com.lornevo.android.common.resource.StringUtilsKt;
import com.lornevo.android.data.response.GetOpenOrderResponse;
import com.lornevo.android.presentation.base.BaseFragment2;
import com.lornevo.android.presentation.base.BaseView;
import com.lornevo.android.presentation.openOrders.fragments.detail.item.TradeDetailItem;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import kotlin.text.StringsKt;

public final class OpenOrderDetailFragment
  extends BaseFragment2
  implements OpenOrderDetailView
{
  /**
   * Kotlin property references for the two delegated properties; index 0 matches presenterLazy and
   * getPresenter, index 1 matches adapterLazy and getDetailTradeAdapter.
   */
  static final KProperty[] delegatedProperties = {
      (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(OpenOrderDetailFragment.class), "presenter", "getPresenter()Lcom/lornevo/android/presentation/openOrders/fragments/detail/OpenOrderDetailPresenter;")),
      (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(OpenOrderDetailFragment.class), "detailTradeAdapter", "getDetailTradeAdapter()Leu/davidea/flexibleadapter/FlexibleAdapter;"))
  };
  /**
   * Holds the newInstance factory, which is how the two arguments this fragment reads get set.
   */
  public static final Companion Companion = new Companion(null);
  /**
   * Maps a view id to the View found for it; stays null until the first findCachedView call
   * creates it.
   */
  private HashMap viewCache;
  /**
   * Both lazies run their provider only on first access, so the presenter and adapter exist once
   * per fragment instance from that point on.
   */
  private final Lazy presenterLazy;
  private final Lazy adapterLazy;

  public OpenOrderDetailFragment() {
    final class PresenterProvider extends Lambda implements Function0 {
      PresenterProvider() {
        super(0);
      }

      @Override
      public Object invoke() {
        return createPresenter();
      }

      public final OpenOrderDetailPresenter createPresenter() {
        // ViewModelProviders scopes the presenter to this fragment's ViewModelStore, so a
        // recreated fragment can get the same presenter back; because this lazy runs once per
        // fragment instance, each new instance attaches itself exactly once.
        OpenOrderDetailPresenter presenter = ViewModelProviders.of((Fragment) OpenOrderDetailFragment.this).get(OpenOrderDetailPresenter.class);
        presenter.attachView((OpenOrderDetailView) OpenOrderDetailFragment.this);
        return presenter;
      }
    }
    presenterLazy = LazyKt.lazy((Function0) new PresenterProvider());

    final class AdapterProvider extends Lambda implements Function0 {
      AdapterProvider() {
        super(0);
      }

      @Override
      public Object invoke() {
        return createAdapter();
      }

      public final FlexibleAdapter<IFlexible<?>> createAdapter() {
        // The adapter starts with no items; the fragment is passed as its listener object, and
        // items arrive later through updateDataSet in onViewCreated.
        return new FlexibleAdapter<>(null, OpenOrderDetailFragment.this);
      }
    }
    adapterLazy = LazyKt.lazy((Function0) new AdapterProvider());
  }

  /**
   * Static bridge that lets the anonymous Observer in onViewCreated reach the private adapter
   * getter.
   */
  public static final FlexibleAdapter getDetailTradeAdapter(OpenOrderDetailFragment fragment) {
    return fragment.getDetailTradeAdapter();
  }
  private final OpenOrderDetailPresenter getPresenter() {
    Lazy lazy = presenterLazy;
    KProperty property = delegatedProperties[0];
    return (OpenOrderDetailPresenter)lazy.getValue();
  }
  /**
   * Activates only the header whose id equals the argument and deactivates the other two;
   * showOrder passes -1, which matches none, so every header ends up deactivated.
   */
  private final void highlightSortColumn(int id) {
    TextView textView1 = (TextView)findCachedView(ViewIds.Id.tvDate);
    Intrinsics.checkExpressionValueIsNotNull(textView1, "tvDate");
    textView1.setActivated(id == com.intercoinx.android.cn.R.id.tvDate);
    TextView textView = (TextView)findCachedView(ViewIds.Id.tvTradingPrice);
    Intrinsics.checkExpressionValueIsNotNull(textView, "tvTradingPrice");
    textView.setActivated(id == com.intercoinx.android.cn.R.id.tvTradingPrice);
    TextView textView2 = (TextView)findCachedView(ViewIds.Id.tvFilled);
    Intrinsics.checkExpressionValueIsNotNull(textView2, "tvFilled");
    textView2.setActivated(id == com.intercoinx.android.cn.R.id.tvFilled);
  }
  private final FlexibleAdapter<IFlexible<?>> getDetailTradeAdapter() {
    Lazy lazy = adapterLazy;
    KProperty property = delegatedProperties[1];
    return (FlexibleAdapter) lazy.getValue();
  }
  /**
   * Returns the cached view if present, otherwise searches the fragment's root view and caches the
   * result. With no root view it returns null, and the Intrinsics checks used by callers then
   * throw, so callers must run while the view exists. A miss stores null, so the next call for
   * that id searches again.
   */
  @Override
  public View findCachedView(int id) {
    if (viewCache == null) {
      viewCache = new HashMap();
    }
    View view1 = (View)viewCache.get(id);
    if (view1 == null) {
      View root = getView();
      if (root == null) {
        return null;
      }
      view1 = root.findViewById(id);
      viewCache.put(id, view1);
    }
    return view1;
  }
  /**
   * Emptying the map keeps views from a destroyed layout from being returned after the view is
   * created again.
   */
  @Override
  public void clearViewCache() {
    HashMap hashMap = viewCache;
    if (hashMap != null) {
      hashMap.clear();
    }
  }
  
  /**
   * Fills the header fields from one order response; a null response changes nothing except the
   * column highlight reset below. Missing numeric fields show as "--", the fee as empty text.
   */
  @Override
  public void showOrder(GetOpenOrderResponse response) {
    this.highlightSortColumn(-1);
    if (response != null) {
      // The second space-separated part of the bonus argument is the BASE-QUOTE pair
      Bundle arguments = this.getArguments();
      String bonus;
      List split;
      String pair;
      // Splitting "A BTC-ETH" on spaces gives ["A", "BTC-ETH"], so pair is "BTC-ETH". A bonus with
      // no space makes get(1) throw; a missing bonus or missing arguments leave pair null.
      if (arguments != null && (bonus = arguments.getString("EXTRA_KEY_DATA_BONUS")) != null
          && (split = StringsKt.split((CharSequence)bonus, new String[]{" "}, false, 0)) != null) {
        pair = (String)split.get(1);
      }
      else {
        pair = null;
      }

      Long volume = response.getVolume();
      String amountText;
      if (volume != null) {
        // Builds "/ " plus the formatted volume plus a trailing space, falling back to "--" inside
        // the text when formatting yields null; a missing volume leaves amountText null, shown
        // later as "--".
        double volumeValue = DateTimeUtils.toRoundedDouble$default(volume.longValue(), null, 1, null);
        StringBuilder sb = new StringBuilder().append("/ ");
        String formatDecimal = NumberUtils.formatDecimal$default(volumeValue, null, true, null, 5, null);
        amountText = sb.append(formatDecimal == null ? "--" : formatDecimal).append(' ').toString();
      }
      else {
        amountText = null;
      }

      List baseParts;
      String base;
      // For pair "BTC-ETH" base becomes "BTC" and quote "ETH"; a pair without a hyphen makes the
      // get(1) for quote throw.
      if (pair != null && (baseParts = StringsKt.split((CharSequence)pair, new String[]{"-"}, false, 0)) != null) {
        base = (String)baseParts.get(0);
      }
      else {
        base = null;
      }
      List quoteParts;
      String quote;
      if (pair != null && (quoteParts = StringsKt.split((CharSequence)pair, new String[]{"-"}, false, 0)) != null) {
        quote = (String)quoteParts.get(1);
      }
      else {
        quote = null;
      }

      Long filledSize = response.getFilledSize();
      String filledAmount;
      if (filledSize != null) {
        // Filled size and average price share one path: convert, format, pass through
        // trimTrailingZeros, and use "--" when either step returns null.
        double filledValue = DateTimeUtils.toRoundedDouble$default(filledSize.longValue(), null, 1, null);
        String formatDecimal2 = NumberUtils.formatDecimal$default(new BigDecimal(filledValue), 0, false, null, 7, null);
        if (formatDecimal2 != null) {
          filledAmount = StringUtilsKt.trimTrailingZeros(formatDecimal2);
          if (filledAmount == null)
            filledAmount = "--";
        }
        else {
          filledAmount = "--";
        }
      }
      else {
        filledAmount = null;
      }

      Long price = response.getPrice();
      String priceAmount;
      if (price != null) {
        // Same format path as the filled size but prefixed with "/ " for the price line; null
        // price leaves priceAmount null so the price view later falls back to "/ --".
        double priceValue = DateTimeUtils.toRoundedDouble$default(price.longValue(), null, 1, null);
        StringBuilder sb2 = new StringBuilder().append("/ ");
        String formatDecimal3 = NumberUtils.formatDecimal$default(new BigDecimal(priceValue), 0, false, null, 7, null);
        String trimmedPrice;
        if (formatDecimal3 == null || (trimmedPrice = StringUtilsKt.trimTrailingZeros(formatDecimal3)) == null)
          trimmedPrice = "--";
        priceAmount = sb2.append(trimmedPrice).toString();
      }
      else {
        priceAmount = null;
      }

      Long avgPrice = response.getAvgPrice();
      String avgAmount;
      if (avgPrice != null) {
        double avgValue = DateTimeUtils.toRoundedDouble$default(avgPrice.longValue(), null, 1, null);
        String formatDecimal4 = NumberUtils.formatDecimal$default(new BigDecimal(avgValue), 0, false, null, 7, null);
        if (formatDecimal4 != null) {
          avgAmount = StringUtilsKt.trimTrailingZeros(formatDecimal4);
          if (avgAmount == null)
            avgAmount = "--";
        }
        else {
          avgAmount = "--";
        }
      }
      else {
        avgAmount = null;
      }

      // The fee is charged in the base currency for bids and in the quote currency otherwise
      String feeSymbol;
      if (Intrinsics.areEqual((Object)response.getOrderAction(), (Object)"BID")) {
        feeSymbol = base;
      }
      else {
        feeSymbol = quote;
      }

      Long feeForAmount = response.getFee();
      // A missing fee is formatted from 0.0 so the amount text is always built, but it is only
      // shown when the fee is nonzero.
      String formatDecimal5 = NumberUtils.formatDecimal$default(new BigDecimal(feeForAmount != null
          ? DateTimeUtils.toRoundedDouble$default(feeForAmount.longValue(), null, 1, null) : 0.0), 0, false, null, 7, null);
      String feeAmount = String.valueOf(formatDecimal5 != null ? StringUtilsKt.trimTrailingZeros(formatDecimal5) : null);
      Long fee = response.getFee();
      String feeText;
      // A missing fee counts as 0, so feeText is "<amount> <symbol>" only for a nonzero fee and
      // empty otherwise.
      if ((fee != null ? fee.longValue() : 0L) != 0L) {
        feeText = feeAmount + " " + feeSymbol;
      }
      else {
        feeText = "";
      }
      Long icbxFee = response.getIcbxFee();
      // Appends the ICBX fee; " +" goes in only when the regular fee was also shown, giving text
      // like "0.1 BTC +2.0 ICBX". The ICBX value is appended as a Double's own toString rather
      // than through formatDecimal, and with both fees zero the text stays empty.
      if ((icbxFee != null ? icbxFee.longValue() : 0L) != 0L) {
        Long fee2 = response.getFee();
        if ((fee2 != null ? fee2.longValue() : 0L) != 0L) {
          feeText = feeText + " +";
        }
        StringBuilder feeBuilder = new StringBuilder().append(feeText);
        Long icbxFee2 = response.getIcbxFee();
        feeText = feeBuilder.append(icbxFee2 != null
            ? Double.valueOf(DateTimeUtils.toRoundedDouble$default(icbxFee2.longValue(), null, 1, null)) : null)
            .append(" ICBX").toString();
      }

      Long total = response.getTotal();
      String totalAmount;
      if (total != null) {
        double totalValue = DateTimeUtils.toRoundedDouble$default(total.longValue(), null, 1, null);
        String formatDecimal6 = NumberUtils.formatDecimal$default(new BigDecimal(totalValue), 0, false, null, 7, null);
        if (formatDecimal6 != null) {
          totalAmount = StringUtilsKt.trimTrailingZeros(formatDecimal6);
        }
        else {
          totalAmount = null;
        }
      }
      else {
        totalAmount = null;
      }
      // Total text followed by a space and the quote symbol taken from the pair.
      String totalWithSymbol = totalAmount + " " + quote;

      TextView percentView = ((TextView)findCachedView(ViewIds.Id.tvPercent));
      Intrinsics.checkExpressionValueIsNotNull(percentView, "tvPercent");
      Long volumeForPercent = response.getVolume();
      CharSequence percentText;
      if (volumeForPercent != null) {
        long volumeLong = volumeForPercent.longValue();
        Long volumeCheck = response.getVolume();
        String percent;
        // A zero volume or zero filled size yields "0%" without dividing, which also keeps a zero
        // volume from ever reaching the division; a missing volume leaves the view's text null.
        if (volumeCheck == null || volumeCheck.longValue() != 0L) {
          Long filledCheck = response.getFilledSize();
          if (filledCheck == null || filledCheck.longValue() != 0L) {
            Long filledForPercent = response.getFilledSize();
            // Filled over volume times 100, after both are converted; converted values of 50 and
            // 200 give 25.0. A null filled size with a nonzero volume counts as 0.0.
            double ratio = (filledForPercent != null ? DateTimeUtils.toRoundedDouble$default(filledForPercent.longValue(), null, 1, null) : 0.0)
                / DateTimeUtils.toRoundedDouble$default(volumeLong, null, 1, null) * 100;
            StringBuilder percentBuilder = new StringBuilder();
            String formattedPercent = NumberUtils.formatDecimal$default(ratio, Integer.valueOf(2), false, null, 6, null);
            percent = percentBuilder.append(formattedPercent != null ? StringUtilsKt.trimTrailingZeros(formattedPercent) : null).append('%').toString();
          }
          else {
            percent = "0%";
          }
        }
        else {
          percent = "0%";
        }
        percentText = (CharSequence)percent;
      }
      else {
        percentText = null;
      }
      percentView.setText(percentText);

      TextView typeView = ((TextView)findCachedView(ViewIds.Id.tvType));
      Intrinsics.checkExpressionValueIsNotNull(typeView, "tvType");
      // Type and status texts come from ViewHelper using the raw order type and status values.
      typeView.setText((CharSequence)ViewHelper.INSTANCE.getOrderTypeName(getContext(), response.getOrderType()));

      TextView statusView = ((TextView)findCachedView(ViewIds.Id.tvStatus));
      Intrinsics.checkExpressionValueIsNotNull(statusView, "tvStatus");
      statusView.setText((CharSequence)ViewHelper.INSTANCE.getOrderStatusText(getContext(), response.getOrderStatus()));

      TextView filledView = ((TextView)findCachedView(ViewIds.Id.tvFilledValue));
      Intrinsics.checkExpressionValueIsNotNull(filledView, "tvFilledValue");
      String filledText = filledAmount;
      if (filledText == null)
        filledText = "--";
      filledView.setText(filledText);

      TextView amountView = ((TextView)findCachedView(ViewIds.Id.tvAmount));
      Intrinsics.checkExpressionValueIsNotNull(amountView, "tvAmount");
      if (amountText == null)
        amountText = "--";
      amountView.setText(amountText);

      TextView avgView = ((TextView)findCachedView(ViewIds.Id.tvAverage));
      Intrinsics.checkExpressionValueIsNotNull(avgView, "tvAverage");
      String avgText = avgAmount;
      if (avgText == null)
        avgText = "--";
      avgView.setText(avgText);

      TextView priceView = ((TextView)findCachedView(ViewIds.Id.tvPrice));
      Intrinsics.checkExpressionValueIsNotNull(priceView, "tvPrice");
      String priceText;
      // MARKET orders show "/ " plus the localized market label instead of a number; other orders
      // show priceAmount, which already carries its "/ " prefix.
      if (Intrinsics.areEqual((Object)response.getOrderType(), (Object)"MARKET")) {
        StringBuilder marketLabel = new StringBuilder();
        marketLabel.append("/ ");
        Context priceContext = getContext();
        String marketName = null;
        if (priceContext != null) {
          marketName = priceContext.getString(com.intercoinx.android.cn.R.string.label_market);
        }
        priceText = marketLabel.append(marketName).toString();
      } else if (priceAmount != null) {
        priceText = priceAmount;
      } else {
        priceText = "/ --";
      }
      priceView.setText(priceText);

      // Stop orders show their trigger condition
      if (!Intrinsics.areEqual((Object)response.getOrderType(), (Object)"MARKET") && !Intrinsics.areEqual((Object)response.getOrderType(), (Object)"LIMIT")) {
        if (Intrinsics.areEqual(response.getIsGreater(), Boolean.valueOf(true))) {
          Long stopPrice = response.getStopPrice();
          if (stopPrice != null) {
            double stopValueRounded = DateTimeUtils.toRoundedDouble$default(stopPrice.longValue(), null, 1, null);

            TextView conditionView = ((TextView)findCachedView(ViewIds.Id.tvCondition));
            Intrinsics.checkExpressionValueIsNotNull(conditionView, "tvCondition");
            String pattern = ">= " + NumberUtils.formatDecimal$default(new BigDecimal(stopValueRounded), 8, false, null, 6, null);
            Object[] emptyArgs = new Object[0];
            // The text passes through String.format with no arguments, so it reaches the view
            // unchanged only while it contains no '%' format specifiers.
            String result = String.format(pattern, Arrays.copyOf(emptyArgs, emptyArgs.length));

            Intrinsics.checkExpressionValueIsNotNull(result, "java.lang.String.format(format, *args)");

            conditionView.setText(result);
          }
        } else {
          Long stopPrice = response.getStopPrice();
          if (stopPrice != null) {
            double stopDisplayValue = DateTimeUtils.toRoundedDouble$default(stopPrice.longValue(), null, 1, null);

            TextView conditionView = ((TextView)findCachedView(ViewIds.Id.tvCondition));
            Intrinsics.checkExpressionValueIsNotNull(conditionView, "tvCondition");
            String pattern = "<= " + NumberUtils.formatDecimal$default(new BigDecimal(stopDisplayValue), 8, false, null, 6, null);
            Object[] emptyArgs = new Object[0];
            String result = String.format(pattern, Arrays.copyOf(emptyArgs, emptyArgs.length));

            Intrinsics.checkExpressionValueIsNotNull(result, "java.lang.String.format(format, *args)");

            conditionView.setText(result);
          }
        }
      }

      TextView feeView = ((TextView)findCachedView(ViewIds.Id.tvFee));
      Intrinsics.checkExpressionValueIsNotNull(feeView, "tvFee");
      feeView.setText(feeText);

      TextView totalView = ((TextView)findCachedView(ViewIds.Id.tvTotal));
      Intrinsics.checkExpressionValueIsNotNull(totalView, "tvTotal");
      totalView.setText(totalWithSymbol);

      TextView percentViewSelected = ((TextView)findCachedView(ViewIds.Id.tvPercent));
      Intrinsics.checkExpressionValueIsNotNull(percentViewSelected, "tvPercent");
      // Selected only for BID orders and cleared otherwise, so a layout can style the percent by
      // order side.
      percentViewSelected.setSelected(Intrinsics.areEqual((Object)response.getOrderAction(), (Object)"BID"));
    }

  }

  /**
   * Defers the back press through ContextUtilsKt.debounce; BackAction calls onBackPressed only
   * while the fragment still has an activity.
   */
  @OnClick
  public final void onBackClicked() {
    Context context = getContext();
    if (context != null) {
      final class BackAction extends Lambda implements Function0 {
        BackAction() {
          super(0);
        }

        @Override
        public Object invoke() {
          navigateBack();
          return Unit.INSTANCE;
        }

        public final void navigateBack() {
          FragmentActivity activity = OpenOrderDetailFragment.this.getActivity();
          if (activity != null) {
            activity.onBackPressed();
          }
        }
      }

      // Runs with debounce's default interval of 500 ms. With no context, the click does nothing.
      ContextUtilsKt.debounce(context, 500L, (Function0) new BackAction());
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
    Intrinsics.checkParameterIsNotNull(inflater, "inflater");
    // attachToRoot is false because the returned view is added to the container by the fragment
    // machinery.
    View inflate = inflater.inflate(com.intercoinx.android.cn.R.layout.fragment_open_order_detail, viewGroup, false);
    return inflate;
  }

  /**
   * The header's selected state stores its sort direction: each click flips it and hands the new
   * value to the presenter, so an unselected header gives true on the first click. Each header
   * keeps its own state, so returning to a column resumes its last direction.
   */
  @OnClick
  public final void onDateSortClicked() {
    TextView tvDateView = ((TextView)findCachedView(ViewIds.Id.tvDate));
    Intrinsics.checkExpressionValueIsNotNull(tvDateView, "tvDate");
    boolean descending = !tvDateView.isSelected();
    TextView tvDateView2 = ((TextView)findCachedView(ViewIds.Id.tvDate));
    Intrinsics.checkExpressionValueIsNotNull(tvDateView2, "tvDate");
    tvDateView2.setSelected(descending);
    highlightSortColumn(com.intercoinx.android.cn.R.id.tvDate);
    OpenOrderDetailPresenter presenterInstance = getPresenter();
    presenterInstance.sortByTime(descending);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Runs after super so the cache is emptied once the old view hierarchy is gone.
    clearViewCache();
  }

  /**
   * Same toggle as the date header, but for the filled column and sortByQuantity.
   */
  @OnClick
  public final void onFilledSortClicked() {
    TextView tvFilledViewSelected = ((TextView)findCachedView(ViewIds.Id.tvFilled));
    Intrinsics.checkExpressionValueIsNotNull(tvFilledViewSelected, "tvFilled");
    boolean descending = !tvFilledViewSelected.isSelected();
    TextView tvFilledViewUpdated = ((TextView)findCachedView(ViewIds.Id.tvFilled));
    Intrinsics.checkExpressionValueIsNotNull(tvFilledViewUpdated, "tvFilled");
    tvFilledViewUpdated.setSelected(descending);
    highlightSortColumn(com.intercoinx.android.cn.R.id.tvFilled);
    OpenOrderDetailPresenter filledPresenter = getPresenter();
    filledPresenter.sortByQuantity(descending);
  }

  /**
   * Same toggle as the date header, but for the trading price column and sortByPrice.
   */
  @OnClick
  public final void onTradingPriceSortClicked() {
    TextView tradingPriceView = ((TextView)findCachedView(ViewIds.Id.tvTradingPrice));
    Intrinsics.checkExpressionValueIsNotNull(tradingPriceView, "tvTradingPrice");
    boolean descending = !tradingPriceView.isSelected();
    TextView tradingPriceViewUpdated = ((TextView)findCachedView(ViewIds.Id.tvTradingPrice));
    Intrinsics.checkExpressionValueIsNotNull(tradingPriceViewUpdated, "tvTradingPrice");
    tradingPriceViewUpdated.setSelected(descending);
    highlightSortColumn(com.intercoinx.android.cn.R.id.tvTradingPrice);
    OpenOrderDetailPresenter tradingPricePresenter = getPresenter();
    tradingPricePresenter.sortByPrice(descending);
  }

  /**
   * The adapter is put on the list before the LiveData observer is added, so the first delivered
   * trade list already has a target. The observer is tied to this fragment's lifecycle, and only
   * after these steps is the order fetched.
   */
  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    Intrinsics.checkParameterIsNotNull(view, "view");
    super.onViewCreated(view, savedInstanceState);
    RecyclerView rcvTradeDetail = ((RecyclerView)findCachedView(ViewIds.Id.rcvTradeDetail));
    rcvTradeDetail.setLayoutManager((RecyclerView.LayoutManager)new LinearLayoutManager(rcvTradeDetail.getContext()));
    // Nested scrolling is turned off on the list, so it does not take part in nested scrolling
    // with a parent view.
    rcvTradeDetail.setNestedScrollingEnabled(false);
    Intrinsics.checkExpressionValueIsNotNull(rcvTradeDetail, "this");
    rcvTradeDetail.setAdapter((RecyclerView.Adapter) getDetailTradeAdapter());
    OpenOrderDetailPresenter presenterInstance = getPresenter();
    presenterInstance.getTradesLiveData().observe((LifecycleOwner)this, new Observer() {
      @Override
      public void onChanged(Object collection) {
        onDataChanged((List) collection);
      }

      public final void onDataChanged(List<TradeDetailItem> collection1) {
        OpenOrderDetailFragment.getDetailTradeAdapter(OpenOrderDetailFragment.this).updateDataSet(collection1);
      }
    });
    Bundle bundle = getArguments();
    if (bundle != null) {
      String inputData = bundle.getString("EXTRA_KEY_DATA_BONUS");
      if (inputData != null) {
        TextView tvTitleView = ((TextView)findCachedView(ViewIds.Id.tvTitle));
        Intrinsics.checkExpressionValueIsNotNull(tvTitleView, "tvTitle");
        // The title is the whole bonus string with every hyphen replaced, so "A BTC-ETH" shows as
        // "A BTC/ETH"; with no bonus the title keeps its layout text.
        tvTitleView.setText((CharSequence)StringsKt.replace(inputData, "-", "/", false));
      }
    }
    Bundle args = getArguments();
    if (args != null) {
      // Bundle.getLong returns 0 when the key is absent, so a missing id still triggers a fetch,
      // for order 0.
      long orderId = args.getLong("EXTRA_KEY_DATA");
      OpenOrderDetailPresenter detailPresenter = getPresenter();
      detailPresenter.fetchOrderDetail(orderId);
    }
  }

  public static final class Companion {
    private Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }

    /**
     * data should hold a space and then a hyphenated pair, because showOrder splits it that way to
     * find base and quote symbols, and the title is built from it too.
     */
    public final OpenOrderDetailFragment newInstance(long orderId, String data) {
      Bundle bundle = new Bundle();
      OpenOrderDetailFragment fragment = new OpenOrderDetailFragment();
      bundle.putLong("EXTRA_KEY_DATA", orderId);
      bundle.putString("EXTRA_KEY_DATA_BONUS", data);
      fragment.setArguments(bundle);
      return fragment;
    }
  }
}
