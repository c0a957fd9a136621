/*
 * Callbacks through which AdDetailPresenter delivers results: transaction code, report list,
 * relationship and report confirmations, trades and loaded detail.
 */
package com.lornevo.android.presentation.otc;

import com.lornevo.android.data.model2.TransactionModel;
import com.lornevo.android.presentation.base.BaseView;

import java.util.List;

public interface AdDetailView extends BaseView {
    void setMessage(String message);
    void showReport();
    void showRequestSuccess();
    void showReportSuccess();
    void showItems(List<TransactionModel> list);
    void showDetail();
}
