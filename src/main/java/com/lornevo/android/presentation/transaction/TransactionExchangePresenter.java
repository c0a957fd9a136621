/*
 * Loads a transaction through DataUseCase and rebuilds from it a list of PaymentMethodDetailItem
 * rows, which the activity reads directly, while recording which payment method was paid. It also
 * sends a complaint whose reasons are the checked items handed in. Each request reports back to
 * the attached View: showTransaction or showSuccess on success, showError on failure. The use case
 * and the row list are created lazily, and both are kept for the presenter's life.
 */
package com.lornevo.android.presentation.transaction;

import com.lornevo.android.data.model2.PaymentModel;
import com.lornevo.android.data.model2.TraderProfile;
import com.lornevo.android.data.model2.TransactionModel;
import com.lornevo.android.data.request.AdvertisementReportRequest;
import com.lornevo.android.data.response.ComplaintResponse;
import com.lornevo.android.data.response.PaymentMethodItemResponse;
import com.lornevo.android.data.response.TransactionResponse;
import com.lornevo.android.usecase.DataUseCase;
import com.lornevo.android.presentation.base.BasePresenter;
import com.lornevo.android.presentation.base.BaseView;
import com.lornevo.android.presentation.otc.help.adapter.TextBoxCheckedAdapter;
import com.lornevo.android.presentation.transaction.fragments.paymentmethod.PaymentMethodDetailItem;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class TransactionExchangePresenter extends BasePresenter<TransactionExchangePresenter.View> {

    /**
     * Reflected metadata for the lazy properties: entry 0 is useCase and entry 1 is
     * paymentMethods, matching the indexes the getters read.
     */
    static final KProperty[] delegatedProperties = new KProperty[]{(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(TransactionExchangePresenter.class), "useCase", "getUseCase()Lcom/lornevo/android/domain/UseCaseOTC;")), (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(TransactionExchangePresenter.class), "paymentMethods", "getPaymentMethods()Ljava/util/ArrayList;"))};
    /**
     * Set from each successful load's paid payment method and may be null; loadTransaction
     * compares row IDs against it to mark the selected row.
     */
    private PaymentModel user;
    /**
     * One DataUseCase per presenter, created on first use by either request.
     */
    private final Lazy useCase$delegate = LazyKt.lazy(new Function0<DataUseCase>() {
        @Override
        public DataUseCase invoke() {
            return new DataUseCase();
        }
    });
    /**
     * The list is created once per presenter. Every successful load clears it and then
     * refills it.
     */
    private final Lazy paymentMethods$delegate = LazyKt.lazy(new Function0<ArrayList<PaymentMethodDetailItem>>() {
        @Override
        public ArrayList<PaymentMethodDetailItem> invoke() {
            return new ArrayList<>();
        }
    });

    // Gives the anonymous callbacks access to the attached view
    public static final View getViewOf(TransactionExchangePresenter presenter) {
        return presenter.getView();
    }

    private final DataUseCase getUseCase() {
        Lazy lazy = this.useCase$delegate;
        KProperty property = delegatedProperties[0];
        return (DataUseCase) lazy.getValue();
    }

    public final void setUser(PaymentModel user) {
        this.user = user;
    }

    public final void loadTransaction(String id) {
        this.getUseCase().getOrder(id).subscribe(BasePresenter.createSingleObserver$default(this, (Consumer) new Consumer<TransactionResponse>() {
            @Override
            public final void accept(TransactionResponse response) {
                // Copies the response's account onto the transaction before anything reads it, so
                // the fragment sees both together.
                TransactionModel transaction = response.getTransaction();
                if (transaction != null) {
                    transaction.setAccount(response.getAccount());
                }

                // Set before the row loop so isSelected compares against this response's paid
                // method rather than a previous one.
                TransactionExchangePresenter.this.setUser(response.getPaymentMethodPaid());
                TransactionModel current = response.getTransaction();
                boolean waitingPayment;
                // True only for the exact status "waiting payment" on a transaction that has not
                // expired. A null transaction fails the first test, so the second call cannot see
                // null.
                if (Intrinsics.areEqual(current != null ? (Object) current.getStatus() : (Object) null, (Object) "waiting payment")
                        && !response.getTransaction().isExpired()) {
                    waitingPayment = true;
                } else {
                    waitingPayment = false;
                }

                // Cleared only on success; if the transaction or its method list is null the list
                // ends empty. An error leaves the old rows and user unchanged.
                TransactionExchangePresenter.this.getPaymentMethods().clear();
                TransactionModel model = response.getTransaction();
                if (model != null) {
                    List<PaymentModel> methods = model.getPaymentMethods();
                    if (methods != null) {
                        for (PaymentModel method : methods) {
                            PaymentModel selected = TransactionExchangePresenter.this.getUser();
                            // A null paid method matches only a method whose own ID is also null.
                            boolean isSelected = Intrinsics.areEqual(selected != null ? (Object) selected.getId() : (Object) null, (Object) method.getId());
                            List<PaymentMethodItemResponse> items = response.getPaymentMethods();
                            if (items != null) {
                                // Finds the first response item whose payment method ID equals
                                // this method's ID.
                                PaymentMethodItemResponse matched = null;
                                for (PaymentMethodItemResponse item : items) {
                                    PaymentModel itemMethod = item.getPaymentMethod();
                                    if (Intrinsics.areEqual(itemMethod != null ? (Object) itemMethod.getId() : (Object) null, (Object) method.getId())) {
                                        matched = item;
                                        break;
                                    }
                                }

                                // Matched methods use the response item and pass true as the
                                // fourth argument; others are wrapped on their own with false.
                                // Example: transaction methods A and B with a response item only
                                // for B gives rows A(false), B(true), kept in the transaction's
                                // order.
                                if (matched != null) {
                                    TraderProfile trader;
                                    TransactionExchangePresenter.this.getPaymentMethods()
                                            .add(new PaymentMethodDetailItem(matched, isSelected, waitingPayment, true,
                                            (trader = response.getAccount()) != null ? trader.getTypeAccount() : null, false, false));
                                    continue;
                                }
                            }

                            TraderProfile trader;
                            TransactionExchangePresenter.this.getPaymentMethods()
                                    .add(new PaymentMethodDetailItem(new PaymentMethodItemResponse(method), isSelected, waitingPayment, false,
                                    (trader = response.getAccount()) != null ? trader.getTypeAccount() : null, false, false));
                        }
                    }
                }

                View view = TransactionExchangePresenter.getViewOf(TransactionExchangePresenter.this);
                Intrinsics.checkExpressionValueIsNotNull(response, "response");
                // showTransaction runs only after the rows and user are rebuilt, so the activity
                // reads current data.
                view.showTransaction(response);
            }
        }, null, (Consumer) new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable throwable) {
                View view = TransactionExchangePresenter.getViewOf(TransactionExchangePresenter.this);
                Intrinsics.checkExpressionValueIsNotNull(throwable, "it");
                // Failures go to the view's showError; showTransaction is not called.
                view.showError(throwable);
            }
        }, 2, null));
    }

    /**
     * Reasons are the texts of the checked items in list order; a null list sends no reasons.
     * Example: items ("Spam", checked) and ("Fraud", unchecked) send ["Spam"].
     */
    public final void submitComplaint(String id, String message, List<TextBoxCheckedAdapter.CheckedItem> reports) {
        ArrayList reasons = new ArrayList<>();
        if (reports != null) {
            for (TextBoxCheckedAdapter.CheckedItem item : reports) {
                if (item.isChecked()) {
                    reasons.add(item.getText());
                }
            }
        }

        DataUseCase useCase = this.getUseCase();
        AdvertisementReportRequest request = new AdvertisementReportRequest();
        request.setAdvertisementCode(id);
        request.setMessage(message);
        Iterable iterable = (Iterable) reasons;
        // The copy is sized from the source collection's size, or 10 if the source is not a
        // collection.
        Collection<String> destination = (Collection) new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (String reason : (Iterable<String>) iterable) {
            if (reason == null) {
                // A checked item with null text ends the call here with an exception, before any
                // request is sent.
                Intrinsics.throwNpe();
            }

            destination.add(reason);
        }

        request.setReasons((List) destination);
        // The report's result arrives asynchronously: success calls showSuccess, failure calls
        // showError.
        useCase.report(request).subscribe(BasePresenter.createSingleObserver$default(this, (Consumer) new Consumer<ComplaintResponse>() {
            @Override
            public final void accept(ComplaintResponse response) {
                TransactionExchangePresenter.getViewOf(TransactionExchangePresenter.this).showSuccess();
            }
        }, null, (Consumer) new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable throwable) {
                View view = TransactionExchangePresenter.getViewOf(TransactionExchangePresenter.this);
                Intrinsics.checkExpressionValueIsNotNull(throwable, "it");
                view.showError(throwable);
            }
        }, 2, null));
    }

    /**
     * Returns the same instance on every call, so holders of this list see each reload.
     */
    public final ArrayList<PaymentMethodDetailItem> getPaymentMethods() {
        Lazy lazy = this.paymentMethods$delegate;
        KProperty property = delegatedProperties[1];
        return (ArrayList) lazy.getValue();
    }

    public final PaymentModel getUser() {
        return this.user;
    }

    /**
     * Callbacks the presenter sends to the attached screen, on top of those BaseView already
     * provides.
     */
    public interface View extends BaseView {

        void showTransaction(TransactionResponse transactionDetail);

        void showSuccess();
    }
}
