/*
 * Two view helpers: one hides the soft keyboard for a view's window, the other runs a Spinner's
 * protected detach callback by reflection.
 */
package com.lornevo.android.common.resource;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Spinner;

import java.lang.reflect.Method;

public final class ViewUtils {

    public static final void hideKeyboard(final View $receiver) {
        Object service = $receiver.getContext().getSystemService("input_method");
        final InputMethodManager inputMethodManager =
                service instanceof InputMethodManager ? (InputMethodManager) service : null;

        if (inputMethodManager != null) {
            // Posting puts the call on the view's message queue, so the window token is read when
            // the runnable runs, not at call time. Nothing happens when the service is not an
            // InputMethodManager.
            $receiver.post(new Runnable() {
                @Override
                public final void run() {
                    inputMethodManager.hideSoftInputFromWindow($receiver.getWindowToken(), 0);
                }
            });
        }
    }

    // Calls the protected Spinner.onDetachedFromWindow() via reflection to dismiss its popup.
    public static final void forceDetachFromWindow(Spinner $receiver) {
        try {
            // getDeclaredMethod searches only Spinner's own declarations. Any failure, including
            // an exception thrown inside the callback, is caught and printed rather than
            // propagated.
            Method method = Spinner.class.getDeclaredMethod("onDetachedFromWindow", new Class[0]);
            method.setAccessible(true);
            method.invoke($receiver, new Object[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
