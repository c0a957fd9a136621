package com.utilities.lib.glide;

import android.graphics.Bitmap;

import com.b.a.c.d.a.j;
import com.b.a.c.h_2;
import com.b.a.c.i;
import com.b.a.c.m;
import com.b.a.g.e_2;
import com.b.a.i_2;

/**
 * Narrows each e_2 builder method to return GlideRequestOptions, so chained calls need no casts.
 * Every cast assumes the parent method returns an instance of this class.
 */
public final class GlideRequestOptions extends e_2 implements Cloneable {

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

    public final GlideRequestOptions downsample(j strategy) {
        return (GlideRequestOptions)super.a(strategy);
    }

    public final <T> GlideRequestOptions set(i<T> option, T value) {
        return (GlideRequestOptions)super.a(option, value);
    }

    public final GlideRequestOptions transform(m<Bitmap> transformation) {
        return (GlideRequestOptions)super.a(transformation);
    }

    public final GlideRequestOptions apply(e_2 options) {
        return (GlideRequestOptions)super.a(options);
    }

    public final GlideRequestOptions transition(i_2 transitionOptions) {
        return (GlideRequestOptions)super.a(transitionOptions);
    }

    public final GlideRequestOptions useAnimation(boolean value) {
        return (GlideRequestOptions)super.a(value);
    }

    public final GlideRequestOptions diskCacheStrategy(com.b.a.c.b.i strategy) {
        return (GlideRequestOptions)super.b(strategy);
    }

    public final GlideRequestOptions decodeFormat(h_2 format) {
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
    public e_2 a() {
        return this.copyOptions();
    }

    @Override
    public e_2 a(float sizeMultiplier) {
        return this.thumbnailScale(sizeMultiplier);
    }

    @Override
    public e_2 a(int width, int height) {
        return this.overrideSize(width, height);
    }

    @Override
    public e_2 a(j strategy) {
        return this.downsample(strategy);
    }

    @Override
    public e_2 a(i option, Object value) {
        return this.set(option, value);
    }

    @Override
    public e_2 a(m transformation) {
        return this.transform(transformation);
    }

    @Override
    public e_2 a(e_2 options) {
        return this.apply(options);
    }

    @Override
    public e_2 a(i_2 transitionOptions) {
        return this.transition(transitionOptions);
    }

    @Override
    public e_2 a(boolean value) {
        return this.useAnimation(value);
    }

    @Override
    public e_2 b(com.b.a.c.b.i strategy) {
        return this.diskCacheStrategy(strategy);
    }

    @Override
    public e_2 b(h_2 format) {
        return this.decodeFormat(format);
    }

    @Override
    public e_2 b(Class resourceClass) {
        return this.resourceClass(resourceClass);
    }

    @Override
    public e_2 b(boolean skip) {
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
    public e_2 d() {
        return (e_2)this.copyOptionsI();
    }

    @Override
    public e_2 e() {
        return (e_2)this.copyOptionsJ();
    }

    @Override
    public e_2 f() {
        return (e_2)this.copyOptionsK();
    }

    @Override
    public e_2 g() {
        return (e_2)this.copyOptionsL();
    }

    @Override
    public e_2 h() {
        return (e_2)this.copyOptionsM();
    }

    @Override
    public e_2 i() {
        return (e_2)this.copyOptionsN();
    }
}
