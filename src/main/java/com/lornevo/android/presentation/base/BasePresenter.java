package com.lornevo.android.presentation.base;

import android.arch.lifecycle.o;

import b.a.h_2;
import b.a.l;

import kotlin.jvm.internal.Intrinsics;
import c.d.b.m;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Base for presenters: holds the attached view and every subscription made through createObserver
 * or createSingleObserver, and releases both in a().
 */
public abstract class BasePresenter<T extends BaseView> extends o {
    /**
     * Throws instead of returning null, both before attachView and after a() has cleared the view.
     */
    protected final T getView() {
        T currentView = this.view;
        if (currentView == null) {
            throw new NullPointerException("You must set view first in presenter or this presenter is cleared");
        }
        return currentView;
    }

    private boolean disposed;

    private final c.b_2 compositeDisposable = c.c_2.a(CompositeDisposableFactory.INSTANCE);

    private final b.a.b.a_2 getCompositeDisposable() {
        c.b_2 lazy = compositeDisposable;
        c.g.e_2 property = properties[0];
        return (b.a.b.a_2) lazy.a();
    }

    private final c.b_2 disposableList = c.c_2.a(DisposableMapFactory.INSTANCE);

    private final HashMap<String, b.a.b.b_2> getDisposableList() {
        c.b_2 lazy = disposableList;
        c.g.e_2 property = properties[1];
        return (HashMap) lazy.a();
    }

    static final c.g.e_2[] properties = {c.d.b.o.a(new m(c.d.b.o.a(BasePresenter.class), "compositeDisposable", "getCompositeDisposable()Lio/reactivex/disposables/CompositeDisposable;")),
            c.d.b.o.a(new m(c.d.b.o.a(BasePresenter.class), "disposableList", "getDisposableList()Ljava/util/HashMap;"))};

    private T view;

    public void onStart() {

    }

    public void onStop() {

    }

    @Override
    protected void a() {
        // Set before anything is disposed, so trackDisposable disposes any subscription arriving
        // later instead of storing it.
        this.disposed = true;
        Map<String, b.a.b.b_2> entries = getDisposableList();

        for (Map.Entry value : entries.entrySet()) {
            b.a.b.b_2 current = (b.a.b.b_2) value.getValue();
            if (!current.a()) {
                b.a.b.b_2 toDispose = (b.a.b.b_2) value.getValue();
                toDispose.b();
            }
        }

        // Cleared after the loop rather than inside it, so the entry set is not changed while it
        // is iterated.
        getDisposableList().clear();
        getCompositeDisposable().b();
        getCompositeDisposable().c();
        // Dropped last; from here on getView throws and handleError drops errors.
        this.view = null;

    }

    public void registerEventBus() {
        // Not undone by a(), so each registration needs a matching unregisterEventBus.
        org.greenrobot.eventbus.c_2.a().a(this);
    }

    public final void unregisterEventBus() {
        org.greenrobot.eventbus.c_2.a().c(this);
    }

