/*
 * Wraps remote wallet, transfer and withdrawal endpoints as RxJava Singles and Observables. Each
 * call maps the ApiResponse to its payload with a stateless singleton mapper and passes the result
 * through compose with a new transformer. The mappers differ on a null payload: list mappers
 * return an empty list, some return a default object or empty string, and others throw
 * NullPointerException so the stream errors. The observe methods join two or three requests with
 * combineLatest and emit one holder (WalletHistory, WalletDetail or WalletData) once every request
 * has succeeded; any single failure errors the joined stream.
 */
package com.lornevo.android.usecase;

import io.reactivex.SingleTransformer;

import kotlin.jvm.internal.Intrinsics;

import com.lornevo.android.data.model2.ExchangeVerify;
import com.lornevo.android.data.model2.WalletModel;
import com.lornevo.android.data.market.WalletData;
import com.lornevo.android.data.request.FilterWalletHistoryRequest;
import com.lornevo.android.data.request.TransferRequest;
import com.lornevo.android.data.request.TransferRequest2;
import com.lornevo.android.data.request.WithdrawalRequest;
import com.lornevo.android.data.response.ApiResponse;
import com.lornevo.android.data.response.PromotionsResponse;
import com.lornevo.android.data.response.RecentTransactionsResponse;
import com.lornevo.android.data.response.TotalAssetResponse;
import com.lornevo.android.data.response.TransactionRecord;
import com.lornevo.android.data.response.WalletWithdrawRes;
import com.lornevo.android.data.response.WithdrawLimit;

import java.util.ArrayList;
import java.util.List;

public final class WalletUseCase implements ServiceLocator {
    /**
     * coinCode may be null, as observeWalletHistory passes it, and goes to getWalletsByType as
     * given; null data becomes an empty list.
     */
    private final io.reactivex.Single<List<WalletModel>> fetchWallets(String coinCode, String walletType) {
        io.reactivex.Single<List<WalletModel>> single = ServiceLocator.Companion.getRemoteSource().getWalletsByType(coinCode, walletType).map(WalletListMapper.INSTANCE).compose((SingleTransformer) new ObservableSchedulerTransformer());
        Intrinsics.checkExpressionValueIsNotNull((Object) single, "UseCase.remoteSource.get…nsformerScheduleSingle())");
        return single;
    }

    /**
     * The payload must be present: WalletSummaryMapper throws on null data, failing this Single.
     */
    private final io.reactivex.Single<TotalAssetResponse> fetchWalletSummary(String coinCode, String walletType) {
        io.reactivex.Single<TotalAssetResponse> single = ServiceLocator.Companion.getRemoteSource().getTotalAsset(coinCode, walletType).map(WalletSummaryMapper.INSTANCE).compose((SingleTransformer) new ObservableSchedulerTransformer());
        Intrinsics.checkExpressionValueIsNotNull((Object) single, "UseCase.remoteSource.get…nsformerScheduleSingle())");
        return single;
    }

    /**
     * Converted to an Observable after compose so two calls can feed combineLatest in
     * observeWalletDetail; each emits at most one balance.
     */
    private final io.reactivex.Observable<WalletModel> fetchWalletObservable(String coinCode, String walletType) {
        io.reactivex.Observable<WalletModel> observable = ServiceLocator.Companion.getRemoteSource().getWalletBalance(coinCode, walletType).map(WalletMapper.INSTANCE).compose((SingleTransformer) new ObservableSchedulerTransformer()).toObservable();
        Intrinsics.checkExpressionValueIsNotNull((Object) observable, "UseCase.remoteSource.get…          .toObservable()");
        return observable;
    }

