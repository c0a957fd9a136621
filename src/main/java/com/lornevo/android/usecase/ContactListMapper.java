/*
 * Serves as the map step of fetchContacts over getHelpTopics replies: apply casts the raw item to
 * ApiResponse and delegates to map, which returns the payload list itself.
 */
package com.lornevo.android.usecase;

import kotlin.jvm.internal.Intrinsics;
import com.lornevo.android.data.model2.Announcement;
import com.lornevo.android.data.response.ApiResponse;

import java.util.List;

/**
 * Unwraps the Announcement list. An empty list passes through, while a null payload takes the
 * Intrinsics.throwNpe() branch.
 */
final class ContactListMapper<T, R> implements io.reactivex.functions.Function {
    /**
     * Stateless, so one shared instance serves every call.
     */
    public static final ContactListMapper INSTANCE = new ContactListMapper();

    ContactListMapper() {
    }

    @Override
    public Object apply(Object o) {
        return map((ApiResponse) o);
    }

    public final List<Announcement> map(ApiResponse<List<Announcement>> apiResponse) {
        Intrinsics.checkParameterIsNotNull(apiResponse, "response");
        List<Announcement> data = apiResponse.getData();
        if (data == null) {
            // The throw ends the fetchContacts Single with an error, so subscribers never receive
            // a null list.
            Intrinsics.throwNpe();
        }
        return data;
    }
}
