/*
 * Loads and holds the data for an order screen: trades tied to a referral user code, the detail of
 * one trade, and the current user's relationship with a counterpart account. Each public method
 * builds a request and subscribes to a DataUseCase call. On success the result either goes
 * straight to OrderView or is stored in fields that the view reads back through getters after a
 * show callback. Every failure goes to the view's showError. filterOrders chains into fetchOrders,
 * so an action on a user is followed by a fresh read of that user's account.
 */
package com.lornevo.android.presentation.order;

import io.reactivex.functions.Consumer;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import com.lornevo.android.data.model2.TraderProfile;
import com.lornevo.android.data.model2.TransactionModel;
import com.lornevo.android.data.model2.UserTypeParcel;
import com.lornevo.android.data.request.ReferralRequest;
import com.lornevo.android.data.request.UserActionRequest;
import com.lornevo.android.data.response.AdRequestResponse;
import com.lornevo.android.data.response.UserRatingStats;
import com.lornevo.android.presentation.base.BasePresenter;
import com.lornevo.android.usecase.DataUseCase;
import com.lornevo.android.usecase.DataUseCase.OrderDetail;

import java.util.List;

public final class OrderPresenter extends BasePresenter<OrderView> {

    /**
     * The DataUseCase is created on first use through OtcUseCaseFactory and then reused for every
     * request this presenter makes, since Kotlin's lazy delegate runs its initializer at most
     * once.
     */
    private final Lazy useCase = LazyKt.lazy((Function0) OtcUseCaseFactory.INSTANCE);
    private final Lazy coins = LazyKt.lazy((Function0) OrderListFactory.INSTANCE);
    private final Lazy transactions = LazyKt.lazy((Function0) OrderItemListFactory.INSTANCE);

    private DataUseCase getUseCase() {
        Lazy useCaseLazy = useCase;
        KProperty property = PROPERTIES[0];
        return (DataUseCase) useCaseLazy.getValue();
    }

