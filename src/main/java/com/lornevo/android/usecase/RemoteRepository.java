/*
 * Builds the app's remote data streams. Each method asks the shared remote source from
 * UseCase.Companion for one request, maps the ApiResponse wrapper to its payload with a singleton
 * mapper, and composes a scheduler transformer onto the result. Single-shot requests are returned
 * as a Single, while getMainExchangeData and getCoinPairInfo pair two such Singles with
 * combineLatest into an Observable. No state is kept between calls, so the methods can be called
 * in any order. Each call builds a new chain and a new transformer.
 */
package com.lornevo.android.usecase;

import kotlin.jvm.internal.Intrinsics;
import com.lornevo.android.data.market.CoinPairInfoData;
import com.lornevo.android.data.market.FilterTradingData;
import com.lornevo.android.data.market.KLineRecord;
import com.lornevo.android.data.market.MainExchangeData;
import com.lornevo.android.data.market.MessageAggTradeModel;
import com.lornevo.android.data.market.MessageOrderModel;
import com.lornevo.android.data.request.OrderRequest;
import com.lornevo.android.data.request.OrderUpdateRequest;
import com.lornevo.android.data.response.CoinInfoResponse;
import com.lornevo.android.data.response.CoinPairInfoResponse;
import com.lornevo.android.data.response.CreateOrderResponse;
import com.lornevo.android.presentation.openOrders.fragments.FilterData;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Single;
import io.reactivex.SingleTransformer;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;

import java.util.List;

/**
 * Raw casts on Function and on the transformers let the generic singleton mappers fit each
 * request's type; the SuppressWarnings covers those unchecked conversions.
 */
@SuppressWarnings("unused,unchecked,InconsistentFunctionName")
public final class RemoteRepository implements UseCase {

    public final Single<com.lornevo.android.data.response.UserResponse> getUser() {
        // StatusMapper throws when the user payload is null, so a missing user errors this Single
        // rather than emitting null.
        Single single = UseCase.Companion.getRemoteSource().getExchangeBalances().map((Function) StatusMapper.INSTANCE).compose((SingleTransformer) new ObservableSchedulerTransformer());
        // Asserts the composed chain is non-null, throwing otherwise, before handing it back;
        // every method below repeats this check.
        Intrinsics.checkExpressionValueIsNotNull(single, "UseCase.remoteSource.get…nsformerScheduleSingle())");
        return single;
    }

    public final Single<com.lornevo.android.data.response.GetOpenOrderResponse> getOrder(long orderId) {
        // orderId is passed through unchecked, and OrderMapper emits the order detail payload as
        // is.
        Single single = UseCase.Companion.getRemoteSource().getOrderDetail(orderId).map((Function) OrderMapper.INSTANCE).compose((SingleTransformer) new ObservableSchedulerTransformer());
        Intrinsics.checkExpressionValueIsNotNull(single, "UseCase.remoteSource.get…nsformerScheduleSingle())");
        return single;
    }

    public final Single<List<com.lornevo.android.data.response.GetOpenOrderResponse>> getOrderList() {
        Single single = UseCase.Companion.getRemoteSource().getExchangeOrdersOpen().map((Function) OrderListMapper.INSTANCE).compose((SingleTransformer) new ObservableSchedulerTransformer());
        Intrinsics.checkExpressionValueIsNotNull(single, "UseCase.remoteSource.get…nsformerScheduleSingle())");
        return single;
    }

    public final Single<List<com.lornevo.android.data.response.GetOpenOrderResponse>> getOpenOrders(FilterData filterData) {
        // filterData is not null-checked here, so its handling is left to the remote source.
        Single single = UseCase.Companion.getRemoteSource().getHistoryOrders(filterData).map((Function) OpenOrdersMapper.INSTANCE).compose((SingleTransformer) new ObservableSchedulerTransformer());
        Intrinsics.checkExpressionValueIsNotNull(single, "UseCase.remoteSource.get…nsformerScheduleSingle())");
        return single;
    }

    public final Single<?> ping() {
        // There is no mapper, so the Single emits the raw status response; this is why the return
        // type is a wildcard.
        Single single = UseCase.Companion.getRemoteSource().getOrderServiceStatus().compose((SingleTransformer) new ObservableSchedulerTransformer());
        Intrinsics.checkExpressionValueIsNotNull(single, "UseCase.remoteSource.can…nsformerScheduleSingle())");
        return single;
    }

    public final Single<CoinInfoResponse> getCoinInfo(String coinPairSymbol) {
        // Throws before any request is built if the symbol is null.
        Intrinsics.checkParameterIsNotNull(coinPairSymbol, "coinPairSymbol");
        Single single = UseCase.Companion.getRemoteSource().getCoinInfo(coinPairSymbol).map((Function) CoinPairMapper.INSTANCE).compose((SingleTransformer) new ObservableSchedulerTransformer());
        Intrinsics.checkExpressionValueIsNotNull(single, "UseCase.remoteSource.get…nsformerScheduleSingle())");
        return single;
    }

    public final Single<MessageAggTradeModel> getSymbol(String symbol) {
        Intrinsics.checkParameterIsNotNull(symbol, "symbol");
        // SymbolMapper substitutes a default MessageAggTradeModel for a null payload, so this
        // Single still emits and getMainExchangeData can combine it.
        Single single = UseCase.Companion.getRemoteSource().getLastPrice(symbol).map((Function) SymbolMapper.INSTANCE).compose((SingleTransformer) new ObservableSchedulerTransformer());
        Intrinsics.checkExpressionValueIsNotNull(single, "UseCase.remoteSource.get…nsformerScheduleSingle())");
        return single;
    }

