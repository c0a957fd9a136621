/*
 * Shows an image from a URL full screen in a zoomable PhotoView and lets the host take the loaded
 * bitmap. companion.showPreview puts the URL into the arguments, and onCreate reads it back.
 * onViewCreated wires the close and save buttons and starts the load through ImageUtils. The load
 * callback stores the bitmap in a field, and the save button later passes that field to whichever
 * host implements PreviewCallback. Views are found once through getCachedView, and the cache is
 * emptied in onDestroyView.
 */
package com.lornevo.android.presentation.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.chrisbanes.photoview.PhotoView;
import com.intercoinx.android.cn.R;
import com.utilities.lib.glide.BitmapCallback;
import com.utilities.lib.glide.ImageUtils;

import java.util.HashMap;

/**
 * A dialog fragment used to display full screen image from any url
 */
public final class PreviewImageDialog extends DialogFragment {
    public final static PreviewImageCompanion companion;

    private String imageUrl;
    private HashMap viewCache;
    private Bitmap bitmap;

    /**
     * Tries the parent fragment first, then the hosting activity, then the context, and uses each
     * only if it implements PreviewCallback. Returns null when none of them does.
     */
    private PreviewCallback findCallback() {
        PreviewCallback listener;
        Fragment parentFragment = this.getParentFragment();
        if(!(parentFragment instanceof PreviewCallback)) {
            parentFragment = null;
        }
        listener = (PreviewCallback)parentFragment;
        if(listener == null) {
            FragmentActivity callback = this.getActivity();
            if(!(callback instanceof PreviewCallback)) {
                callback = null;
            }
            listener = (PreviewCallback)callback;
        }
        PreviewCallback result = listener;
        if(listener == null) {
            Context context = this.getContext();
            if(!(context instanceof PreviewCallback)) {
                context = null;
            }
            result = (PreviewCallback)context;
        }
        return result;
    }

    /**
     * Finds the view under the root view on first use and caches it. Before onCreateView has
     * returned a view, getView is null, so the result is null and nothing is cached. A failed
     * lookup is stored as null, so the next call searches again.
     */
    public View getCachedView(int viewId) {
        if(this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View)this.viewCache.get(Integer.valueOf(viewId));
        if(view == null) {
            View rootView = this.getView();
            if(rootView == null) {
                return null;
            }
            view = rootView.findViewById(viewId);
            this.viewCache.put(viewId, view);
        }
        return view;
    }

    public void clearViewCache() {
        if(this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    /**
     * Style 0 is DialogFragment.STYLE_NORMAL, used here together with the full-screen theme.
     */
    public PreviewImageDialog() {
        this.setStyle(0, R.style.FullscreenDialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = this.getArguments();
        if(args != null) {
            // Uses the same key that showPreview writes. Without arguments, imageUrl stays null,
            // no image is loaded and the save button does nothing.
            this.imageUrl = args.getString("IMAGE_URL");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Taps outside the window do not close it; the close button does.
        this.getDialog().setCanceledOnTouchOutside(false);
        return inflater.inflate(R.layout.dialog_preview_image, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ((ImageView)this.getCachedView(com.lornevo.android.R.id.ivClose)).setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
            public final void onClick(View v) {
                PreviewImageDialog.this.dismiss();
            }
        }));
        ((TextView)this.getCachedView(com.lornevo.android.R.id.tvSave)).setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
            public final void onClick(View it) {
                // Passes the bitmap field as it stands, which is still null if the load has not
                // yet finished.
                if(PreviewImageDialog.this.imageUrl != null) {
                    PreviewCallback callback = PreviewImageDialog.this.findCallback();
                    if(callback != null) {
                        callback.onBitmapReady(bitmap);
                    }
                }

            }
        }));
        String url = this.imageUrl;
        if(url != null) {
            ImageUtils loader = ImageUtils.INSTANCE;
            Context context = this.getContext();
            // getContext is null once the fragment is detached, and the load needs a context, so a
            // null here throws.
            if(context == null) {
                throw new NullPointerException();
            }

            loader.loadBitmap(context, url, (BitmapCallback)(new BitmapCallback() {
                @Override
                public void onLoadFailed(Exception e) {

                }

                @Override
                public void onBitmapLoaded(Bitmap bm) {
                    // Kept in the field so the save button can hand the same bitmap on.
                    bitmap = bm;
                    ((PhotoView)PreviewImageDialog.this.getCachedView(com.lornevo.android.R.id.ivPreview)).setImageBitmap(bm);
                }
            }));
        }

    }

    public static final class PreviewImageCompanion {
        public final void showPreview(FragmentManager fm, String imageUrl) {
            Bundle bundle = new Bundle();
            PreviewImageDialog dialog = new PreviewImageDialog();
            bundle.putString("IMAGE_URL", imageUrl);
            dialog.setArguments(bundle);
            dialog.show(fm, "PreviewImage");
        }

        private PreviewImageCompanion() {
        }
    }

    public interface PreviewCallback {
        void onBitmapReady(Bitmap bitmap);
    }


    static {
        companion = new PreviewImageCompanion();
    }

    /**
     * These static accessors expose a given dialog's private state. getCallback runs the same
     * lookup as findCallback.
     */
    public static final Bitmap getBitmap(PreviewImageDialog dialog) {
        return dialog.bitmap;
    }

    public static final void setBitmap(PreviewImageDialog dialog, Bitmap bitmap) {
        dialog.bitmap = bitmap;
    }

    public static final String getImageUrl(PreviewImageDialog dialog) {
        return dialog.imageUrl;
    }

    public static final PreviewCallback getCallback(PreviewImageDialog dialog) {
        return dialog.findCallback();
    }
}
