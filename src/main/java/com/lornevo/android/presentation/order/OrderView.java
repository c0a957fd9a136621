/*
 * Callbacks for OrderPresenter: trades arrive as a list, while detail and account data must be
 * read back from presenter getters.
 */
package com.lornevo.android.presentation.order;

import com.lornevo.android.data.model2.TransactionModel;
import com.lornevo.android.presentation.base.BaseView;

import java.util.List;

public interface OrderView extends BaseView {

    public void showTransactions(List<TransactionModel> list);

    public abstract void showTransactionDetails();

    public abstract void showCurrency();
}
