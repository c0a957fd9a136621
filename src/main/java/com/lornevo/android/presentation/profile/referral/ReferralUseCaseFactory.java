/*
 * Function object whose invoke builds a new RemoteUseCase each time; the presenter passes it to a
 * lazy delegate, so each presenter ends up with one instance.
 */
package com.lornevo.android.presentation.profile.referral;

import com.lornevo.android.usecase.RemoteUseCase;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ReferralUseCaseFactory extends Lambda<RemoteUseCase> implements Function0<RemoteUseCase> {
    public static final ReferralUseCaseFactory INSTANCE = new ReferralUseCaseFactory();

    ReferralUseCaseFactory() {
        super(0);
    }

    @Override
    public final RemoteUseCase invoke() {
        return new RemoteUseCase();
    }
}
