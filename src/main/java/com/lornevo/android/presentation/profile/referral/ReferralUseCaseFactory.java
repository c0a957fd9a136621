package com.lornevo.android.presentation.profile.referral;

import com.lornevo.android.domain.UseCaseProfile;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Supplies a new UseCaseProfile to the referral presenter's lazy delegate on its first read.
 */
final class ReferralUseCaseFactory extends Lambda<UseCaseProfile> implements Function0<UseCaseProfile> {
    public static final ReferralUseCaseFactory INSTANCE = new ReferralUseCaseFactory();

    ReferralUseCaseFactory() {
        super(0);
    }

    @Override
    public final UseCaseProfile invoke() {
        return new UseCaseProfile();
    }
}
