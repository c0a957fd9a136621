package com.utilities.lib.glide;

import android.content.Context;

import com.b.a.k;
import com.b.a.l;

/**
 * Narrows the parent builder's return types to GlideRequestBuilder. The overrides forward to the
 * typed methods, which call super, so chaining keeps this type.
 */
public class GlideRequestBuilder<TranscodeType> extends k<TranscodeType> implements Cloneable {
    GlideRequestBuilder(com.b.a.e_2 glide, l requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public k a(com.b.a.g.e_2 options) {
        return (k)this.apply(options);
    }

    @Override
    public k a(Object model) {
        return (k)this.loadObject(model);
    }

    @Override
    public k a(String model) {
        return (k)this.loadString(model);
    }

    @Override
    public k b() {
        return (k)this.copyBuilder();
    }

    public GlideRequestBuilder<TranscodeType> apply(com.b.a.g.e_2 options) {
        return (GlideRequestBuilder)super.a(options);
    }

    public GlideRequestBuilder<TranscodeType> loadObject(Object model) {
        return (GlideRequestBuilder)super.a(model);
    }

    public GlideRequestBuilder<TranscodeType> loadString(String string) {
        return (GlideRequestBuilder)super.a(string);
    }

    public GlideRequestBuilder<TranscodeType> applyDefaultOptions() {
        // Uses a() directly when it is already GlideRequestOptions; otherwise it wraps field b in
        // a new one. The copyOptionsJ result replaces b.
        this.b = (this.a() instanceof GlideRequestOptions ? (GlideRequestOptions)this.a() : (new GlideRequestOptions()).apply(this.b)).copyOptionsJ();
        return this;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return this.copyBuilder();
    }

    public GlideRequestBuilder<TranscodeType> copyBuilder() {
        return (GlideRequestBuilder)super.b();
    }
}
