/*
 * Extends Glide's RequestOptions so that every builder call returns GlideRequestOptions, whether
 * it is reached through a parent method name or a local one. Each override of a parent method
 * forwards to a local method with the same effect, and each local method calls super and casts the
 * result. GlideRequestManager and GlideRequestBuilder wrap plain RequestOptions in this class so
 * their casts hold.
 */
package com.utilities.lib.glide;

import android.graphics.Bitmap;

import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Priority;

/**
 * Narrows each RequestOptions builder method to return GlideRequestOptions, so chained calls need
 * no casts. Every cast assumes the parent method returns an instance of this class.
 */
public final class GlideRequestOptions extends RequestOptions implements Cloneable {

    /**
     * clone() also routes here, so both copy through super.clone().
     */
    public final GlideRequestOptions copyOptions() {
        // The cast needs super.clone() to return an object of this runtime class.
        return (GlideRequestOptions)super.clone();
    }

    public final GlideRequestOptions copyOptionsI() {
        // Applies optional center crop through super and retypes the result.
        return (GlideRequestOptions)super.optionalCenterCrop();
    }

    public final GlideRequestOptions copyOptionsJ() {
        // Applies center crop. GlideRequestBuilder.applyDefaultOptions calls this, so changing it
        // changes what every showPlaceHolder load gets.
        return (GlideRequestOptions)super.centerCrop();
    }

    public final GlideRequestOptions copyOptionsK() {
        // Applies optional fit-center through super.
        return (GlideRequestOptions)super.optionalFitCenter();
    }

    public final GlideRequestOptions copyOptionsL() {
        // Applies optional center-inside through super.
        return (GlideRequestOptions)super.optionalCenterInside();
    }

    public final GlideRequestOptions copyOptionsM() {
        // lock and autoClone go through super, like the crop calls, so the overrides below that
        // forward here do not loop.
        return (GlideRequestOptions)super.lock();
    }

    public final GlideRequestOptions copyOptionsN() {
        return (GlideRequestOptions)super.autoClone();
    }

    public final GlideRequestOptions thumbnailScale(float sizeMultiplier) {
        // Passes the multiplier to super.sizeMultiplier and retypes the result.
        return (GlideRequestOptions)super.sizeMultiplier(sizeMultiplier);
    }

    public final GlideRequestOptions overrideSize(int width, int height) {
        return (GlideRequestOptions)super.override(width, height);
    }

    public final GlideRequestOptions downsample(DownsampleStrategy strategy) {
        // This method, and set, transform, apply, diskCacheStrategy and skipMemoryCache below,
        // share a name and parameters with the parent method they call. Calling super is what
        // keeps each from re-entering itself.
        return (GlideRequestOptions)super.downsample(strategy);
    }

    public final <T> GlideRequestOptions set(Option<T> option, T value) {
        return (GlideRequestOptions)super.set(option, value);
    }

    public final GlideRequestOptions transform(Transformation<Bitmap> transformation) {
        return (GlideRequestOptions)super.transform(transformation);
    }

    public final GlideRequestOptions apply(RequestOptions options) {
        return (GlideRequestOptions)super.apply(options);
    }

    public final GlideRequestOptions transition(Priority transitionOptions) {
        // Sets the load Priority through super.priority.
        return (GlideRequestOptions)super.priority(transitionOptions);
    }

    public final GlideRequestOptions useAnimation(boolean value) {
        // Passes the flag to super.useAnimationPool.
        return (GlideRequestOptions)super.useAnimationPool(value);
    }

    public final GlideRequestOptions diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy strategy) {
        return (GlideRequestOptions)super.diskCacheStrategy(strategy);
    }

    public final GlideRequestOptions decodeFormat(Key format) {
        // Sets the cache signature Key through super.signature.
        return (GlideRequestOptions)super.signature(format);
    }

    public final GlideRequestOptions resourceClass(Class<?> resourceClass) {
        // Sets the resource class through super.decode.
        return (GlideRequestOptions)super.decode(resourceClass);
    }

    public final GlideRequestOptions skipMemoryCache(boolean skip) {
        return (GlideRequestOptions)super.skipMemoryCache(skip);
    }

    /**
     * Each override forwards to its typed method, which calls super. If a typed method called
     * this.sizeMultiplier(...) instead of super, the two would recurse without end.
     */
    @Override
    public RequestOptions clone() {
        return this.copyOptions();
    }

    @Override
    public RequestOptions sizeMultiplier(float sizeMultiplier) {
        return this.thumbnailScale(sizeMultiplier);
    }

    @Override
    public RequestOptions override(int width, int height) {
        return this.overrideSize(width, height);
    }

    @Override
    public RequestOptions priority(Priority transitionOptions) {
        return this.transition(transitionOptions);
    }

    @Override
    public RequestOptions useAnimationPool(boolean value) {
        return this.useAnimation(value);
    }

    @Override
    public RequestOptions signature(Key format) {
        return this.decodeFormat(format);
    }

    @Override
    public RequestOptions decode(Class resourceClass) {
        return this.resourceClass(resourceClass);
    }

    /**
     * optionalCenterCrop() through autoClone() pair one-to-one with copyOptionsI through
     * copyOptionsN. Keep the pairing aligned when adding a method.
     */
    @Override
    public RequestOptions optionalCenterCrop() {
        return (RequestOptions)this.copyOptionsI();
    }

    @Override
    public RequestOptions centerCrop() {
        return (RequestOptions)this.copyOptionsJ();
    }

    @Override
    public RequestOptions optionalFitCenter() {
        return (RequestOptions)this.copyOptionsK();
    }

    @Override
    public RequestOptions optionalCenterInside() {
        return (RequestOptions)this.copyOptionsL();
    }

    @Override
    public RequestOptions lock() {
        // Because lock() and autoClone() forward here, even calls made through a RequestOptions
        // reference return this class.
        return (RequestOptions)this.copyOptionsM();
    }

    @Override
    public RequestOptions autoClone() {
        return (RequestOptions)this.copyOptionsN();
    }
}
