/*
 * Describes an AlertDialog for a DialogItem: an optional title, a required message, an OK button
 * carrying okListener, an optional later button and an optional non-cancelable mode. createDialog
 * resolves the MessageText values against the given context and applies whatever
 * setNeutralButtonText stored, so the setters take effect only if they are called before the
 * dialog is built. onDismiss runs the constructor's dismissCallback and then the action set by
 * setDismissCallback, which defaults to a no-op.
 */
package com.lornevo.android.presentation.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.intercoinx.android.cn.R;
import com.utilities.lib.dialog.DialogItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MessageDialog extends DialogItem {
    private final boolean cancelable;
    /**
     * Replaced by setDismissCallback. It starts as NoOpDismissCallback, so onDismiss can always
     * invoke it.
     */
    private Function0<Unit> dismissAction;
    private final Function0<Unit> dismissCallback;
    private final DialogInterface.OnClickListener laterListener;
    private final MessageText message;
    /**
     * Null until setNeutralButtonText is called; once set, it replaces the OK label on the
     * negative button.
     */
    private String neutralButtonText;
    private final DialogInterface.OnClickListener okListener;
    private final boolean showLaterButton;
    private final MessageText title;

    public MessageDialog(MessageText message, MessageText title, DialogInterface.OnClickListener okListener, DialogInterface.OnClickListener laterListener, Function0<Unit> dismissCallback, boolean cancelable, boolean showLaterButton) {
        Intrinsics.checkParameterIsNotNull(message, "message");
        this.message = message;
        this.title = title;
        this.okListener = okListener;
        this.laterListener = laterListener;
        this.dismissCallback = dismissCallback;
        this.cancelable = cancelable;
        this.showLaterButton = showLaterButton;
        this.dismissAction = NoOpDismissCallback.INSTANCE;
    }

    /**
     * A message with a title and the defaults for the rest: no listeners, cancelable, no later
     * button.
     */
    public MessageDialog(MessageText message, MessageText title) {
        this(message, title, null, null, null, true, false);
    }

    /**
     * A message alone, with the same defaults and no title.
     */
    public MessageDialog(MessageText message) {
        this(message, null);
    }

    // Applies the Kotlin default arguments selected by the bits of the mask.
    public /* synthetic */ MessageDialog(MessageText message, MessageText title, DialogInterface.OnClickListener okListener, DialogInterface.OnClickListener laterListener, Function0<Unit> dismissCallback, boolean cancelable, boolean showLaterButton, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // The bit values follow the parameter order from the second parameter on: 2 is title, 4
        // okListener, 8 laterListener, 16 dismissCallback, 32 cancelable and 64 showLaterButton.
        // For example, mask 96 sets 32 and 64, giving a cancelable dialog with no later button
        // whatever values were passed.
        this(message,
                (mask & 2) != 0 ? null : title,
                (mask & 4) != 0 ? null : okListener,
                (mask & 8) != 0 ? null : laterListener,
                (mask & 16) != 0 ? null : dismissCallback,
                (mask & 32) != 0 ? true : cancelable,
                (mask & 64) != 0 ? false : showLaterButton);
    }

    @Override
    public Dialog createDialog(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        MessageText messageText = this.title;
        if (messageText != null) {
            builder.setTitle(messageText.resolve(context));
        }
        builder.setMessage(this.message.resolve(context));
        builder.setNegativeButton(R.string.dialog_btn_ok, this.okListener);
        CharSequence charSequence = this.neutralButtonText;
        if (charSequence != null) {
            // Setting the negative button again replaces the OK label with this text and keeps
            // okListener.
            builder.setNegativeButton(charSequence, this.okListener);
        }
        if (this.showLaterButton) {
            // The later button is the positive one, so it carries laterListener rather than
            // okListener.
            builder.setPositiveButton(R.string.later, this.laterListener);
        }
        if (!this.cancelable) {
            builder.setCancelable(false);
        }
        AlertDialog create = builder.create();
        // setCanceledOnTouchOutside and the key listener cover outside taps and the back key.
        // BlockBackKeyListener consumes every key event, not only the back key.
        if (!this.cancelable) {
            create.setCancelable(false);
            create.setCanceledOnTouchOutside(false);
            create.setOnKeyListener(BlockBackKeyListener.INSTANCE);
        }
        Intrinsics.checkExpressionValueIsNotNull(create, "builder.create().apply {\u2026}\n            }\n        }");
        return create;
    }

    public final MessageDialog setDismissCallback(Function0<Unit> dismissCallback) {
        Intrinsics.checkParameterIsNotNull(dismissCallback, "dismissCallback");
        this.dismissAction = dismissCallback;
        return this;
    }

    public final MessageDialog setNeutralButtonText(String text) {
        Intrinsics.checkParameterIsNotNull(text, "text");
        this.neutralButtonText = text;
        return this;
    }

    @Override
    public void onDismiss(DialogInterface di) {
        Function0 function0 = (Function0) this.dismissCallback;
        // The constructor's callback is optional and runs first; dismissAction follows it and is
        // never null.
        if (function0 != null) {
            Unit unit = (Unit) function0.invoke();
        }
        this.dismissAction.invoke();
    }
}
