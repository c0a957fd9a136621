/*
 * Callbacks from the complaint presenter after an upload (check) and after sending
 * (onComplaintSubmitted).
 */
package com.lornevo.android.presentation.transaction.fragments.complaint;

import com.lornevo.android.presentation.base.BaseView;

public interface TransactionComplaintView extends BaseView {
    void check();

    void onComplaintSubmitted();
}
