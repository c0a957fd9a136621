/*
 * Joins one profile record, one status payload and one history payload into a
 * RemoteUseCase.ProfileSnapshot, as the combiner that combineSnapshot hands to
 * Observable.combineLatest. The three arguments arrive in the order of the sources given there:
 * observeProfile, observeStatus, observeHistory.
 */
package com.lornevo.android.usecase;

import kotlin.jvm.internal.Intrinsics;
import com.lornevo.android.data.buffers.RecordRootTable;
import com.lornevo.android.data.buffers.RecordTable;
import com.lornevo.android.data.response.RequiredDocuments;
import com.lornevo.android.data.response.TicketInfo;

final class ProfileCombiner<T1, T2, T3, R> implements io.reactivex.functions.Function3<RecordRootTable, RequiredDocuments, TicketInfo, RemoteUseCase.ProfileSnapshot> {
    public static final ProfileCombiner INSTANCE = new ProfileCombiner();

    ProfileCombiner() {
    }

    @Override
    public final RemoteUseCase.ProfileSnapshot apply(RecordRootTable recordRootTable, RequiredDocuments requiredDocuments, TicketInfo ticketInfo) {
        Intrinsics.checkParameterIsNotNull(recordRootTable, "t1");
        Intrinsics.checkParameterIsNotNull(requiredDocuments, "t2");
        Intrinsics.checkParameterIsNotNull(ticketInfo, "t3");
        RecordTable profile = recordRootTable.getRecordTable();
        // The second argument is only the failure message text. A root record whose getRecordTable
        // returns null makes this throw, which fails the combined stream.
        Intrinsics.checkExpressionValueIsNotNull((Object) profile, "t1.profile()");
        return new RemoteUseCase.ProfileSnapshot(profile, requiredDocuments, ticketInfo);
    }
}
