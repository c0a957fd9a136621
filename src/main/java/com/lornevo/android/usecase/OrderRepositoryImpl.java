/*
 * Builds three remote calls as RxJava chains on ServiceLocator's remote source. Each chain maps an
 * ApiResponse with a mapper singleton and composes a scheduler transformer. The class holds no
 * state, and every call builds a new chain.
 */
package com.lornevo.android.usecase;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleTransformer;

import kotlin.jvm.internal.Intrinsics;

import com.lornevo.android.data.ApiClient;
import com.lornevo.android.data.request.MessageAckRequest;
import com.lornevo.android.data.response.MessageResponse;

import java.util.List;
import java.util.concurrent.TimeUnit;

public final class OrderRepositoryImpl implements ServiceLocator {
    public final Observable<List<MessageResponse>> fetchOrderHistory() {
        // The Single becomes an Observable before delay, so the mapped list arrives one second
        // after the reply. With delay's default, an error is passed on without waiting.
        Observable a = ServiceLocator.Companion.getRemoteSource().getBankList().map(OrderHistoryMapper.INSTANCE).toObservable().delay(1L, TimeUnit.SECONDS).compose((io.reactivex.ObservableTransformer) new SingleSchedulerTransformer());
        Intrinsics.checkExpressionValueIsNotNull(a, "UseCase.remoteSource.get\u2026formerScheduleObserver())");
        return a;
    }

    /**
     * Wraps the id in a MessageAckRequest and sends it to markNotificationRead. The result is the reply's
     * data, which OrderMapper does not default.
     */
    public final Single<MessageResponse> fetchOrder(String str) {
        ApiClient remoteSource = ServiceLocator.Companion.getRemoteSource();
        MessageAckRequest messageAckRequest = new MessageAckRequest();
        messageAckRequest.setMessageId(str);
        Single b = remoteSource.markNotificationRead(messageAckRequest).map(OrderMapper.INSTANCE).compose((SingleTransformer) new ObservableSchedulerTransformer());
        Intrinsics.checkExpressionValueIsNotNull(b, "UseCase.remoteSource.has\u2026nsformerScheduleSingle())");
        return b;
    }

    public final Single<String> fetchSessionToken() {
        // Calls requestRecovery (mark all notifications read) and emits the response message string, not its data.
        Single b = ServiceLocator.Companion.getRemoteSource().requestRecovery().map(SessionTokenMapper.INSTANCE).compose((SingleTransformer) new ObservableSchedulerTransformer());
        // SessionTokenMapper errors on a null message, so subscribers get either a non-null string
        // or an error.
        Intrinsics.checkExpressionValueIsNotNull(b, "UseCase.remoteSource.has\u2026nsformerScheduleSingle())");
        return b;
    }
}