    public final io.reactivex.Observable<WalletHistory> observeWalletHistory(FilterWalletHistoryRequest request) {
        String str;
        String walletType;
        // The wallet type falls back to "OTC" when the request or its wallet type is null. For
        // example, a request with walletType "EXCHANGE" lists EXCHANGE wallets, while a null
        // request lists OTC wallets and also calls getWalletHistory with null.
        if (request == null || (walletType = request.getWalletType()) == null) {
            str = "OTC";
        } else {
            str = walletType;
        }
        // Wallets are fetched with a null coinCode, independent of any coin filter the request may
        // carry for the history call.
        io.reactivex.Observable observable = io.reactivex.Observable.combineLatest((io.reactivex.ObservableSource) fetchWallets(null, str).toObservable(), (io.reactivex.ObservableSource) fetchHistories(request).toObservable(), (io.reactivex.functions.BiFunction) WalletHistoryCombiner.INSTANCE).compose((io.reactivex.ObservableTransformer) new SingleSchedulerTransformer());
        Intrinsics.checkExpressionValueIsNotNull((Object) observable, "Observable.combineLatest…formerScheduleObserver())");
        return observable;
    }

    public final io.reactivex.Observable<WalletDetail> observeWalletDetail(String coinCode) {
        // The OTC balance is the first source and the EXCHANGE balance the second.
        // WalletDetailCombiner passes them in that order to WalletDetail(otc, exchange), so
        // swapping the sources would swap the fields. Null data for either balance throws in
        // WalletMapper and fails the whole stream.
        io.reactivex.Observable observable = io.reactivex.Observable.combineLatest((io.reactivex.ObservableSource) fetchWalletObservable(coinCode, "OTC"), (io.reactivex.ObservableSource) fetchWalletObservable(coinCode, "EXCHANGE"), (io.reactivex.functions.BiFunction) WalletDetailCombiner.INSTANCE).compose((io.reactivex.ObservableTransformer) new SingleSchedulerTransformer());
        Intrinsics.checkExpressionValueIsNotNull((Object) observable, "Observable.combineLatest…formerScheduleObserver())");
        return observable;
    }

    public final io.reactivex.Observable<WalletData> observeWalletSnapshot(String coinCode, String walletType, FilterWalletHistoryRequest filterWalletHistoryRequest) {
        // walletType is checked at call time and throws before any request is built, while
        // coinCode may be null. The history filter is used as given and is not tied to coinCode or
        // walletType.
        Intrinsics.checkParameterIsNotNull(walletType, "walletType");
        // Source order (wallets, summary, histories) must match the argument order of
        // WalletSnapshotCombiner.
        io.reactivex.Observable observable = io.reactivex.Observable.combineLatest((io.reactivex.ObservableSource) fetchWallets(coinCode, walletType).toObservable(), (io.reactivex.ObservableSource) fetchWalletSummary(coinCode, walletType).toObservable(), (io.reactivex.ObservableSource) fetchHistories(filterWalletHistoryRequest).toObservable(), (io.reactivex.functions.Function3) WalletSnapshotCombiner.INSTANCE).compose((io.reactivex.ObservableTransformer) new SingleSchedulerTransformer());
        Intrinsics.checkExpressionValueIsNotNull((Object) observable, "Observable.combineLatest…formerScheduleObserver())");
        return observable;
    }

    public final io.reactivex.Single<Object> resetWallet() {
        // Emits Boolean true for any response that arrives; the content of the security-status
        // response is not examined, so only an error from getSecurityStatus yields failure.
        io.reactivex.Single<Object> single = ServiceLocator.Companion.getRemoteSource().getSecurityStatus().map(ResetMapper.INSTANCE).compose((SingleTransformer) new ObservableSchedulerTransformer());
        Intrinsics.checkExpressionValueIsNotNull((Object) single, "UseCase.remoteSource.reS…nsformerScheduleSingle())");
        return single;
    }

    /**
     * Reads the value ConfigUseCase stores through saveHomeConfig. Nothing in this class
     * refreshes it.
     */
    public final ExchangeVerify getCachedConfig() {
        return ServiceLocator.Companion.getLocalSource().getHomeConfig();
    }

    public final io.reactivex.Single<String> transferWallet(TransferRequest request) {
        Intrinsics.checkParameterIsNotNull(request, "request");
        // Null data from createWalletTransfer becomes an empty string rather than an error.
        io.reactivex.Single<String> single = ServiceLocator.Companion.getRemoteSource().createWalletTransfer(request).map(TransferMapper.INSTANCE).compose((SingleTransformer) new ObservableSchedulerTransformer());
        Intrinsics.checkExpressionValueIsNotNull((Object) single, "UseCase.remoteSource.tra…nsformerScheduleSingle())");
        return single;
    }

