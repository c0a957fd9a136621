package com.lornevo.android.usecase;

import b.a.c_2;
import b.a.j;
import b.a.o;

import kotlin.jvm.internal.Intrinsics;

import com.lornevo.android.data.ApiClient;
import com.lornevo.android.data.request.MessageAckRequest;
import com.lornevo.android.data.response.MessageResponse;

import java.util.List;
import java.util.concurrent.TimeUnit;

public final class OrderRepositoryImpl implements ServiceLocator {
    public final c_2<List<MessageResponse>> fetchOrderHistory() {
        // The data passes through unchanged. The 1L, TimeUnit.SECONDS argument sets a one-second
        // span on the stream before scheduling.
        c_2 a = ServiceLocator.Companion.getRemoteSource().getMessages().b(OrderHistoryMapper.INSTANCE).b().b(1L, TimeUnit.SECONDS).a((b.a.g_2) new SingleSchedulerTransformer());
        Intrinsics.checkExpressionValueIsNotNull(a, "UseCase.remoteSource.get\u2026formerScheduleObserver())");
        return a;
    }

    /**
     * Wraps the id in a MessageAckRequest and sends it to ackMessage. The result is the reply's
     * data, which OrderMapper does not default.
     */
    public final j<MessageResponse> fetchOrder(String str) {
        ApiClient remoteSource = ServiceLocator.Companion.getRemoteSource();
        MessageAckRequest messageAckRequest = new MessageAckRequest();
        messageAckRequest.setMessageId(str);
        j b = remoteSource.ackMessage(messageAckRequest).b(OrderMapper.INSTANCE).a((o) new ObservableSchedulerTransformer());
        Intrinsics.checkExpressionValueIsNotNull(b, "UseCase.remoteSource.has\u2026nsformerScheduleSingle())");
        return b;
    }

    public final j<String> fetchSessionToken() {
        // Calls checkMessages and emits the response message string, not its data.
        j b = ServiceLocator.Companion.getRemoteSource().checkMessages().b(SessionTokenMapper.INSTANCE).a((o) new ObservableSchedulerTransformer());
        Intrinsics.checkExpressionValueIsNotNull(b, "UseCase.remoteSource.has\u2026nsformerScheduleSingle())");
        return b;
    }
}
