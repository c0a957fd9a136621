/*
 * Pairs the fetched profile with the local coin list for getProfileAndCoins; combineLatest calls
 * it once both sources have emitted, profile first and coins second.
 */
package com.lornevo.android.usecase;

import kotlin.jvm.internal.Intrinsics;
import com.lornevo.android.data.model2.Coin;
import com.lornevo.android.data.model2.UserProfile;

import java.util.List;

final class ProfileCoinsCombiner<T1, T2, R> implements io.reactivex.functions.BiFunction<UserProfile, List<Coin>, DataUseCase.ProfileCoins> {
    public static final ProfileCoinsCombiner INSTANCE = new ProfileCoinsCombiner();

    ProfileCoinsCombiner() {
    }

    @Override
    public final DataUseCase.ProfileCoins apply(UserProfile userProfile, List<Coin> list) {
        Intrinsics.checkParameterIsNotNull(userProfile, "t1");
        Intrinsics.checkParameterIsNotNull(list, "t2");
        // The coin list is already non-null here because getCoins replaces a missing list with an
        // empty one.
        return new DataUseCase.ProfileCoins(userProfile, list);
    }
}