    public final io.reactivex.Single<WalletWithdrawRes> withdrawWallet(WithdrawalRequest request) {
        // WithdrawMapper throws on null data, so a response without a payload fails this Single
        // instead of emitting.
        io.reactivex.Single<WalletWithdrawRes> single = ServiceLocator.Companion.getRemoteSource().withdrawWallet(request).map(WithdrawMapper.INSTANCE).compose((SingleTransformer) new ObservableSchedulerTransformer());
        Intrinsics.checkExpressionValueIsNotNull((Object) single, "UseCase.remoteSource.wit…nsformerScheduleSingle())");
        return single;
    }

    public final io.reactivex.Single<PromotionsResponse> getWalletRecords(TransferRequest2 request) {
        Intrinsics.checkParameterIsNotNull(request, "request");
        // Sends the request to calculateDiscount and emits its PromotionsResponse; null data fails
        // the Single through WalletRecordMapper.
        io.reactivex.Single<PromotionsResponse> single = ServiceLocator.Companion.getRemoteSource().calculateDiscount(request).map(WalletRecordMapper.INSTANCE).compose((SingleTransformer) new ObservableSchedulerTransformer());
        Intrinsics.checkExpressionValueIsNotNull((Object) single, "UseCase.remoteSource.get…nsformerScheduleSingle())");
        return single;
    }

    public final io.reactivex.Single<String> confirmTransfer(WalletWithdrawRes request) {
        // Calls confirmWithdraw and emits the response message, not its data; a null message makes
        // map signal an error, since RxJava 2 rejects null values.
        io.reactivex.Single<String> single = ServiceLocator.Companion.getRemoteSource().confirmWithdraw(request).map(WalletStringMapper.INSTANCE).compose((SingleTransformer) new ObservableSchedulerTransformer());
        Intrinsics.checkExpressionValueIsNotNull((Object) single, "UseCase.remoteSource.con…nsformerScheduleSingle())");
        return single;
    }

    public final io.reactivex.Single<List<TransactionRecord>> fetchWalletHistories(String coinCode, String walletType) {
        Intrinsics.checkParameterIsNotNull(walletType, "walletType");
        // Reads recentTransactions from getRecentWalletDetail; a missing payload or a missing list
        // yields an empty list.
        io.reactivex.Single<List<TransactionRecord>> single = ServiceLocator.Companion.getRemoteSource().getRecentWalletDetail(coinCode, walletType).map(WalletHistoryMapper.INSTANCE).compose((SingleTransformer) new ObservableSchedulerTransformer());
        Intrinsics.checkExpressionValueIsNotNull((Object) single, "UseCase.remoteSource.get…nsformerScheduleSingle())");
        return single;
    }

    /**
     * A null request is passed straight to getWalletHistory. A null data list becomes an empty
     * list.
     */
    public final io.reactivex.Single<List<TransactionRecord>> fetchHistories(FilterWalletHistoryRequest request) {
        io.reactivex.Single<List<TransactionRecord>> single = ServiceLocator.Companion.getRemoteSource().getWalletHistory(request).map(WalletHistoryListMapper.INSTANCE).compose((SingleTransformer) new ObservableSchedulerTransformer());
        Intrinsics.checkExpressionValueIsNotNull((Object) single, "UseCase.remoteSource.get…nsformerScheduleSingle())");
        return single;
    }

    public final io.reactivex.Single<WithdrawLimit> fetchWalletInfo(String walletType) {
        Intrinsics.checkParameterIsNotNull(walletType, "walletType");
        // A missing limit payload becomes a default WithdrawLimit, so subscribers always receive
        // an object.
        io.reactivex.Single<WithdrawLimit> single = ServiceLocator.Companion.getRemoteSource().getWithdrawLimit(walletType).map(WalletInfoMapper.INSTANCE).compose((SingleTransformer) new ObservableSchedulerTransformer());
        Intrinsics.checkExpressionValueIsNotNull((Object) single, "UseCase.remoteSource.get…nsformerScheduleSingle())");
        return single;
    }

    /**
     * Immutable pair of the OTC and EXCHANGE balances for one coin, with value equality over both
     * fields.
     */
    public static final class WalletDetail {
        private final WalletModel exchange;
        private final WalletModel otc;

