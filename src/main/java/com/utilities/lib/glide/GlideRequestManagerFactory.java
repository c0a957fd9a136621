/*
 * Gives Glide's RequestManagerRetriever a factory that builds GlideRequestManager from the same
 * glide, lifecycle, tree node and context, so every request manager the retriever creates through
 * it is that subclass.
 */
package com.utilities.lib.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;

/**
 * Makes Glide hand out GlideRequestManager, so Glide.with(...) can be cast to it.
 */
public final class GlideRequestManagerFactory implements RequestManagerRetriever.RequestManagerFactory {
    @Override
    public RequestManager build(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        return new GlideRequestManager(glide, lifecycle, treeNode, context);
    }
}
