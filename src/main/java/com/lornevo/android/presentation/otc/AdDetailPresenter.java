/*
 * Presenter for the advertisement detail screen that turns view requests into DataUseCase calls
 * and routes each result back to the attached AdDetailView. Each call builds a request and
 * subscribes through the base class's single-observer helper. Every failure goes to showError
 * except in the reason load, which shows the report either way. Two pieces of state are shared
 * with the view: the relationship from the last loaded account, read through getAdDetail, and the
 * report item list. loadReportReasons fills that list and submitSelectedReports reads its checked
 * entries, so the load must come first.
 */
package com.lornevo.android.presentation.otc;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.functions.Consumer;

import kotlin.LazyKt;

import com.lornevo.android.data.model2.TraderProfile;
import com.lornevo.android.data.model2.ReasonResponse;
import com.lornevo.android.data.model2.TransactionModel;
import com.lornevo.android.data.model2.UserTypeParcel;
import com.lornevo.android.data.buffers.RecordTable;
import com.lornevo.android.data.request.AdvertisementReportRequest;
import com.lornevo.android.data.request.AdvsPurchaseRequest;
import com.lornevo.android.data.request.ReferralRequest;
import com.lornevo.android.data.request.UserActionRequest;
import com.lornevo.android.data.response.AdRequestResponse;
import com.lornevo.android.data.response.ComplaintResponse;
import com.lornevo.android.data.response.TransactionResponse2;
import com.lornevo.android.usecase.DataUseCase;
import com.lornevo.android.presentation.base.BasePresenter;
import com.lornevo.android.presentation.otc.help.adapter.TextBoxCheckedAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class AdDetailPresenter extends BasePresenter<AdDetailView> {
    /**
     * Null until loadAdDetail succeeds; it is replaced on each successful load, including the
     * reload that createAdRequest triggers.
     */
    private UserTypeParcel adDetail;
    /**
     * Both delegates compute their value on the first getValue and keep it, so one DataUseCase and
     * one report list serve this presenter for its lifetime.
     */
    private final kotlin.Lazy useCaseLazy$delegate = LazyKt.lazy((kotlin.jvm.functions.Function0) AdDetailPresenter$UseCaseFactory.INSTANCE);
    private final kotlin.Lazy reportItemsLazy$delegate = LazyKt.lazy((kotlin.jvm.functions.Function0) AdDetailPresenter$ReportItemsFactory.INSTANCE);
    /**
     * This initializer reads the use case, so it depends on useCaseLazy$delegate being declared
     * above it; if moved higher, the delegate field would still be null and construction would
     * throw.
     */
    private RecordTable session = getUseCase().getLocalRecord();

    public final RecordTable getSession() {
        return this.session;
    }

    public final ArrayList<TextBoxCheckedAdapter.CheckedItem> getReportItems() {
        return (ArrayList<TextBoxCheckedAdapter.CheckedItem>) reportItemsLazy$delegate.getValue();
    }

    private final DataUseCase getUseCase() {
        return (DataUseCase) useCaseLazy$delegate.getValue();
    }

    public final void loadAdDetail(String code) {
        // The mask 2 tells the Kotlin default-argument helper to use the default for the parameter
        // passed as null between the two consumers; every request below has the same call shape.
        getUseCase().getAccount(code).subscribe(BasePresenter.createSingleObserver$default(this, (Consumer) new Consumer<TraderProfile>() {
            @Override
            public final void accept(TraderProfile account) {
                // Only the relationship part of the profile is kept; the view is told to redraw
                // and pulls it through getAdDetail.
                adDetail = account.getYourStatusRelationship();
                getView().showDetail();
            }
        }, null, (Consumer) new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable error) {
                getView().showError(error);
            }
        }, 2, null));
    }

    public final void loadAdItems(String code) {
        DataUseCase useCase = getUseCase();
        ReferralRequest request = new ReferralRequest();
        request.setRefUserCode(code);
        useCase.getTrades(request).subscribe(BasePresenter.createSingleObserver$default(this, (Consumer) new Consumer<List<TransactionModel>>() {
            @Override
            public final void accept(List<TransactionModel> items) {
                getView().showItems(items);
            }
        }, null, (Consumer) new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable error) {
                getView().showError(error);
            }
        }, 2, null));
    }

    /**
     * Places an order through the use case with the advertisement code and the amount and quantity
     * as given, either possibly null; on success the view receives the new transaction code
     * through setMessage.
     */
    public final void loadAdPrice(String advsCode, Double amount, Double quantity) {
        DataUseCase useCase = getUseCase();
        AdvsPurchaseRequest request = new AdvsPurchaseRequest();
        request.setAdvsCode(advsCode);
        request.setAmount(amount);
        request.setQuantity(quantity);
        useCase.order(request).subscribe(BasePresenter.createSingleObserver$default(this, (Consumer) new Consumer<TransactionResponse2>() {
            @Override
            public final void accept(TransactionResponse2 response) {
                getView().setMessage(response.getTransactionCode());
            }
        }, null, (Consumer) new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable error) {
                getView().showError(error);
            }
        }, 2, null));
    }

    /**
     * Sends the same relationship request as updateAdRequest, but on success reloads the account
     * for refUserCode so that adDetail and the detail view reflect the change.
     */
    public final void createAdRequest(Integer type, String refUserCode, Integer action) {
        DataUseCase useCase = getUseCase();
        UserActionRequest request = new UserActionRequest();
        request.setType(type);
        request.setRefUserCode(refUserCode);
        request.setAction(action);
        useCase.request(request).subscribe(BasePresenter.createSingleObserver$default(this, (Consumer) new Consumer<AdRequestResponse>() {
            @Override
            public final void accept(AdRequestResponse response) {
                loadAdDetail(refUserCode);
            }
        }, null, (Consumer) new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable error) {
                getView().showError(error);
            }
        }, 2, null));
    }

    /**
     * Same request as createAdRequest; here success only triggers showRequestSuccess and leaves
     * adDetail unchanged.
     */
    public final void updateAdRequest(Integer type, String refUserCode, Integer action) {
        DataUseCase useCase = getUseCase();
        UserActionRequest request = new UserActionRequest();
        request.setType(type);
        request.setRefUserCode(refUserCode);
        request.setAction(action);
        useCase.request(request).subscribe(BasePresenter.createSingleObserver$default(this, (Consumer) new Consumer<AdRequestResponse>() {
            @Override
            public final void accept(AdRequestResponse response) {
                getView().showRequestSuccess();
            }
        }, null, (Consumer) new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable error) {
                getView().showError(error);
            }
        }, 2, null));
    }

    public final void loadReportReasons(String code) {
        getUseCase().getHistory(code).subscribe(BasePresenter.createSingleObserver$default(this, (Consumer) new Consumer<List<ReasonResponse>>() {
            @Override
            public final void accept(List<ReasonResponse> reasons) {
                // The shared list starts afresh on each load, so each reason is listed once.
                Collection<TextBoxCheckedAdapter.CheckedItem> items = getReportItems();
                items.clear();
                for (ReasonResponse reason : reasons) {
                    // added unchecked
                    items.add(new TextBoxCheckedAdapter.CheckedItem(reason.getReason(), false));
                }
                getView().showReport();
            }
        }, null, (Consumer) new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable error) {
                // On failure the report is still shown, holding whatever the list had before this
                // call, since the list is only cleared on success.
                getView().showReport();
            }
        }, 2, null));
    }

    /**
     * With no items loaded, or none of them checked, the request is still sent, with an empty
     * reasons list.
     */
    public final void submitSelectedReports(String advertisementCode, String message) {
        // texts of the checked report items
        ArrayList<String> checkedTexts = new ArrayList<>();
        for (TextBoxCheckedAdapter.CheckedItem item : getReportItems()) {
            if (item.isChecked()) {
                checkedTexts.add(item.getText());
            }
        }
        DataUseCase useCase = getUseCase();
        AdvertisementReportRequest request = new AdvertisementReportRequest();
        request.setAdvertisementCode(advertisementCode);
        request.setMessage(message);
        // collectionSizeOrDefault returns the source's size here because it is a Collection, so
        // the copy is presized; for example, items A checked, B unchecked and C checked give
        // reasons [A, C].
        Collection<String> reasons = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(checkedTexts, 10));
        for (String text : checkedTexts) {
            // A checked item with null text aborts the submission with a NullPointerException
            // before any request is sent.
            if (text == null) {
                Intrinsics.throwNpe();
            }
            reasons.add(text);
        }
        request.setReasons((List<String>) reasons);
        useCase.report(request).subscribe(BasePresenter.createSingleObserver$default(this, (Consumer) new Consumer<ComplaintResponse>() {
            @Override
            public final void accept(ComplaintResponse response) {
                getView().showReportSuccess();
            }
        }, null, (Consumer) new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable error) {
                getView().showError(error);
            }
        }, 2, null));
    }

    /**
     * Returns the relationship stored by the last successful loadAdDetail, or null before one has
     * completed.
     */
    public final UserTypeParcel getAdDetail() {
        return this.adDetail;
    }
}