    /**
     * Calls {@link #createObserver} with the tag and the error handler left out when their bits are set in mask.
     */
    public static h_2 createObserverWithDefaults(BasePresenter presenter, b.a.d.f_2 consumer, String tag,
                                                 b.a.d.f_2 onError, int mask, Object marker) {
        // Mask bit 2 leaves out the tag and bit 4 the error handler; other bits are ignored. Any
        // non-null marker throws.
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: wrap");
        }
        return presenter.createObserver(consumer, (mask & 2) != 0 ? null : tag, (mask & 4) != 0 ? null : onError);
    }

    public final <T> h_2<T> createObserver(b.a.d.f_2<T> consumer, String tag,
                                           b.a.d.f_2<Throwable> onError) {
        Intrinsics.checkParameterIsNotNull(consumer, "consumer");

        return (h_2) (new h_2<T>() {
            @Override
            public void j_() {
            }

            @Override
            public void a(b.a.b.b_2 d) {
                Intrinsics.checkParameterIsNotNull(d, "d");
                trackDisposable(tag, d);
            }

            @Override
            public void a_(T t) {
                try {
                    consumer.a(t);
                } catch (Throwable throwable) {
                    // sneakyThrow never returns. The throw only satisfies the compiler, and
                    // checked exceptions from the consumer escape unwrapped.
                    throw sneakyThrow(throwable);
                }
            }

            @Override
            public void a(Throwable e) {
                Intrinsics.checkParameterIsNotNull(e, "e");
                // Without onError, the error goes to handleError with this observer's tag.
                if (onError != null) {
                    try {
                        onError.a(e);
                    } catch (Throwable throwable) {
                        throw sneakyThrow(throwable);
                    }
                } else {
                    handleError(tag, e);
                }
            }
        });
    }

    public final void addDisposable(b.a.b.b_2 disposable) {
        Intrinsics.checkParameterIsNotNull(disposable, "disposable");
        getCompositeDisposable().a(disposable);
    }

    public final void attachView(T view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        this.view = view;
    }

    /**
     * Calls {@link #createSingleObserver} with the tag and the error handler left out when their bits are set in mask.
     */
    public static l createSingleObserverWithDefaults(BasePresenter presenter, b.a.d.f_2 consumer, String tag,
                                                     b.a.d.f_2 onError, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: wrapSingle");
        }
        return presenter.createSingleObserver(consumer, (mask & 2) != 0 ? null : tag, (mask & 4) != 0 ? null : onError);
    }

    public final <T> l<T> createSingleObserver(b.a.d.f_2<T> consumer, String tag,
                                               b.a.d.f_2<Throwable> onError) {
        Intrinsics.checkParameterIsNotNull(consumer, "consumer");

        return (l<T>) (new l<T>() {
            @Override
            public void b_(T t) {
                try {
                    consumer.a(t);
                } catch (Throwable throwable) {
                    throw sneakyThrow(throwable);
                }
            }

            @Override
            public void a(b.a.b.b_2 d) {
                Intrinsics.checkParameterIsNotNull(d, "d");
                trackDisposable(tag, d);
            }

            @Override
            public void a(Throwable e) {
                Intrinsics.checkParameterIsNotNull(e, "e");
                if (onError != null) {
                    try {
                        onError.a(e);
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
     * Can be overridden. While no view is attached, the error is dropped.
     */
    protected void handleError(String tag, Throwable e) {
        Intrinsics.checkParameterIsNotNull(e, "e");
        T currentView = this.view;
        if (currentView != null) {
            currentView.showError(e);
        }
    }

    public static final void accessTrackDisposable(BasePresenter presenter, String tag, b.a.b.b_2 disposable) {
        presenter.trackDisposable(tag, disposable);
    }

    /**
     * Each tag holds at most one stored subscription, and a new one under the same tag disposes
     * the previous one. A null tag is a valid HashMap key, so untagged observers also replace each
     * other.
     */
    private void trackDisposable(String tag, b.a.b.b_2 disposable) {
        if (this.disposed) {
            if (!disposable.a()) {
                disposable.b();
            }
            return;
        }

        b.a.b.b_2 previous = (b.a.b.b_2) getDisposableList().put(tag, disposable);
        if (previous != null) {
            b.a.b.b_2 replaced = previous;
            if (!replaced.a()) {
                replaced.b();
            }
        }

        // Drop entries whose disposables are already disposed
        Map finished = (Map) (new LinkedHashMap());
        // Two passes, because removing through the map while iterating its entry set would throw
        // ConcurrentModificationException.
        Iterator entryIterator = getDisposableList().entrySet().iterator();

        while (entryIterator.hasNext()) {
            Map.Entry entry = (Map.Entry) entryIterator.next();
            if (((b.a.b.b_2) entry.getValue()).a()) {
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
        throw (E) thrown;
    }
}
