package com.utilities.lib.glide;

/**
 * Declares no members. Everything it does comes from its parent class.
 */
public final class GlideAppModule extends com.b.a.e.a_2 {
}
