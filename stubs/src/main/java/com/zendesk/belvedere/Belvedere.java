package com.zendesk.belvedere;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.OpenableColumns;
import android.util.Log;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the picker library's entry point (com.zendesk.belvedere is not served by any
 * registry).
 *
 * <p>{@link #getBelvedereIntents()} offers a gallery picker (ACTION_GET_CONTENT for image/*).
 * {@link #getFilesFromActivityOnResult} takes the picker's result, copies the returned content
 * Uri into the app's cache directory through the ContentResolver (off the main thread) and hands
 * the local file to the callback on the main thread.
 */
public final class Belvedere {
    private static final String TAG = "Belvedere";

    /** Request code of the gallery picker; fits the 16 bits FragmentActivity allows. */
    private static final int GALLERY_REQUEST_CODE = 0x4B31;
    private static final String CACHE_FOLDER = "belvedere";

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public Belvedere(Context context) {
        this.context = context.getApplicationContext();
    }

    /** The pickers this instance offers: one gallery picker for images. */
    public List<BelvedereIntent> getBelvedereIntents() {
        // Gallery only; the real library can also offer a camera intent.
        Intent gallery = new Intent(Intent.ACTION_GET_CONTENT);
        gallery.setType("image/*");
        gallery.addCategory(Intent.CATEGORY_OPENABLE);
        List<BelvedereIntent> intents = new ArrayList<>();
        intents.add(new BelvedereIntent(gallery, GALLERY_REQUEST_CODE, BelvedereSource.Gallery));
        return intents;
    }

    /**
     * Handles an activity result. Results for request codes this instance did not hand out are
     * left alone and the callback is not called. For its own request codes the callback gets the
     * picked file (an empty list when the picker was cancelled or nothing could be read).
     */
    public void getFilesFromActivityOnResult(int requestCode, int resultCode, Intent data,
                                             final BelvedereCallback<List<BelvedereResult>> callback) {
        if (requestCode != GALLERY_REQUEST_CODE) {
            return;
        }
        final Uri uri = resultCode == Activity.RESULT_OK && data != null ? data.getData() : null;
        if (uri == null) {
            deliver(callback, new ArrayList<BelvedereResult>());
            return;
        }
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                List<BelvedereResult> results = new ArrayList<>();
                File file = resolve(uri);
                if (file != null) {
                    results.add(new BelvedereResult(file));
                }
                deliver(callback, results);
            }
        }, "belvedere-resolve");
        worker.start();
    }

    private void deliver(final BelvedereCallback<List<BelvedereResult>> callback,
                         final List<BelvedereResult> results) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.success(results);
            }
        });
    }

    /** A readable local file for the Uri, or null when it cannot be read. Runs off the main thread. */
    private File resolve(Uri uri) {
        if (!ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            Log.w(TAG, "Unsupported Uri " + uri);
            return null;
        }
        File folder = new File(context.getCacheDir(), CACHE_FOLDER);
        if (!folder.isDirectory() && !folder.mkdirs()) {
            Log.w(TAG, "Cannot create " + folder);
            return null;
        }
        File target = new File(folder, System.currentTimeMillis() + "_" + fileName(uri));
        ContentResolver resolver = context.getContentResolver();
        InputStream in = null;
        OutputStream out = null;
        try {
            in = resolver.openInputStream(uri);
            if (in == null) {
                return null;
            }
            out = new FileOutputStream(target);
            byte[] buffer = new byte[16 * 1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            out.flush();
            return target;
        } catch (IOException | SecurityException e) {
            Log.w(TAG, "Cannot copy " + uri, e);
            closeQuietly(out);
            out = null;
            //noinspection ResultOfMethodCallIgnored
            target.delete();
            return null;
        } finally {
            closeQuietly(in);
            closeQuietly(out);
        }
    }

    /** The display name the provider gives, made safe for a file name, with an extension if known. */
    private String fileName(Uri uri) {
        ContentResolver resolver = context.getContentResolver();
        String name = null;
        Cursor cursor = null;
        try {
            cursor = resolver.query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int column = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (column >= 0) {
                    name = cursor.getString(column);
                }
            }
        } catch (RuntimeException e) {
            Log.w(TAG, "Cannot query the name of " + uri, e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        if (name == null || name.trim().isEmpty()) {
            name = uri.getLastPathSegment();
        }
        if (name == null || name.trim().isEmpty()) {
            name = "attachment";
        }
        name = name.replaceAll("[^A-Za-z0-9._-]", "_");
        if (name.lastIndexOf('.') <= 0) {
            String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(resolver.getType(uri));
            if (extension != null) {
                name = name + "." + extension;
            }
        }
        return name;
    }

    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
            // nothing left to do with a stream that cannot be closed
        }
    }
}
