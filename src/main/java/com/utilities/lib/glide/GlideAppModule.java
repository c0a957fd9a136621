/*
 * Empty AppGlideModule subclass that overrides nothing, keeping Glide's defaults.
 */
package com.utilities.lib.glide;

public final class GlideAppModule extends com.bumptech.glide.module.AppGlideModule {
}
