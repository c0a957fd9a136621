package com.utilities.lib.glide;

import android.content.Context;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

/**
 * Narrows the parent builder's return types to GlideRequestBuilder. The overrides forward to the
 * typed methods, which call super, so chaining keeps this type.
 */
public class GlideRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {
    GlideRequestBuilder(com.bumptech.glide.Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public RequestBuilder a(com.bumptech.glide.request.RequestOptions options) {
        return (RequestBuilder)this.apply(options);
    }

    @Override
    public RequestBuilder a(Object model) {
        return (RequestBuilder)this.loadObject(model);
    }

    @Override
    public RequestBuilder a(String model) {
        return (RequestBuilder)this.loadString(model);
    }

    @Override
    public RequestBuilder b() {
        return (RequestBuilder)this.copyBuilder();
    }

    public GlideRequestBuilder<TranscodeType> apply(com.bumptech.glide.request.RequestOptions options) {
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
