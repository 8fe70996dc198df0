/*
 * Saves a language tag to private shared preferences, and checks or applies a Locale on a
 * Context's resources. Saving and applying are separate calls, so a caller that wants both must
 * make both.
 */
package app.core.common.util.language;

import android.content.Context;
import android.content.res.Configuration;

import app.prefs.PrefsHelper;

import java.util.Locale;

/**
 * The language the user picked: kept as a BCP-47 tag in the language_setting settings, and applied to the app's
 * resources.
 */
public class LanguageUtil {

    public static void saveLanguageTag(String tag) {
        // apply() writes to disk in the background; the in-memory preferences hold the new tag at
        // once.
        PrefsHelper.app.getSharedPreferences("language_setting", Context.MODE_PRIVATE).edit().putString("language", tag).apply();
    }

    public static boolean isCurrentLanguage(Context context, Locale locale) {
        Locale current = context.getResources().getConfiguration().getLocales().get(0);
        // Only the first locale in the configuration's list is taken as current. Only language and
        // country are compared, so two locales that differ only in variant or script count as the
        // same.
        return current.getLanguage().equals(locale.getLanguage()) && current.getCountry().equals(locale.getCountry());
    }

    public static void applyLanguage(Context context, Locale locale) {
        Locale.setDefault(locale);
        // The configuration is copied, changed and written back into this Context's resources; the
        // JVM default locale was changed just before.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        context.getResources().updateConfiguration(configuration, context.getResources().getDisplayMetrics());
    }
}
