/*
 * Pages through a list of images for a ViewPager, creating one ImageView per position and loading
 * into it the image from that item's URL. The page key returned by instantiateItem is the
 * ImageView itself. That is why destroyItem removes the key directly and isViewFromObject compares
 * by identity. Taps are reported to an optional listener as the page position.
 */
package com.lornevo.android.presentation.main.fragments.home.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import kotlin.jvm.internal.Intrinsics;

import com.lornevo.android.data.model2.ContentImage;
import com.utilities.lib.glide.ImageUtils;

import java.util.List;

public final class ImagePagerAdapter extends PagerAdapter {

    private final Context context;

    private final OnImageClickListener listener;

    private List<ContentImage> images;

    public ImagePagerAdapter(Context context, List<ContentImage> images, OnImageClickListener listener) {
        super();
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(images, "images");

        this.context = context;
        this.images = images;
        this.listener = listener;
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        Intrinsics.checkParameterIsNotNull(container, "container");

        ImageView imageView = new ImageView(context);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setLayoutParams(params);
        imageView.setContentDescription(null);
        container.addView(imageView, 0);

        // The flag argument is left at its default value
        ImageUtils.loadImage$default(ImageUtils.INSTANCE, context, images.get(position).getImageUrl(), imageView, false, 8, null);

        // The listener captures this page's position; when no listener was given, taps are
        // ignored.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                OnImageClickListener listener = ImagePagerAdapter.this.listener;
                if (listener != null) {
                    listener.onImageClick(position);
                }

            }
        });
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Intrinsics.checkParameterIsNotNull(container, "container");
        Intrinsics.checkParameterIsNotNull(object, "object");
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(object, "object");
        return view == object;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    public interface OnImageClickListener {
        void onImageClick(int position);
    }
}
