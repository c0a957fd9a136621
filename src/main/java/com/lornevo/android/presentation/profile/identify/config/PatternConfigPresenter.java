/*
 * Stores, reads and clears the unlock pattern through the local source from ServiceLocator, and
 * wipes the user's stored data. A pattern is kept only as the sha512Hex of its digit string.
 * Callers check a drawing by passing it through patternToString and sha512Hex in the same way and
 * comparing the result with getSavedPattern.
 */
package com.lornevo.android.presentation.profile.identify.config;

import com.lornevo.android.common.resource.StringUtilsKt;
import com.lornevo.android.data.ApiClient;
import com.lornevo.android.data.PrefsDataSource;
import com.lornevo.android.data.repository.OrderRepository;
import com.lornevo.android.data.repository.PaymentMethodRepository;
import com.lornevo.android.data.repository.WalletRepository;
import com.lornevo.android.usecase.ServiceLocator;
import com.lornevo.android.presentation.base.BasePresenter;

import java.util.ArrayList;
import java.util.Iterator;

public final class PatternConfigPresenter extends BasePresenter<PatternConfigView> {
	public final void savePattern(ArrayList<Integer> ids) {
		ServiceLocator.Companion.getLocalSource().savePattern(StringUtilsKt.sha512Hex(this.patternToString(ids)));
	}

	public final String getSavedPattern() {
		return ServiceLocator.Companion.getLocalSource().getPattern();
	}

	/**
	 * Joins the ids in order with no separator. For example, [3, 0, 7] gives "307", and an empty
	 * list gives "".
	 */
	public final String patternToString(ArrayList<Integer> ids) {
		String result = "";

		Integer id;
		for (Iterator<Integer> iterator = ids.iterator(); iterator.hasNext(); result = result
				+ String.valueOf((int) id.intValue())) {
			id = (Integer) iterator.next();
		}

		return result;
	}

	public final void clearPattern() {
		ServiceLocator.Companion.getLocalSource().clearPattern();
	}

	/**
	 * Clears the session, the pattern, the touch-id flag, and the cached orders, payment methods
	 * and wallets. It then sets the API token and the user id to empty strings.
	 */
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