        public WalletDetail(WalletModel otc, WalletModel exchange) {
            Intrinsics.checkParameterIsNotNull(otc, "otc");
            Intrinsics.checkParameterIsNotNull(exchange, "exchange");
            this.otc = otc;
            this.exchange = exchange;
        }

        public final WalletModel getOtc() {
            return this.otc;
        }

        public final WalletModel getExchange() {
            return this.exchange;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (other instanceof WalletDetail) {
                WalletDetail detail = (WalletDetail) other;
                // Intrinsics.areEqual is a null-safe equals, so equality follows each
                // WalletModel's own equals.
                return Intrinsics.areEqual(this.otc, detail.otc) && Intrinsics.areEqual(this.exchange, detail.exchange);
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Uses the 31-multiplier combination: an otc hash of 2 and an exchange hash of 5 give
            // 2 * 31 + 5 = 67, with a null field counting as 0.
            int result = (this.otc != null ? this.otc.hashCode() : 0) * 31;
            return result + (this.exchange != null ? this.exchange.hashCode() : 0);
        }

        @Override
        public String toString() {
            return "DataWalletDetail(otc=" + this.otc + ", exchange=" + this.exchange + ")";
        }
    }

    /**
     * Pairs the wallet list with the transaction list emitted together by observeWalletHistory;
     * both lists are stored as passed, not copied.
     */
    public static final class WalletHistory {
        private final List<TransactionRecord> walletHistories;
        private final List<WalletModel> wallets;

        public WalletHistory(List<WalletModel> wallets, List<TransactionRecord> walletHistories) {
            Intrinsics.checkParameterIsNotNull(wallets, "wallets");
            Intrinsics.checkParameterIsNotNull(walletHistories, "walletHistories");
            this.wallets = wallets;
            this.walletHistories = walletHistories;
        }

        public final List<WalletModel> getWallets() {
            return this.wallets;
        }

        public final List<TransactionRecord> getWalletHistories() {
            return this.walletHistories;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (other instanceof WalletHistory) {
                WalletHistory history = (WalletHistory) other;
                // List equality is element by element in order, per the List.equals contract.
                return Intrinsics.areEqual(this.wallets, history.wallets) && Intrinsics.areEqual(this.walletHistories, history.walletHistories);
            }
            return false;
        }

        @Override
        public int hashCode() {
            int result = (this.wallets != null ? this.wallets.hashCode() : 0) * 31;
            // Same combination as WalletDetail: the wallets hash times 31 plus the histories hash.
            return result + (this.walletHistories != null ? this.walletHistories.hashCode() : 0);
        }

        @Override
        public String toString() {
            return "DataWalletHistory(wallets=" + this.wallets + ", walletHistories=" + this.walletHistories + ")";
        }
    }

    /**
     * Raw bridge type. The untyped apply(Object) forwards to the typed overload.
     */
    static final class WalletListMapper<T, R> implements io.reactivex.functions.Function {
        public static final WalletListMapper INSTANCE = new WalletListMapper<>();

        @Override
        public Object apply(Object response) {
            return apply((ApiResponse) response);
        }

        /**
         * Null data becomes a new empty list, so WalletHistory and WalletData never receive null
         * wallets.
         */
        public final List<WalletModel> apply(ApiResponse<List<WalletModel>> apiResponse) {
            Intrinsics.checkParameterIsNotNull(apiResponse, "it");
            List<WalletModel> wallets = apiResponse.getData();
            if (wallets != null) {
                return wallets;
            }
            return new ArrayList();
        }
    }

    /**
     * Unlike the list mappers, there is no fallback object. Null data goes to Intrinsics.throwNpe() instead of
     * being replaced.
     */
    static final class WalletSummaryMapper<T, R> implements io.reactivex.functions.Function<ApiResponse<TotalAssetResponse>, TotalAssetResponse> {
        public static final WalletSummaryMapper INSTANCE = new WalletSummaryMapper<>();

        public final TotalAssetResponse apply(ApiResponse<TotalAssetResponse> apiResponse) {
            Intrinsics.checkParameterIsNotNull(apiResponse, "it");
            TotalAssetResponse data = apiResponse.getData();
            // The thrown NullPointerException reaches subscribers as onError, and in
            // observeWalletSnapshot it ends the combined stream.
            if (data == null) {
                Intrinsics.throwNpe();
            }
            return data;
        }
    }

