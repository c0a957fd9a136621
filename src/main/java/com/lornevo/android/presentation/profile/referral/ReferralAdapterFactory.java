/*
 * Supplies the referral list adapter on demand: the shared INSTANCE is a no-argument function that
 * builds a new, empty FlexibleAdapter each time it is invoked.
 */
package com.lornevo.android.presentation.profile.referral;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IFlexible;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ReferralAdapterFactory extends Lambda<FlexibleAdapter<IFlexible<?>>> implements Function0<FlexibleAdapter<IFlexible<?>>> {
    public static final ReferralAdapterFactory INSTANCE = new ReferralAdapterFactory();

    ReferralAdapterFactory() {
        super(0);
    }

    @Override
    public final FlexibleAdapter<IFlexible<?>> invoke() {
        return new FlexibleAdapter<>(null);
    }
}
