package com.utilities.lib.glide;

import android.graphics.Bitmap;

import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Priority;

/**
 * Narrows each e_2 builder method to return GlideRequestOptions, so chained calls need no casts.
 * Every cast assumes the parent method returns an instance of this class.
 */
public final class GlideRequestOptions extends RequestOptions implements Cloneable {

    /**
     * clone() also routes here, so both copy through super.a().
     */
    public final GlideRequestOptions copyOptions() {
        return (GlideRequestOptions)super.a();
    }

    public final GlideRequestOptions copyOptionsI() {
        return (GlideRequestOptions)super.d();
    }

    public final GlideRequestOptions copyOptionsJ() {
        return (GlideRequestOptions)super.e();
    }

    public final GlideRequestOptions copyOptionsK() {
        return (GlideRequestOptions)super.f();
    }

    public final GlideRequestOptions copyOptionsL() {
        return (GlideRequestOptions)super.g();
    }

    public final GlideRequestOptions copyOptionsM() {
        return (GlideRequestOptions)super.h();
    }

    public final GlideRequestOptions copyOptionsN() {
        return (GlideRequestOptions)super.i();
    }

    public final GlideRequestOptions thumbnailScale(float sizeMultiplier) {
        return (GlideRequestOptions)super.a(sizeMultiplier);
    }

    public final GlideRequestOptions overrideSize(int width, int height) {
        return (GlideRequestOptions)super.a(width, height);
    }

    public final GlideRequestOptions downsample(DownsampleStrategy strategy) {
        return (GlideRequestOptions)super.a(strategy);
    }

    public final <T> GlideRequestOptions set(Option<T> option, T value) {
        return (GlideRequestOptions)super.a(option, value);
    }

    public final GlideRequestOptions transform(Transformation<Bitmap> transformation) {
        return (GlideRequestOptions)super.a(transformation);
    }

    public final GlideRequestOptions apply(RequestOptions options) {
        return (GlideRequestOptions)super.a(options);
    }

    public final GlideRequestOptions transition(Priority transitionOptions) {
        return (GlideRequestOptions)super.a(transitionOptions);
    }

    public final GlideRequestOptions useAnimation(boolean value) {
        return (GlideRequestOptions)super.a(value);
    }

    public final GlideRequestOptions diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy strategy) {
        return (GlideRequestOptions)super.b(strategy);
    }

    public final GlideRequestOptions decodeFormat(Key format) {
        return (GlideRequestOptions)super.b(format);
    }

    public final GlideRequestOptions resourceClass(Class<?> resourceClass) {
        return (GlideRequestOptions)super.b(resourceClass);
    }

    public final GlideRequestOptions skipMemoryCache(boolean skip) {
        return (GlideRequestOptions)super.b(skip);
    }

    /**
     * Each override forwards to its typed method, which calls super. If a typed method called
     * this.a(...) instead of super, the two would recurse without end.
     */
    @Override
    public RequestOptions a() {
        return this.copyOptions();
    }

    @Override
    public RequestOptions a(float sizeMultiplier) {
        return this.thumbnailScale(sizeMultiplier);
    }

    @Override
    public RequestOptions a(int width, int height) {
        return this.overrideSize(width, height);
    }

    @Override
    public RequestOptions a(DownsampleStrategy strategy) {
        return this.downsample(strategy);
    }

    @Override
    public RequestOptions a(Option option, Object value) {
        return this.set(option, value);
    }

    @Override
    public RequestOptions a(Transformation transformation) {
        return this.transform(transformation);
    }

    @Override
    public RequestOptions a(RequestOptions options) {
        return this.apply(options);
    }

    @Override
    public RequestOptions a(Priority transitionOptions) {
        return this.transition(transitionOptions);
    }

    @Override
    public RequestOptions a(boolean value) {
        return this.useAnimation(value);
    }

    @Override
    public RequestOptions b(com.bumptech.glide.load.engine.DiskCacheStrategy strategy) {
        return this.diskCacheStrategy(strategy);
    }

    @Override
    public RequestOptions b(Key format) {
        return this.decodeFormat(format);
    }

    @Override
    public RequestOptions b(Class resourceClass) {
        return this.resourceClass(resourceClass);
    }

    @Override
    public RequestOptions b(boolean skip) {
        return this.skipMemoryCache(skip);
    }

    /**
     * copyOptions declares no checked exception, so this clone() never throws
     * CloneNotSupportedException itself.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return this.copyOptions();
    }

    /**
     * d() through i() pair one-to-one with copyOptionsI through copyOptionsN. Keep the pairing
     * aligned when adding a method.
     */
    @Override
    public RequestOptions d() {
        return (RequestOptions)this.copyOptionsI();
    }

    @Override
    public RequestOptions e() {
        return (RequestOptions)this.copyOptionsJ();
    }

    @Override
    public RequestOptions f() {
        return (RequestOptions)this.copyOptionsK();
    }

    @Override
    public RequestOptions g() {
        return (RequestOptions)this.copyOptionsL();
    }

    @Override
    public RequestOptions h() {
        return (RequestOptions)this.copyOptionsM();
    }

    @Override
    public RequestOptions Option() {
        return (RequestOptions)this.copyOptionsN();
    }
}
