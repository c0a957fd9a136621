/*
 * Drives the open-order list screen: it fetches open orders from the remote use case, replaces the
 * local order store with them, and hands the view the store's LiveData to observe. Single-order
 * cancel and cancel-all also go through the use case; each remote call shows loading first and
 * hides it in both the success and the error consumer, and errors are passed to showError. The use
 * case, order store and LiveData are created lazily on first access and then reused. cancelOrder
 * acts only after setOrderId has stored an id other than -1.
 */
package com.lornevo.android.presentation.openOrders.fragments.list;

import android.arch.lifecycle.LiveData;

import com.lornevo.android.data.model.Order;
import com.lornevo.android.data.repository.OrderRepository;
import com.lornevo.android.data.response.GetOpenOrderResponse;
import com.lornevo.android.usecase.RemoteRepository;
import com.lornevo.android.presentation.base.BasePresenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class OpenOrderListPresenter extends BasePresenter<OpenOrderListView> {
  /**
   * Property descriptors for the three lazy fields, in the order useCase, orderRepo,
   * ordersLiveData; each getter reads its matching index.
   */
  static final KProperty[] $$delegatedProperties = {(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(OpenOrderListPresenter.class), "useCase", "getUseCase()Lcom/lornevo/android/domain/UseCaseExchange;")), (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(OpenOrderListPresenter.class), "orderRepo", "getOrderRepo()Lcom/lornevo/android/data/db/repository/OrderRepo;")), (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(OpenOrderListPresenter.class), "ordersLiveData", "getOrdersLiveData()Landroid/arch/lifecycle/LiveData;"))};
  /**
   * -1 means no order has been chosen; cancelOrder does nothing while the field holds that value.
   */
  private long orderId;

  private boolean sortByFilled;

  /**
   * Both providers are shared singletons; the Lazy calls its provider on the first getValue and
   * keeps that single instance for this presenter.
   */
  private final Lazy useCase = LazyKt.lazy((Function0) UseCaseProvider.INSTANCE);

  private final Lazy orderRepo = LazyKt.lazy((Function0) OrderRepoProvider.INSTANCE);

  /**
   * Built from orderRepo on first access, so this also creates the repository; every later call
   * returns the same LiveData object.
   */
  private final Lazy ordersLiveData = LazyKt.lazy((Function0) new Function0<Object>() {
    public final LiveData<List<Order>> create() {
      return OpenOrderListPresenter.orderRepoOf(OpenOrderListPresenter.this).getOrders();
    }

    @Override
    public Object invoke() {
      return create();
    }
  });

  public OpenOrderListPresenter() {
    orderId = -1;
  }

  private final RemoteRepository getUseCase() {
    Lazy lazy = this.useCase;
    KProperty property = $$delegatedProperties[0];
    return (RemoteRepository) lazy.getValue();
  }

  private final OrderRepository getOrderRepo() {
    Lazy lazy = this.orderRepo;
    KProperty property = $$delegatedProperties[1];
    return (OrderRepository) lazy.getValue();
  }

  private final LiveData<List<Order>> getOrdersLiveData() {
    Lazy lazy = this.ordersLiveData;
    KProperty property = $$delegatedProperties[2];
    return (LiveData) lazy.getValue();
  }

  public final void setOrderId(long id) {
    orderId = id;
  }

  /**
   * Stores the flag, then calls getOpenOrders, which creates the LiveData on first use.
   */
  public final void setSortByFilled(boolean sortByFilled) {
    this.sortByFilled = sortByFilled;
    getOpenOrders();
  }

  public final LiveData<List<Order>> getOpenOrders() {
    return getOrdersLiveData();
  }

  public final void loadOpenOrders() {
    getView().showLoading();
    this.getUseCase().getOrderList().subscribe(BasePresenter.createSingleObserver$default(this, (Consumer) new Consumer<List<GetOpenOrderResponse>>() {
      @Override
      public final void accept(List<GetOpenOrderResponse> items) {
        // The store is cleared before the count is checked, so an empty response leaves the local
        // list empty; a non-empty response is mapped to one Order per item and saved.
        OpenOrderListPresenter.orderRepoOf(OpenOrderListPresenter.this).clearOrders();
        Intrinsics.checkExpressionValueIsNotNull(items, "items");
        if (!((Collection) items).isEmpty()) {
          Collection<Order> orders = new ArrayList<>();
          for (GetOpenOrderResponse response : items) {
            orders.add(new Order(response));
          }

          // The save runs with no success or error handler; its Disposable is registered through
          // addDisposable.
          Disposable disposable = OpenOrderListPresenter.orderRepoOf(OpenOrderListPresenter.this).saveOrders((List<Order>) orders).subscribe();
          Intrinsics.checkExpressionValueIsNotNull(disposable, "orderRepo.insert(it).subscribe()");
          OpenOrderListPresenter.this.addDisposable(disposable);
        }

        // Runs for empty and non-empty responses alike, right after the save is started.
        OpenOrderListPresenter.viewOf(OpenOrderListPresenter.this).hideLoading();
      }
    }, null, (Consumer) new Consumer<Throwable>() {
      @Override
      public final void accept(Throwable it) {
        OpenOrderListView view = OpenOrderListPresenter.viewOf(OpenOrderListPresenter.this);
        Intrinsics.checkExpressionValueIsNotNull(it, "it");
        view.showError(it);
        OpenOrderListPresenter.viewOf(OpenOrderListPresenter.this).hideLoading();
      }
    }, 2, null));
  }

  public final void cancelOrder() {
    if (orderId != -1) {
      List<Order> orders = this.getOrdersLiveData().getValue();
      // Proceeds when the LiveData has no value yet or holds at least one order; only a loaded
      // empty list skips the call. Example: orderId 42 with a loaded list of 3 sends the cancel,
      // while 42 with a loaded empty list does nothing.
      if (orders == null || !orders.isEmpty()) {
        this.getView().showLoading();
        this.getUseCase().cancelOrder(Long.valueOf(orderId)).subscribe(BasePresenter.createSingleObserver$default(this, (Consumer) new Consumer<Object>() {
          @Override
          public final void accept(Object it) {
            // On success the view's check runs before loading is hidden.
            OpenOrderListPresenter.viewOf(OpenOrderListPresenter.this).check();
            OpenOrderListPresenter.viewOf(OpenOrderListPresenter.this).hideLoading();
          }
        }, null, (Consumer) new Consumer<Throwable>() {
          @Override
          public final void accept(Throwable it) {
            OpenOrderListView view = OpenOrderListPresenter.viewOf(OpenOrderListPresenter.this);
            Intrinsics.checkExpressionValueIsNotNull(it, "it");
            view.showError(it);
            OpenOrderListPresenter.viewOf(OpenOrderListPresenter.this).hideLoading();
          }
        }, 2, null));
      }
    }
  }

  public final void cancelAllOrders() {
    this.getView().showLoading();
    // Sends the use case's ping request; its success is what triggers onAllOrdersCancelled on the
    // view.
    this.getUseCase().ping().subscribe(BasePresenter.createSingleObserver$default(this, (Consumer) new Consumer<Object>() {
      @Override
      public final void accept(Object it) {
        OpenOrderListPresenter.viewOf(OpenOrderListPresenter.this).onAllOrdersCancelled();
        OpenOrderListPresenter.viewOf(OpenOrderListPresenter.this).hideLoading();
      }
    }, null, (Consumer) new Consumer<Throwable>() {
      @Override
      public final void accept(Throwable it) {
        OpenOrderListView view = OpenOrderListPresenter.viewOf(OpenOrderListPresenter.this);
        Intrinsics.checkExpressionValueIsNotNull(it, "it");
        view.showError(it);
        OpenOrderListPresenter.viewOf(OpenOrderListPresenter.this).hideLoading();
      }
    }, 2, null));
  }

  /**
   * Static accessors through which the anonymous consumers reach this presenter's view and order
   * store.
   */
  public static final OpenOrderListView viewOf(OpenOrderListPresenter presenter) {
    return presenter.getView();
  }

  public static final OrderRepository orderRepoOf(OpenOrderListPresenter presenter) {
    return presenter.getOrderRepo();
  }
}
