/*
 * Holds two unwrappers for ApiResponse replies. The outer class returns the data field for
 * registerDevice, and the nested MessageMapper returns the message field. Both are stateless
 * singletons whose untyped apply casts the value and delegates.
 */
package com.lornevo.android.usecase;

import kotlin.jvm.internal.Intrinsics;

import com.lornevo.android.data.response.ApiResponse;

final class ResponseBodyMapper<T, R> implements io.reactivex.functions.Function {
    public static final ResponseBodyMapper INSTANCE = new ResponseBodyMapper();

    ResponseBodyMapper() {
    }

    public final Object unwrap(ApiResponse<Object> apiResponse) {
        Intrinsics.checkParameterIsNotNull(apiResponse, "it");
        // There is no fallback: if data is null, RxJava 2's map turns the null into an error on
        // registerDevice's Single.
        return apiResponse.getData();
    }

    @Override
    public Object apply(Object value) {
        return unwrap((ApiResponse) value);
    }

    /**
     * Reads the message field instead of the payload. Returns the message as it is, so a null
     * message reaches sendMessage callers as null.
     */
    static final class MessageMapper<T, R> implements io.reactivex.functions.Function {
        public static final MessageMapper INSTANCE = new MessageMapper();

        MessageMapper() {
        }

        @Override
        public Object apply(Object o) {
            return map((ApiResponse) o);
        }

        public final String map(ApiResponse<String> apiResponse) {
            Intrinsics.checkParameterIsNotNull(apiResponse, "response");
            return apiResponse.getMessage();
        }
    }
}
