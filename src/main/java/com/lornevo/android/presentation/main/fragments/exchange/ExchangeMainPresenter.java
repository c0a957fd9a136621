/*
 * Runs the exchange screen. It loads pair metadata and marks one pair as selected. It keeps the
 * shared OrderBookCache in step with a REST snapshot plus socket updates, turns that cache into
 * order book rows and depth chart points, and validates and places orders. Repositories and
 * LiveData sources are built lazily on first access, and many methods read the selected pair as
 * the first element of the coin pair LiveData. pricePrecision and orderRows are shared state, and
 * socket updates are only applied after loadOrderBook, started from onCoinPairChanged, has stored
 * a snapshot id.
 */
package com.lornevo.android.presentation.main.fragments.exchange;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;

import io.reactivex.functions.Consumer;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lornevo.android.common.resource.DateTimeUtils;
import com.lornevo.android.common.resource.NumberUtils;
import com.lornevo.android.common.resource.StringUtilsKt;
import com.lornevo.android.data.OrderBookCache;
import com.lornevo.android.data.model.CoinBaseExchange;
import com.lornevo.android.data.model.CoinPair;
import com.lornevo.android.data.model.Wallet;
import com.lornevo.android.data.buffers.RecordRootTable;
import com.lornevo.android.data.buffers.RecordTable;
import com.lornevo.android.data.event.OrderUpdateEvent;
import com.lornevo.android.data.event.SocketStatusEvent;
import com.lornevo.android.data.market.MessageOrderModel;
import com.lornevo.android.data.market.OrderModel;
import com.lornevo.android.data.market.TradeInfoData;
import com.lornevo.android.data.model.Order;
import com.lornevo.android.data.model2.CoinPairResponse;
import com.lornevo.android.data.model2.CoinPairsResponse;
import com.lornevo.android.data.repository.CoinBaseExchangeRepository;
import com.lornevo.android.data.repository.CoinPairRepository;
import com.lornevo.android.data.repository.OrderRepository;
import com.lornevo.android.data.repository.WalletRepository;
import com.lornevo.android.data.request.OrderRequest;
import com.lornevo.android.data.response.CoinPairInfoResponse;
import com.lornevo.android.data.response.CreateOrderResponse;
import com.lornevo.android.data.response.GetOpenOrderResponse;
import com.lornevo.android.data.response.UserResponse;
import com.lornevo.android.usecase.SingleSchedulerTransformer;
import com.lornevo.android.usecase.ServiceLocator;
import com.lornevo.android.usecase.RemoteRepository;
import com.lornevo.android.presentation.base.BasePresenter;
import com.lornevo.android.presentation.main.fragments.exchange.item.OrderExchangeItem;
import com.lornevo.android.widgets.chart.kline.data.Candle;
import com.lornevo.android.widgets.chart.kline.data.CandleSeries;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class ExchangeMainPresenter extends BasePresenter<ExchangeView> {
    /**
     * 0 means the split view, 1 asks only and 2 bids only; any other value leaves every row blank
     * in buildOrderRows.
     */
    private int displayMode;
    /**
     * "BID" uses the buy balance and checks price times amount; any other value uses the sell
     * balance and the plain amount.
     */
    private String side = "BID";
    /**
     * Each lazy builds its object on the first getter call and returns that same object
     * afterwards.
     */
    private final kotlin.Lazy useCase = kotlin.LazyKt.lazy(UseCaseInitializer.INSTANCE);
    private final kotlin.Lazy openOrderCountLive = kotlin.LazyKt.lazy(OpenOrderCountInitializer.INSTANCE);
    private final kotlin.Lazy walletRepo = kotlin.LazyKt.lazy(WalletRepoInitializer.INSTANCE);
    private final kotlin.Lazy coinBaseExchangeRepo = kotlin.LazyKt.lazy(OrderRepoInitializer.INSTANCE);
    private final kotlin.Lazy coinPairRepo = kotlin.LazyKt.lazy(CoinPairRepoInitializer.INSTANCE);
    /**
     * These four lazies need this presenter, so the constructor fills them with inner
     * initializers.
     */
    private final kotlin.Lazy coinPairSelectedLive;
    private final kotlin.Lazy sellBalanceLive;
    private final kotlin.Lazy buyBalanceLive;
    private final kotlin.Lazy tradingInfoLive;
    /**
     * Decimals used to round order book prices; starts at 8 and is reset from the selected pair's
     * base decimal.
     */
    private int pricePrecision;
    /**
     * The 16 rows handed to the view; buildOrderRows clears and refills this same list, so callers
     * hold a live reference.
     */
    private List<OrderExchangeItem> orderRows;

    public ExchangeMainPresenter() {
        final class CoinPairSelectedLiveInitializer extends Lambda implements kotlin.jvm.functions.Function0 {
            CoinPairSelectedLiveInitializer() {
                super(0);
            }

            @Override
            public Object invoke() {
                return create();
            }

            public final LiveData<List<CoinPair>> create() {
                // Reads the coin pair repository through its own lazy, so building this LiveData
                // also creates that repository.
                return ExchangeMainPresenter.access$getCoinPairRepo(ExchangeMainPresenter.this).getAllCoinPairs();
            }
        }
        coinPairSelectedLive = kotlin.LazyKt.lazy(new CoinPairSelectedLiveInitializer());
        final class SellBalanceLiveInitializer extends Lambda implements kotlin.jvm.functions.Function0 {
            SellBalanceLiveInitializer() {
                super(0);
            }

            @Override
            public Object invoke() {
                return create();
            }

            public final LiveData<Wallet> create() {
                return ExchangeMainPresenter.access$getWalletRepo(ExchangeMainPresenter.this).getSellBalance();
            }
        }
        sellBalanceLive = kotlin.LazyKt.lazy(new SellBalanceLiveInitializer());
        final class BuyBalanceLiveInitializer extends Lambda implements kotlin.jvm.functions.Function0 {
            BuyBalanceLiveInitializer() {
                super(0);
            }

            @Override
            public Object invoke() {
                return create();
            }

            public final LiveData<Wallet> create() {
                return ExchangeMainPresenter.access$getWalletRepo(ExchangeMainPresenter.this).getBuyBalance();
            }
        }
        buyBalanceLive = kotlin.LazyKt.lazy(new BuyBalanceLiveInitializer());
        tradingInfoLive = kotlin.LazyKt.lazy(TradingInfoLiveInitializer.INSTANCE);
        pricePrecision = 8;
        orderRows = new ArrayList<>();
    }

    private final CoinPairRepository getCoinPairRepo() {
        return (CoinPairRepository) coinPairRepo.getValue();
    }

    /**
     * The casts are unchecked because the lazy fields are raw kotlin.Lazy.
     */
    @SuppressWarnings("unchecked")
    private final LiveData<List<CoinPair>> getCoinPairSelectedLive() {
        return (LiveData<List<CoinPair>>) coinPairSelectedLive.getValue();
    }

    @SuppressWarnings("unchecked")
    private final LiveData<Wallet> getSellBalanceLive() {
        return (LiveData<Wallet>) sellBalanceLive.getValue();
    }

    @SuppressWarnings("unchecked")
    private final LiveData<Wallet> getBuyBalanceLive() {
        return (LiveData<Wallet>) buyBalanceLive.getValue();
    }

    @SuppressWarnings("unchecked")
    private final MutableLiveData<TradeInfoData> getTradingInfoLive() {
        return (MutableLiveData<TradeInfoData>) tradingInfoLive.getValue();
    }

    /**
     * Requests a REST snapshot of the selected pair's book, with an empty symbol when no pair is
     * selected; on error the view shows it and no snapshot id is stored here.
     */
    private final void loadOrderBook() {
        CoinPair selectedPair = getSelectedCoinPair();
        String symbol;
        if (selectedPair == null || (symbol = selectedPair.getSymbol()) == null) {
            symbol = "";
        }
        getUseCase().getTicker(symbol).subscribe(BasePresenter.createSingleObserver$default(this, new Consumer<MessageOrderModel>() {
            @Override
            public final void accept(MessageOrderModel snapshot) {
                // The snapshot id is stored before the levels; onOrdersBidAskEventListener
                // measures every socket update against it.
                OrderBookCache cache = OrderBookCache.INSTANCE;
                cache.setLastTradeId(snapshot.getOrderId());
                cache.replaceOrders(snapshot.getBids(), snapshot.getAsks());
                ExchangeMainPresenter.access$getView(ExchangeMainPresenter.this).hideProgress();
            }
        }, null, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable throwable) {
                ExchangeView exchangeView = ExchangeMainPresenter.access$getView(ExchangeMainPresenter.this);
                exchangeView.showError(throwable);
            }
        }, 2, null));
    }

    /**
     * Splits the 16 rows in half: asks fill rows 7 down to 0 so the first ask entry sits next to
     * the middle, and bids fill rows 8 to 15. buildDepth with 7 reads at most 8 entries per side,
     * and merging can leave fewer, so the leftover rows are blanked. Example: 3 merged asks fill
     * rows 7, 6 and 5, and rows 4 to 0 get a null price and amount.
     */
    private final void fillSpreadRows() {
        List<OrderExchangeItem> list = buildDepth(OrderBookCache.INSTANCE.getAsks(), 7);
        for (int index = 0; index <= 7; index++) {
            OrderExchangeItem orderExchangeItem = orderRows.get(7 - index);
            Double amount;
            if (index <= CollectionsKt.getLastIndex(list)) {
                orderExchangeItem.setPrice(list.get(index).getPrice());
                amount = list.get(index).getAmount();
            } else {
                amount = null;
                orderExchangeItem.setPrice(amount);
            }
            orderExchangeItem.setAmount(amount);
            orderExchangeItem.setBuy(false);
        }
        List<OrderExchangeItem> list2 = buildDepth(OrderBookCache.INSTANCE.getBids(), 7);
        for (int index = 0; index <= 7; index++) {
            OrderExchangeItem orderExchangeItem = orderRows.get(index + 8);
            Double amount;
            if (index <= CollectionsKt.getLastIndex(list2)) {
                orderExchangeItem.setPrice(list2.get(index).getPrice());
                amount = list2.get(index).getAmount();
            } else {
                amount = null;
                orderExchangeItem.setPrice(amount);
            }
            orderExchangeItem.setAmount(amount);
            orderExchangeItem.setBuy(true);
        }
    }

    /**
     * Fills every row with asks: buildDepth reads up to 16 entries, the merged list is reversed,
     * and the rows left over at the bottom are blanked. Example: 10 merged asks fill rows 0 to 9
     * after reversing, so the first ask entry lands in row 9 and rows 10 to 15 stay empty. Expects
     * orderRows to have been rebuilt by buildOrderRows first.
     */
    private final void fillAskRows() {
        List<OrderExchangeItem> list = buildDepth(OrderBookCache.INSTANCE.getAsks(), 15);
        CollectionsKt.reverse(list);
        int lastIndex = CollectionsKt.getLastIndex(orderRows);
        if (lastIndex >= 0) {
            int index = 0;
            while (true) {
                OrderExchangeItem orderExchangeItem = orderRows.get(index);
                if (index <= CollectionsKt.getLastIndex(list)) {
                    orderExchangeItem.setPrice(list.get(index).getPrice());
                    orderExchangeItem.setAmount(list.get(index).getAmount());
                } else {
                    Double empty = null;
                    orderExchangeItem.setAmount(empty);
                    orderExchangeItem.setPrice(empty);
                }
                orderExchangeItem.setBuy(false);
                // Stops after the last existing row, so the loop covers exactly orderRows.size()
                // rows and does nothing on an empty list.
                if (index == lastIndex) {
                    return;
                }
                index++;
            }
        }
    }

    /**
     * Works like fillAskRows but does not reverse, so the first bid entry takes row 0 and the
     * blank rows collect at the bottom; every row is marked as buy.
     */
    private final void fillBidRows() {
        List<OrderExchangeItem> list = buildDepth(OrderBookCache.INSTANCE.getBids(), 15);
        int lastIndex = CollectionsKt.getLastIndex(orderRows);
        if (lastIndex >= 0) {
            int index = 0;
            while (true) {
                OrderExchangeItem orderExchangeItem = orderRows.get(index);
                if (index <= CollectionsKt.getLastIndex(list)) {
                    orderExchangeItem.setPrice(list.get(index).getPrice());
                    orderExchangeItem.setAmount(list.get(index).getAmount());
                } else {
                    Double empty = null;
                    orderExchangeItem.setAmount(empty);
                    orderExchangeItem.setPrice(empty);
                }
                orderExchangeItem.setBuy(true);
                if (index == lastIndex) {
                    return;
                }
                index++;
            }
        }
    }

    /**
     * Static bridge that lets the anonymous consumers and inner classes reach getView; the other
     * access$ methods follow the same pattern.
     */
    public static final ExchangeView access$getView(ExchangeMainPresenter presenter) {
        return presenter.getView();
    }

    /**
     * Turns cache entries at indexes 0 through lastIndex into rows and skips indexes past the end
     * of the entries, so at most lastIndex + 1 rows exist before merging. Prices are rounded with
     * toRoundedDouble at pricePrecision, and amounts at the selected pair's quote decimal, which
     * is null when there is no pair. A null price or amount stays null, and a negative lastIndex
     * yields an empty list.
     */
    private final List<OrderExchangeItem> buildDepth(List<OrderModel> entries, int lastIndex) {
        List<OrderExchangeItem> items = new ArrayList<>();
        if (lastIndex >= 0) {
            int index = 0;
            while (true) {
                if (index <= CollectionsKt.getLastIndex(entries)) {
                    Long price = entries.get(index).getPrice();
                    // Stays null unless both an amount and a selected pair exist.
                    Integer amountPrecision = null;
                    Double priceValue = price != null
                            ? Double.valueOf(DateTimeUtils.toRoundedDouble(price.longValue(), Integer.valueOf(pricePrecision))) : null;
                    Long amount = entries.get(index).getAmount();
                    Double amountValue;
                    if (amount != null) {
                        long longValue = amount;
                        CoinPair selectedPair = getSelectedCoinPair();
                        if (selectedPair != null) {
                            amountPrecision = selectedPair.getQuoteDecimal();
                        }
                        amountValue = DateTimeUtils.toRoundedDouble(longValue, amountPrecision);
                    } else {
                        amountValue = null;
                    }
                    // Precisions are left null here; the merge step below builds the final rows
                    // with them.
                    items.add(new OrderExchangeItem(priceValue, amountValue, false, null, null));
                }
                if (index == lastIndex) {
                    break;
                }
                index++;
            }
        }
        // Levels with the same price are merged into one row with the summed amount.
        Map<Double, List<OrderExchangeItem>> byPrice = new LinkedHashMap<>();
        // LinkedHashMap keeps prices in first-seen order, so merged rows keep the cache order, and
        // a null price forms its own group. Example: prices 1.5, 1.5 and 2.0 with amounts 3, 4 and
        // 1 give the rows (1.5, 7.0) and (2.0, 1.0).
        for (OrderExchangeItem item : items) {
            Double price = item.getPrice();
            List<OrderExchangeItem> group = byPrice.get(price);
            if (group == null) {
                group = new ArrayList<>();
                byPrice.put(price, group);
            }
            group.add(item);
        }
        items.clear();
        for (Map.Entry<Double, List<OrderExchangeItem>> entry : byPrice.entrySet()) {
            Double key = entry.getKey();
            double total = 0.0;
            for (OrderExchangeItem item : entry.getValue()) {
                Double amount = item.getAmount();
                // A null amount counts as zero, so a group holding only null amounts sums to 0.0
                // rather than null.
                total += amount != null ? amount.doubleValue() : 0.0;
            }
            Double totalAmount = total;
            Integer precision = pricePrecision;
            CoinPair selectedPair = getSelectedCoinPair();
            Integer amountPrecision;
            if (selectedPair == null || (amountPrecision = selectedPair.getQuoteDecimal()) == null) {
                // The amount precision falls back to 8 when no pair or quote decimal is known,
                // while the first pass leaves it null.
                amountPrecision = 8;
            }
            items.add(new OrderExchangeItem(key, totalAmount, false, precision, amountPrecision));
        }
        return items;
    }

    /**
     * Builds pairs and base exchanges from the system info (one group per base asset with its
     * pairs), marks one pair selected, sets pricePrecision from it, then saves both lists.
     */
    private final void bindTradeInfo(CoinPairInfoResponse response) {
        List<CoinPairsResponse> exchanges = response.getSymbols();
        List<CoinBaseExchange> baseExchanges = new ArrayList<>();
        List<CoinPair> coinPairs = new ArrayList<>();
        if (exchanges != null) {
            for (CoinPairsResponse exchange : exchanges) {
                String name = exchange.getBaseAsset();
                Integer order = exchange.getOrder();
                // A missing order value defaults to 0.
                baseExchanges.add(new CoinBaseExchange(name, order != null ? order.intValue() : 0));
                List<CoinPairResponse> pairs = exchange.getQuoteAssets();
                if (pairs != null) {
                    for (CoinPairResponse pair : pairs) {
                        coinPairs.add(new CoinPair(pair));
                    }
                }
            }
        }
        // The stored coin asset decides the selection; a stored symbol that matches no pair
        // selects nothing and leaves pricePrecision unchanged.
        String selectedSymbol = ServiceLocator.Companion.getLocalSource().getCoinAsset();
        int defaultPrecision = 8;
        if (selectedSymbol != null) {
            CoinPair selectedPair = null;
            for (CoinPair coinPair : coinPairs) {
                if (Intrinsics.areEqual((Object) coinPair.getSymbol(), (Object) selectedSymbol)) {
                    selectedPair = coinPair;
                    break;
                }
            }
            if (selectedPair != null) {
                Integer precision = selectedPair.getBaseDecimal();
                pricePrecision = precision != null ? precision.intValue() : defaultPrecision;
                selectedPair.setSelected(true);
            }
        } else {
            // With no stored symbol, the pairs are sorted by symbol and the first one is selected,
            // and that sorted order is also the order saved below. This branch needs at least one
            // pair, because get(0) on an empty list throws.
            if (coinPairs.size() > 1) {
                CollectionsKt.sortWith(coinPairs, new CoinPairNameComparator<CoinPair>());
            }
            CoinPair firstPair = coinPairs.get(0);
            firstPair.setSelected(true);
            Integer precision = firstPair.getBaseDecimal();
            pricePrecision = precision != null ? precision.intValue() : defaultPrecision;
        }
        // combineLatest emits only after both saves have emitted at least once, and
        // AlwaysTrueCombiner discards their results, so hideLoading runs once both lists are
        // stored. Any later emission from either save calls it again.
        io.reactivex.Observable.combineLatest(getCoinBaseExchangeRepo().saveCoinBaseExchanges(baseExchanges), getCoinPairRepo().saveCoinPairs(coinPairs), AlwaysTrueCombiner.INSTANCE)
                .compose(new SingleSchedulerTransformer()).subscribe(BasePresenter.createObserver$default(this, new Consumer<Boolean>() {
            @Override
            public final void accept(Boolean result) {
                ExchangeMainPresenter.access$getView(ExchangeMainPresenter.this).hideLoading();
            }
        }, null, null, 6, null));
    }

    public static final void access$bindTradeInfo(ExchangeMainPresenter presenter, CoinPairInfoResponse response) {
        presenter.bindTradeInfo(response);
    }

    /**
     * For BID the cost, price times amount, is compared with the balance; otherwise the amount
     * alone is compared, and equality passes. Example: BID with price 2, amount 3 and balance 5
     * gives 6 > 5, so true; a sell of amount 3 against a balance of 5 gives false.
     */
    private final boolean exceedsBalance(double price, double amount, double balance) {
        if (Intrinsics.areEqual((Object) side, (Object) "BID") ? price * amount > balance : amount > balance) {
            return true;
        }
        return false;
    }

    public static final MutableLiveData<TradeInfoData> access$getTradingInfoLive(ExchangeMainPresenter presenter) {
        return presenter.getTradingInfoLive();
    }

    public static final CoinPairRepository access$getCoinPairRepo(ExchangeMainPresenter presenter) {
        return presenter.getCoinPairRepo();
    }

    public static final WalletRepository access$getWalletRepo(ExchangeMainPresenter presenter) {
        return presenter.getWalletRepo();
    }

    private final RemoteRepository getUseCase() {
        return (RemoteRepository) useCase.getValue();
    }

    @SuppressWarnings("unchecked")
    private final LiveData<Integer> getOpenOrderCountLive() {
        return (LiveData<Integer>) openOrderCountLive.getValue();
    }

    private final WalletRepository getWalletRepo() {
        return (WalletRepository) walletRepo.getValue();
    }

    private final CoinBaseExchangeRepository getCoinBaseExchangeRepo() {
        return (CoinBaseExchangeRepository) coinBaseExchangeRepo.getValue();
    }

    /**
     * Creation reuses onResume, so the socket connect request also runs when the presenter is
     * created.
     */
    @Override
    protected void onCreate() {
        super.onCreate();
        onResume();
    }

    public final void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }

    public final void setSide(String side) {
        this.side = side;
    }

    /**
     * Checks the form in a fixed order and reports the first failure through onError; if every
     * check passes, it builds an OrderRequest and sends it with createOrder. Codes: 202 stop price
     * missing or zero on STOP_LIMIT, 203 price missing or zero on non-MARKET, 204 amount blank or
     * zero, 208 integer part too long, 205 total below the pair minimum, 206 and 207 price outside
     * the close price band, 209 balance too small. showLoading runs before any check, and
     * non-numeric text makes Double.parseDouble throw NumberFormatException.
     */
    public final void submitOrder(String typeOrder, String stopPrice, String price, String amount) {
        getView().showLoading();
        boolean isBid = Intrinsics.areEqual((Object) side, (Object) "BID");
        Long minAmount = null;
        Wallet wallet;
        Double balance;
        if (isBid) {
            // The balance checked depends on side: the buy wallet for BID and the sell wallet
            // otherwise; a missing wallet or balance counts as 0.
            wallet = getBuyBalanceLiveData().getValue();
            if (wallet == null) {
                balance = null;
            } else {
                balance = wallet.getBalance();
            }
        } else {
            wallet = getSellBalanceLiveData().getValue();
            if (wallet == null) {
                balance = null;
            } else {
                balance = wallet.getBalance();
            }
        }
        double walletAmount;
        if (balance != null) {
            walletAmount = balance;
        } else {
            walletAmount = 0.0;
        }
        // For order types other than STOP_LIMIT, a non-blank stop price is still parsed by the
        // left operand, and it is sent in the request later.
        boolean stopPriceBlank = stopPrice == null || kotlin.text.StringsKt.isBlank(stopPrice);
        if (!stopPriceBlank && Double.parseDouble(stopPrice) != 0.0
                || !Intrinsics.areEqual((Object) typeOrder, (Object) "STOP_LIMIT")) {
            boolean priceBlank = price == null || kotlin.text.StringsKt.isBlank(price);
            // MARKET orders skip the price requirement; they are valued at the pair's close price
            // further down.
            if (!priceBlank && Double.parseDouble(price) != 0.0
                    || Intrinsics.areEqual((Object) typeOrder, (Object) "MARKET")) {
                if (!kotlin.text.StringsKt.isBlank(amount) && Double.parseDouble(amount) != 0.0) {
                    // Takes the text before the first dot, or the whole string if there is none;
                    // "12345.67" gives "12345", 5 characters, within the 19 limit.
                    String integerPart = amount.substring(0,
                            kotlin.text.StringsKt.indexOf(amount, ".", 0, false) == -1 ? amount.length()
                            : kotlin.text.StringsKt.indexOf(amount, ".", 0, false));
                    if (integerPart.length() > 19) {
                        ExchangeView.ExchangeViewDefaultImpls.onError(getView(), 208, null, 2, null);
                        return;
                    }
                    if (!Intrinsics.areEqual((Object) typeOrder, (Object) "MARKET")) {
                        // The total for limit-type orders is price times amount; with no selected
                        // pair the minimum is 0.0, so any non-negative total passes.
                        double total = price != null ? Double.parseDouble(price) * Double.parseDouble(amount) : 0.0;
                        CoinPair selectedPair = getSelectedCoinPair();
                        if (total < (selectedPair != null ? selectedPair.getMinPlaceOrderValue() : 0.0)) {
                            ExchangeView.ExchangeViewDefaultImpls.onError(getView(), 205, null, 2, null);
                            return;
                        }
                    }
                    if (Intrinsics.areEqual((Object) typeOrder, (Object) "MARKET")) {
                        CoinPair selectedPair = getSelectedCoinPair();
                        // For MARKET the close price takes the place of the price; with no pair
                        // both the total and the minimum are 0.0, so the check passes.
                        double total = selectedPair != null ? selectedPair.getClosePriceValue() * Double.parseDouble(amount) : 0.0;
                        CoinPair minPair = getSelectedCoinPair();
                        if (total < (minPair != null ? minPair.getMinPlaceOrderValue() : 0.0)) {
                            ExchangeView.ExchangeViewDefaultImpls.onError(getView(), 205, null, 2, null);
                            return;
                        }
                    }
                    if (!Intrinsics.areEqual((Object) typeOrder, (Object) "MARKET")) {
                        double priceValue = price != null ? Double.parseDouble(price) : 0.0;
                        CoinPair selectedPair = getSelectedCoinPair();
                        // Band check: with a close price of 100, prices from 20 to 500 pass, 19
                        // gives 206 and 501 gives 207.
                        if (priceValue < (selectedPair != null ? selectedPair.getClosePriceValue() / 5 : 0.0)) {
                            ExchangeView.ExchangeViewDefaultImpls.onError(getView(), 206, null, 2, null);
                            return;
                        }
                    }
                    if (!Intrinsics.areEqual((Object) typeOrder, (Object) "MARKET")) {
                        double priceValue = price != null ? Double.parseDouble(price) : 0.0;
                        CoinPair selectedPair = getSelectedCoinPair();
                        // With no selected pair the upper bound is 0.0, so any positive price is
                        // rejected here with 207.
                        if (priceValue > (selectedPair != null ? 5 * selectedPair.getClosePriceValue() : 0.0)) {
                            ExchangeView.ExchangeViewDefaultImpls.onError(getView(), 207, null, 2, null);
                            return;
                        }
                    }
                    if (Intrinsics.areEqual((Object) typeOrder, (Object) "MARKET")) {
                        CoinPair selectedPair = getSelectedCoinPair();
                        String lastPriceText;
                        String plainPrice;
                        double marketPrice;
                        // The market balance check parses the close price text after removeCommas
                        // instead of using getClosePriceValue; with no pair or text the price is
                        // 0.0, so a BID cost becomes 0.0.
                        if (selectedPair != null && (lastPriceText = selectedPair.getClosePriceText()) != null
                                && (plainPrice = StringUtilsKt.removeCommas(lastPriceText)) != null) {
                            marketPrice = Double.parseDouble(plainPrice);
                        } else {
                            marketPrice = 0.0;
                        }
                        if (exceedsBalance(marketPrice, Double.parseDouble(amount), walletAmount)) {
                            ExchangeView.ExchangeViewDefaultImpls.onError(getView(), 209, null, 2, null);
                            return;
                        }
                    }
                    if (!Intrinsics.areEqual((Object) typeOrder, (Object) "MARKET")
                            && exceedsBalance(price != null ? Double.parseDouble(price) : 0.0, Double.parseDouble(amount), walletAmount)) {
                        ExchangeView.ExchangeViewDefaultImpls.onError(getView(), 209, null, 2, null);
                        return;
                    }
                    OrderRequest request = new OrderRequest();
                    RecordRootTable session = ServiceLocator.Companion.getLocalSource().getGson2();
                    RecordTable user;
                    String userId;
                    // The user id comes from getStringSlot4 of the stored session record; with no
                    // session or record it is null.
                    if (session != null && (user = session.getRecordTable()) != null) {
                        userId = user.getStringSlot4();
                    } else {
                        userId = null;
                    }
                    request.setUserId(userId);
                    request.setOrderType(typeOrder);
                    // The symbol is the first element of the coin pair LiveData, the same pair
                    // that getSelectedCoinPair returns.
                    List<CoinPair> selectedPairs = getCoinPairSelectedLive().getValue();
                    String symbol;
                    if (selectedPairs != null && !selectedPairs.isEmpty()) {
                        symbol = selectedPairs.get(0).getSymbol();
                    } else {
                        symbol = null;
                    }
                    request.setSymbolName(symbol);
                    // The stop price goes through the double overload of toLongUnits, while price
                    // and amount go through BigDecimal; it is set whenever its text is non-blank,
                    // for any order type.
                    request.setStopPrice(!stopPriceBlank ? Long.valueOf(NumberUtils.toLongUnits(Double.parseDouble(stopPrice))) : null);
                    // A blank price can only reach this point on a MARKET order, and then the
                    // request price stays unset.
                    if (!priceBlank) {
                        request.setPrice(Long.valueOf(NumberUtils.toLongUnits(new BigDecimal(price))));
                    }
                    long amountUnits = NumberUtils.toLongUnits(new BigDecimal(amount));
                    request.setVolume(Long.valueOf(amountUnits));
                    // Only STOP_LIMIT gets the greater flag: true when the amount in units is at
                    // least the pair's minimum order, and unset when there is no pair or minimum.
                    // Example: a minimum of 1000 units and an amount of 1500 units gives true.
                    if (Intrinsics.areEqual((Object) typeOrder, (Object) "STOP_LIMIT")) {
                        CoinPair selectedPair = getSelectedCoinPair();
                        if (selectedPair != null) {
                            minAmount = selectedPair.getMinPlaceOrder();
                        }
                        if (minAmount != null) {
                            request.setGreater(Boolean.valueOf(amountUnits >= minAmount.longValue()));
                        }
                    }
                    request.setOrderAction(side);
                    // On success the view is told the order was placed and then loading is hidden;
                    // on failure the error is shown and loading is hidden.
                    getUseCase().createOrder(request).subscribe(BasePresenter.createSingleObserver$default(this, new Consumer<CreateOrderResponse>() {
                        @Override
                        public final void accept(CreateOrderResponse orderResponse) {
                            ExchangeMainPresenter.access$getView(ExchangeMainPresenter.this).onOrderPlaced();
                            ExchangeMainPresenter.access$getView(ExchangeMainPresenter.this).hideLoading();
                        }
                    }, null, new Consumer<Throwable>() {
                        @Override
                        public final void accept(Throwable throwable) {
                            ExchangeView exchangeView = ExchangeMainPresenter.access$getView(ExchangeMainPresenter.this);
                            exchangeView.showError(throwable);
                            ExchangeMainPresenter.access$getView(ExchangeMainPresenter.this).hideLoading();
                        }
                    }, 2, null));
                    return;
                }
                // The amount was blank or zero.
                ExchangeView.ExchangeViewDefaultImpls.onError(getView(), 204, null, 2, null);
                return;
            }
            // The price was blank or zero on an order that is not MARKET.
            ExchangeView.ExchangeViewDefaultImpls.onError(getView(), 203, null, 2, null);
            return;
        }
        // Reached only for a STOP_LIMIT order whose stop price is blank or zero.
        ExchangeView.ExchangeViewDefaultImpls.onError(getView(), 202, null, 2, null);
    }

    /**
     * Overrides the precision used by buildDepth and by the row precisions until bindTradeInfo or
     * onCoinPairChanged sets it again.
     */
    public final void setPricePrecision(int precision) {
        pricePrecision = precision;
        getView().hideProgress();
    }

    public final void joinRoom(String room) {
        ServiceLocator.Companion.getSocketManager().joinRoom(room);
    }

    /**
     * The only login test is whether a stored session record exists; its contents are not checked.
     */
    public final boolean isLoggedIn() {
        return ServiceLocator.Companion.getLocalSource().getGson2() != null;
    }

    /**
     * The stored "pay fee with token" setting, which lowers the shown fee rate by the gas rate.
     */
    public final boolean isPayFeeWithToken() {
        RecordRootTable session = ServiceLocator.Companion.getLocalSource().getGson2();
        RecordTable user = session != null ? session.getRecordTable() : null;
        return user != null && user.getBooleanSlot62();
    }

    public final String getSide() {
        return side;
    }

    public final void switchRoom(String room) {
        ServiceLocator.Companion.getSocketManager().switchRoom(room);
    }

    public final LiveData<Wallet> getSellBalanceLiveData() {
        return getSellBalanceLive();
    }

    public final LiveData<Wallet> getBuyBalanceLiveData() {
        return getBuyBalanceLive();
    }

    public final LiveData<List<CoinPair>> getSelectedCoinPairs() {
        return getCoinPairSelectedLive();
    }

    public final LiveData<Integer> getOpenOrderCountLiveData() {
        return getOpenOrderCountLive();
    }

    public final MutableLiveData<TradeInfoData> getTradingInfoLiveData() {
        return getTradingInfoLive();
    }

    /**
     * onStart and onResume both call connect with null, so connect can be requested more than once
     * during start-up.
     */
    @Override
    public void onStart() {
        ServiceLocator.Companion.getSocketManager().connect(null);
    }

    public void onResume() {
        ServiceLocator.Companion.getSocketManager().connect(null);
    }

    /**
     * Loads system info and passes it to bindTradeInfo, which hides loading after saving; here
     * only the error path hides loading.
     */
    public final void refreshOrders() {
        getView().showLoading();
        getUseCase().getSystemInfo().subscribe(BasePresenter.createSingleObserver$default(this, new Consumer<CoinPairInfoResponse>() {
            @Override
            public final void accept(CoinPairInfoResponse response) {
                ExchangeMainPresenter presenter = ExchangeMainPresenter.this;
                ExchangeMainPresenter.access$bindTradeInfo(presenter, response);
            }
        }, null, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable throwable) {
                ExchangeView exchangeView = ExchangeMainPresenter.access$getView(ExchangeMainPresenter.this);
                exchangeView.showError(throwable);
                ExchangeMainPresenter.access$getView(ExchangeMainPresenter.this).hideLoading();
            }
        }, 2, null));
    }

    public final void loadTradeInfo() {
        // Puts the user from getUser into the trade info LiveData with setValue and registers the
        // subscription with addDisposable.
        io.reactivex.disposables.Disposable disposable = getUseCase().getUser().toObservable().subscribe(new Consumer<UserResponse>() {
            @Override
            public final void accept(UserResponse response) {
                ExchangeMainPresenter.access$getTradingInfoLive(ExchangeMainPresenter.this).setValue(response.getUser());
            }
        });
        addDisposable(disposable);
    }

    /**
     * Refreshes the local order table from the open orders on the server; the open order count
     * observes that table. Guests have no orders, so nothing is requested for them.
     */
    public final void loadOpenOrders() {
        if (!isLoggedIn()) {
            return;
        }
        io.reactivex.disposables.Disposable disposable = getUseCase().getOrderList().subscribe(new Consumer<List<GetOpenOrderResponse>>() {
            @Override
            public final void accept(List<GetOpenOrderResponse> openOrders) {
                List<Order> orders = new ArrayList<>();
                for (GetOpenOrderResponse openOrder : openOrders) {
                    orders.add(new Order(openOrder));
                }
                // Each batch is saved through a new OrderRepository, and the save's disposable is
                // not kept.
                new OrderRepository().saveOrders(orders).subscribe();
            }
        }, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable throwable) {
                ExchangeMainPresenter.access$getView(ExchangeMainPresenter.this).showError(throwable);
            }
        });
        addDisposable(disposable);
    }

    /**
     * Applies one socket update to the cache only when it continues the stored snapshot. Updates
     * are ignored while the cache reports -1, when their id is below the stored one, or when they
     * belong to another symbol. Example with stored id 100: id 99 is dropped, 100 or 101 is
     * applied and stored, and 103 triggers a reload. An update with no id gets -1, so it is
     * dropped once a snapshot exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onOrdersBidAskEventListener(OrderUpdateEvent event) {
        Long sequence = event.getData().getOrderId();
        long ts;
        if (sequence != null) {
            ts = sequence;
        } else {
            ts = -1L;
        }
        long systemTs = OrderBookCache.INSTANCE.getLastTradeId();
        if (systemTs != -1L && ts >= systemTs) {
            CoinPair selectedPair = getSelectedCoinPair();
            // The symbol check runs before the gap check, so updates for another pair never
            // trigger a reload.
            if (!Intrinsics.areEqual(selectedPair != null ? (Object) selectedPair.getSymbol() : (Object) null, (Object) event.getData().getSymbol())) {
                return;
            }
            // A gap in the sequence means updates were missed, so the order book is reloaded.
            if (ts - systemTs > 1L) {
                onCoinPairChanged();
                return;
            }
            OrderBookCache.INSTANCE.setLastTradeId(Long.valueOf(ts));
            OrderBookCache.INSTANCE.updateOrders(event.getData().getBids(), event.getData().getAsks());
            if (systemTs != -1L) {
                getView().hideProgress();
            }
        }
    }

    /**
     * Passes the socket status straight to the view's onCloseClicked.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onSocketStatusEventListener(SocketStatusEvent event) {
        getView().onCloseClicked(event.getStatus());
    }

    /**
     * The first element of the coin pair LiveData counts as selected; the result is null when the
     * LiveData has no value yet or the list is empty.
     */
    public final CoinPair getSelectedCoinPair() {
        List<CoinPair> list = getCoinPairSelectedLive().getValue();
        if (list != null) {
            if (!list.isEmpty()) {
                return list.get(0);
            }
        }
        return null;
    }

    /**
     * Guests and sessions without a record are never verified.
     */
    public final boolean isUserVerified() {
        RecordRootTable session = ServiceLocator.Companion.getLocalSource().getGson2();
        if (session != null) {
            RecordTable user = session.getRecordTable();
            if (user != null) {
                // Level 2 and above counts as verified, as the verify badges elsewhere show.
                return user.getIntSlot16() >= 2;
            }
        }
        return false;
    }

    public final int getPricePrecision() {
        return pricePrecision;
    }

    public final int getDisplayMode() {
        return displayMode;
    }

    /**
     * Rebuilds 16 blank rows with the current pricePrecision and quote decimal, then fills them by
     * displayMode: 0 splits asks and bids, 1 shows asks only, 2 shows bids only, and any other
     * mode leaves every row blank. Set pricePrecision before calling, because each row captures it
     * when it is created.
     */
    public final List<OrderExchangeItem> buildOrderRows() {
        orderRows.clear();
        for (int index = 0; index < 16; index++) {
            CoinPair selectedPair;
            OrderExchangeItem orderExchangeItem;
            orderExchangeItem = new OrderExchangeItem(null, null, false, Integer.valueOf(pricePrecision),
                    (selectedPair = getSelectedCoinPair()) != null ? selectedPair.getQuoteDecimal() : null);
            orderRows.add(orderExchangeItem);
        }
        switch (displayMode) {
            case 0:
                fillSpreadRows();
                break;
            case 1:
                fillAskRows();
                break;
            case 2:
                fillBidRows();
                break;
            default:
                break;
        }
        return orderRows;
    }

    /**
     * Builds depth chart points, bids first and then asks, each with a cumulative amount and a
     * price rounded at the pair's base decimal, then fixes the price scale to that decimal, or to
     * 8 when it is unknown.
     */
    public final CandleSeries buildChartData() {
        List<OrderModel> bids = OrderBookCache.INSTANCE.getBids();
        List<OrderModel> asks = OrderBookCache.INSTANCE.getAsks();
        long askTotal = 0L;
        long bidTotal = 0L;
        // Each level holds the running total of the amounts up to it.
        for (OrderModel entry : bids) {
            Long amount = entry.getAmount();
            // setAmount rewrites the entries returned by getBids and getAsks in place, so entries
            // already accumulated here must not pass through again. Example: bid amounts 5, 3 and
            // 2 become 5, 8 and 10.
            entry.setAmount(Long.valueOf(amount.longValue() + bidTotal));
            Long total = entry.getAmount();
            bidTotal = total;
        }
        for (OrderModel entry : asks) {
            Long amount = entry.getAmount();
            entry.setAmount(Long.valueOf(amount.longValue() + askTotal));
            Long total = entry.getAmount();
            askTotal = total;
        }
        CandleSeries depthData = new CandleSeries();
        // Kotlin's reverse flips the returned bids list in place, so bid points run from its last
        // entry to its first and are added before the asks.
        CollectionsKt.reverse(bids);
        for (OrderModel entry : bids) {
            float amountValue = 0.0F;
            Integer amountPrecision = null;
            Long price = entry.getPrice();
            float priceValue;
            if (price != null) {
                long longValue = price;
                CoinPair selectedPair = getSelectedCoinPair();
                priceValue = (float) DateTimeUtils.toRoundedDouble(longValue, selectedPair != null ? selectedPair.getBaseDecimal() : null);
            } else {
                priceValue = 0.0F;
            }
            Long amount = entry.getAmount();
            if (amount != null) {
                long longValue = amount;
                CoinPair selectedPair = getSelectedCoinPair();
                if (selectedPair != null) {
                    amountPrecision = selectedPair.getQuoteDecimal();
                }
                amountValue = (float) DateTimeUtils.toRoundedDouble(longValue, amountPrecision);
            }
            // The third argument is true for bid points, and it is false for the ask points below.
            depthData.addEntry(new Candle(amountValue, priceValue, true));
        }
        for (OrderModel entry : asks) {
            Long price = entry.getPrice();
            float priceValue;
            if (price != null) {
                long longValue = price;
                CoinPair selectedPair = getSelectedCoinPair();
                priceValue = (float) DateTimeUtils.toRoundedDouble(longValue, selectedPair != null ? selectedPair.getBaseDecimal() : null);
            } else {
                priceValue = 0.0F;
            }
            Long amount = entry.getAmount();
            float amountValue;
            if (amount != null) {
                long longValue = amount;
                CoinPair selectedPair = getSelectedCoinPair();
                amountValue = (float) DateTimeUtils.toRoundedDouble(longValue, selectedPair != null ? selectedPair.getQuoteDecimal() : null);
            } else {
                amountValue = 0.0F;
            }
            depthData.addEntry(new Candle(amountValue, priceValue, false));
        }
        // Auto scaling is turned off so the chart keeps the fixed price scale set next.
        depthData.setAutoScale(false);
        CoinPair selectedPair = getSelectedCoinPair();
        Integer precision;
        int intValue;
        if (selectedPair != null && (precision = selectedPair.getBaseDecimal()) != null) {
            intValue = precision;
        } else {
            intValue = 8;
        }
        depthData.setPriceScale(intValue);
        return depthData;
    }

    /**
     * Resets state for a new pair: precision from its base decimal or 8, an empty cache, and a
     * cleared snapshot id so socket updates are dropped, then a fresh snapshot request. It is also
     * the recovery path when onOrdersBidAskEventListener sees a gap.
     */
    public final void onCoinPairChanged() {
        CoinPair selectedPair = getSelectedCoinPair();
        Integer precision;
        int intValue;
        if (selectedPair != null && (precision = selectedPair.getBaseDecimal()) != null) {
            intValue = precision;
        } else {
            intValue = 8;
        }
        pricePrecision = intValue;
        OrderBookCache.INSTANCE.replaceOrders(null, null);
        OrderBookCache.INSTANCE.setLastTradeId(null);
        getView().hideProgress();
        loadOrderBook();
    }
}
