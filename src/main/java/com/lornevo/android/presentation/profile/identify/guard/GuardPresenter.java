/*
 * Answers the lock screen's questions from the local settings source: whether a pattern is stored,
 * whether touch id is on, and what the stored pattern value is. It also turns a drawn pattern into
 * the digit string that GuardActivity hashes. On the password route it wipes the session, lock
 * settings, cached orders, payment methods, wallets, token and user id.
 */
package com.lornevo.android.presentation.profile.identify.guard;

import com.lornevo.android.data.ApiClient;
import com.lornevo.android.data.PrefsDataSource;
import com.lornevo.android.data.repository.OrderRepository;
import com.lornevo.android.data.repository.PaymentMethodRepository;
import com.lornevo.android.data.repository.WalletRepository;
import com.lornevo.android.presentation.base.BasePresenter;
import com.lornevo.android.usecase.ServiceLocator;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

public final class GuardPresenter extends BasePresenter<GuardView> {

    /**
     * Concatenates the decimal ids in order with no separators: [2, 0, 11] gives "2011", and an
     * empty list gives an empty string.
     */
    public final String idsToString(ArrayList<Integer> ids) {
        Intrinsics.checkParameterIsNotNull(ids, "ids");
        String output = "";
        Iterator iterator = ids.iterator();

        while (iterator.hasNext()) {
            Integer id = (Integer) iterator.next();
            output = output + String.valueOf(id.intValue());
        }
        return output;
    }

    public final boolean isTouchIdEnabled() {
        Boolean touchIdEnabled = ServiceLocator.Companion.getLocalSource().getTouchIdEnabled();
        // A missing setting counts as off.
        return touchIdEnabled != null ? touchIdEnabled : false;
    }

    public final boolean hasPattern() {
        // Any non-null stored pattern counts, even an empty one.
        return ServiceLocator.Companion.getLocalSource().getPattern() != null;
    }

    /**
     * Returns the stored pattern value, which validatePattern compares with the SHA-512 hex of the
     * drawn ids.
     */
    public final String getPassword() {
        return ServiceLocator.Companion.getLocalSource().getPattern();
    }

    // Drops the stored session, pattern, touch id setting, cached data and tokens
    public final void clearAllData() {
        ServiceLocator.Companion.getLocalSource().clearSession();
        ServiceLocator.Companion.getLocalSource().clearPattern();
        ServiceLocator.Companion.getLocalSource().saveTouchIdEnabled(false);
        (new OrderRepository()).clearOrders();
        (new PaymentMethodRepository()).clearPaymentMethods();
        (new WalletRepository()).clearWallets();
        ApiClient.Companion.saveToken("");
        PrefsDataSource.Companion.setUserId("");
    }
}
