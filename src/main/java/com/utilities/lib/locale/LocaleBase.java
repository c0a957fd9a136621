/*
 * Switches a Context's resources to a language. wrap reapplies whatever getSavedLanguage returns,
 * and setNewLocale first stores the new language with persistLanguage and then applies it. Both go
 * through applyLocale, which sets the JVM default locale and updates the resource configuration of
 * the context it was given.
 */
package com.utilities.lib.locale;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Locale;

/**
 * Applies a saved or newly chosen language to a Context; subclasses decide where the language is
 * stored and read from.
 */
public abstract class LocaleBase {

    @Nullable
    protected abstract String getSavedLanguage(@Nullable Context context);

    protected abstract void persistLanguage(@Nullable Context context, @Nullable String lang);

    @Nullable
    public final Context wrap(@Nullable Context context) {
        return applyLocale(context, this.getSavedLanguage(context));
    }

    @Nullable
    public final Context setNewLocale(@Nullable Context context, @NotNull String newLanguage) {
        Intrinsics.checkParameterIsNotNull(newLanguage, "newLanguage");
        // Stored before it is applied, so a later wrap picks up the same language.
        this.persistLanguage(context, newLanguage);
        return applyLocale(context, newLanguage);
    }

    /**
     * Returns null for a null context; otherwise changes the process-wide default locale and this
     * context's resource configuration, then returns the same context.
     */
    private final Context applyLocale(Context context, String language) {
        Locale locale;
        if (context == null) {
            return null;
        }
        // A language tag containing '-' is mapped to Traditional Chinese (Taiwan)
        if (language != null && StringsKt.contains((CharSequence) language, (CharSequence) "-", false)) {
            locale = new Locale("zh", "TW");
        } else {
            // Any other tag is used as a plain language code with no country, so "en" gives
            // English and "fr" gives French.
            locale = new Locale(language);
        }
        Locale.setDefault(locale);
        Resources res = context.getResources();
        Intrinsics.checkExpressionValueIsNotNull((Object) res, "res");
        Configuration configuration = res.getConfiguration();
        // Changes are made on a copy of the current configuration, which is then pushed back
        // through updateConfiguration.
        Configuration newConfig = new Configuration(configuration);
        // Below API 17 setLocale does not exist, so the public field is assigned instead.
        if (Build.VERSION.SDK_INT < 17) {
            newConfig.locale = locale;
        } else {
            newConfig.setLocale(locale);
        }
        // The Resources object is changed in place, so strings read through this context
        // afterwards come in the new language.
        res.updateConfiguration(newConfig, res.getDisplayMetrics());
        return context;
    }
}
