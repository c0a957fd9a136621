/*
 * Builds RxJava chains on ServiceLocator's remote source to supply the home screen. Each fetch
 * method maps an ApiResponse through a stateless mapper singleton and then composes a scheduler
 * transformer. observeWallet and the two home observables join those Singles with combineLatest
 * and a combiner singleton, producing WalletData or HomeData. The class holds no fields; the
 * remote and local sources are looked up from ServiceLocator.Companion on every call. logEvent and
 * clearAllCaches are the methods here that write to local storage.
 */
package com.lornevo.android.usecase;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleTransformer;

import kotlin.jvm.internal.Intrinsics;

import com.lornevo.android.data.ApiClient;
import com.lornevo.android.data.PrefsDataSource;
import com.lornevo.android.data.repository.OrderRepository;
import com.lornevo.android.data.repository.PaymentMethodRepository;
import com.lornevo.android.data.repository.WalletRepository;
import com.lornevo.android.data.model2.Advertisement2;
import com.lornevo.android.data.model2.ContentImage;
import com.lornevo.android.data.model2.ListResponse;
import com.lornevo.android.data.model2.WalletModel;
import com.lornevo.android.data.buffers.RecordRootTable;
import com.lornevo.android.data.market.WalletData;
import com.lornevo.android.data.request.RegistDeviceRequest;
import com.lornevo.android.data.response.GetOpenOrderResponse;
import com.lornevo.android.data.response.GetUserBalanceResponse;
import com.lornevo.android.data.response.NewsDetailResponse;
import com.lornevo.android.data.response.OrderSummaryResponse;
import com.lornevo.android.data.response.TotalAssetResponse;

import java.util.List;

public final class HomeRepositoryImpl implements ServiceLocator {
    /**
     * Holds one home-screen snapshot in final fields. Exchanges, news, banners and topTraders are
     * required. Both wallets, the open orders and exchangeBalance may be null, as they are in the
     * no-wallet stream.
     */
    public static final class HomeData {
        private final List<Advertisement2> exchanges;
        /**
         * Filled from observeWallet with type "OTC" in observeHomeData.
         */
        private final WalletData walletOTCData;
        /**
         * Filled from observeWallet with type "EXCHANGE" in observeHomeData.
         */
        private final WalletData walletExchangeData;
        private final List<ListResponse> news;
        private final List<ContentImage> banners;
        private final OrderSummaryResponse topTraders;
        private final List<GetOpenOrderResponse> exchangeOpenOrders;
        private final GetUserBalanceResponse exchangeBalance;

        public HomeData(List<Advertisement2> exchanges, WalletData walletOTCData, WalletData walletExchangeData, List<ListResponse> news, List<ContentImage> banners, OrderSummaryResponse topTraders, List<GetOpenOrderResponse> exchangeOpenOrders, GetUserBalanceResponse exchangeBalance) {
            // Only these four parameters are checked, and a null among them throws before any
            // field is assigned.
            Intrinsics.checkParameterIsNotNull(exchanges, "exchanges");
            Intrinsics.checkParameterIsNotNull(news, "news");
            Intrinsics.checkParameterIsNotNull(banners, "banners");
            Intrinsics.checkParameterIsNotNull(topTraders, "topTraders");
            this.exchanges = exchanges;
            this.walletOTCData = walletOTCData;
            this.walletExchangeData = walletExchangeData;
            this.news = news;
            this.banners = banners;
            this.topTraders = topTraders;
            this.exchangeOpenOrders = exchangeOpenOrders;
            this.exchangeBalance = exchangeBalance;
        }

        // Arguments whose bit is set in mask are replaced by null.
        public HomeData(List list, WalletData walletData, WalletData walletData2, List list2, List list3, OrderSummaryResponse orderSummaryResponse, List list4, GetUserBalanceResponse getUserBalanceResponse, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
            // Each nullable field has its own bit: 2 for the OTC wallet, 4 for the exchange
            // wallet, 64 for open orders and 128 for the balance. The bits for the required fields
            // are never read, so mask 1 still passes list through, while mask 6 nulls both
            // wallets.
            this(list, (mask & 2) != 0 ? (WalletData) null : walletData, (mask & 4) != 0 ? (WalletData) null : walletData2, list2, list3, orderSummaryResponse, (mask & 64) != 0 ? (List) null : list4, (mask & 128) != 0 ? (GetUserBalanceResponse) null : getUserBalanceResponse);
        }

        public final List<Advertisement2> getExchanges() {
            return this.exchanges;
        }

