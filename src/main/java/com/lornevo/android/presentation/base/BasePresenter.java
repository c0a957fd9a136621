/*
 * Base presenter kept as an Android ViewModel. It holds one attached view and every Rx
 * subscription made through its observer factories, and it releases them when the ViewModel is
 * cleared. createObserver and createSingleObserver wrap a consumer so that onSubscribe passes the
 * Disposable to trackDisposable. That method stores it in a per-tag map or, with no tag, in a
 * lazily built CompositeDisposable. Errors go to the caller's handler or else to handleError and
 * the view's showError. attachView must come before getView. onCleared sets the disposed flag,
 * disposes both stores and drops the view, and any subscription that arrives later is disposed at
 * once.
 */
package com.lornevo.android.presentation.base;

import android.arch.lifecycle.ViewModel;

import io.reactivex.Observer;
import io.reactivex.SingleObserver;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Base for presenters: holds the attached view and every subscription made through createObserver
 * or createSingleObserver, and releases both in onCleared().
 */
public abstract class BasePresenter<T extends BaseView> extends ViewModel {
    /**
     * Throws instead of returning null, both before attachView and after onCleared() has cleared
     * the view.
     */
    protected final T getView() {
        T currentView = this.view;
        if (currentView == null) {
            throw new NullPointerException("You must set view first in presenter or this presenter is cleared");
        }
        return currentView;
    }

    /**
     * Set only by onCleared and never reset. Once it is true, trackDisposable disposes each new
     * subscription instead of storing it.
     */
    private boolean disposed;

    /**
     * Built on first access through CompositeDisposableFactory and holds the subscriptions that
     * have no tag.
     */
    private final kotlin.Lazy compositeDisposable = kotlin.LazyKt.lazy(CompositeDisposableFactory.INSTANCE);

    private final io.reactivex.disposables.CompositeDisposable getCompositeDisposable() {
        kotlin.Lazy lazy = compositeDisposable;
        kotlin.reflect.KProperty property = properties[0];
        return (io.reactivex.disposables.CompositeDisposable) lazy.getValue();
    }

    /**
     * Lazily built map from tag to subscription. trackDisposable keeps at most one entry per tag
     * and prunes the ones that are already disposed.
     */
    private final kotlin.Lazy disposableList = kotlin.LazyKt.lazy(DisposableMapFactory.INSTANCE);

    private final HashMap<String, io.reactivex.disposables.Disposable> getDisposableList() {
        kotlin.Lazy lazy = disposableList;
        kotlin.reflect.KProperty property = properties[1];
        return (HashMap) lazy.getValue();
    }

    /**
     * Kotlin property metadata for the two lazy fields, read by index in their getters: 0 for the
     * composite, 1 for the map.
     */
    static final kotlin.reflect.KProperty[] properties = {kotlin.jvm.internal.Reflection.property1(new PropertyReference1Impl(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(BasePresenter.class), "compositeDisposable", "getCompositeDisposable()Lio/reactivex/disposables/CompositeDisposable;")),
            kotlin.jvm.internal.Reflection.property1(new PropertyReference1Impl(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(BasePresenter.class), "disposableList", "getDisposableList()Ljava/util/HashMap;"))};

    private T view;

    /**
     * Set by the first attachView, which is when {@link #onCreate} runs.
     */
    private boolean created;

    /**
     * Runs once, when the first view is attached right after the presenter is made.
     */
    protected void onCreate() {

    }

    public void onStart() {

    }

    public void onStop() {

    }

