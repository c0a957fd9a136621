/*
 * Keeps the recent-trades list for one coin pair and tells its view when to redraw. A caller sets
 * the pair with setTicker. loadTrades then appends 20 blank rows, fetches trades for the pair's
 * symbol and, when the reply holds any, replaces the rows with one item per trade. Once the fetch
 * succeeds or fails, loaded is set. From then on each MarketTradeEvent is inserted, the list is
 * re-sorted by time and its last row is dropped, so its length holds steady.
 */
package com.lornevo.android.presentation.chart.fragments.market;

import io.reactivex.functions.Consumer;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import kotlin.Unit;

import com.lornevo.android.common.resource.DateTimeUtils;
import com.lornevo.android.data.event.MarketTradeEvent;
import com.lornevo.android.data.market.MessageAggTradeModel;
import com.lornevo.android.data.model.CoinPair;
import com.lornevo.android.presentation.base.BasePresenter;
import com.lornevo.android.usecase.RemoteRepository;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class OverviewMarketPresenter extends BasePresenter<OverviewMarketView> {

    static final /* synthetic */ KProperty[] delegatedProperties = new KProperty[]{Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(OverviewMarketPresenter.class), "useCaseExchange", "getUseCaseExchange()Lcom/lornevo/android/domain/UseCaseExchange;"))};
    /**
     * Built on first use by UseCaseExchangeProvider and reused after that, so every fetch from
     * this presenter goes through one RemoteRepository.
     */
    private final kotlin.Lazy useCaseExchange = kotlin.LazyKt.lazy(UseCaseExchangeProvider.INSTANCE);
    /**
     * False until the first fetch ends, whether it succeeds or fails. Trade events that arrive
     * before then are ignored.
     */
    private boolean loaded;
    /**
     * getItems returns this same list, not a copy.
     */
    private List<OverviewMarketItem> items = new ArrayList<>();
    /**
     * May be null. In that case loadTrades reports an error, and addEntry and the event handler
     * fall back to 8 decimals.
     */
    private CoinPair ticker;

    public OverviewMarketPresenter() {
    }

    private final RemoteRepository getUseCaseExchange() {
        kotlin.Lazy lazy = this.useCaseExchange;
        KProperty property = delegatedProperties[0];
        return (RemoteRepository) lazy.getValue();
    }

    private final void resetItems() {

        List<OverviewMarketItem> list = this.items;

        // Runs for 0 through 19, so 20 rows are appended.
        for (int index = 0; index <= 19; index++) {
            // placeholder row with every field left at its default value
            list.add(new OverviewMarketItem());
        }

        // The view redraws with the blank rows while the fetch is still pending.
        this.getView().refreshList();
    }

    private final void addEntry(MessageAggTradeModel trade) {
        List<OverviewMarketItem> list = items;

        // Price and quality are converted from the raw long by DateTimeUtils rounding. A null
        // value stays null in the item.
        Long value = trade.getPrice();
        Double price = value != null ? DateTimeUtils.toRoundedDouble$default(value.longValue(), null, 1, null) : null;
        value = trade.getQuality();
        Double quality = value != null ? DateTimeUtils.toRoundedDouble$default(value.longValue(), null, 1, null) : null;
        value = trade.getTime();
        // A missing time becomes 0, and a missing buyer flag becomes false.
        Long time = value == null ? Long.valueOf(0L) : value;
        Boolean buyerFlag = trade.getBuyer();
        boolean buyer = buyerFlag != null ? buyerFlag.booleanValue() : false;
        CoinPair coinPair = ticker;
        Integer decimal;

        // Example: a ticker whose base decimal is 2 gives 2, while no ticker or a null base
        // decimal gives 8. The quote decimal below follows the same rule.
        int baseDecimal = (coinPair != null && (decimal = coinPair.getBaseDecimal()) != null) ? decimal : 8;

        coinPair = ticker;

        int quoteDecimal = (coinPair != null && (decimal = coinPair.getQuoteDecimal()) != null) ? decimal : 8;

        OverviewMarketItem item = new OverviewMarketItem(price, quality, time, buyer, baseDecimal, quoteDecimal);

        // Each item is appended at the end, so rows keep the order of the fetched list. Only the
        // event handler sorts.
        list.add(item);
    }

    public final void setTicker(CoinPair ticker) {
        this.ticker = ticker;
    }

    public final void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public final List<OverviewMarketItem> getItems() {
        return this.items;
    }

    /**
     * Must be called after setTicker. With no symbol, the view gets an error and only the blank
     * rows remain.
     */
    public final void loadTrades() {
        resetItems();
        CoinPair ticker = this.ticker;
        String tickerSymbol = ticker != null ? ticker.getSymbol() : null;
        if (tickerSymbol == null) {
            OverviewMarketView v = this.getView();

            Throwable throwable = new Throwable("Symbol is empty");

            v.showError(throwable);
        } else {
            RemoteRepository repository = getUseCaseExchange();

            CoinPair coinPair = ticker;
            String symbol = null;

            if (coinPair != null) {

                symbol = coinPair.getSymbol();

            }

            if (symbol == null) {

                Intrinsics.throwNpe();

            }

            Consumer onComplete = (Consumer) (new Consumer() {

                public void accept(Object value) {

                    this.accept((List) value);

                }

                public final void accept(List it) {

                    OverviewMarketView v;
                    // A null or empty reply leaves the blank rows in place and does not refresh
                    // the view, but loaded is still set below.
                    if (it != null && !it.isEmpty()) {

                        // The placeholder rows are dropped only once real trades have arrived.
                        OverviewMarketPresenter.this.getItems().clear();

                        Iterable trades = (Iterable) it;

                        Collection destination = (Collection) (new ArrayList(CollectionsKt.collectionSizeOrDefault(trades, 10)));

                        for (Object item : trades) {

                            MessageAggTradeModel trade = (MessageAggTradeModel) item;

                            OverviewMarketPresenter.this.addEntry(trade);

                            destination.add(Unit.INSTANCE);
                        }

                        List results = (List) destination;

                        v = OverviewMarketPresenter.this.getView();
                        v.refreshList();
                    }

                    OverviewMarketPresenter.this.setLoaded(true);
                }
            });
            Consumer onError = (Consumer) (new Consumer() {

                public void accept(Object value) {

                    this.accept((Throwable) value);

                }

                public final void accept(Throwable it) {

                    OverviewMarketView v;
                    // loaded is also set on failure, so live events are applied even when the
                    // initial fetch failed.
                    OverviewMarketPresenter.this.setLoaded(true);

                    v = OverviewMarketPresenter.this.getView();

                    Intrinsics.checkExpressionValueIsNotNull(it, "it");

                    v.showError(it);
                }
            });
            // The request starts with this subscription. onComplete receives the trade list and
            // onError receives the failure.
            repository.getSymbolList(symbol).subscribe(BasePresenter.createSingleObserver$default(this, onComplete, null, onError, 2, null));
        }
    }

    /**
     * Returns "--" for an empty list. Otherwise it returns the first row's time as yyyy-MM-dd
     * HH:mm:ss, or null when that row has no time.
     */
    public final String getLastUpdated() {
        if (this.items.isEmpty()) {
            return "--";
        }

        // Row 0 is the newest only after the event handler has sorted the list. After a fetch it
        // is simply the first trade of the reply.
        Long time = this.items.get(0).getTime();

        if (time != null) {

            return DateTimeUtils.formatDate(time.longValue(), "yyyy-MM-dd HH:mm:ss");
        }

        return null;

    }

    /**
     * EventBus calls this on the main thread, so the list and the view change on the UI thread.
     */
    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public final void onAggMarketEventListener(MarketTradeEvent event) {

        Intrinsics.checkParameterIsNotNull(event, "event");

        if (this.loaded) {

            MessageAggTradeModel trade = event.getData();

            Double price = null;

            // A null trade still produces a row: null price and quality, time 0 and buyer false.
            Long value = trade != null ? trade.getPrice() : null;

            if (value != null) {

                price = DateTimeUtils.toRoundedDouble$default(value.longValue(), null, 1, null);

            }

            Double quality = null;

            if (trade != null) {

                value = trade.getQuality();

                if (value != null) {

                    quality = DateTimeUtils.toRoundedDouble$default(value.longValue(), null, 1, null);

                }

            }

            long time = 0L;

            if (trade != null) {

                value = trade.getTime();

                if (value != null) {

                    time = value.longValue();

                }

            }

            boolean buyer = false;

            if (trade != null) {

                Boolean buyerFlag = trade.getBuyer();

                if (buyerFlag != null) {

                    buyer = buyerFlag.booleanValue();

                }

            }

            List<OverviewMarketItem> list = this.items;

            int baseDecimal = 8, quoteDecimal = 8;
            Integer decimal;

            if (ticker != null && (decimal = ticker.getBaseDecimal()) != null) {
                baseDecimal = decimal;
            } else {
                baseDecimal = 8;
            }

            if (ticker != null && (decimal = ticker.getQuoteDecimal()) != null) {
                quoteDecimal = decimal;
            } else {
                quoteDecimal = 8;
            }

            // Example: 20 rows become 21 with this insert. The sort then orders them, and removing
            // the last index, 20, brings the count back to 20.
            list.add(0, new OverviewMarketItem(price, quality, time, buyer, baseDecimal, quoteDecimal));

            if (list.size() > 1) {
                // The new row starts at index 0, but the sort moves it to its place by time, so an
                // out-of-order trade lands further down.
                CollectionsKt.sortWith(list, (Comparator) (new TimeDescComparator()));
            }

            // keep the list length fixed by dropping the oldest entry
            list.remove(CollectionsKt.getLastIndex(this.items));

            this.getView().refreshList();

        }
    }
}