    static final class WalletMapper<T, R> implements io.reactivex.functions.Function<ApiResponse<WalletModel>, WalletModel> {
        public static final WalletMapper INSTANCE = new WalletMapper<>();

        /**
         * Serves fetchWalletObservable for both the OTC and EXCHANGE balances, so a null balance
         * for either fails observeWalletDetail.
         */
        public final WalletModel apply(ApiResponse<WalletModel> apiResponse) {
            Intrinsics.checkParameterIsNotNull(apiResponse, "response");
            WalletModel data = apiResponse.getData();
            if (data == null) {
                Intrinsics.throwNpe();
            }
            return data;
        }
    }

    static final class WalletRecordMapper<T, R> implements io.reactivex.functions.Function<ApiResponse<PromotionsResponse>, PromotionsResponse> {
        public static final WalletRecordMapper INSTANCE = new WalletRecordMapper<>();

        /**
         * There is no default here: null data throws and getWalletRecords errors.
         */
        public final PromotionsResponse apply(ApiResponse<PromotionsResponse> apiResponse) {
            Intrinsics.checkParameterIsNotNull(apiResponse, "response");
            PromotionsResponse data = apiResponse.getData();
            if (data == null) {
                Intrinsics.throwNpe();
            }
            return data;
        }
    }

    static final class WalletStringMapper<T, R> implements io.reactivex.functions.Function<ApiResponse<String>, String> {
        public static final WalletStringMapper INSTANCE = new WalletStringMapper<>();

        /**
         * Reads getMessage rather than getData, so the data field of the response is ignored.
         */
        public final String apply(ApiResponse<String> apiResponse) {
            Intrinsics.checkParameterIsNotNull(apiResponse, "response");
            return apiResponse.getMessage();
        }
    }

    static final class WalletInfoMapper<T, R> implements io.reactivex.functions.Function<ApiResponse<WithdrawLimit>, WithdrawLimit> {
        public static final WalletInfoMapper INSTANCE = new WalletInfoMapper<>();

        /**
         * Null data becomes a default WithdrawLimit.
         */
        public final WithdrawLimit apply(ApiResponse<WithdrawLimit> apiResponse) {
            Intrinsics.checkParameterIsNotNull(apiResponse, "it");
            WithdrawLimit wallet = apiResponse.getData();
            if (wallet != null) {
                return wallet;
            }
            return new WithdrawLimit();
        }
    }

    static final class WalletHistoryMapper<T, R> implements io.reactivex.functions.Function<ApiResponse<RecentTransactionsResponse>, List<? extends TransactionRecord>> {
        public static final WalletHistoryMapper INSTANCE = new WalletHistoryMapper<>();

        /**
         * Two fallbacks apply: null data and a null recentTransactions list each give an empty
         * ArrayList. For example, data present with recentTransactions null still yields an empty
         * list.
         */
        public final List<TransactionRecord> apply(ApiResponse<RecentTransactionsResponse> apiResponse) {
            RecentTransactionsResponse data;
            Intrinsics.checkParameterIsNotNull(apiResponse, "it");
            if (!(apiResponse == null || (data = apiResponse.getData()) == null)) {
                List<TransactionRecord> recentTransactions = data.getRecentTransactions();
                if (recentTransactions != null) {
                    return recentTransactions;
                }
            }
            return new ArrayList();
        }
    }

    static final class WalletHistoryListMapper<T, R> implements io.reactivex.functions.Function {
        public static final WalletHistoryListMapper INSTANCE = new WalletHistoryListMapper<>();

        @Override
        public Object apply(Object response) {
            // Forwards the untyped call to the typed overload below; the cast is unchecked, so the
            // list element type is not verified here.
            return apply((ApiResponse) response);
        }

        public final List<TransactionRecord> apply(ApiResponse<List<TransactionRecord>> apiResponse) {
            Intrinsics.checkParameterIsNotNull(apiResponse, "response");
            List<TransactionRecord> walletHistories = apiResponse.getData();
            if (walletHistories != null) {
                return walletHistories;
            }
            return new ArrayList();
        }
    }

