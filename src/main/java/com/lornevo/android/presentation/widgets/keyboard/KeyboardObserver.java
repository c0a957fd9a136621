/*
 * Reports whether the soft keyboard is open for an activity, as an RxJava stream. Subscribing
 * attaches a global layout listener to the activity's content view. On every layout pass the
 * listener compares the view's height with the bottom of the visible window frame and emits OPEN
 * or CLOSED. The stream is shared, so concurrent subscribers use one listener, and the cancellable
 * removes it once the shared subscription ends.
 */
package com.lornevo.android.presentation.widgets.keyboard;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import kotlin.jvm.internal.Intrinsics;

public final class KeyboardObserver {
    private final Activity activity;

    public KeyboardObserver(Activity activity) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        this.activity = activity;
    }

    /**
     * Emits on every layout pass, so the same state can arrive many times in a row; repeats are
     * not filtered.
     */
    public final Observable<KeyboardState> observe() {
        Observable observable = Observable.create((ObservableOnSubscribe)(new ObservableOnSubscribe() {
            public final void subscribe(final ObservableEmitter emitter) {
                Intrinsics.checkParameterIsNotNull(emitter, "emitter");
                final View rootView = activity.findViewById(android.R.id.content);
                final ViewTreeObserver.OnGlobalLayoutListener listener = (ViewTreeObserver.OnGlobalLayoutListener)(new ViewTreeObserver.OnGlobalLayoutListener() {
                    public final void onGlobalLayout() {
                        Rect r = new Rect();
                        rootView.getWindowVisibleDisplayFrame(r);
                        Intrinsics.checkExpressionValueIsNotNull(rootView, "rootView");
                        // Height hidden below the visible frame. For example, a 2000 px root view
                        // whose visible frame ends at 1200 gives 800, which is above the 300 px
                        // threshold, so the state is OPEN.
                        int heightDiff = rootView.getHeight() - r.bottom;
                        // The keyboard counts as open once it hides more than 15% of the root view
                        int estimatedKeyboardHeight = (int)((double)rootView.getHeight() * 0.15D);
                        KeyboardState state = heightDiff > estimatedKeyboardHeight ? KeyboardState.OPEN : KeyboardState.CLOSED;
                        emitter.onNext(state);
                    }
                });
                Intrinsics.checkExpressionValueIsNotNull(rootView, "rootView");
                rootView.getViewTreeObserver().addOnGlobalLayoutListener(listener);
                // Detaches the listener when the subscription is disposed, so the view tree stops
                // calling it.
                emitter.setCancellable((io.reactivex.functions.Cancellable)(new io.reactivex.functions.Cancellable() {
                    public final void cancel() {
                        Intrinsics.checkExpressionValueIsNotNull(rootView, "rootView");
                        rootView.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
                    }
                }));
            }
        })).share();
        if (observable == null) {
            Intrinsics.throwNpe();
        }

        return observable;
    }
}
