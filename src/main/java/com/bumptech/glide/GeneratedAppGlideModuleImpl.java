/*
 * Adapts GlideAppModule to the module type Glide loads: one GlideAppModule is created with this
 * object, and every option, component registration and manifest-parsing answer is delegated to it,
 * while the excluded-module set and the request-manager factory are fixed here.
 */
package com.bumptech.glide;

import android.content.Context;

import com.bumptech.glide.manager.RequestManagerRetriever;
import com.utilities.lib.glide.GlideAppModule;
import com.utilities.lib.glide.GlideRequestManagerFactory;

import java.util.Collections;
import java.util.Set;

/**
 * What Glide's annotation processor would generate for GlideAppModule; the processor does not run
 * in this build, so it is kept by hand like the rest of the generated API in com.utilities.lib.glide.
 * Glide finds it by this name, applies GlideAppModule through it and builds every request manager
 * with GlideRequestManagerFactory.
 */
@SuppressWarnings("unused")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    /**
     * Created once in the constructor and shared by all three delegating methods.
     */
    private final GlideAppModule appGlideModule;

    public GeneratedAppGlideModuleImpl() {
        appGlideModule = new GlideAppModule();
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        // An empty set excludes no module found elsewhere.
        return Collections.emptySet();
    }

    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        // Returns a new factory each time it is asked.
        return new GlideRequestManagerFactory();
    }
}
