/*
 * Keeps the app's language code in the private SharedPreferences file "LocaleManager" under the
 * key "LANGUAGE" and supplies it to LocaleBase through the overridden getSavedLanguage and
 * persistLanguage hooks. A static cache, filled only by persistLanguage, answers later reads
 * without going to storage. setLanguage passes a new code to LocaleBase.setNewLocale, while
 * getSavedLanguage2 reads storage directly and skips the cache.
 */
package com.lornevo.android.presentation;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import com.utilities.lib.locale.LocaleBase;

import java.util.ArrayList;
import java.util.Locale;

public final class LocaleManager extends LocaleBase {
    public static final LocaleManager INSTANCE = new LocaleManager();
    /**
     * Set only by persistLanguage; a value read from storage is returned but not cached.
     */
    private static String cachedLanguage;
    /**
     * Remembered by both getters so persistLanguage can still write when it is called with a null
     * context.
     */
    private static SharedPreferences preferences;
    private static final ArrayList<String> supportedLanguages = CollectionsKt.arrayListOf("en", "zh", "zh-rTW", "ko", "ja", "th", "ru");

    private LocaleManager() {
        super();
    }

    @Override
    protected String getSavedLanguage(Context context) {
        if (cachedLanguage != null)
            return cachedLanguage;
        String language = null;
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("LocaleManager", Context.MODE_PRIVATE);
            if (sharedPreferences != null) {
                preferences = sharedPreferences;
                language = sharedPreferences.getString("LANGUAGE", null);
            }
        }
        if (language != null)
            return language;
        // Fall back to the device language when it is supported, else English
        language = Locale.getDefault().getLanguage();
        // For example, a device language of "fr" becomes "en", while "ko" is kept.
        if (!supportedLanguages.contains(language))
            language = "en";
        // Persisting the fallback also fills the cache, so later calls return it directly.
        INSTANCE.persistLanguage(context, language);
        return language;
    }

    public final void setLanguage(Activity activity, String newLanguage) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        Intrinsics.checkParameterIsNotNull(newLanguage, "newLanguage");
        super.setNewLocale((Context) activity, newLanguage);
    }

    @Override
    @SuppressLint({ "ApplySharedPref" })
    protected void persistLanguage(Context context, String newLanguage) {
        Intrinsics.checkParameterIsNotNull(newLanguage, "newLanguage");
        // The code is cached before any write, so getSavedLanguage returns it even when no
        // preferences can be obtained.
        cachedLanguage = newLanguage;
        SharedPreferences sharedPreferences = preferences;
        if (sharedPreferences == null) {
            if (context != null)
                sharedPreferences = context.getSharedPreferences("LocaleManager", Context.MODE_PRIVATE);
        }
        if (sharedPreferences != null) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            if (editor != null) {
                SharedPreferences.Editor updatedEditor = editor.putString("LANGUAGE", newLanguage);
                // commit writes synchronously, and its boolean result is ignored.
                if (updatedEditor != null)
                    updatedEditor.commit();
            }
        }
    }

    /**
     * Returns "en" when the context is null or nothing was saved, without consulting the device
     * locale or the cache.
     */
    public final String getSavedLanguage2(Context context) {
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("LocaleManager", Context.MODE_PRIVATE);
            if (sharedPreferences != null) {
                preferences = sharedPreferences;
                String language = sharedPreferences.getString("LANGUAGE", null);
                if (language != null)
                    return language;
            }
        }
        return "en";
    }
}
