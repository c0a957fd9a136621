/*
 * Fetches and changes trust data for the trusted-list screen and reports back to a TrustedView. It
 * lazily creates one DataUseCase and one ArrayList of TradeVolume rows, and that list is the
 * screen's backing data: loadTrustedItems replaces its contents, while the view removes rows from
 * it after a status change. Each public method builds a request and subscribes through
 * BasePresenter's observer helpers. On success it calls exactly one view method (removeItem,
 * refreshList, showAccount or showTradeHistory); every failure goes to showError.
 */
package com.lornevo.android.presentation.trusted.list;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import com.lornevo.android.data.model2.TradeVolume;
import com.lornevo.android.data.model2.TransactionModel;
import com.lornevo.android.data.request.ReferralRequest;
import com.lornevo.android.data.request.TypeRequest;
import com.lornevo.android.data.request.UserActionRequest;
import com.lornevo.android.data.response.AdRequestResponse;
import com.lornevo.android.presentation.base.BasePresenter;
import com.lornevo.android.presentation.trusted.user.history.TradeHistoryItem;
import com.lornevo.android.usecase.DataUseCase;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class TrustedPresenter extends BasePresenter<TrustedView> {
    static final KProperty[] propertyDelegates
        = {(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(TrustedPresenter.class), "useCase", "getUseCase()Lcom/lornevo/android/domain/UseCaseOTC;")), (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(TrustedPresenter.class), "trustedItems", "getTrustedItems()Ljava/util/ArrayList;"))};
    /**
     * Created on the first getUseCase call and reused for all requests.
     */
    private final kotlin.Lazy useCaseDelegate = kotlin.LazyKt.lazy((kotlin.jvm.functions.Function0) TrustedPresenter$UseCaseFactory.INSTANCE);
    /**
     * The row list, made once; the fragment's adapter is given this same reference.
     */
    private final kotlin.Lazy trustedItemsDelegate = kotlin.LazyKt.lazy((kotlin.jvm.functions.Function0) TrustedPresenter$TrustedItemsFactory.INSTANCE);

    /**
     * Lets the anonymous callbacks reach the attached view.
     */
    public static final TrustedView viewOf(TrustedPresenter presenter) {
        return presenter.getView();
    }

    private final DataUseCase getUseCase() {
        kotlin.Lazy delegate = this.useCaseDelegate;
        KProperty property = propertyDelegates[0];
        return (DataUseCase) delegate.getValue();
    }

    /**
     * Sends one UserActionRequest with the given type, user code and action, passed through
     * unchanged; a null user code is sent as is. Any successful response, whatever its content,
     * makes the view drop its selected row.
     */
    public final void setTrustStatus(Integer type, String refUserCode, Integer action) {
        DataUseCase useCase1 = this.getUseCase();
        UserActionRequest data = new UserActionRequest();
        data.setType(type);
        data.setRefUserCode(refUserCode);
        data.setAction(action);
        // The null together with the mask 2 gives the observer helper's second parameter its
        // Kotlin default; the other requests below do the same.
        useCase1.request(data).subscribe(BasePresenter.createSingleObserver$default((BasePresenter) this, (Consumer) (new Consumer() {
            @Override
            public void accept(Object value) {
                this.accept((AdRequestResponse) value);
            }

            public final void accept(AdRequestResponse it) {
                TrustedPresenter.viewOf(TrustedPresenter.this).removeItem();
            }
        }), null, (Consumer) (new Consumer() {
            @Override
            public void accept(Object value) {
                this.accept((Throwable) value);
            }

            public final void accept(Throwable it) {
                TrustedView view = TrustedPresenter.viewOf(TrustedPresenter.this);
                Intrinsics.checkExpressionValueIsNotNull(it, "it");
                view.showError(it);
            }
        }), 2, (Object) null));
    }

    /**
     * Requests the rows for one account type. On success it replaces the list contents and asks
     * the view to refresh. On failure the list keeps its old rows.
     */
    public final void loadTrustedItems(String type) {
        DataUseCase useCase = this.getUseCase();
        TypeRequest data = new TypeRequest();
        data.setType(type);
        useCase.getCoinList(data).subscribe(BasePresenter.createSingleObserver$default((BasePresenter) this, (Consumer) (new Consumer() {
            @Override
            public void accept(Object value) {
                this.onTradeVolumesLoaded((List) value);
            }

            public final void onTradeVolumesLoaded(List tradeVolumes) {
                // Clearing first makes a reload replace the rows rather than append; for example,
                // 5 old rows and 3 new ones leave 3. An empty result leaves the list empty and
                // still triggers a refresh.
                TrustedPresenter.this.getTrustedItems().clear();
                TrustedPresenter.this.getTrustedItems().addAll((Collection) tradeVolumes);
                TrustedPresenter.viewOf(TrustedPresenter.this).refreshList();
            }
        }), null, (Consumer) (new Consumer() {
            @Override
            public void accept(Object value) {
                this.accept((Throwable) value);
            }

            public final void accept(Throwable it) {
                TrustedView view = TrustedPresenter.viewOf(TrustedPresenter.this);
                Intrinsics.checkExpressionValueIsNotNull(it, "it");
                view.showError(it);
            }
        }), 2, (Object) null));
    }

    /**
     * Returns the same list on every call and creates it on the first.
     */
    public final ArrayList<TradeVolume> getTrustedItems() {
        kotlin.Lazy delegate = this.trustedItemsDelegate;
        KProperty property = (KProperty) propertyDelegates[1];
        return (ArrayList) delegate.getValue();
    }

    /**
     * Loads an account with its transactions. Each value the observer receives becomes one
     * TradeHistoryItem per transaction, in order, and is passed with the account to showAccount.
     */
    public final void loadTradeHistory(String userCode) {
        DataUseCase useCase = this.getUseCase();
        useCase.getAccountAndTrades(userCode).subscribe(BasePresenter.createObserver$default((BasePresenter) this, (Consumer) (new Consumer() {
            @Override
            public void accept(Object value) {
                this.accept((DataUseCase.AccountTrades) value);
            }

            public final void accept(DataUseCase.AccountTrades result) {
                // A fresh list for each result, so nothing carries over between loads.
                ArrayList tradeHistories = new ArrayList();
                Iterator iterator = result.getTransactions().iterator();

                while (iterator.hasNext()) {
                    TransactionModel transaction = (TransactionModel) iterator.next();
                    tradeHistories.add(new TradeHistoryItem(transaction));
                }

                TrustedPresenter.viewOf(TrustedPresenter.this).showAccount(result.getAccount(), (List) tradeHistories);
            }
        }), null, (Consumer) (new Consumer() {
            @Override
            public void accept(Object value) {
                this.accept((Throwable) value);
            }

            public final void accept(Throwable it) {
                TrustedView view = TrustedPresenter.viewOf(TrustedPresenter.this);
                Intrinsics.checkExpressionValueIsNotNull(it, "it");
                view.showError(it);
            }
        }), 2, (Object) null));
    }

    /**
     * Requests the trades tied to a user code and hands them to showTradeHistory as
     * TradeHistoryItems.
     */
    public final void loadTrustedUsers(String userCode) {
        DataUseCase useCase = this.getUseCase();
        ReferralRequest data = new ReferralRequest();
        data.setRefUserCode(userCode);
        useCase.getTrades(data).subscribe(BasePresenter.createSingleObserver$default((BasePresenter) this, (Consumer) (new Consumer() {
            @Override
            public void accept(Object value) {
                this.onTransactionsLoaded((List) value);
            }

            public final void onTransactionsLoaded(List transactions) {
                ArrayList<TradeHistoryItem> tradeHistoryItems = new ArrayList();
                // Throws if the list is null, before anything is sent to the view.
                Intrinsics.checkExpressionValueIsNotNull(transactions, "it");

                TransactionModel transaction;
                // The update clause runs after the body assigns transaction, so each transaction
                // is wrapped once and in order; an empty list gives an empty result.
                for (Iterator iterator = transactions.iterator(); iterator.hasNext(); tradeHistoryItems.add(new TradeHistoryItem(transaction))) {
                    transaction = (TransactionModel) iterator.next();
                }

                TrustedPresenter.viewOf(TrustedPresenter.this).showTradeHistory(tradeHistoryItems);
            }
        }), null, (Consumer) (new Consumer() {
            @Override
            public void accept(Object value) {
                this.accept((Throwable) value);
            }

            public final void accept(Throwable it) {
                TrustedView view = TrustedPresenter.viewOf(TrustedPresenter.this);
                Intrinsics.checkExpressionValueIsNotNull(it, "it");
                view.showError(it);
            }
        }), 2, (Object) null));
    }
}
