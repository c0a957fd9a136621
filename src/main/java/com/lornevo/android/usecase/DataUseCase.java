/*
 * Exposes the app's data operations as RxJava Single and Observable streams, building a new chain
 * on every call from sources looked up in ServiceLocator.Companion. The unwrappers differ on a
 * missing payload: most throw through Intrinsics.throwNpe and so error the stream, the trade and
 * history ones substitute an empty list, and the payment method and record ones hand null on to
 * map. getOrderDetail, getProfileAndCoins and getAccountAndTrades join two single-item streams
 * with combineLatest, so each emits one holder after both sides emit and fails if either side
 * fails. The private fetch methods feed those joins, and the local-source methods read or observe
 * stored data.
 */
package com.lornevo.android.usecase;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.SingleTransformer;

import com.lornevo.android.data.ApiClient;
import com.lornevo.android.data.buffers.RecordRootTable;
import com.lornevo.android.data.buffers.RecordTable;
import com.lornevo.android.data.model2.Advert;
import com.lornevo.android.data.model2.Coin;
import com.lornevo.android.data.model2.MarketLists;
import com.lornevo.android.data.model2.ReasonResponse;
import com.lornevo.android.data.model2.TraderProfile;
import com.lornevo.android.data.model2.TradeVolume;
import com.lornevo.android.data.model2.TransactionModel;
import com.lornevo.android.data.model2.UserPhoto;
import com.lornevo.android.data.model2.UserProfile;
import com.lornevo.android.data.request.AdvertisementReportRequest;
import com.lornevo.android.data.request.AdvsPurchaseRequest;
import com.lornevo.android.data.request.FilterParams;
import com.lornevo.android.data.request.FilterRequest;
import com.lornevo.android.data.request.PaymentMethodRequest;
import com.lornevo.android.data.request.ReferralRequest;
import com.lornevo.android.data.request.TradeConfirmRequest;
import com.lornevo.android.data.request.TradeRatingRequest;
import com.lornevo.android.data.request.TypeRequest;
import com.lornevo.android.data.request.UserActionRequest;
import com.lornevo.android.data.response.AdRequestResponse;
import com.lornevo.android.data.response.ComplaintResponse;
import com.lornevo.android.data.response.PaymentMethodItemResponse;
import com.lornevo.android.data.response.PaymentMethodResponse;
import com.lornevo.android.data.response.RevokeResult;
import com.lornevo.android.data.response.TransactionCodeResponse;
import com.lornevo.android.data.response.TransactionResponse;
import com.lornevo.android.data.response.TransactionResponse2;
import com.lornevo.android.data.response.UserRatingStats;

import okhttp3.MultipartBody;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Facade over the remote and local sources reached through ServiceLocator.Companion. Each remote
 * call maps the ApiResponse to its payload with its own unwrapper. Most public calls then apply a
 * scheduler transformer.
 */
public final class DataUseCase implements ServiceLocator {
    /**
     * Builds the holder that getAccountAndTrades emits; its anonymous BiFunction calls this once
     * both the account and its trade list have arrived.
     */
    private final AccountTrades createAccountTrades(TraderProfile account, List<TransactionModel> transactions) {
        return new AccountTrades(account, transactions);
    }

    /**
     * Stream counterpart of getLocalSettings: instead of one synchronous read it returns the local
     * source's observeMaster stream of Guava Optionals, with SingleSchedulerTransformer composed
     * onto it.
     */
    public final io.reactivex.Observable<com.google.common.base.Optional<MarketLists>> observeLocalSettings() {
        io.reactivex.Observable<com.google.common.base.Optional<MarketLists>> a2 = ServiceLocator.Companion.getLocalSource().observeMaster().compose((io.reactivex.ObservableTransformer) new SingleSchedulerTransformer());
        // checkExpressionValueIsNotNull guards the assembled chain against null, and its string
        // argument only feeds the error message; the same pattern ends every chain below.
        Intrinsics.checkExpressionValueIsNotNull(a2, "UseCase.localSource\n    …formerScheduleObserver())");
        return a2;
    }