        public final WalletData getWalletOTCData() {
            return this.walletOTCData;
        }

        public final WalletData getWalletExchangeData() {
            return this.walletExchangeData;
        }

        public final List<ListResponse> getNews() {
            return this.news;
        }

        public final List<ContentImage> getBanners() {
            return this.banners;
        }

        @Override
        public boolean equals(Object obj) {
            // Identity returns true at once. Otherwise the other object must be a HomeData whose
            // eight fields all match under Intrinsics.areEqual, which counts two nulls as equal.
            if (this != obj) {
                if (obj instanceof HomeData) {
                    HomeData homeData = (HomeData) obj;
                    if (Intrinsics.areEqual(this.exchanges, homeData.exchanges) && Intrinsics.areEqual(this.walletOTCData, homeData.walletOTCData) && Intrinsics.areEqual(this.walletExchangeData, homeData.walletExchangeData) && Intrinsics.areEqual(this.news, homeData.news) && Intrinsics.areEqual(this.banners, homeData.banners) && Intrinsics.areEqual(this.topTraders, homeData.topTraders) && Intrinsics.areEqual(this.exchangeOpenOrders, homeData.exchangeOpenOrders) && Intrinsics.areEqual(this.exchangeBalance, homeData.exchangeBalance)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        public final OrderSummaryResponse getTopTraders() {
            return this.topTraders;
        }

        public final List<GetOpenOrderResponse> getExchangeOpenOrders() {
            return this.exchangeOpenOrders;
        }

        @Override
        public int hashCode() {
            // Folds the eight field hashes in declaration order as h = h * 31 + fieldHash, with
            // null counting as 0. It covers the same fields equals compares, so equal objects hash
            // alike; a HomeData whose fields are all null hashes to 0.
            int balanceHash = 0;
            int hashCode = (this.exchanges != null ? this.exchanges.hashCode() : 0) * 31;
            WalletData walletData = this.walletOTCData;
            int hashCode2 = ((walletData != null ? walletData.hashCode() : 0) + hashCode) * 31;
            walletData = this.walletExchangeData;
            hashCode2 = ((((((walletData != null ? walletData.hashCode() : 0) + hashCode2) * 31) + (this.news != null ? this.news.hashCode() : 0)) * 31) + (this.banners != null ? this.banners.hashCode() : 0)) * 31;
            OrderSummaryResponse orderSummaryResponse = this.topTraders;
            hashCode2 = (((hashCode2 + (orderSummaryResponse != null ? orderSummaryResponse.hashCode() : 0)) * 31) + (this.exchangeOpenOrders != null ? this.exchangeOpenOrders.hashCode() : 0)) * 31;
            GetUserBalanceResponse getUserBalanceResponse = this.exchangeBalance;
            if (getUserBalanceResponse != null) {
                balanceHash = getUserBalanceResponse.hashCode();
            }
            return hashCode2 + balanceHash;
        }

        @Override
        public String toString() {
            return "HomeData(exchanges=" + this.exchanges + ", walletOTCData=" + this.walletOTCData + ", walletExchangeData=" + this.walletExchangeData + ", news=" + this.news + ", banners=" + this.banners + ", topTraders=" + this.topTraders + ", exchangeOpenOrders=" + this.exchangeOpenOrders + ", exchangeBalance=" + this.exchangeBalance + ")";
        }
    }

    /**
     * Asks the remote total-asset endpoint about one wallet type. BalanceMapper turns a missing
     * payload into an error, so observeWallet never receives a null total.
     */
    private final Single<TotalAssetResponse> fetchBalance(String str, String walletType) {
        Single b = ServiceLocator.Companion.getRemoteSource().getTotalAsset(str, walletType).map(BalanceMapper.INSTANCE).compose((SingleTransformer) new ObservableSchedulerTransformer());
        Intrinsics.checkExpressionValueIsNotNull(b, "UseCase.remoteSource.get\u2026nsformerScheduleSingle())");
        return b;
    }

    /**
     * Fetches the wallet list for the given type. WalletMapper substitutes an empty list for
     * missing data, so a type with no wallets still lets observeWallet emit once the total
     * arrives.
     */
    private final Single<List<WalletModel>> fetchWallets(String str, String walletType) {
        Single b = ServiceLocator.Companion.getRemoteSource().getWalletsByType(str, walletType).map(WalletMapper.INSTANCE).compose((SingleTransformer) new ObservableSchedulerTransformer());
        Intrinsics.checkExpressionValueIsNotNull(b, "UseCase.remoteSource.get\u2026nsformerScheduleSingle())");
        return b;
    }

    /**
     * Supplies HomeData.exchanges from getBalanceList; a missing payload becomes an empty list.
     */
    private final Single<List<Advertisement2>> fetchExchanges() {
        Single b = ServiceLocator.Companion.getRemoteSource().getBalanceList().map(ExchangesMapper.INSTANCE).compose((SingleTransformer) new ObservableSchedulerTransformer());
        Intrinsics.checkExpressionValueIsNotNull(b, "UseCase.remoteSource.get\u2026nsformerScheduleSingle())");
        return b;
    }

    /**
     * Supplies HomeData.topTraders from getGoogleAuthStatus. TopTradersMapper falls back to a
     * newly constructed OrderSummaryResponse, so HomeData's required topTraders check does not
     * fail when data is missing.
     */
    private final Single<OrderSummaryResponse> fetchTopTraders() {
        Single b = ServiceLocator.Companion.getRemoteSource().getGoogleAuthStatus().map(TopTradersMapper.INSTANCE).compose((SingleTransformer) new ObservableSchedulerTransformer());
        Intrinsics.checkExpressionValueIsNotNull(b, "UseCase.remoteSource.get\u2026nsformerScheduleSingle())");
        return b;
    }

    /**
     * Supplies HomeData.banners from getOrderList. Unlike the list sources that fall back to an
     * empty list, BannersMapper errors on missing data, and that error fails both home streams.
     */
    private final Single<List<ContentImage>> fetchBanners() {
        Single b = ServiceLocator.Companion.getRemoteSource().getOrderList().map(BannersMapper.INSTANCE).compose((SingleTransformer) new ObservableSchedulerTransformer());
        Intrinsics.checkExpressionValueIsNotNull(b, "UseCase.remoteSource.get\u2026nsformerScheduleSingle())");
        return b;
    }

    /**
     * combineLatest emits only after both the wallet list and the total have arrived. Each side is
     * a Single turned into an Observable, so this yields one WalletData, and an error on either
     * side errors the result. The list must be the first source because WalletCombiner casts by
     * position. str is not checked, and observeHomeData passes null for it.
     */
    public final Observable<WalletData> observeWallet(String str, String walletType) {
        Intrinsics.checkParameterIsNotNull(walletType, "walletType");
        Observable a = Observable.combineLatest((io.reactivex.ObservableSource) fetchWallets(str, walletType).toObservable(), (io.reactivex.ObservableSource) fetchBalance(str, walletType).toObservable(), WalletCombiner.INSTANCE).compose((io.reactivex.ObservableTransformer) new SingleSchedulerTransformer());
        Intrinsics.checkExpressionValueIsNotNull(a, "Observable.combineLatest\u2026formerScheduleObserver())");
        return a;
    }

    /**
     * Calls logoutSession and emits the reply's message. CacheClearer runs only on success, so if
     * the call fails, or the message is null (which LogMapper turns into an error), the stored
     * token is not overwritten.
     */
    public final Single<String> logEvent(String str) {
        Single b = ServiceLocator.Companion.getRemoteSource().logoutSession(str).map(LogMapper.INSTANCE).doOnSuccess(CacheClearer.INSTANCE).compose((SingleTransformer) new ObservableSchedulerTransformer());
        Intrinsics.checkExpressionValueIsNotNull(b, "UseCase.remoteSource.log\u2026nsformerScheduleSingle())");
        return b;
    }

    /**
     * Reads synchronously from the local source, with no network call and no scheduler
     * transformer.
     */
    public final RecordRootTable getTradeConfig() {
        return ServiceLocator.Companion.getLocalSource().getGson2();
    }

    /**
     * str is passed to getNews without a check. A reply without data fails the Single through
     * DetailMapper.
     */
    public final Single<NewsDetailResponse> fetchDetail(String str) {
        Single b = ServiceLocator.Companion.getRemoteSource().getNews(str).map(DetailMapper.INSTANCE).compose((SingleTransformer) new ObservableSchedulerTransformer());
        Intrinsics.checkExpressionValueIsNotNull(b, "UseCase.remoteSource.get\u2026nsformerScheduleSingle())");
        return b;
    }

    /**
     * Resets local session state: the stored session, the pattern, the Touch ID flag, cached
     * orders, payment methods and wallets. It then empties the API access token and the shared
     * user id.
     */
    public final void clearAllCaches() {
        // The steps run in order and nothing is caught, so an exception in one step leaves every
        // later store uncleared.
        ServiceLocator.Companion.getLocalSource().clearSession();
        ServiceLocator.Companion.getLocalSource().clearPattern();
        ServiceLocator.Companion.getLocalSource().saveTouchIdEnabled(false);
        // A new repository instance is created for each clear; this class keeps none.
        new OrderRepository().clearOrders();
        new PaymentMethodRepository().clearPaymentMethods();
        new WalletRepository().clearWallets();
        ApiClient.Companion.saveToken("");
        PrefsDataSource.Companion.setUserId("");
    }

    /**
     * The sources are, in order: exchanges, OTC wallet, exchange wallet, news, banners, top
     * traders, open orders. HomeDataCombiner casts by that position, so reordering them here swaps
     * fields or throws ClassCastException. The stream emits once all seven have produced a value,
     * and an error from any source, such as missing banner or balance data, errors the whole
     * stream.
     */
    public final Observable<HomeData> observeHomeData(String str) {
        Observable a = Observable.combineLatest((io.reactivex.ObservableSource) fetchExchanges().toObservable(), (io.reactivex.ObservableSource) observeWallet((String) null, "OTC"), (io.reactivex.ObservableSource) observeWallet((String) null, "EXCHANGE"), (io.reactivex.ObservableSource) fetchNews().toObservable(), (io.reactivex.ObservableSource) fetchBanners().toObservable(), (io.reactivex.ObservableSource) fetchTopTraders().toObservable(), (io.reactivex.ObservableSource) fetchOpenOrders().toObservable(), HomeDataCombiner.INSTANCE).compose((io.reactivex.ObservableTransformer) new SingleSchedulerTransformer());
        Intrinsics.checkExpressionValueIsNotNull(a, "Observable.combineLatest\u2026formerScheduleObserver())");
        return a;
    }

    /**
     * HomeDataCombiner requires the list emitted here to be non-null.
     */
    public final Single<List<GetOpenOrderResponse>> fetchOpenOrders() {
        Single b = ServiceLocator.Companion.getRemoteSource().getExchangeOrdersOpen().map(OpenOrdersMapper.INSTANCE).compose((SingleTransformer) new ObservableSchedulerTransformer());
        Intrinsics.checkExpressionValueIsNotNull(b, "UseCase.remoteSource.get\u2026nsformerScheduleSingle())");
        return b;
    }

    /**
     * Uses four sources only, in the order HomeDataNoWalletCombiner casts them: exchanges, news,
     * banners, top traders. No wallet or open-order call is made, and the combiner's mask leaves
     * those fields null.
     */
    public final Observable<HomeData> observeHomeDataNoWallet() {
        Observable a = Observable.combineLatest((io.reactivex.ObservableSource) fetchExchanges().toObservable(), (io.reactivex.ObservableSource) fetchNews().toObservable(), (io.reactivex.ObservableSource) fetchBanners().toObservable(), (io.reactivex.ObservableSource) fetchTopTraders().toObservable(), HomeDataNoWalletCombiner.INSTANCE).compose((io.reactivex.ObservableTransformer) new SingleSchedulerTransformer());
        Intrinsics.checkExpressionValueIsNotNull(a, "Observable.combineLatest\u2026formerScheduleObserver())");
        return a;
    }

    /**
     * Sends the token with platform "android" and emits the reply's data as it is.
     * ResponseBodyMapper applies no fallback, and RxJava 2 turns a null map result into an error.
     */
    public final Single<Object> registerDevice(String deviceToken) {
        Intrinsics.checkParameterIsNotNull(deviceToken, "deviceToken");
        Single b = ServiceLocator.Companion.getRemoteSource().registerDevice(new RegistDeviceRequest("android", deviceToken)).map(ResponseBodyMapper.INSTANCE).compose((SingleTransformer) new ObservableSchedulerTransformer());
        Intrinsics.checkExpressionValueIsNotNull(b, "UseCase.remoteSource\n   \u2026nsformerScheduleSingle())");
        return b;
    }

    /**
     * Supplies HomeData.news from getWalletList. NewsMapper's empty-list fallback keeps the
     * required news check satisfied.
     */
    public final Single<List<ListResponse>> fetchNews() {
        Single b = ServiceLocator.Companion.getRemoteSource().getWalletList().map(NewsMapper.INSTANCE).compose((SingleTransformer) new ObservableSchedulerTransformer());
        Intrinsics.checkExpressionValueIsNotNull(b, "UseCase.remoteSource.get\u2026nsformerScheduleSingle())");
        return b;
    }
}