    public final Single<List<MessageAggTradeModel>> getSymbolList(String symbol) {
        Intrinsics.checkParameterIsNotNull(symbol, "symbol");
        Single single = UseCase.Companion.getRemoteSource().getTradedHistory(symbol).map((Function) SymbolListMapper.INSTANCE).compose((SingleTransformer) new ObservableSchedulerTransformer());
        Intrinsics.checkExpressionValueIsNotNull(single, "UseCase.remoteSource.get…nsformerScheduleSingle())");
        return single;
    }

    public final Single<MessageOrderModel> getTicker(String symbol) {
        Intrinsics.checkParameterIsNotNull(symbol, "symbol");
        // TickerMapper has no such fallback, so a null payload errors this Single and the combined
        // stream with it.
        Single single = UseCase.Companion.getRemoteSource().getOrdersList(symbol).map((Function) TickerMapper.INSTANCE).compose((SingleTransformer) new ObservableSchedulerTransformer());
        Intrinsics.checkExpressionValueIsNotNull(single, "UseCase.remoteSource.get…nsformerScheduleSingle())");
        return single;
    }

    public final Single<List<KLineRecord>> getKLines(FilterTradingData filterTradingData) {
        // Emits the KLineRecord list for the given filter unchanged.
        Single single = UseCase.Companion.getRemoteSource().getKLines(filterTradingData).map((Function) TradesMapper.INSTANCE).compose((SingleTransformer) new ObservableSchedulerTransformer());
        Intrinsics.checkExpressionValueIsNotNull(single, "UseCase.remoteSource.get…nsformerScheduleSingle())");
        return single;
    }

    public final Single<CoinPairInfoResponse> getSystemInfo() {
        // getCoinPairInfo reuses this Single, so the transformer composed here also sits inside
        // that combined stream.
        Single single = UseCase.Companion.getRemoteSource().getExchangeInfo().map((Function) SystemInfoMapper.INSTANCE).compose((SingleTransformer) new ObservableSchedulerTransformer());
        Intrinsics.checkExpressionValueIsNotNull(single, "UseCase.remoteSource.get…nsformerScheduleSingle())");
        return single;
    }

    public final Single<CreateOrderResponse> createOrder(OrderRequest orderRequest) {
        Intrinsics.checkParameterIsNotNull(orderRequest, "request");
        // The request is checked for null under the name request, and CreateOrderMapper takes the
        // result field, not data.
        Single single = UseCase.Companion.getRemoteSource().createOrder(orderRequest).map((Function) CreateOrderMapper.INSTANCE).compose((SingleTransformer) new ObservableSchedulerTransformer());
        Intrinsics.checkExpressionValueIsNotNull(single, "UseCase.remoteSource.cre…nsformerScheduleSingle())");
        return single;
    }

    public final Single<Object> updateOrder(OrderUpdateRequest orderUpdateRequest) {
        Intrinsics.checkParameterIsNotNull(orderUpdateRequest, "request");
        // Emits the response message text from UpdateResultMapper, typed as Object.
        Single single = UseCase.Companion.getRemoteSource().updateFavouriteCoins(orderUpdateRequest).map((Function) UpdateResultMapper.INSTANCE).compose((SingleTransformer) new ObservableSchedulerTransformer());
        Intrinsics.checkExpressionValueIsNotNull(single, "UseCase.remoteSource.upd…nsformerScheduleSingle())");
        return single;
    }

    public final Single<Object> cancelOrder(Long orderId) {
        // orderId is a boxed Long with no null check. The Single emits the message string from
        // CancelResultMapper.
        Single single = UseCase.Companion.getRemoteSource().updateOrder(orderId).map((Function) CancelResultMapper.INSTANCE).compose((SingleTransformer) new ObservableSchedulerTransformer());
        Intrinsics.checkExpressionValueIsNotNull(single, "UseCase.remoteSource.can…nsformerScheduleSingle())");
        return single;
    }

    public final Observable<MainExchangeData> getMainExchangeData(String symbol) {
        Intrinsics.checkParameterIsNotNull(symbol, "symbol");
        // Each Single emits once, so combineLatest emits at most one MainExchangeData, and only
        // after both requests succeed; if either fails, the combined stream errors. Both requests
        // go out for the same symbol.
        Observable<MainExchangeData> observable = Observable.combineLatest((ObservableSource) getSymbol(symbol).toObservable(), (ObservableSource) getTicker(symbol).toObservable(), (BiFunction) DetailCombiner.INSTANCE).compose((ObservableTransformer) new SingleSchedulerTransformer());
        Intrinsics.checkExpressionValueIsNotNull(observable, "Observable.combineLatest…formerScheduleObserver())");
        return observable;
    }

    public final Observable<CoinPairInfoData> getCoinPairInfo() {
        // The first source is getSystemInfo narrowed to its symbols, and the second fetches
        // favorites directly and narrows them to fiat rates. For example, if the symbols arrive
        // first, nothing is emitted until the rates arrive; then one CoinPairInfoData holding both
        // lists is emitted.
        Observable<CoinPairInfoData> observable = Observable.combineLatest((ObservableSource) getSystemInfo().map((Function) AccountBalancesMapper.INSTANCE).toObservable(), (ObservableSource) UseCase.Companion.getRemoteSource().getFavorites().map((Function) PositionsMapper.INSTANCE).toObservable(), (BiFunction) AccountCombiner.INSTANCE).compose((ObservableTransformer) new SingleSchedulerTransformer());
        Intrinsics.checkExpressionValueIsNotNull(observable, "Observable.combineLatest…formerScheduleObserver())");
        return observable;
    }
}