    /**
     * Unlike the other remote calls, scheduling is set inline: results are observed on the
     * scheduler from getSchedulerUiThread and the upload is subscribed on the one from
     * getSchedulerSubscribe. The whole UserPhoto is kept, while uploadFileAndGetUrl keeps only its
     * URL.
     */
    public final io.reactivex.Observable<UserPhoto> uploadFile(MultipartBody.Part file) {
        Intrinsics.checkParameterIsNotNull(file, "file");
        io.reactivex.Observable<UserPhoto> a2 = ServiceLocator.Companion.getRemoteSource().uploadPhoto(file).map(FileUploadUnwrapper.INSTANCE).toObservable().observeOn(ServiceLocator.Companion.getSchedulerUiThread()).subscribeOn(ServiceLocator.Companion.getSchedulerSubscribe());
        Intrinsics.checkExpressionValueIsNotNull(a2, "UseCase.remoteSource.upl…eCase.schedulerSubscribe)");
        return a2;
    }

    /**
     * Observable form of fetchTradingUser so it can join getOrderDetail; the scheduling
     * transformer is already applied inside fetchTradingUser.
     */
    public final io.reactivex.Observable<UserRatingStats> getTradingUser(String userId) {
        io.reactivex.Observable<UserRatingStats> a2 = fetchTradingUser(userId).toObservable();
        Intrinsics.checkExpressionValueIsNotNull(a2, "fetchAndCacheTradingUser…fo(userId).toObservable()");
        return a2;
    }

