/*
 * Function0 that turns the JVM default locale into an upper-case code, used as the initializer of
 * AcceptLanguageInterceptor's Lazy. Checks run in a fixed order: Chinese first, split by country,
 * then Korean, Russian, Japanese and Thai, and EN for any other language. Every comparison is a
 * case-sensitive prefix match on Locale.getLanguage() or getCountry(), and each step reads
 * Locale.getDefault() again.
 */
package com.lornevo.android.data.interceptor;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import java.util.Locale;

// Maps the default locale to the language code sent to the server.
final class LanguageCodeProvider extends Lambda<String> implements Function0<String> {
    /**
     * Shared instance; it keeps no state, so one object serves every interceptor.
     */
    public static final LanguageCodeProvider instance = new LanguageCodeProvider();

    LanguageCodeProvider() {
        // Arity 0 matches Function0, which takes no arguments.
        super(0);
    }

    @Override
    public String invoke() {
        return this.resolveLanguageCode();
    }

    public final String resolveLanguageCode() {
        Locale locale = Locale.getDefault();
        String language = locale.getLanguage();
        // For example, zh_TW gives TW, while zh_CN, zh_HK or zh with no country gives ZH.
        if (StringsKt.startsWith(language, "zh", false)) {
            Locale countryLocale = Locale.getDefault();
            String country = countryLocale.getCountry();
            if (StringsKt.startsWith(country, "TW", false)) {
                return "TW";
            }

            return "ZH";
        } else {
            Locale twLocale = Locale.getDefault();
            String twLanguage = twLocale.getLanguage();
            if (StringsKt.startsWith(twLanguage, "zh-rtw", false)) {
                return "TW";
            } else {
                Locale koLocale = Locale.getDefault();
                String koLanguage = koLocale.getLanguage();
                if (StringsKt.startsWith(koLanguage, "ko", false)) {
                    return "KO";
                } else {
                    Locale ruLocale = Locale.getDefault();
                    String ruLanguage = ruLocale.getLanguage();
                    if (StringsKt.startsWith(ruLanguage, "ru", false)) {
                        return "RU";
                    } else {
                        Locale jaLocale = Locale.getDefault();
                        String jaLanguage = jaLocale.getLanguage();
                        if (StringsKt.startsWith(jaLanguage, "ja", false)) {
                            return "JA";
                        } else {
                            Locale thLocale = Locale.getDefault();
                            String thLanguage = thLocale.getLanguage();
                            // A language not matched above, such as fr or de, falls through to EN.
                            return !StringsKt.startsWith(thLanguage, "th", false) ? "EN" : "TH";

                        }
                    }
                }
            }
        }
    }
}
