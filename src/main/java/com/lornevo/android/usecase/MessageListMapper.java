/*
 * Serves as the map step of fetchMessages over getHelpTickets replies: apply casts the raw item to
 * ApiResponse and delegates to map, which returns the payload list itself.
 */
package com.lornevo.android.usecase;

import kotlin.jvm.internal.Intrinsics;
import com.lornevo.android.data.model2.TransferMethod;
import com.lornevo.android.data.response.ApiResponse;

import java.util.List;

/**
 * Unwraps the TransferMethod list. An empty list passes through, while a null payload takes the
 * Intrinsics.throwNpe() branch.
 */
final class MessageListMapper<T, R> implements io.reactivex.functions.Function {
    /**
     * Stateless, so one shared instance serves every call.
     */
    public static final MessageListMapper INSTANCE = new MessageListMapper();

    MessageListMapper() {
    }

    @Override
    public Object apply(Object o) {
        return map((ApiResponse) o);
    }

    public final List<TransferMethod> map(ApiResponse<List<TransferMethod>> apiResponse) {
        Intrinsics.checkParameterIsNotNull(apiResponse, "response");
        List<TransferMethod> data = apiResponse.getData();
        if (data == null) {
            // The throw ends the fetchMessages Single with an error, so subscribers never receive
            // a null list.
            Intrinsics.throwNpe();
        }
        return data;
    }
}