    /**
     * Fetches the transaction and the trading user's stats side by side and pairs them through
     * OrderDetailCombiner, with the transaction as the first argument. Each inner stream emits a
     * single item, so the result emits one OrderDetail once both have arrived, and an error on
     * either side, such as a transaction response without data, errors the result. No transformer
     * is added here because both inner chains already carry one.
     */
    public final io.reactivex.Observable<OrderDetail> getOrderDetail(String tradeId, String userId) {
        io.reactivex.Observable<OrderDetail> a2 = io.reactivex.Observable.combineLatest((io.reactivex.ObservableSource) fetchAndCacheTransaction2(tradeId), (io.reactivex.ObservableSource) getTradingUser(userId), (io.reactivex.functions.BiFunction) OrderDetailCombiner.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(a2, "Observable.combineLatest…1, t2)\n                })");
        return a2;
    }

    /**
     * Sends the rating request through reviewExchange; RevokeResultUnwrapper fails the Single when
     * the response carries no data.
     */
    public final io.reactivex.Single<RevokeResult> revoke(TradeRatingRequest request) {
        Intrinsics.checkParameterIsNotNull(request, "request");
        io.reactivex.Single<RevokeResult> a2 = ServiceLocator.Companion.getRemoteSource().reviewExchange(request).map(RevokeResultUnwrapper.INSTANCE).compose((SingleTransformer) new ObservableSchedulerTransformer());
        Intrinsics.checkExpressionValueIsNotNull(a2, "UseCase.remoteSource.rev…nsformerScheduleSingle())");
        return a2;
    }

    /**
     * Sends the trade confirmation through updateTransaction and emits the returned code response;
     * missing data errors the Single through UpdateUnwrapper.
     */
    public final io.reactivex.Single<TransactionCodeResponse> update(TradeConfirmRequest request) {
        Intrinsics.checkParameterIsNotNull(request, "request");
        io.reactivex.Single<TransactionCodeResponse> a2 = ServiceLocator.Companion.getRemoteSource().updateTransaction(request).map(UpdateUnwrapper.INSTANCE).compose((SingleTransformer) new ObservableSchedulerTransformer());
        Intrinsics.checkExpressionValueIsNotNull(a2, "UseCase.remoteSource.upd…nsformerScheduleSingle())");
        return a2;
    }

    /**
     * request reaches searchExchange without a null check, unlike most methods here;
     * ChildrenUnwrapper errors on a missing list rather than emitting an empty one.
     */
    public final io.reactivex.Single<List<Advert>> search(FilterParams request) {
        io.reactivex.Single<List<Advert>> a2 = ServiceLocator.Companion.getRemoteSource().searchExchange(request).map(ChildrenUnwrapper.INSTANCE).compose((SingleTransformer) new ObservableSchedulerTransformer());
        Intrinsics.checkExpressionValueIsNotNull(a2, "UseCase.remoteSource.sea…nsformerScheduleSingle())");
        return a2;
    }

    /**
     * request is also passed unchecked; a response without data emits an empty list through
     * FilteredTradesUnwrapper instead of failing.
     */
    public final io.reactivex.Single<List<TransactionModel>> filter(FilterRequest request) {
        io.reactivex.Single<List<TransactionModel>> a2 = ServiceLocator.Companion.getRemoteSource().getOrders(request).map(FilteredTradesUnwrapper.INSTANCE).compose((SingleTransformer) new ObservableSchedulerTransformer());
        Intrinsics.checkExpressionValueIsNotNull(a2, "UseCase.remoteSource.fil…nsformerScheduleSingle())");
        return a2;
    }

    /**
     * Same endpoint as fetchTrades, but with a caller-built ReferralRequest and with
     * ObservableSchedulerTransformer applied; a missing list becomes an empty one.
     */
    public final io.reactivex.Single<List<TransactionModel>> getTrades(ReferralRequest request) {
        Intrinsics.checkParameterIsNotNull(request, "request");
        io.reactivex.Single<List<TransactionModel>> a2 = ServiceLocator.Companion.getRemoteSource().getTransactions(request).map(TradesListUnwrapper.INSTANCE).compose((SingleTransformer) new ObservableSchedulerTransformer());
        Intrinsics.checkExpressionValueIsNotNull(a2, "UseCase.remoteSource.get…nsformerScheduleSingle())");
        return a2;
    }

    /**
     * Creates a transaction from the purchase request; OrderResultUnwrapper errors the Single when
     * the response has no data.
     */
    public final io.reactivex.Single<TransactionResponse2> order(AdvsPurchaseRequest request) {
        Intrinsics.checkParameterIsNotNull(request, "request");
        io.reactivex.Single<TransactionResponse2> a2 = ServiceLocator.Companion.getRemoteSource().createTransaction(request).map(OrderResultUnwrapper.INSTANCE).compose((SingleTransformer) new ObservableSchedulerTransformer());
        Intrinsics.checkExpressionValueIsNotNull(a2, "UseCase.remoteSource.ord…nsformerScheduleSingle())");
        return a2;
    }

    /**
     * Adds a payment method; PaymentMethodAddUnwrapper does no null check, so a null payload
     * surfaces as a NullPointerException error from map.
     */
    public final io.reactivex.Single<PaymentMethodResponse> add(PaymentMethodRequest request) {
        Intrinsics.checkParameterIsNotNull(request, "request");
        io.reactivex.Single<PaymentMethodResponse> a2 = ServiceLocator.Companion.getRemoteSource().addPaymentMethod(request).map(PaymentMethodAddUnwrapper.INSTANCE).compose((SingleTransformer) new ObservableSchedulerTransformer());
        Intrinsics.checkExpressionValueIsNotNull(a2, "UseCase.remoteSource.add…nsformerScheduleSingle())");
        return a2;
    }

    /**
     * Calls performRelationshipAction with the user action; AdRequestUnwrapper fails the stream on
     * missing data.
     */
    public final io.reactivex.Single<AdRequestResponse> request(UserActionRequest request) {
        Intrinsics.checkParameterIsNotNull(request, "request");
        io.reactivex.Single<AdRequestResponse> a2 = ServiceLocator.Companion.getRemoteSource().performRelationshipAction(request).map(AdRequestUnwrapper.INSTANCE).compose((SingleTransformer) new ObservableSchedulerTransformer());
        Intrinsics.checkExpressionValueIsNotNull(a2, "UseCase.remoteSource.req…nsformerScheduleSingle())");
        return a2;
    }

    /**
     * Reads relationships for the type request and emits them as TradeVolume items;
     * CoinListUnwrapper errors on a null list rather than substituting an empty one.
     */
    public final io.reactivex.Single<List<TradeVolume>> getCoinList(TypeRequest request) {
        Intrinsics.checkParameterIsNotNull(request, "request");
        io.reactivex.Single<List<TradeVolume>> a2 = ServiceLocator.Companion.getRemoteSource().getRelationships(request).map(CoinListUnwrapper.INSTANCE).compose((SingleTransformer) new ObservableSchedulerTransformer());
        Intrinsics.checkExpressionValueIsNotNull(a2, "UseCase.remoteSource.get…nsformerScheduleSingle())");
        return a2;
    }

    /**
     * Sends a report through reportItem; ComplaintUnwrapper turns a missing payload into an error.
     */
    public final io.reactivex.Single<ComplaintResponse> report(AdvertisementReportRequest request) {
        Intrinsics.checkParameterIsNotNull(request, "request");
        io.reactivex.Single<ComplaintResponse> a2 = ServiceLocator.Companion.getRemoteSource().reportItem(request).map(ComplaintUnwrapper.INSTANCE).compose((SingleTransformer) new ObservableSchedulerTransformer());
        Intrinsics.checkExpressionValueIsNotNull(a2, "UseCase.remoteSource.rep…nsformerScheduleSingle())");
        return a2;
    }

    /**
     * Same upload endpoint as uploadFile, but emits only the photo URL and applies
     * ObservableSchedulerTransformer to the Single before converting it; either a missing payload
     * or a missing URL errors the stream.
     */
    public final io.reactivex.Observable<String> uploadFileAndGetUrl(MultipartBody.Part file) {
        Intrinsics.checkParameterIsNotNull(file, "file");
        io.reactivex.Observable<String> b2 = ServiceLocator.Companion.getRemoteSource().uploadPhoto(file).map(UploadUrlUnwrapper.INSTANCE).compose((SingleTransformer) new ObservableSchedulerTransformer()).toObservable();
        Intrinsics.checkExpressionValueIsNotNull(b2, "UseCase.remoteSource.upl…          .toObservable()");
        return b2;
    }

    /**
     * Updates a payment method; TransactionResultUnwrapper returns the payload unchecked, so a
     * null one errors in map, as in add.
     */
    public final io.reactivex.Single<PaymentMethodResponse> modify(PaymentMethodRequest request) {
        Intrinsics.checkParameterIsNotNull(request, "request");
        io.reactivex.Single<PaymentMethodResponse> a2 = ServiceLocator.Companion.getRemoteSource().updatePaymentMethod(request).map(TransactionResultUnwrapper.INSTANCE).compose((SingleTransformer) new ObservableSchedulerTransformer());
        Intrinsics.checkExpressionValueIsNotNull(a2, "UseCase.remoteSource.mod…nsformerScheduleSingle())");
        return a2;
    }

    /**
     * Same endpoint as fetchTransaction, exposed as its own Single; OrderUnwrapper handles null
     * exactly as TransactionUnwrapper does.
     */
    public final io.reactivex.Single<TransactionResponse> getOrder(String tradeId) {
        io.reactivex.Single<TransactionResponse> a2 = ServiceLocator.Companion.getRemoteSource().getTransaction(tradeId).map(OrderUnwrapper.INSTANCE).compose((SingleTransformer) new ObservableSchedulerTransformer());
        Intrinsics.checkExpressionValueIsNotNull(a2, "UseCase.remoteSource.get…nsformerScheduleSingle())");
        return a2;
    }

    /**
     * Synchronous read: returns null when the local source holds no root table, otherwise that
     * table's record table.
     */
    public final RecordTable getLocalRecord() {
        RecordRootTable recordRootTable = ServiceLocator.Companion.getLocalSource().getGson2();
        if (recordRootTable != null) {
            return recordRootTable.getRecordTable();
        }
        return null;
    }

    /**
     * Public Single for a user's rating stats; same request, transformer and null handling as
     * fetchTradingUser, but mapped through TradingUserInfoUnwrapper.
     */
    public final io.reactivex.Single<UserRatingStats> getTradingUserInfo(String userId) {
        io.reactivex.Single<UserRatingStats> a2 = ServiceLocator.Companion.getRemoteSource().getPublicTradingUserInfo(userId).map(TradingUserInfoUnwrapper.INSTANCE).compose((SingleTransformer) new ObservableSchedulerTransformer());
        Intrinsics.checkExpressionValueIsNotNull(a2, "UseCase.remoteSource.tra…nsformerScheduleSingle())");
        return a2;
    }

    /**
     * Fetches the profile, unwraps it, then converts it through toProfileModel. The conversion
     * runs inside map, so it happens on each subscription and only after the response arrives; if
     * saveLogin returns null, map rejects the null result and the Single errors.
     */
    public final io.reactivex.Single<RecordRootTable> getProfileModels() {
        io.reactivex.Single<RecordRootTable> a2 = ServiceLocator.Companion.getRemoteSource().getProfile().map(ProfileModelUnwrapper.INSTANCE).map(new io.reactivex.functions.Function() {
            public final RecordRootTable apply(UserProfile model) {
                Intrinsics.checkParameterIsNotNull(model, "model");
                return DataUseCase.this.toProfileModel(model);
            }

            // Bridge for the raw Function type: RxJava calls this overload, which casts to
            // UserProfile and forwards to the typed apply.
            @Override
            public Object apply(Object obj) {
                return apply((UserProfile) obj);
            }
        }).compose((SingleTransformer) new ObservableSchedulerTransformer());
        Intrinsics.checkExpressionValueIsNotNull(a2, "UseCase.remoteSource.get…nsformerScheduleSingle())");
        return a2;
    }

    /**
     * Conversion is delegated to the local source's saveLogin, which also stores the profile in the
     * session record (and returns null when no session is stored).
     */
    private final RecordRootTable toProfileModel(UserProfile data) {
        return ServiceLocator.Companion.getLocalSource().saveLogin(data);
    }

    /**
     * Wraps the synchronous local read in fromCallable, so the master model is read on each
     * subscription rather than when getCoins is called. No scheduler is applied here.
     */
    public final io.reactivex.Observable<List<Coin>> getCoins() {
        return io.reactivex.Observable.fromCallable(new Callable<List<Coin>>() {
            @Override
            public List<Coin> call() throws Exception {
                // CoinsCallable returns null when no master model is stored, and fromCallable
                // would signal an error on a null value, so an empty ArrayList is emitted instead.
                List<Coin> coins = (List<Coin>) ((Callable) CoinsCallable.INSTANCE).call();
                return coins != null ? coins : new ArrayList<Coin>();
            }
        });
    }

    /**
     * Fetches one item by id through getItem and emits it as an Advert; CoinUnwrapper errors when
     * the response has no data.
     */
    public final io.reactivex.Single<Advert> getCoin(String coinId) {
        io.reactivex.Single<Advert> a2 = ServiceLocator.Companion.getRemoteSource().getItem(coinId).map(CoinUnwrapper.INSTANCE).compose((SingleTransformer) new ObservableSchedulerTransformer());
        Intrinsics.checkExpressionValueIsNotNull(a2, "UseCase.remoteSource.get…nsformerScheduleSingle())");
        return a2;
    }

    /**
     * Loads the trade history for an item id; HistoryUnwrapper maps a missing list to an empty
     * one.
     */
    public final io.reactivex.Single<List<ReasonResponse>> getHistory(String coinId) {
        io.reactivex.Single<List<ReasonResponse>> a2 = ServiceLocator.Companion.getRemoteSource().getTradeHistoryItems(coinId).map(HistoryUnwrapper.INSTANCE).compose((SingleTransformer) new ObservableSchedulerTransformer());
        Intrinsics.checkExpressionValueIsNotNull(a2, "UseCase.remoteSource.get…nsformerScheduleSingle())");
        return a2;
    }

    /**
     * Synchronous read of the stored master model; CoinsCallable treats a null result as no model,
     * and this method hands it to the caller unchanged.
     */
    public final MarketLists getLocalSettings() {
        return ServiceLocator.Companion.getLocalSource().getMasterModel();
    }

    /**
     * Stream of the stored session root table as Guava Optionals from observeSession, scheduled
     * with SingleSchedulerTransformer as in observeLocalSettings.
     */
    public final io.reactivex.Observable<com.google.common.base.Optional<RecordRootTable>> observeLocalProfile() {
        io.reactivex.Observable<com.google.common.base.Optional<RecordRootTable>> a2 = ServiceLocator.Companion.getLocalSource().observeSession().compose((io.reactivex.ObservableTransformer) new SingleSchedulerTransformer());
        Intrinsics.checkExpressionValueIsNotNull(a2, "UseCase.localSource\n    …formerScheduleObserver())");
        return a2;
    }

    /**
     * Transformed Single for one account by user code; fetchAccount calls the same endpoint
     * without a transformer for use inside getAccountAndTrades.
     */
    public final io.reactivex.Single<TraderProfile> getAccount(String userCode) {
        io.reactivex.Single<TraderProfile> a2 = ServiceLocator.Companion.getRemoteSource().getAccountByCode(userCode).map(AccountUnwrapperAlt.INSTANCE).compose((SingleTransformer) new ObservableSchedulerTransformer());
        Intrinsics.checkExpressionValueIsNotNull(a2, "UseCase.remoteSource.get…nsformerScheduleSingle())");
        return a2;
    }

    /**
     * Observable form of fetchProfile; unlike most public methods, no scheduling transformer is
     * composed, either here or in fetchProfile.
     */
    public final io.reactivex.Observable<UserProfile> getProfile() {
        io.reactivex.Observable<UserProfile> b2 = fetchProfile().toObservable();
        Intrinsics.checkExpressionValueIsNotNull(b2, "fetchAndCacheProfile().toObservable()");
        return b2;
    }

    /**
     * Joins the account and its trade list into AccountTrades. Neither inner stream has a
     * transformer, and SingleSchedulerTransformer is applied once to the joined result. An account
     * response without data errors the result, while missing trades arrive as an empty list: if
     * the account emits and the trades response has no data, one AccountTrades holding that
     * account and [] is emitted.
     */
    public final io.reactivex.Observable<AccountTrades> getAccountAndTrades(String userCode) {
        io.reactivex.Observable<AccountTrades> a2 = io.reactivex.Observable.combineLatest((io.reactivex.ObservableSource) fetchAndCacheAccount2(userCode), (io.reactivex.ObservableSource) fetchAndCacheTrades2(userCode), (io.reactivex.functions.BiFunction) new io.reactivex.functions.BiFunction() {
            public final AccountTrades apply(TraderProfile traderProfile, List<TransactionModel> list) {
                Intrinsics.checkParameterIsNotNull(traderProfile, "t1");
                Intrinsics.checkParameterIsNotNull(list, "t2");
                return createAccountTrades(traderProfile, list);
            }

            // Bridge for the raw BiFunction: casts both objects and forwards to the typed apply.
            @Override
            public Object apply(Object obj, Object obj2) {
                return apply((TraderProfile) obj, (List) obj2);
            }
        }).compose((io.reactivex.ObservableTransformer) new SingleSchedulerTransformer());
        Intrinsics.checkExpressionValueIsNotNull(a2, "Observable.combineLatest…formerScheduleObserver())");
        return a2;
    }

    /**
     * Pairs the remote profile with the locally stored coins through ProfileCoinsCombiner. The
     * coins side never fails on a missing master model because getCoins emits an empty list, but a
     * profile response without data errors the result. No transformer is applied to either side or
     * to the join.
     */
    public final io.reactivex.Observable<ProfileCoins> getProfileAndCoins() {
        io.reactivex.Observable<ProfileCoins> a2 = io.reactivex.Observable.combineLatest((io.reactivex.ObservableSource) getProfile(), (io.reactivex.ObservableSource) getCoins(), (io.reactivex.functions.BiFunction) ProfileCoinsCombiner.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(a2, "Observable.combineLatest…1, t2)\n                })");
        return a2;
    }

    /**
     * Untransformed profile Single behind getProfile; ProfileUnwrapper turns missing data into an
     * error.
     */
    private final io.reactivex.Single<UserProfile> fetchProfile() {
        io.reactivex.Single<UserProfile> b2 = ServiceLocator.Companion.getRemoteSource().getProfile().map(ProfileUnwrapper.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(b2, "UseCase.remoteSource.get…onse -> response.data!! }");
        return b2;
    }

    /**
     * Untransformed account Single; scheduling is left to the joined stream in
     * getAccountAndTrades.
     */
    private final io.reactivex.Single<TraderProfile> fetchAccount(String userCode) {
        io.reactivex.Single<TraderProfile> b2 = ServiceLocator.Companion.getRemoteSource().getAccountByCode(userCode).map(AccountUnwrapper.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(b2, "UseCase.remoteSource.get…onse -> response.data!! }");
        return b2;
    }

    /**
     * Converts to an Observable for combineLatest; the Single's one value or its error passes
     * through unchanged.
     */
    private final io.reactivex.Observable<TraderProfile> fetchAndCacheAccount2(String userCode) {
        io.reactivex.Observable<TraderProfile> b2 = fetchAccount(userCode).toObservable();
        Intrinsics.checkExpressionValueIsNotNull(b2, "fetchAndCacheAccount(userCode).toObservable()");
        return b2;
    }

    private final io.reactivex.Observable<List<TransactionModel>> fetchAndCacheTrades2(String useCode) {
        io.reactivex.Observable<List<TransactionModel>> b2 = fetchTrades(useCode).toObservable();
        Intrinsics.checkExpressionValueIsNotNull(b2, "fetchAndCacheTrades(useCode).toObservable()");
        return b2;
    }

    /**
     * Builds a new ReferralRequest with only the referral user code set, then requests that user's
     * transactions. TradesUnwrapper maps missing data to an empty list, and no transformer is
     * applied.
     */
    private final io.reactivex.Single<List<TransactionModel>> fetchTrades(String userCode) {
        ApiClient remoteSource = ServiceLocator.Companion.getRemoteSource();
        ReferralRequest referralRequest = new ReferralRequest();
        referralRequest.setRefUserCode(userCode);
        io.reactivex.Single<List<TransactionModel>> b2 = remoteSource.getTransactions(referralRequest).map(TradesUnwrapper.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(b2, "UseCase.remoteSource.get…nse.data ?: ArrayList() }");
        return b2;
    }

    /**
     * Rating stats Single with ObservableSchedulerTransformer applied; getTradingUser converts it
     * to an Observable for getOrderDetail.
     */
    private final io.reactivex.Single<UserRatingStats> fetchTradingUser(String userId) {
        io.reactivex.Single<UserRatingStats> a2 = ServiceLocator.Companion.getRemoteSource().getPublicTradingUserInfo(userId).map(TradingUserUnwrapper.INSTANCE).compose((SingleTransformer) new ObservableSchedulerTransformer());
        Intrinsics.checkExpressionValueIsNotNull(a2, "UseCase.remoteSource.tra…nsformerScheduleSingle())");
        return a2;
    }

    /**
     * Observable adapter so the transaction can enter getOrderDetail's combineLatest.
     */
    private final io.reactivex.Observable<TransactionResponse> fetchAndCacheTransaction2(String tradeId) {
        io.reactivex.Observable<TransactionResponse> b2 = fetchTransaction(tradeId).toObservable();
        Intrinsics.checkExpressionValueIsNotNull(b2, "fetchAndCacheTransaction(tradeId).toObservable()");
        return b2;
    }

    /**
     * Transformed transaction Single; TransactionUnwrapper errors on missing data, which in turn
     * errors getOrderDetail.
     */
    private final io.reactivex.Single<TransactionResponse> fetchTransaction(String tradeId) {
        io.reactivex.Single<TransactionResponse> a2 = ServiceLocator.Companion.getRemoteSource().getTransaction(tradeId).map(TransactionUnwrapper.INSTANCE).compose((SingleTransformer) new ObservableSchedulerTransformer());
        Intrinsics.checkExpressionValueIsNotNull(a2, "UseCase.remoteSource.get…nsformerScheduleSingle())");
        return a2;
    }

    /**
     * Immutable pair emitted by getOrderDetail; the constructor rejects null for both fields, and
     * neither field is reassigned afterwards.
     */
    public static final class OrderDetail {
        private final TransactionResponse order;
        private final UserRatingStats tradingUserInfo;

        public OrderDetail(TransactionResponse order, UserRatingStats tradingUserInfo) {
            Intrinsics.checkParameterIsNotNull(order, "order");
            Intrinsics.checkParameterIsNotNull(tradingUserInfo, "tradingUserInfo");
            this.order = order;
            this.tradingUserInfo = tradingUserInfo;
        }

        public final TransactionResponse getOrder() {
            return this.order;
        }

        public final UserRatingStats getTradingUserInfo() {
            return this.tradingUserInfo;
        }

        /**
         * Equal when it is the same instance, or when both fields match by Intrinsics.areEqual,
         * which compares with equals and treats two nulls as equal.
         */
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof OrderDetail) {
                    OrderDetail orderDetail = (OrderDetail) other;
                    return Intrinsics.areEqual(this.order, orderDetail.order) && Intrinsics.areEqual(this.tradingUserInfo, orderDetail.tradingUserInfo);
                }
                return false;
            }
            return true;
        }

        /**
         * Combines the field hashes as 31 * order + stats, so hashes 2 and 5 give 67; it uses the
         * same two fields as equals, which keeps the two consistent.
         */
        public int hashCode() {
            TransactionResponse transactionResponse = this.order;
            int hashCode = (transactionResponse != null ? transactionResponse.hashCode() : 0) * 31;
            UserRatingStats userRatingStats = this.tradingUserInfo;
            return hashCode + (userRatingStats != null ? userRatingStats.hashCode() : 0);
        }

        public String toString() {
            // The printed label is OrderDetailData, not the class name.
            return "OrderDetailData(order=" + this.order + ", tradingUserInfo=" + this.tradingUserInfo + ")";
        }
    }

    /**
     * Immutable pair emitted by getProfileAndCoins; both constructor arguments must be non-null,
     * and coins always satisfies this because getCoins substitutes an empty list.
     */
    public static final class ProfileCoins {
        private final List<Coin> coins;
        private final UserProfile profile;

        public ProfileCoins(UserProfile profile, List<Coin> coins) {
            Intrinsics.checkParameterIsNotNull(profile, "profile");
            Intrinsics.checkParameterIsNotNull(coins, "coins");
            this.profile = profile;
            this.coins = coins;
        }

        public final UserProfile getProfile() {
            return this.profile;
        }

        public final List<Coin> getCoins() {
            return this.coins;
        }

        /**
         * Same-instance shortcut, then field-wise Intrinsics.areEqual on profile and coins; coins
         * compare by List.equals, so element order matters.
         */
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof ProfileCoins) {
                    ProfileCoins profileCoins = (ProfileCoins) other;
                    return Intrinsics.areEqual(this.profile, profileCoins.profile) && Intrinsics.areEqual(this.coins, profileCoins.coins);
                }
                return false;
            }
            return true;
        }

