/*
 * Shows one exchange transaction, loaded by the ID in its launching intent, by swapping fragments
 * in the single container frmContainerTransaction. initViews shows the loading state, adds a
 * TransactionFragment and asks the presenter to load; the presenter answers through
 * showTransaction, which stores the transaction and pushes it into that fragment. When reasons
 * arrive, onReasonsLoaded rebuilds the unchecked report list and shows the help screen, and
 * setPaymentMethodId sends the checked ones as a complaint. closeTrade opens the complaint screen,
 * and showSuccess pops back past the "BACK_STACK" entries once the success dialog is dismissed.
 */
package com.lornevo.android.presentation.transaction;

import eu.davidea.flexibleadapter.items.IFlexible;

import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.intercoinx.android.cn.R;
import com.lornevo.android.data.model2.PaymentModel;
import com.lornevo.android.data.model2.ReasonResponse;
import com.lornevo.android.data.model2.TransactionModel;
import com.lornevo.android.data.response.TransactionResponse;
import com.lornevo.android.presentation.base.BaseActivity;
import com.lornevo.android.presentation.base.BaseView;
import com.lornevo.android.presentation.dialog.MessageText;
import com.lornevo.android.presentation.dialog.SuccessMessageDialog;
import com.lornevo.android.presentation.otc.help.ExchangeHelpFragment;
import com.lornevo.android.presentation.otc.help.adapter.TextBoxCheckedAdapter;
import com.lornevo.android.presentation.otc.help.fragment.ReportFragment;
import com.lornevo.android.presentation.transaction.fragments.complaint.TransactionComplaintFragment;
import com.lornevo.android.presentation.transaction.fragments.transaction.TransactionFragment;
import com.lornevo.android.common.resource.ContextUtilsKt;
import com.utilities.lib.dialog.DialogItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class TransactionExchangeActivity extends BaseActivity
        implements ReportFragment.ReportListener, TransactionExchangePresenter.View,
        TransactionFragment.TransactionDataProvider {

    /**
     * Reflected metadata for the lazily built presenter property; getPresenter reads entry 0 but
     * takes its value from presenter$delegate.
     */
    static final KProperty[] delegatedProperties = new KProperty[]{(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(TransactionExchangeActivity.class), "presenter", "getPresenter()Lcom/lornevo/android/presentation/transaction/TransactionExchangePresenter;"))};
    /**
     * Static entry point; the only way to open this screen with a TRANSACTION_ID extra.
     */
    public static final Launcher launcher = new Launcher(null);
    /**
     * Null until the first showTransaction, so setPaymentMethodId and closeTrade pass null IDs
     * when no load has finished.
     */
    private TransactionModel transaction;
    private final ArrayList<TextBoxCheckedAdapter.CheckedItem> reportItems = new ArrayList<>();
    /**
     * View cache keyed by resource ID, created on the first findCachedView call.
     */
    private HashMap views;
    /**
     * Built on the first getPresenter call. ViewModelProviders returns the presenter kept for this
     * activity across configuration changes, and each new activity instance attaches itself to it
     * here before first use.
     */
    private final Lazy presenter$delegate = LazyKt.lazy(new Function0<TransactionExchangePresenter>() {
        @Override
        public TransactionExchangePresenter invoke() {
            TransactionExchangePresenter presenter = ViewModelProviders.of((FragmentActivity) TransactionExchangeActivity.this).get(TransactionExchangePresenter.class);
            presenter.attachView((TransactionExchangePresenter.View) TransactionExchangeActivity.this);
            return presenter;
        }
    });

    private final TransactionExchangePresenter getPresenter() {
        Lazy lazy = this.presenter$delegate;
        KProperty property = delegatedProperties[0];
        return (TransactionExchangePresenter) lazy.getValue();
    }

    /**
     * A fragment other than TransactionFragment in the container (help or complaint screen) is
     * left untouched, so a reload while one of those is showing does not replace it.
     */
    private final void showExchangeFragment() {
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        if (fragmentManager != null) {
            Fragment fragment = fragmentManager.findFragmentById(R.id.frmContainerTransaction);
            if (fragment == null) {
                // First call comes from initViews before any data exists, so the fragment is added
                // while transaction may still be null.
                fragmentManager.beginTransaction().add(R.id.frmContainerTransaction, (Fragment) TransactionFragment.Companion.newInstance()).commit();
            } else if (fragment instanceof TransactionFragment) {
                ((TransactionFragment) fragment).updateTransaction(this.getTransactionData());
            }

        }
    }

    @Override
    public View findCachedView(int id) {
        if (this.views == null) {
            this.views = new HashMap();
        }

        View view = (View) this.views.get(id);
        // A null result is stored too, so a missing view is looked up again on every call instead
        // of being cached.
        if (view == null) {
            view = this.findViewById(id);
            this.views.put(id, view);
        }

        return view;
    }

    @Override
    public TransactionModel getTransactionData() {
        return this.transaction;
    }

    public void setTransaction(TransactionModel transaction) {
        this.transaction = transaction;
    }

    @Override
    public void showTransaction(TransactionResponse transactionDetail) {
        Intrinsics.checkParameterIsNotNull(transactionDetail, "transactionDetail");
        this.hideLoading();
        // Stored before showExchangeFragment so updateTransaction receives the newly loaded
        // transaction.
        this.setTransaction(transactionDetail.getTransaction());
        this.showExchangeFragment();
    }

    @Override
    public void setPaymentMethodId(String message) {
        this.showLoading();
        TransactionExchangePresenter presenter = this.getPresenter();
        TransactionModel transaction = this.getTransactionData();
        // Sends the same reportItems list that onReasonsLoaded filled; the presenter keeps only
        // the checked entries.
        presenter.submitComplaint(transaction != null ? transaction.getAdvsCode() : null, message, this.getReportItems());
    }

    @Override
    public void onReasonsLoaded(List<ReasonResponse> reports) {
        Intrinsics.checkParameterIsNotNull(reports, "reports");
        // The report screen ticks these items and the report sends the same ones. Each starts unchecked.
        this.reportItems.clear();
        for (ReasonResponse reason : reports) {
            this.reportItems.add(new TextBoxCheckedAdapter.CheckedItem(reason.getReason(), false));
        }
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        if (fragmentManager != null) {
            FragmentTransaction transaction;
            if ((transaction = fragmentManager.beginTransaction()) != null) {
                // The help fragment is told whether the reason list is empty, and replace swaps
                // out whatever the container held.
                if ((transaction = transaction.replace(R.id.frmContainerTransaction, (Fragment) ExchangeHelpFragment.Companion.newInstance(reports.isEmpty()))) != null) {
                    // The "BACK_STACK" name is what showSuccess pops back to, so every screen
                    // pushed here is removed together.
                    if ((transaction = transaction.addToBackStack("BACK_STACK")) != null) {
                        transaction.commit();
                    }
                }
            }
        }

    }

    @Override
    public List<IFlexible<?>> getPaymentItems() {
        // Returns the presenter's own list, which each successful load clears and refills in
        // place.
        return (List) this.getPresenter().getPaymentMethods();
    }

    @Override
    public PaymentModel getSellerPayment() {
        // The paid payment method recorded from the last loaded response; null before any load.
        return this.getPresenter().getUser();
    }

    @Override
    public List<TextBoxCheckedAdapter.CheckedItem> getReportItems() {
        // The same instance every time, so ticks made through the returned list are what
        // setPaymentMethodId submits.
        return (List) this.reportItems;
    }

    @Override
    public void closeTrade() {
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        if (fragmentManager != null) {
            FragmentTransaction transaction;
            if ((transaction = fragmentManager.beginTransaction()) != null) {
                TransactionModel current = this.getTransactionData();
                // The complaint screen gets the trade ID, or null when no transaction has loaded
                // yet.
                if ((transaction = transaction.replace(R.id.frmContainerTransaction, (Fragment) TransactionComplaintFragment.companion.newInstance(current != null ? current.getTradeId() : null))) != null) {
                    if ((transaction = transaction.addToBackStack("BACK_STACK")) != null) {
                        transaction.commit();
                    }
                }
            }
        }

    }

    @Override
    public void showSuccess() {
        this.hideLoading();
        // Loading is hidden first because setPaymentMethodId turned it on before the report
        // request.
        this.showDialog((DialogItem) (new SuccessMessageDialog(new MessageText(this.getString(R.string.message_report_success)), (SuccessMessageDialog.SuccessDialogListener) (new SuccessMessageDialog.SuccessDialogListener() {
            @Override
            public void onDismiss() {
                FragmentManager fragmentManager = TransactionExchangeActivity.this.getSupportFragmentManager();
                if (fragmentManager != null) {
                    // Flag 1 is POP_BACK_STACK_INCLUSIVE, so the most recent "BACK_STACK" entry is
                    // removed too, returning to the transaction screen.
                    fragmentManager.popBackStack("BACK_STACK", 1);
                }

            }
        }))));
    }

    @Override
    public void onBackPressed() {
        // With an empty container the press is ignored and the activity stays open.
        Fragment fragment = this.getSupportFragmentManager().findFragmentById(R.id.frmContainerTransaction);
        if (fragment != null) {
            if (fragment instanceof TransactionFragment) {
                ((TransactionFragment) fragment).finishWithBroadcast();
            } else {
                super.onBackPressed();
            }

        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reloads using the ID carried by the new intent; a null intent leads to
        // loadTransaction(null).
        this.showLoading();
        TransactionExchangePresenter presenter = this.getPresenter();
        String transactionId;
        if (intent != null) {
            transactionId = intent.getStringExtra("TRANSACTION_ID");
        } else {
            transactionId = null;
        }

        presenter.loadTransaction(transactionId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_transaction_exchange;
    }

    @Override
    public boolean shouldColorStatusBar() {
        return true;
    }

    @Override
    public int getStatusBarColor() {
        // Takes the status bar colour from the theme's backgroundColor attribute.
        return ContextUtilsKt.resolveThemeAttr((Context) this, R.attr.backgroundColor);
    }

    @Override
    public void initViews() {
        super.initViews();
        this.showLoading();
        this.showExchangeFragment();
        // Loading is shown before the request, and showTransaction or the error path is expected
        // to hide it.
        this.getPresenter().loadTransaction(this.getIntent().getStringExtra("TRANSACTION_ID"));
    }

    /**
     * Holds the start call used to open this screen for a given transaction ID.
     */
    public static final class Launcher {

        private Launcher() {
        }

        /**
         * Public constructor taking an unused marker; the static launcher field is built through
         * it with null.
         */
        public Launcher(DefaultConstructorMarker marker) {
            this();
        }

        public final void start(Activity activity, String transactionId) {
            Intrinsics.checkParameterIsNotNull(activity, "activity");
            Intent intent = new Intent((Context) activity, TransactionExchangeActivity.class);
            // The ID is put even when null, and the activity then reads null back as its
            // TRANSACTION_ID.
            intent.putExtra("TRANSACTION_ID", transactionId);
            activity.startActivity(intent);
        }
    }
}
