/*
 * Extends Glide's RequestManager so that its request options are always GlideRequestOptions and
 * the builders it hands out are GlideRequestBuilder. as() builds the typed builder directly.
 * asBitmap, asDrawable and load cast the parent's result.
 */
package com.utilities.lib.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

public class GlideRequestManager extends RequestManager {

    public GlideRequestManager(com.bumptech.glide.Glide glide, Lifecycle requestTracker, RequestManagerTreeNode treeNode, Context context) {
        super(glide, requestTracker, treeNode, context);
    }

    @Override
    protected void setRequestOptions(com.bumptech.glide.request.RequestOptions requestOptions) {
        // Plain options are copied into a new GlideRequestOptions through apply, so later casts to
        // that class hold.
        super.setRequestOptions(requestOptions instanceof GlideRequestOptions ? requestOptions : (new GlideRequestOptions()).apply(requestOptions));
    }

    public GlideRequestBuilder<Drawable> load(String string) {
        return (GlideRequestBuilder)super.load(string);
    }

    public <ResourceType> GlideRequestBuilder<ResourceType> as(Class<ResourceType> resourceClass) {
        return new GlideRequestBuilder<>(this.glide, (RequestManager)this, resourceClass, this.context);
    }

    public GlideRequestBuilder<Bitmap> asBitmap() {
        // The cast holds only if the parent builds its result through the overridden as();
        // asDrawable and load rely on the same rule.
        return (GlideRequestBuilder)super.asBitmap();
    }

    public GlideRequestBuilder<Drawable> asDrawable() {
        return (GlideRequestBuilder)super.asDrawable();
    }
}