        /**
         * 31 * profile hash + coins hash: a profile hashing to 3 with an empty coin list, whose
         * List hash is 1, gives 94.
         */
        public int hashCode() {
            UserProfile userProfile = this.profile;
            int hashCode = (userProfile != null ? userProfile.hashCode() : 0) * 31;
            List<Coin> list = this.coins;
            return hashCode + (list != null ? list.hashCode() : 0);
        }

        /**
         * The printed label is Data, not the class name.
         */
        public String toString() {
            return "Data(profile=" + this.profile + ", coins=" + this.coins + ")";
        }
    }

    /**
     * Immutable pair emitted by getAccountAndTrades, built only through createAccountTrades in the
     * shown code.
     */
    public static final class AccountTrades {
        private final TraderProfile account;
        private final List<TransactionModel> transactions;

        public AccountTrades(TraderProfile account, List<TransactionModel> transactions) {
            Intrinsics.checkParameterIsNotNull(account, "account");
            Intrinsics.checkParameterIsNotNull(transactions, "transactions");
            this.account = account;
            this.transactions = transactions;
        }

        public final TraderProfile getAccount() {
            return this.account;
        }

        public final List<TransactionModel> getTransactions() {
            return this.transactions;
        }

        /**
         * Field-wise equality on account and transactions after the same-instance check.
         */
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof AccountTrades) {
                    AccountTrades accountTrades = (AccountTrades) other;
                    return Intrinsics.areEqual(this.account, accountTrades.account) && Intrinsics.areEqual(this.transactions, accountTrades.transactions);
                }
                return false;
            }
            return true;
        }

        /**
         * 31 * account hash + transactions hash: an account hashing to 4 with an empty trade list
         * (List hash 1) gives 125.
         */
        public int hashCode() {
            TraderProfile traderProfile = this.account;
            int hashCode = (traderProfile != null ? traderProfile.hashCode() : 0) * 31;
            List<TransactionModel> list = this.transactions;
            return hashCode + (list != null ? list.hashCode() : 0);
        }

        /**
         * The printed label is DataAdvertisementUser, not the class name.
         */
        public String toString() {
            return "DataAdvertisementUser(account=" + this.account + ", transactions=" + this.transactions + ")";
        }
    }

    /**
     * Fetches the relations list as payment method items; RecordsUnwrapper passes a null list to
     * map, which then errors the Single.
     */
    public final io.reactivex.Single<List<PaymentMethodItemResponse>> getRecords() {
        io.reactivex.Single<List<PaymentMethodItemResponse>> a2 = ServiceLocator.Companion.getRemoteSource().getRelations().map(RecordsUnwrapper.INSTANCE).compose((SingleTransformer) new ObservableSchedulerTransformer());
        Intrinsics.checkExpressionValueIsNotNull(a2, "UseCase.remoteSource.get…nsformerScheduleSingle())");
        return a2;
    }
}
