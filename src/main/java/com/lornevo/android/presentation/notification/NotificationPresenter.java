/*
 * Drives the notification list through OrderRepositoryImpl. loadNotifications fills itemsNoti with
 * NotificationItemDelegate wrappers and tells the view to redraw. markAsRead sends the id of the
 * item at a position and then refreshes that position. clearAll calls the view's onCleared once
 * its request succeeds. UseCaseFactory and ItemsFactory create the repository and the list lazily,
 * and both are reused for the presenter's life. Every request reports failures to showError.
 */
package com.lornevo.android.presentation.notification;

import io.reactivex.functions.Consumer;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import com.lornevo.android.data.response.MessageResponse;
import com.lornevo.android.presentation.base.BasePresenter;
import com.lornevo.android.presentation.notification.adapter.NotificationItemDelegate;
import com.lornevo.android.usecase.OrderRepositoryImpl;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class NotificationPresenter extends BasePresenter<NotificationView> {

    public final void markAsRead(final int position) {
        OrderRepositoryImpl useCase = this.getUseCase();
        // The id is read before the request, so position must be a valid index at call time. An
        // out-of-range position throws IndexOutOfBoundsException here, and no request is made.
        String id = ((NotificationItemDelegate)this.getItemsNoti().get(position)).getModel().getId();

        useCase.fetchOrder(id).subscribe(BasePresenter.createSingleObserver$default(this, (Consumer)(new Consumer<MessageResponse>() {
            @Override
            public final void accept(MessageResponse it) {
                // Only that position is refreshed and the list is not changed, so if the list was
                // reloaded in the meantime, the position may point at a different item.
                NotificationPresenter.viewOf(NotificationPresenter.this).notifyItemChanged2(position);
            }
        }), null, (Consumer)(new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable it) {
                NotificationView view = (NotificationView)NotificationPresenter.this.getView();
                Intrinsics.checkExpressionValueIsNotNull(it, "it");
                view.showError(it);
            }
        }), 2, null));
    }

    public final OrderRepositoryImpl getUseCase() {
        Lazy lazy = this.useCaseLazy;
        KProperty property = delegates[0];
        // The repository is built on first access and shared by all three requests.
        return (OrderRepositoryImpl)lazy.getValue();
    }

    private final Lazy useCaseLazy = LazyKt.lazy((Function0)(UseCaseFactory.INSTANCE));
    private final Lazy itemsLazy = LazyKt.lazy((Function0)(ItemsFactory.INSTANCE));

    public final ArrayList<NotificationItemDelegate> getItemsNoti() {
        Lazy lazy = this.itemsLazy;
        KProperty property = delegates[1];
        return (ArrayList)lazy.getValue();
    }

    /**
     * The first emission of each load replaces the list contents, and later emissions of the same
     * load append their messages. Each batch ends with one notifyDataChanged.
     */
    public final void loadNotifications() {
        this.getUseCase().fetchOrderHistory().subscribe(BasePresenter.createObserver$default(this, (Consumer)(new Consumer() {
            // This flag belongs to the Consumer created by this call, so each call to
            // loadNotifications starts with it false.
            private boolean replaced;

            @Override
            public void accept(Object items) {
                this.handleItems((List)items);
            }

            public final void handleItems(List items) {
                Intrinsics.checkExpressionValueIsNotNull(items, "items");
                Iterator itemIterator = items.iterator();

                // The old contents stay until the first batch arrives, and an empty first batch
                // still clears them. Example: a list of 5 followed by batches of 3 and 2 ends with
                // those 5 new items.
                if (!this.replaced) {
                    NotificationPresenter.this.getItemsNoti().clear();
                    this.replaced = true;
                }

                while(itemIterator.hasNext()) {
                    MessageResponse message = (MessageResponse)itemIterator.next();
                    NotificationPresenter.this.getItemsNoti().add(new NotificationItemDelegate(message));
                }

                NotificationPresenter.viewOf(NotificationPresenter.this).notifyDataChanged();
            }
        }), null, (Consumer)(new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable it) {
                NotificationView view = (NotificationView)NotificationPresenter.this.getView();
                Intrinsics.checkExpressionValueIsNotNull(it, "it");
                view.showError(it);
            }
        }), 2, null));
    }

    public final void clearAll() {
        // The returned String is not used. Success alone triggers onCleared, and itemsNoti is left
        // as it was.
        this.getUseCase().fetchSessionToken().subscribe(BasePresenter.createSingleObserver$default(this, (Consumer)(new Consumer<String>() {
            @Override
            public final void accept(String it) {
                NotificationPresenter.viewOf(NotificationPresenter.this).onCleared();
            }
        }), null, (Consumer)(new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable it) {
                NotificationView view = (NotificationView)NotificationPresenter.this.getView();
                Intrinsics.checkExpressionValueIsNotNull(it, "it");
                view.showError(it);
            }
        }), 2, null));
    }

    public static final NotificationView viewOf(NotificationPresenter presenter) {
        // Lets the anonymous callbacks reach the attached view.
        return (NotificationView)presenter.getView();
    }

    static {
        KProperty useCaseProperty = (KProperty)Reflection.property1(
                new PropertyReference1Impl(
                        Reflection.getOrCreateKotlinClass(NotificationPresenter.class),
                        "useCase",
                        "getUseCase()Lcom/lornevo/android/domain/UseCaseNotification;"));
        KProperty itemsProperty = (KProperty)Reflection.property1(
                new PropertyReference1Impl(
                        Reflection.getOrCreateKotlinClass(NotificationPresenter.class),
                        "itemsNoti",
                        "getItemsNoti()Ljava/util/ArrayList;"));
        delegates = new KProperty[]{useCaseProperty, itemsProperty};
    }

    /**
     * Declared after the static block but assigned inside it: index 0 is useCase and index 1 is
     * itemsNoti, matching the slots that getUseCase and getItemsNoti read.
     */
    static final KProperty[] delegates;
}
