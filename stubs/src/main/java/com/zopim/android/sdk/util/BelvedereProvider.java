package com.zopim.android.sdk.util;

import android.content.Context;

import com.zendesk.belvedere.Belvedere;

/**
 * Stand-in for the chat SDK's holder of the file picker (com.zopim.android.sdk is not served by
 * any registry). {@link #INSTANCE} hands out one Belvedere per process, bound to the application
 * context, so a picker opened from one screen and the result handled in another use the same
 * request codes.
 */
public final class BelvedereProvider {
    public static final BelvedereProvider INSTANCE = new BelvedereProvider();

    private Belvedere belvedere;

    private BelvedereProvider() {
    }

    public synchronized Belvedere getInstance(Context context) {
        if (belvedere == null) {
            belvedere = new Belvedere(context);
        }
        return belvedere;
    }
}
