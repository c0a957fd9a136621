package com.zendesk.belvedere;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.util.Log;

/**
 * Stand-in for the picker library's intent (com.zendesk.belvedere is not served by any registry).
 * An Intent that picks files from one {@link BelvedereSource}, with the request code whose result
 * Belvedere.getFilesFromActivityOnResult handles.
 */
public final class BelvedereIntent {
    private static final String TAG = "BelvedereIntent";

    private final Intent intent;
    private final int requestCode;
    private final BelvedereSource source;

    BelvedereIntent(Intent intent, int requestCode, BelvedereSource source) {
        this.intent = intent;
        this.requestCode = requestCode;
        this.source = source;
    }

    public BelvedereSource getSource() {
        return source;
    }

    /**
     * Starts the picker for a result in the activity, whose onActivityResult should pass the result
     * on to Belvedere.getFilesFromActivityOnResult. Does nothing when no app can handle it.
     */
    public void open(Activity activity) {
        try {
            activity.startActivityForResult(new Intent(intent), requestCode);
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "No app to pick from " + source, e);
        }
    }
}