    /**
     * Property metadata for the three lazy delegates, indexed in field order: 0 for useCase, 1 for
     * coins, 2 for transactions.
     */
    static final KProperty[] PROPERTIES = {
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(OrderPresenter.class), "useCase", "getUseCase()Lcom/lornevo/android/domain/UseCaseOTC;")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(OrderPresenter.class), "coins", "getCoins()Ljava/util/ArrayList;")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(OrderPresenter.class), "transactions", "getTransactions()Ljava/util/ArrayList;")),
    };

    /**
     * Written by both fetchOrders and loadTransactionDetails, so it holds whichever response
     * arrived last.
     */
    private UserTypeParcel coinInfo;
    private TransactionModel transaction;
    /**
     * Counterpart account from the last loaded order detail; null when that order carries no
     * account.
     */
    private TraderProfile currency;
    private UserRatingStats coinSelection;

    /**
     * The trust status is stored before showCurrency runs, because the view reads it back through
     * getCoinInfo().
     */
    private void fetchOrders(String refUserCode) {
        getUseCase().getAccount(refUserCode).subscribe(BasePresenter.createSingleObserver$default(this, (Consumer<TraderProfile>) new Consumer<TraderProfile>() {
            @Override
            public final void accept(TraderProfile traderProfile) {

                // Overwrites any relationship stored earlier by loadTransactionDetails.
                OrderPresenter.this.setCoinInfo(traderProfile.getYourStatusRelationship());
                OrderPresenter.this.getView().showCurrency();
            }
        }, null, (Consumer<Throwable>) new Consumer<Throwable>() {
            public final void accept(Throwable it) {
                OrderView view = OrderPresenter.this.getView();
                // A null error throws here before showError is reached.
                Intrinsics.checkExpressionValueIsNotNull(it, "it");
                view.showError(it);
            }
        }, 2, null));
    }

    /**
     * Sends one user action for the given referral code, with position as the request type and
     * status as its action. Nothing is stored or shown on success. Instead, fetchOrders reloads
     * the account for the same id, so the view gets the account as read after the action.
     */
    public final void filterOrders(Integer position, String id, Integer status) {
        DataUseCase dataUseCase = getUseCase();

        UserActionRequest userActionRequest = new UserActionRequest();
        userActionRequest.setType(position);
        userActionRequest.setRefUserCode(id);
        userActionRequest.setAction(status);

        dataUseCase.request(userActionRequest).subscribe(createSingleObserver$default(this, (Consumer<AdRequestResponse>) new Consumer<AdRequestResponse>() {
            @Override
            public final void accept(AdRequestResponse adRequestResponse) {
                // The response body is ignored; only a successful response triggers the reload.
                fetchOrders(id);
            }
        }, null, (Consumer<Throwable>) new Consumer<Throwable>() {
            public final void accept(Throwable it) {
                OrderView view = OrderPresenter.this.getView();
                Intrinsics.checkExpressionValueIsNotNull(it, "it");
                view.showError(it);
            }
        }, 2, null));
    }

    /**
     * Requests the trades tied to the given referral code. The list is passed straight to
     * showTransactions and is not kept in the presenter.
     */
    public final void loadTransactions(String id) {
        DataUseCase dataUseCase = getUseCase();

        ReferralRequest referralRequest = new ReferralRequest();
        referralRequest.setRefUserCode(id);

        dataUseCase.getTrades(referralRequest).subscribe(createSingleObserver$default(this, (Consumer) new Consumer<List<TransactionModel>>() {
            @Override
            public final void accept(List<TransactionModel> list) {
                OrderView view = OrderPresenter.this.getView();
                // A null list throws here instead of reaching the view; an empty list is passed on
                // as is.
                Intrinsics.checkExpressionValueIsNotNull(list, "it");
                view.showTransactions(list);
            }
        }, null, (Consumer) new Consumer<Throwable>() {
            public final void accept(Throwable it) {
                OrderView view = OrderPresenter.this.getView();
                Intrinsics.checkExpressionValueIsNotNull(it, "it");
                view.showError(it);
            }
        }, 2, null));
    }

    /**
     * Fetches the detail of one trade by its trade id, plus the id of its account when there is
     * one. A transaction without an account sends null as the second argument.
     */
    public final void loadTransactionDetails(TransactionModel transaction) {

        DataUseCase dataUseCase = getUseCase();

        dataUseCase.getOrderDetail(transaction.getTradeId(), transaction.getAccount()!= null? transaction.getAccount().getId(): null).subscribe(createObserver$default(this,
                (Consumer) new Consumer<OrderDetail>() {
                    @Override
                    public final void accept(OrderDetail orderDetail) {

                        // All fields are set before showTransactionDetails, because the view reads
                        // them through the getters: the trade, the counterpart's account and its
                        // trust status, and the counterpart's rating stats.
                        TraderProfile account = orderDetail.getOrder().getAccount();
                        setCurrency(account);
                        // With no account, the relationship is reset to null rather than kept from
                        // a previous trade, so an earlier trade's status is not shown for this
                        // one.
                        setCoinInfo(account != null ? account.getYourStatusRelationship() : null);
                        setTransaction(orderDetail.getOrder().getTransaction());
                        // Rating stats come from the detail's trading user, not from the order's
                        // account.
                        setCoinSelection(orderDetail.getTradingUserInfo());
                        OrderView view = OrderPresenter.this.getView();
                        view.showTransactionDetails();
                    }
                }, null, (Consumer) new Consumer<Throwable>() {
                    public final void accept(Throwable it) {
                        OrderView view = OrderPresenter.this.getView();
                        Intrinsics.checkExpressionValueIsNotNull(it, "it");
                        view.showError(it);
                    }
                }, 2, null));
    }

    public final UserTypeParcel getCoinInfo() {
        return this.coinInfo;
    }

    public final void setCoinInfo(UserTypeParcel currency) {
        this.coinInfo = currency;
    }

    public final TransactionModel getTransaction() {
        return this.transaction;
    }

    public final void setTransaction(TransactionModel transaction) {
        this.transaction = transaction;
    }

    public final void setCurrency(TraderProfile currency) {
        this.currency = currency;
    }

    public final TraderProfile getCurrency() {
        return this.currency;
    }

    public final UserRatingStats getCoinSelection() {
        return this.coinSelection;
    }

    public final void setCoinSelection(UserRatingStats coin) {
        this.coinSelection = coin;
    }
}
