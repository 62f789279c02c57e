/*
 * Stand-in for the MultiLanguages library (com.hjq.language), which no registry serves. It keeps
 * the app's chosen locale in SharedPreferences and applies it: attach(Context) gives a context
 * whose resources use that locale, setAppLanguage(..) saves a new one and applies it to the given
 * context and to the application. Without a saved choice the system locale is used.
 */
package com.hjq.language;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;

import java.util.Locale;

public final class LanguagesManager {

    private static final String PREFS_NAME = "language_setting";
    private static final String KEY_LANGUAGE = "language";

    private static Application sApplication;

    private LanguagesManager() {
    }

    /** Keeps the application and applies the saved locale to its resources. */
    public static void init(Application application) {
        sApplication = application;
        Locale saved = getSavedLanguage(application);
        if (saved != null) {
            applyLocale(application.getResources(), saved);
        }
    }

    /**
     * For Activity/Application.attachBaseContext: a context that uses the saved locale, or the
     * context itself when none is saved.
     */
    public static Context attach(Context context) {
        Locale saved = getSavedLanguage(context);
        if (saved == null) {
            return context;
        }
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(saved);
        return context.createConfigurationContext(config);
    }

    /** The saved locale, or the system's when none is saved. */
    public static Locale getAppLanguage(Context context) {
        Locale saved = getSavedLanguage(context);
        return saved != null ? saved : getSystemLanguage();
    }

    /**
     * Saves the locale as the app's language and applies it. Returns true when it differs from the
     * language in use before, i.e. when screens should be recreated.
     */
    public static boolean setAppLanguage(Context context, Locale locale) {
        boolean changed = !getAppLanguage(context).equals(locale);
        getPreferences(context).edit().putString(KEY_LANGUAGE, locale.toLanguageTag()).apply();
        applyLocale(context.getResources(), locale);
        Application app = sApplication;
        if (app == null && context.getApplicationContext() instanceof Application) {
            app = (Application) context.getApplicationContext();
        }
        if (app != null) {
            applyLocale(app.getResources(), locale);
        }
        return changed;
    }

    /** Same language and same country. */
    public static boolean equalsCountry(Locale locale1, Locale locale2) {
        return equalsLanguage(locale1, locale2) && locale1.getCountry().equals(locale2.getCountry());
    }

    /** Same language, whatever the country. */
    public static boolean equalsLanguage(Locale locale1, Locale locale2) {
        return locale1.getLanguage().equals(locale2.getLanguage());
    }

    private static Locale getSavedLanguage(Context context) {
        String tag = getPreferences(context).getString(KEY_LANGUAGE, null);
        return TextUtils.isEmpty(tag) ? null : Locale.forLanguageTag(tag);
    }

    private static Locale getSystemLanguage() {
        return Resources.getSystem().getConfiguration().getLocales().get(0);
    }

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    @SuppressWarnings("deprecation")
    private static void applyLocale(Resources resources, Locale locale) {
        Configuration config = new Configuration(resources.getConfiguration());
        if (locale.equals(config.getLocales().get(0))) {
            return;
        }
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }
}
