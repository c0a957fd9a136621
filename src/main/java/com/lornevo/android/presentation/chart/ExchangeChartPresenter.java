/*
 * Drives an exchange chart screen: it loads historical candles for the selected coin pair and
 * interval, keeps the series current from socket events, and builds depth-chart points from the
 * cached order book. loadCandles empties the series and sets its autoScale flag, which
 * onTradingChartListener reads as a loading marker and uses to drop live candles; a successful
 * non-refresh load or an error clears it. After each successful load the trades channel named from
 * interval and symbol is opened, and onCleared closes it. The selected pair is the first entry of
 * the lazily loaded pair list, and coin info is requested when its LiveData is first read.
 */
package com.lornevo.android.presentation.chart;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;

import com.lornevo.android.common.resource.DateTimeUtils;
import com.lornevo.android.data.OrderBookCache;
import com.lornevo.android.data.event.EmptyEvent;
import com.lornevo.android.data.event.SocketStatusEvent;
import com.lornevo.android.data.event.TradingChartEvent;
import com.lornevo.android.data.model.CoinPair;
import com.lornevo.android.data.market.FilterTradingData;
import com.lornevo.android.data.market.KLineRecord;
import com.lornevo.android.data.market.OrderModel;
import com.lornevo.android.data.response.CoinInfoResponse;
import com.lornevo.android.presentation.base.BasePresenter;
import com.lornevo.android.usecase.RemoteRepository;
import com.lornevo.android.usecase.ServiceLocator;
import com.lornevo.android.widgets.chart.kline.data.Candle;
import com.lornevo.android.widgets.chart.kline.data.CandleSeries;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import kotlin.text.StringsKt;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class ExchangeChartPresenter
    extends BasePresenter<ChartView> {
  /**
   * Kotlin's lazy runs UseCaseFactory on the first getUseCase call and returns that same
   * RemoteRepository on every later call.
   */
  private final Lazy useCase$delegate = LazyKt.lazy((Function0) UseCaseFactory.instance);

  /**
   * Filled by CoinInfoFactory; the first read of the holder starts the coin info request.
   */
  private final Lazy coinInfo$delegate;

  /**
   * LiveData of all coin pairs from the repository CoinPairsLoader creates on first read; its
   * first element is the selected pair.
   */
  private final Lazy coinPairs$delegate;

  /**
   * Candle request filter: setInterval writes its interval, loadCandles writes its symbol, and its
   * date formats label the candles. It may be null, and the uses here test it before
   * dereferencing.
   */
  private FilterTradingData coinPair;

  /**
   * Series the view draws. loadCandles sets its autoScale true when a load starts; only a
   * non-refresh success or an error sets it false again.
   */
  private CandleSeries klineData;

  /**
   * Descriptors of the three lazy properties in the order the getters index them: 0 useCase, 1
   * coinInfo, 2 coin pairs.
   */
  static final KProperty[] delegates = {Reflection.property1(new PropertyReference1Impl(
      Reflection.getOrCreateKotlinClass(ExchangeChartPresenter.class),
      "useCase", "getUseCase()Lcom/lornevo/android/domain/UseCaseExchange;")),
      Reflection.property1(new PropertyReference1Impl(
      Reflection.getOrCreateKotlinClass(ExchangeChartPresenter.class),
      "coinInfo", "getCoinInfo()Landroid/arch/lifecycle/MutableLiveData;")),
      Reflection.property1(new PropertyReference1Impl(
      Reflection.getOrCreateKotlinClass(ExchangeChartPresenter.class),
      "coinPairSelectedLiveData", "getCoinPairSelectedLiveData()Landroid/arch/lifecycle/LiveData;"))};

  public ExchangeChartPresenter() {
    // Creates the coin info holder and starts loading it on first access.
    final class CoinInfoFactory extends Lambda implements Function0 {
      CoinInfoFactory() {
        super(0);
      }

      @Override
      public Object invoke() {
        return create();
      }

      /**
       * The fetch starts before the holder is returned, and its result is later pushed into this
       * same holder. It reads the selected pair, waiting for the pair list if it has not loaded.
       */
      public final MutableLiveData<CoinInfoResponse> create() {
        MutableLiveData<CoinInfoResponse> data = new MutableLiveData<>();
        fetchCoinInfo(ExchangeChartPresenter.this);
        return data;
      }
    }
    coinInfo$delegate = LazyKt.lazy((Function0) new CoinInfoFactory());
    coinPairs$delegate = LazyKt.lazy((Function0) CoinPairsLoader.instance);
    // Starts from the chart configuration held by OrderBookCache.
    coinPair = OrderBookCache.INSTANCE.getChartConfig();
    klineData = new CandleSeries();
  }

  /**
   * These public static accessors let the anonymous and local classes below reach the view and the
   * private members of this presenter.
   */
  public static final ChartView viewOf(ExchangeChartPresenter presenter) {
    return presenter.getView();
  }

  // Calls loadCandles with refresh defaulting to false when bit 0 of the mask is set.
  public static void loadCandles$default(ExchangeChartPresenter presenter, boolean refresh, int mask, Object unused) {
    presenter.loadCandles((mask & 1) != 0 ? false : refresh);
  }

  public static final void subscribeTrades(ExchangeChartPresenter presenter) {
    presenter.subscribeTradesChannel();
  }

  public static final MutableLiveData getCoinInfoMutable(ExchangeChartPresenter presenter) {
    return presenter.getCoinInfoData();
  }

  public static final void fetchCoinInfo(ExchangeChartPresenter presenter) {
    presenter.fetchCoinInfo();
  }

  @Override
  protected void onCleared() {
    super.onCleared();
    // Closes the chart socket channel opened by subscribeTradesChannel when the presenter is
    // discarded.
    unsubscribeTrades();
  }

  /**
   * intervalIndex is an ordinal of OrderBookCache.ChartInterval; an index outside its range makes
   * values()[intervalIndex] throw ArrayIndexOutOfBoundsException.
   */
  public final void setInterval(int intervalIndex) {
    FilterTradingData filter = coinPair;
    if (filter != null) {
      String interval;
      // Each listed constant maps to its own text, and any other constant becomes 1w. For example,
      // FIFTEEN_M gives 15m, so the trades channel opened later is named 15m_ plus the symbol.
      switch (OrderBookCache.ChartInterval.values()[intervalIndex]) {
        case ONE_M:
          interval = "1m";
          break;
        case FIVE_M:
          interval = "5m";
          break;
        case FIFTEEN_M:
          interval = "15m";
          break;
        case THIRTY_M:
          interval = "30m";
          break;
        case ONE_H:
          interval = "1h";
          break;
        case TWO_H:
          interval = "2h";
          break;
        case FOUR_H:
          interval = "4h";
          break;
        case SIX_H:
          interval = "6h";
          break;
        case TWELVE_H:
          interval = "12h";
          break;
        case ONE_D:
          interval = "1d";
          break;
        default:
          interval = "1w";
          break;
      }
      filter.setInterval(interval);
    }

    // Reloads even when the filter is null; mask 1 makes the stub pass refresh false.
    loadCandles$default(this, false, 1, null);
  }

  /**
   * loadCandles replaces the whole series on each non-refresh success, so code holding the old
   * series no longer sees updates.
   */
  public final void setKlineData(CandleSeries klineData) {
    Intrinsics.checkParameterIsNotNull(klineData,
        "<set-?>");
    this.klineData = klineData;
  }

  public final void loadCandles(final boolean refresh) {
    // Empties the series and redraws, so old candles vanish while the request runs; autoScale true
    // makes onTradingChartListener ignore socket candles in the meantime.
    List<Candle> entries = klineData.getEntries();
    if (entries != null) {
      entries.clear();
    }

    klineData.setAutoScale(true);
    getView().refreshChart();
    FilterTradingData filter = coinPair;
    if (filter != null) {
      CoinPair selected = getSelectedCoinPair();
      String symbol;
      // Before the pair list loads, the symbol is the empty string.
      if (selected == null || (symbol = selected.getSymbol()) == null) {
        symbol = "";
      }

      filter.setSymbol(symbol);
    }

    // The request uses the filter as just updated; success maps records to candles, and failure
    // shows the error.
    getUseCase().getKLines(coinPair).subscribe(BasePresenter.createSingleObserver$default(this, new Consumer() {
      @Override
      public void accept(Object records) {
        onCandlesLoaded((List) records);
      }

      public final void onCandlesLoaded(List<KLineRecord> it) {
        // With refresh true the records are not applied: the series stays cleared with autoScale
        // still true, and only the trade subscription below runs.
        if (!refresh) {
          // A fresh series replaces the one drawn before, and turning autoScale off lets live
          // candles in again.
          setKlineData(new CandleSeries());
          getKlineData().setAutoScale(false);
          Intrinsics.checkExpressionValueIsNotNull(it, "it");
          Iterable<KLineRecord> records = it;
          int capacity = CollectionsKt.collectionSizeOrDefault(records, 10);
          Collection results = new ArrayList(capacity);
          for (KLineRecord record : records) {
            Long startTime = record.getStartTime();
            String xLabel;
            if (startTime != null) {
              long time = startTime;
              FilterTradingData recordFilter = getCoinPair();
              String[] formats;
              String format;
              // Index 0 of the date formats labels x and index 1 labels y. A record with a start
              // time but no filter or no formats throws NullPointerException; a record without a
              // start time gets null labels.
              if (recordFilter != null && (formats = recordFilter.getDateFormats()) != null) {
                format = formats[0];
              } else {
                format = null;
              }
              if (format == null) {
                Intrinsics.throwNpe();
              }
              xLabel = DateTimeUtils.formatDate(time, format);
            } else {
              xLabel = null;
            }
            Long labelTime = record.getStartTime();
            String yLabel;
            if (labelTime != null) {
              long time = labelTime;
              FilterTradingData recordFilter = getCoinPair();
              String[] formats;
              String format;
              if (recordFilter != null && (formats = recordFilter.getDateFormats()) != null) {
                format = formats[1];
              } else {
                format = null;
              }
              if (format == null) {
                Intrinsics.throwNpe();
              }
              yLabel = DateTimeUtils.formatDate(time, format);
            } else {
              yLabel = null;
            }
            List<Candle> candles = getKlineData().getEntries();
            if (candles != null) {
              Long open = record.getOpen();
              // Values are rounded by DateTimeUtils with its default second argument, as mask 1
              // requests; a missing value becomes 0, and volume is truncated to int.
              float openValue = open != null
                  ? (float) DateTimeUtils.toRoundedDouble$default(open.longValue(), null, 1, null) : 0.0F;
              Long high = record.getHigh();
              float highValue = high != null
                  ? (float) DateTimeUtils.toRoundedDouble$default(high.longValue(), null, 1, null) : 0.0F;
              Long low = record.getLow();
              float lowValue = low != null
                  ? (float) DateTimeUtils.toRoundedDouble$default(low.longValue(), null, 1, null) : 0.0F;
              Long close = record.getClose();
              float closeValue = close != null
                  ? (float) DateTimeUtils.toRoundedDouble$default(close.longValue(), null, 1, null) : 0.0F;
              Long volume = record.getVolume();
              int volumeValue;
              if (volume != null) {
                volumeValue = (int) DateTimeUtils.toRoundedDouble$default(volume.longValue(), null, 1, null);
              } else {
                volumeValue = 0;
              }
              candles.add(new Candle(openValue, highValue, lowValue, closeValue, volumeValue, xLabel, yLabel));
            }
            CandleSeries series = getKlineData();
            CoinPair selected = getSelectedCoinPair();
            Integer decimal;
            int scale;
            // Volume scale follows the selected pair's base decimal, or 2 when that is unknown; it
            // is set again with the same value for each record.
            if (selected != null && (decimal = selected.getBaseDecimal()) != null) {
              scale = decimal;
            } else {
              scale = 2;
            }
            series.setVolumeScale(scale);
            results.add(Unit.INSTANCE);
          }
          List mapped = (List) results;
          // Redraws once, after all records have been added.
          viewOf(ExchangeChartPresenter.this).refreshChart();
        }
        // Opens the socket channel for the current interval and symbol after every success,
        // refresh or not.
        subscribeTrades(ExchangeChartPresenter.this);
      }
    }, null, new Consumer<Throwable>() {
      @Override
      public final void accept(Throwable error) {
        // Clearing autoScale lets socket candles through again even though no history was loaded.
        getKlineData().setAutoScale(false);
        ChartView view = viewOf(ExchangeChartPresenter.this);
        Intrinsics.checkExpressionValueIsNotNull(error, "it");
        view.showError(error);
      }
    }, 2, null));
  }

  // Replaces the last candle unless the new one is visible, then appends it.
  private final void addCandle(Candle candle) {
    // Visible means the record was reported closed. Example with entries [A, B]: an unclosed C
    // gives [A, C], and a closed C gives [A, B, C]. An empty list just receives the candle, and a
    // null list is left unchanged.
    List<Candle> entries = klineData.getEntries();
    if (entries == null || !entries.isEmpty()) {
      if (!candle.isVisible() && entries != null) {
        entries.remove(CollectionsKt.getLastIndex(entries));
      }
      if (entries == null) {
        return;
      }
    }

    entries.add(candle);
  }

  private final RemoteRepository getUseCase() {
    Lazy useCase = this.useCase$delegate;
    KProperty property = delegates[0];
    return (RemoteRepository) useCase.getValue();
  }

  /**
   * The first read runs CoinInfoFactory, which starts fetchCoinInfo.
   */
  private final MutableLiveData<CoinInfoResponse> getCoinInfoData() {
    Lazy coinInfo = this.coinInfo$delegate;
    KProperty property = delegates[1];
    return (MutableLiveData) coinInfo.getValue();
  }

  private final LiveData<List<CoinPair>> getCoinPairsData() {
    Lazy coinPairs = this.coinPairs$delegate;
    KProperty property = delegates[2];
    return (LiveData) coinPairs.getValue();
  }

  private final void fetchCoinInfo() {
    StringBuilder builder = new StringBuilder();
    CoinPair selected = getSelectedCoinPair();
    if (selected == null) {
      // The pair list has not loaded yet, so the fetch waits for it.
      getCoinPairsData().observeForever(new Observer<List<CoinPair>>() {
        @Override
        public void onChanged(List<CoinPair> pairs) {
          // Null emissions are ignored. The first non-null list removes this observer before the
          // retry, so each wait retries once; an empty list makes getSelectedCoinPair throw on
          // get(0).
          if (pairs != null) {
            getCoinPairsData().removeObserver(this);
            fetchCoinInfo();
          }
        }
      });
      return;
    }
    String symbol;
    List parts;
    String baseCoin;
    // The base coin is the text before the first hyphen, so ETH-BTC gives ETH and the request is
    // for ETH-USD. A symbol with no hyphen is used whole. A null symbol leaves baseCoin null,
    // which StringBuilder appends as the text null.
    if (selected != null && (symbol = selected.getSymbol()) != null
        && (parts = StringsKt.split((CharSequence) symbol, new String[]{"-"}, false, 0)) != null) {
      baseCoin = (String) parts.get(0);
    } else {
      baseCoin = null;
    }

    String pair = builder.append(baseCoin).append("-USD").toString();
    getUseCase().getCoinInfo(pair).subscribe(BasePresenter.createSingleObserver$default(this, new Consumer<CoinInfoResponse>() {
      @Override
      public final void accept(CoinInfoResponse it) {
        // Sets the value on the holder CoinInfoFactory created, so observers of
        // getCoinInfoLiveData receive it.
        getCoinInfoMutable(ExchangeChartPresenter.this).setValue(it);
      }
    }, null, new Consumer<Throwable>() {
      @Override
      public final void accept(Throwable it) {
        ChartView view = viewOf(ExchangeChartPresenter.this);
        Intrinsics.checkExpressionValueIsNotNull(it, "it");
        view.showError(it);
      }
    }, 2, null));
  }

  private final void subscribeTradesChannel() {
    CoinPair selected = getSelectedCoinPair();
    String symbol;
    if (selected == null || (symbol = selected.getSymbol()) == null) {
      symbol = "";
    }

    StringBuilder builder = new StringBuilder();
    FilterTradingData filter = coinPair;
    // The name is interval, underscore, symbol, for example 1h_ETH-BTC. A null filter writes the
    // text null as the interval, and a missing pair gives an empty symbol.
    String channel = builder.append(filter != null ? filter.getInterval() : null).append('_').append(symbol).toString();
    ServiceLocator.Companion.getSocketManager().connectChart(channel);
  }

  private final void unsubscribeTrades() {
    ServiceLocator.Companion.getSocketManager().disconnectChart();
  }

  public final FilterTradingData getCoinPair() {
    return coinPair;
  }

  public final CandleSeries getKlineData() {
    return klineData;
  }

  public final LiveData<CoinInfoResponse> getCoinInfoLiveData() {
    return (LiveData) this.getCoinInfoData();
  }

  public final LiveData<List<CoinPair>> getCoinPairs() {
    return this.getCoinPairsData();
  }

  /**
   * Returns null until the list has loaded; an empty list throws IndexOutOfBoundsException.
   */
  public final CoinPair getSelectedCoinPair() {
    List<CoinPair> pairs = this.getCoinPairsData().getValue();
    if (pairs != null) {
      return pairs.get(0);
    }
    return null;
  }

  // Builds depth chart points from cumulative order amounts.
  public final CandleSeries createKlineData() {
    // Both lists come from OrderBookCache and are changed in place: their amounts become running
    // totals, and the bid list is reversed.
    List<OrderModel> bids = OrderBookCache.INSTANCE.getBids();
    List<OrderModel> asks = OrderBookCache.INSTANCE.getAsks();
    Iterable<OrderModel> bidItems = bids;
    Collection bidTotals = new ArrayList(CollectionsKt.collectionSizeOrDefault(bidItems, 10));
    long askTotal = 0L;
    long bidTotal = 0L;
    // Example: bid amounts 3, 5, 2 become 3, 8, 10. A null amount throws NullPointerException.
    // Asks accumulate the same way with their own total.
    for (OrderModel order : bidItems) {
      Long amount = order.getAmount();
      if (amount == null) {
        Intrinsics.throwNpe();
      }
      order.setAmount(Long.valueOf(amount.longValue() + bidTotal));
      Long total = order.getAmount();
      if (total == null) {
        Intrinsics.throwNpe();
      }
      bidTotal = total;
      bidTotals.add(Unit.INSTANCE);
    }

    List bidTotalList = (List) bidTotals;
    Iterable<OrderModel> askItems = asks;
    Collection askTotals = new ArrayList(CollectionsKt.collectionSizeOrDefault(askItems, 10));
    for (OrderModel order : askItems) {
      Long amount = order.getAmount();
      if (amount == null) {
        Intrinsics.throwNpe();
      }
      order.setAmount(Long.valueOf(amount.longValue() + askTotal));
      Long total = order.getAmount();
      if (total == null) {
        Intrinsics.throwNpe();
      }
      askTotal = total;
      askTotals.add(Unit.INSTANCE);
    }

    List askTotalList = (List) askTotals;
    CandleSeries series = new CandleSeries();
    // bidItems is the same list, so bid points run from the last bid, which has the largest total,
    // back to the first. With the totals above, the series begins 10, 8, 3 and then continues with
    // the ask totals in increasing order.
    CollectionsKt.reverse(bids);
    Collection bidPoints = new ArrayList(CollectionsKt.collectionSizeOrDefault(bidItems, 10));
    Iterator<OrderModel> iterator = bidItems.iterator();
    while (true) {
      boolean hasNext = iterator.hasNext();
      float amountValue = 0.0F;
      if (!hasNext) {
        break;
      }
      OrderModel order = iterator.next();
      Long price = order.getPrice();
      float priceValue;
      if (price != null) {
        long priceLong = price;
        CoinPair selected = getSelectedCoinPair();
        // Price is rounded to the pair's base decimal; when no pair is selected, a null decimal is
        // passed.
        priceValue = (float) DateTimeUtils.toRoundedDouble(priceLong, selected != null ? selected.getBaseDecimal() : null);
      } else {
        priceValue = 0.0F;
      }
      Long amount = order.getAmount();
      if (amount != null) {
        amountValue = (float) DateTimeUtils.toRoundedDouble$default(amount.longValue(), null, 1, null);
      }
      // The third argument is true for bid points and false for ask points.
      series.addEntry(new Candle(amountValue, priceValue, true));
      bidPoints.add(Unit.INSTANCE);
    }

    List bidPointList = (List) bidPoints;
    Collection askPoints = new ArrayList(CollectionsKt.collectionSizeOrDefault(askItems, 10));
    for (OrderModel order : askItems) {
      Long price = order.getPrice();
      float priceValue;
      if (price != null) {
        long priceLong = price;
        CoinPair selected = getSelectedCoinPair();
        priceValue = (float) DateTimeUtils.toRoundedDouble(priceLong, selected != null ? selected.getBaseDecimal() : null);
      } else {
        priceValue = 0.0F;
      }
      Long amount = order.getAmount();
      float amountValue = amount != null
          ? (float) DateTimeUtils.toRoundedDouble$default(amount.longValue(), null, 1, null) : 0.0F;
      series.addEntry(new Candle(amountValue, priceValue, false));
      askPoints.add(Unit.INSTANCE);
    }

    List askPointList = (List) askPoints;
    series.setAutoScale(false);
    CoinPair selected = this.getSelectedCoinPair();
    Integer decimal;
    int scale;
    if (selected != null && (decimal = selected.getBaseDecimal()) != null) {
      scale = decimal;
    } else {
      // Price scale falls back to 8 when the pair or its base decimal is unknown.
      scale = 8;
    }
    series.setPriceScale(scale);

    return series;
  }

  /**
   * EventBus delivers all three events here on the main thread, so the view can be touched
   * directly.
   */
  @Subscribe(
      threadMode = ThreadMode.MAIN
  )
  public final void onSocketStatus(SocketStatusEvent message) {
    Intrinsics.checkParameterIsNotNull(message, "message");
    getView().setSocketStatus(message.getStatus());
  }

  @Subscribe(
      threadMode = ThreadMode.MAIN
  )
  public final void onTradingChartListener(TradingChartEvent event) {
    Intrinsics.checkParameterIsNotNull(event, "event");
    // Live candles are dropped while autoScale marks a pending load, so they are not mixed into
    // the series about to be replaced.
    if (klineData.isAutoScale()) {
      return;
    }

    // An event with no detail record is ignored.
    KLineRecord record = event.getData().getDetail();
    if (record != null) {
      Long startTime = record.getStartTime();
      boolean closedByDefault = false;
      String xLabel;
      if (startTime != null) {
        long time = startTime;
        FilterTradingData filter = coinPair;
        String[] formats;
        String format;
        if (filter != null && (formats = filter.getDateFormats()) != null) {
          format = formats[0];
        } else {
          format = null;
        }
        if (format == null) {
          Intrinsics.throwNpe();
        }
        xLabel = DateTimeUtils.formatDate(time, format);
      } else {
        xLabel = null;
      }
      Long labelTime = record.getStartTime();
      String yLabel;
      if (labelTime != null) {
        long time = labelTime;
        FilterTradingData filter = coinPair;
        String[] formats;
        String format;
        if (filter != null && (formats = filter.getDateFormats()) != null) {
          format = formats[1];
        } else {
          format = null;
        }
        if (format == null) {
          Intrinsics.throwNpe();
        }
        yLabel = DateTimeUtils.formatDate(time, format);
      } else {
        yLabel = null;
      }
      Long open;
      Long high;
      Long low;
      Long close;
      Long volume;
      Candle candle = new Candle((open = record.getOpen()) != null
          ? (float) DateTimeUtils.toRoundedDouble$default(open.longValue(), null, 1, null) : 0.0F,
          (high = record.getHigh()) != null ? (float) DateTimeUtils.toRoundedDouble$default(high.longValue(), null, 1, null) : 0.0F,
          (low = record.getLow()) != null ? (float) DateTimeUtils.toRoundedDouble$default(low.longValue(), null, 1, null) : 0.0F,
          (close = record.getClose()) != null ? (float) DateTimeUtils.toRoundedDouble$default(close.longValue(), null, 1, null) : 0.0F,
          (volume = record.getVolume()) != null ? (int) DateTimeUtils.toRoundedDouble$default(volume.longValue(), null, 1, null) : 0,
          xLabel, yLabel);
      // A record with no closed flag counts as open, so addCandle makes it replace the last
      // candle.
      Boolean closed = record.isClosed();
      candle.setVisible(closed != null ? closed.booleanValue() : closedByDefault);
      addCandle(candle);
      getView().refreshChart();
    }
  }

  @Subscribe(
      threadMode = ThreadMode.MAIN
  )
  public final void onUpdateDepthChart(EmptyEvent event) {
    Intrinsics.checkParameterIsNotNull(event, "event");
    getView().refreshList();
  }
}
