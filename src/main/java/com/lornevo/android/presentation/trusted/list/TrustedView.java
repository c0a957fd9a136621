/*
 * Callbacks from TrustedPresenter: showAccount answers loadTradeHistory, showTradeHistory answers
 * loadTrustedUsers, refreshList follows a reload of the rows, and removeItem follows a successful
 * setTrustStatus.
 */
package com.lornevo.android.presentation.trusted.list;

import eu.davidea.flexibleadapter.items.IFlexible;

import com.lornevo.android.data.model2.TraderProfile;
import com.lornevo.android.presentation.base.BaseView;
import com.lornevo.android.presentation.trusted.user.history.TradeHistoryItem;

import java.util.ArrayList;
import java.util.List;

public interface TrustedView extends BaseView {
    void showAccount(TraderProfile account, List<? extends IFlexible<?>> tradeHistories);

    void showTradeHistory(ArrayList<TradeHistoryItem> tradeHistory);

    void refreshList();

    void removeItem();
}