    @Override
    protected void onCleared() {
        // Set before anything is disposed, so a subscription that arrives during or after this
        // teardown is disposed by trackDisposable rather than stored.
        this.disposed = true;
        Map<String, io.reactivex.disposables.Disposable> entries = getDisposableList();

        // Disposes only the entries that are still live. The map is then emptied so it keeps no
        // reference to finished subscriptions.
        for (Map.Entry value : entries.entrySet()) {
            io.reactivex.disposables.Disposable current = (io.reactivex.disposables.Disposable) value.getValue();
            if (!current.isDisposed()) {
                io.reactivex.disposables.Disposable toDispose = (io.reactivex.disposables.Disposable) value.getValue();
                toDispose.dispose();
            }
        }

        getDisposableList().clear();
        // Once the composite is disposed, RxJava disposes anything later added to it at once.
        // trackDisposable checks the disposed flag before it gets that far.
        getCompositeDisposable().dispose();
        getCompositeDisposable().clear();
        // Dropping the view makes getView throw and makes handleError skip showError from here on.
        this.view = null;

    }

    public void registerEventBus() {
        // Not undone by onCleared(), so each registration needs a matching unregisterEventBus.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }

    public final void unregisterEventBus() {
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    /**
     * Calls {@link #createObserver} with the tag and the error handler left out when their bits are set in mask.
     */
    public static Observer createObserver$default(BasePresenter presenter, io.reactivex.functions.Consumer consumer, String tag,
                                                 io.reactivex.functions.Consumer onError, int mask, Object marker) {
        // Bit 2 of mask drops the tag and bit 4 drops the onError handler. For mask 6 both become
        // null, so the subscription joins the composite and errors reach handleError. A non-null
        // marker is rejected.
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: wrap");
        }
        return presenter.createObserver(consumer, (mask & 2) != 0 ? null : tag, (mask & 4) != 0 ? null : onError);
    }

    public final <T> Observer<T> createObserver(io.reactivex.functions.Consumer<T> consumer, String tag,
                                           io.reactivex.functions.Consumer<Throwable> onError) {
        Intrinsics.checkParameterIsNotNull(consumer, "consumer");

        return (Observer) (new Observer<T>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable d) {
                Intrinsics.checkParameterIsNotNull(d, "d");
                // The subscription is registered as soon as the stream starts, so a same-tag
                // replacement or onCleared can cancel it before any item arrives.
                trackDisposable(tag, d);
            }

            @Override
            public void onNext(T t) {
                try {
                    consumer.accept(t);
                } catch (Throwable throwable) {
                    // Consumer.accept declares checked exceptions. sneakyThrow rethrows them
                    // unchanged, without wrapping, from a method that cannot declare them.
                    throw sneakyThrow(throwable);
                }
            }

            @Override
            public void onError(Throwable e) {
                Intrinsics.checkParameterIsNotNull(e, "e");
                // A supplied handler takes the error entirely. Only without one does handleError,
                // and through it the view, see the error.
                if (onError != null) {
                    try {
                        onError.accept(e);
                    } catch (Throwable throwable) {
                        throw sneakyThrow(throwable);
                    }
                } else {
                    handleError(tag, e);
                }
            }
        });
    }

    /**
     * Untagged subscriptions made outside the observer factories can join the same teardown
     * through this method.
     */
    public final void addDisposable(io.reactivex.disposables.Disposable disposable) {
        Intrinsics.checkParameterIsNotNull(disposable, "disposable");
        getCompositeDisposable().add(disposable);
    }

    /**
     * Takes any BaseView, as callers pass their views cast to it; the view must be a T.
     */
    @SuppressWarnings("unchecked")
    public final void attachView(BaseView view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        // The cast is unchecked, so a view of the wrong type fails only later, where it is used as
        // T.
        this.view = (T) view;
        if (!this.created) {
            this.created = true;
            onCreate();
        }
    }

    /**
     * Calls {@link #createSingleObserver} with the tag and the error handler left out when their bits are set in mask.
     */
    public static SingleObserver createSingleObserver$default(BasePresenter presenter, io.reactivex.functions.Consumer consumer, String tag,
                                                     io.reactivex.functions.Consumer onError, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: wrapSingle");
        }
        // Same mask rules as createObserver$default: bit 2 clears the tag and bit 4 clears
        // onError.
        return presenter.createSingleObserver(consumer, (mask & 2) != 0 ? null : tag, (mask & 4) != 0 ? null : onError);
    }

    public final <T> SingleObserver<T> createSingleObserver(io.reactivex.functions.Consumer<T> consumer, String tag,
                                               io.reactivex.functions.Consumer<Throwable> onError) {
        Intrinsics.checkParameterIsNotNull(consumer, "consumer");

        return (SingleObserver<T>) (new SingleObserver<T>() {
            @Override
            public void onSuccess(T t) {
                try {
                    consumer.accept(t);
                } catch (Throwable throwable) {
                    throw sneakyThrow(throwable);
                }
            }

            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable d) {
                Intrinsics.checkParameterIsNotNull(d, "d");
                // Same tracking as the Observer variant, so a Single under a tag replaces and
                // disposes an earlier subscription with that tag.
                trackDisposable(tag, d);
            }

            @Override
            public void onError(Throwable e) {
                Intrinsics.checkParameterIsNotNull(e, "e");
                if (onError != null) {
                    try {
                        onError.accept(e);
                    } catch (Throwable throwable) {
                        throw sneakyThrow(throwable);
                    }
                } else {
                    handleError(tag, e);
                }
            }
        });
    }

    /**
     * The overridable default used when no onError is given. With no view attached, for example
     * after onCleared, the error is dropped silently.
     */
    protected void handleError(String tag, Throwable e) {
        Intrinsics.checkParameterIsNotNull(e, "e");
        T currentView = this.view;
        if (currentView != null) {
            currentView.showError(e);
        }
    }

    /**
     * Static wrapper over the private trackDisposable that takes the presenter as its first
     * argument.
     */
    public static final void accessTrackDisposable(BasePresenter presenter, String tag, io.reactivex.disposables.Disposable disposable) {
        presenter.trackDisposable(tag, disposable);
    }

    /**
     * Each tag holds at most one stored subscription, and a new one under the same tag disposes
     * the previous one. Untagged observers replace none: they join the composite disposable.
     */
    private void trackDisposable(String tag, io.reactivex.disposables.Disposable disposable) {
        // After onCleared nothing is stored any more: a live incoming subscription is disposed
        // right away.
        if (this.disposed) {
            if (!disposable.isDisposed()) {
                disposable.dispose();
            }
            return;
        }
        if (tag == null) {
            addDisposable(disposable);
            return;
        }

        // put returns the subscription stored before under this tag, and it is disposed. For
        // example, a second load under tag "list" cancels the first.
        io.reactivex.disposables.Disposable previous = (io.reactivex.disposables.Disposable) getDisposableList().put(tag, disposable);
        if (previous != null) {
            io.reactivex.disposables.Disposable replaced = previous;
            if (!replaced.isDisposed()) {
                replaced.dispose();
            }
        }

        // Drop entries whose disposables are already disposed
        Map finished = (Map) (new LinkedHashMap());
        // Disposed entries are first copied into a separate map and removed afterwards. Removing
        // them from the HashMap while iterating its entrySet would throw
        // ConcurrentModificationException.
        Iterator entryIterator = getDisposableList().entrySet().iterator();

        while (entryIterator.hasNext()) {
            Map.Entry entry = (Map.Entry) entryIterator.next();
            if (((io.reactivex.disposables.Disposable) entry.getValue()).isDisposed()) {
                finished.put(entry.getKey(), entry.getValue());
            }
        }

        Iterator finishedIterator = finished.entrySet().iterator();

        while (finishedIterator.hasNext()) {
            Map.Entry entry = (Map.Entry) finishedIterator.next();
            getDisposableList().remove(entry.getKey());
        }
    }

    /**
     * Rethrows the given throwable without declaring it.
     */
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        // The cast to E is unchecked and erased, so the original throwable propagates as it is.
        // The RuntimeException return type lets callers write throw sneakyThrow(...).
        throw (E) thrown;
    }
}
