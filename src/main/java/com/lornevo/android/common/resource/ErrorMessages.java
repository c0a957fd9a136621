/*
 * Maps known server error keys to localized resource strings and returns any other key unchanged.
 */
package com.lornevo.android.common.resource;

import android.content.Context;

import com.intercoinx.android.cn.R;

public final class ErrorMessages {

    public static final String resolveErrorMessage(String $receiver, Context context) {
        // The hashCode switch narrows the candidates and equals confirms the key, so an unknown
        // string with a matching hash still falls through to returning itself. The receiver must
        // be non-null because hashCode is called on it first.
        switch ($receiver.hashCode()) {
            case -1883507268:
                if ($receiver.equals("user.denied.create.transaction")) {
                    // For a recognized key, a null context yields null rather than the raw key.
                    if (context != null) {
                        return context.getString(R.string.message_can_not_place_order);
                    }

                    return null;
                }
                break;
            case -911077776:
                if ($receiver.equals("after.24h.register.required")) {
                    if (context != null) {
                        return context.getString(R.string.message_not_allowed_trade_after_24h_register);
                    }

                    return null;
                }
                break;
            case 1411846204:
                if ($receiver.equals("user.level2.required")) {
                    if (context != null) {
                        return context.getString(R.string.message_require_lv2_trading);
                    }

                    return null;
                }
                break;
            case 1849406819:
                if ($receiver.equals("user.denied.create.advertisement")) {
                    if (context != null) {
                        return context.getString(R.string.message_not_create_ad);
                    }

                    return null;
                }
        }

        // Unknown keys pass through as they are, so callers can show server text that has no
        // resource mapping.
        return $receiver;
    }
}
