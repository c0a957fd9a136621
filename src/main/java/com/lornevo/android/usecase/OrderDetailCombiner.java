/*
 * Joins the two results of getOrderDetail's combineLatest into one OrderDetail; combineLatest
 * calls it only after both the transaction and the rating stats have arrived, passing the
 * transaction first.
 */
package com.lornevo.android.usecase;

import kotlin.jvm.internal.Intrinsics;
import com.lornevo.android.data.response.TransactionResponse;
import com.lornevo.android.data.response.UserRatingStats;

final class OrderDetailCombiner<T1, T2, R> implements io.reactivex.functions.BiFunction<TransactionResponse, UserRatingStats, DataUseCase.OrderDetail> {
    public static final OrderDetailCombiner INSTANCE = new OrderDetailCombiner();

    OrderDetailCombiner() {
    }

    @Override
    public final DataUseCase.OrderDetail apply(TransactionResponse transactionResponse, UserRatingStats userRatingStats) {
        // These checks match the ones OrderDetail's constructor makes on the same two values.
        Intrinsics.checkParameterIsNotNull(transactionResponse, "t1");
        Intrinsics.checkParameterIsNotNull(userRatingStats, "t2");
        return new DataUseCase.OrderDetail(transactionResponse, userRatingStats);
    }
}
