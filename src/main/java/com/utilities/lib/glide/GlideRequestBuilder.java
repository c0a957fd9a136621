/*
 * Extends Glide's RequestBuilder so that load, apply, clone and the default-options step return
 * GlideRequestBuilder for chaining. The public load and clone overrides forward to loadObject,
 * loadString and copyBuilder, which call super, so no override calls itself.
 */
package com.utilities.lib.glide;

import android.content.Context;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

public class GlideRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {
    /**
     * Package-private; GlideRequestManager.as creates instances.
     */
    GlideRequestBuilder(com.bumptech.glide.Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public RequestBuilder load(Object model) {
        return (RequestBuilder)this.loadObject(model);
    }

    @Override
    public RequestBuilder load(String model) {
        return (RequestBuilder)this.loadString(model);
    }

    @Override
    public RequestBuilder clone() {
        return (RequestBuilder)this.copyBuilder();
    }

    public GlideRequestBuilder<TranscodeType> apply(com.bumptech.glide.request.RequestOptions options) {
        // The cast expects super.apply to return this builder's class.
        return (GlideRequestBuilder)super.apply(options);
    }

    public GlideRequestBuilder<TranscodeType> loadObject(Object model) {
        return (GlideRequestBuilder)super.load(model);
    }

    public GlideRequestBuilder<TranscodeType> loadString(String string) {
        return (GlideRequestBuilder)super.load(string);
    }

    public GlideRequestBuilder<TranscodeType> applyDefaultOptions() {
        // Uses getMutableOptions() directly when it is already GlideRequestOptions; otherwise it
        // wraps field requestOptions in a new one. The copyOptionsJ result replaces requestOptions.
        this.requestOptions = (this.getMutableOptions() instanceof GlideRequestOptions ? (GlideRequestOptions)this.getMutableOptions() : (new GlideRequestOptions()).apply(this.requestOptions)).copyOptionsJ();
        // Returns this same builder, so further chained calls keep working on this request.
        return this;
    }

    public GlideRequestBuilder<TranscodeType> copyBuilder() {
        // The cast needs the parent's clone to keep this runtime class.
        return (GlideRequestBuilder)super.clone();
    }
}