    static final class WalletHistoryCombiner<T1, T2, R> implements io.reactivex.functions.BiFunction {
        public static final WalletHistoryCombiner INSTANCE = new WalletHistoryCombiner<>();

        @Override
        public Object apply(Object first, Object second) {
            // The casts follow the combineLatest source order in observeWalletHistory: first the
            // wallet list, then the transaction list.
            return apply((List<? extends WalletModel>) ((List) first), (List<? extends TransactionRecord>) ((List) second));
        }

        public final WalletHistory apply(List<? extends WalletModel> t1, List<? extends TransactionRecord> t2) {
            Intrinsics.checkParameterIsNotNull(t1, "t1");
            Intrinsics.checkParameterIsNotNull(t2, "t2");
            // Both lists go by reference into WalletHistory.
            return new WalletHistory((List<WalletModel>) t1, (List<TransactionRecord>) t2);
        }
    }

    static final class WalletSnapshotCombiner<T1, T2, T3, R> implements io.reactivex.functions.Function3 {
        public static final WalletSnapshotCombiner INSTANCE = new WalletSnapshotCombiner<>();

        @Override
        public Object apply(Object first, Object second, Object third) {
            // Argument order mirrors observeWalletSnapshot: wallets, total-asset summary,
            // transaction list.
            return apply((List<? extends WalletModel>) ((List) first), (TotalAssetResponse) second, (List<? extends TransactionRecord>) ((List) third));
        }

        public final WalletData apply(List<? extends WalletModel> t1, TotalAssetResponse t2, List<? extends TransactionRecord> t3) {
            Intrinsics.checkParameterIsNotNull(t1, "t1");
            Intrinsics.checkParameterIsNotNull(t2, "t2");
            Intrinsics.checkParameterIsNotNull(t3, "t3");
            // WalletData receives the three results unchanged.
            return new WalletData((List<WalletModel>) t1, t2, (List<TransactionRecord>) t3);
        }
    }

    static final class WalletDetailCombiner<T1, T2, R> implements io.reactivex.functions.BiFunction<WalletModel, WalletModel, WalletDetail> {
        public static final WalletDetailCombiner INSTANCE = new WalletDetailCombiner<>();

        @Override
        public final WalletDetail apply(WalletModel t1, WalletModel t2) {
            Intrinsics.checkParameterIsNotNull(t1, "t1");
            Intrinsics.checkParameterIsNotNull(t2, "t2");
            return new WalletDetail(t1, t2);
        }
    }

    static final class ResetMapper<T, R> implements io.reactivex.functions.Function {
        public static final ResetMapper INSTANCE = new ResetMapper<>();

        @Override
        public Object apply(Object response) {
            // Boxes the typed result, so resetWallet emits Boolean.TRUE.
            return apply((ApiResponse) response);
        }

        /**
         * Always true: the response is only null-checked.
         */
        public final boolean apply(ApiResponse<Object> it) {
            Intrinsics.checkParameterIsNotNull(it, "it");
            return true;
        }
    }

    static final class TransferMapper<T, R> implements io.reactivex.functions.Function<ApiResponse<String>, String> {
        public static final TransferMapper INSTANCE = new TransferMapper<>();

        /**
         * Null transfer data becomes an empty string.
         */
        public final String apply(ApiResponse<String> apiResponse) {
            Intrinsics.checkParameterIsNotNull(apiResponse, "response");
            String data = apiResponse.getData();
            if (data != null) {
                return data;
            }
            return "";
        }
    }

    static final class WithdrawMapper<T, R> implements io.reactivex.functions.Function<ApiResponse<WalletWithdrawRes>, WalletWithdrawRes> {
        public static final WithdrawMapper INSTANCE = new WithdrawMapper<>();

        /**
         * There is no default payload: null data throws and withdrawWallet errors.
         */
        public final WalletWithdrawRes apply(ApiResponse<WalletWithdrawRes> apiResponse) {
            Intrinsics.checkParameterIsNotNull(apiResponse, "response");
            WalletWithdrawRes data = apiResponse.getData();
            if (data == null) {
                Intrinsics.throwNpe();
            }
            return data;
        }
    }
}
