/*
 * Holds the active and inactive referral user lists that the fragment shows depending on the
 * switch position, plus a lazily created remote use case. The getters return the fields exactly as
 * stored, so a caller gets null for any list not yet assigned.
 */
package com.lornevo.android.presentation.profile.referral;

import com.lornevo.android.presentation.base.BasePresenter;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class ReferralPresenter extends BasePresenter<ReferralView> {
    static final KProperty[] $$delegatedProperties;
    private List<Object> activeUsers;
    private List<Object> inactiveUsers;
    private final Lazy useCase$delegate;

    static {
        PropertyReference1Impl useCaseProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ReferralPresenter.class), "useCase", "getUseCase()Lcom/lornevo/android/domain/UseCaseProfile;");
        $$delegatedProperties = new KProperty[]{Reflection.property1(useCaseProperty)};
    }

    public ReferralPresenter() {
        // The use case is built only on its first access through the delegate.
        useCase$delegate = LazyKt.lazy(ReferralUseCaseFactory.INSTANCE);
    }

    public final List<Object> getActiveUsers() {
        return activeUsers;
    }

    public final List<Object> getInactiveUsers() {
        return inactiveUsers;
    }
}
