package com.lornevo.android.presentation.profile.referral;

import a.a.b.b_2;
import a.a.b.c.d_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Builds the fragment's adapter with null as its only argument. The lazy delegate calls it once.
 */
final class ReferralAdapterFactory extends Lambda implements Function0<b_2<d_2<?>>> {
    public static final ReferralAdapterFactory INSTANCE = new ReferralAdapterFactory();

    ReferralAdapterFactory() {
        super(0);
    }

    @Override
    public final b_2<d_2<?>> invoke() {
        return new b_2<>(null);
    }
}
