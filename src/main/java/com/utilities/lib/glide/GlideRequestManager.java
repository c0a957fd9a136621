package com.utilities.lib.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.b.a.d.h_2;
import com.b.a.d.m;
import com.b.a.k;
import com.b.a.l;

/**
 * Hands out GlideRequestBuilder instead of the parent builder type.
 */
public class GlideRequestManager extends l {

    public GlideRequestManager(com.b.a.e_2 glide, h_2 requestTracker, m treeNode, Context context) {
        super(glide, requestTracker, treeNode, context);
    }

    @Override
    public k a(Class resourceClass) {
        return (k)this.as(resourceClass);
    }

    @Override
    public k a(String string) {
        return (k)this.load(string);
    }

    @Override
    protected void a(com.b.a.g.e_2 requestOptions) {
        // Every options object is wrapped in GlideRequestOptions before reaching super, so later
        // casts to that type hold.
        super.a(requestOptions instanceof GlideRequestOptions ? requestOptions : (new GlideRequestOptions()).apply(requestOptions));
    }

    public GlideRequestBuilder<Drawable> load(String string) {
        return (GlideRequestBuilder)super.a(string);
    }

    public <ResourceType> GlideRequestBuilder<ResourceType> as(Class<ResourceType> resourceClass) {
        // Constructed directly, so this always yields a GlideRequestBuilder.
        return new GlideRequestBuilder<>(this.a, (l)this, resourceClass, this.b);
    }

    @Override
    public k f() {
        return (k)this.asBitmap();
    }

    @Override
    public k g() {
        return (k)this.asDrawable();
    }

    public GlideRequestBuilder<Bitmap> asBitmap() {
        return (GlideRequestBuilder)super.f();
    }

    public GlideRequestBuilder<Drawable> asDrawable() {
        return (GlideRequestBuilder)super.g();
    }
}
