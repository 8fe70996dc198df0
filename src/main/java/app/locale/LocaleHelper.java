/*
 * Works out which Locale the app should use and writes it into Resources configurations. A tag
 * saved in the "i18n" preferences under "locale_language" wins. An empty tag, or the marker
 * "systemLanguageTag", falls back to the system locale. applyLocale updates the application
 * context before the activity, and updateLocale skips any context whose language and country
 * already match. Also holds an unrelated, lazily built ordinal table for stage labels.
 */
package app.locale;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;

import com.xm.landavio.FsApplication;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class LocaleHelper {

    /**
     * @param activity The activity to configure.
     */

    public static void applyLocale(@NonNull Activity activity) {
        // The application context and the activity get the same locale, so resources loaded
        // through either agree.
        Locale desiredLocale = getCurrentLocale();

        updateLocale(FsApplication.getAppContext(), desiredLocale);
        updateLocale(activity, desiredLocale);
    }

    public static boolean equalsChars(final CharSequence cs1, final CharSequence cs2) {
        if (cs1 == cs2) {
            return true;
        }
        if (cs1 == null || cs2 == null) {
            return false;
        }
        final int length = cs1.length();
        if (length != cs2.length()) {
            return false;
        }

        // Two Strings use String.equals. Other CharSequence mixes are compared char by char, so a
        // StringBuilder "en" matches the String "en".
        if (cs1 instanceof String && cs2 instanceof String) {
            return cs1.equals(cs2);
        }

        for (int i = 0; i < length; i++) {
            if (cs1.charAt(i) != cs2.charAt(i)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Retrieve the current locale from Android preferences/
     *
     * @return The current locale as stored in preferences.
     */
    public static Locale getCurrentLocale() {
        Locale locale = getSavedLocale();
        // getSavedLocale returns null only for the "systemLanguageTag" marker; this fills that
        // case with the system locale.
        if (locale == null) {
            locale = getSystemLocale();
        }

        return locale;
    }

    public static String getStageName(int stage) {
        if (stageNames == null) {
            stageNames = new HashMap<>();
            stageNames.put(1, "1st");
            stageNames.put(2, "2nd");
            stageNames.put(3, "3rd");
        }
        // Only 1 to 3 get the full phrase: 2 gives "The 2nd stage: ", while 4 gives just "4th" and
        // 0 gives "0th".
        if (stage >= 1 && stage <= 3) {
            return "The " + stageNames.get(stage) + " stage: ";
        } else {
            return stage + "th";
        }
    }

    public static Locale getSavedLocale() {
        String localeTag = getSavedLanguageTag();
        if (!TextUtils.isEmpty(localeTag)) {
            if ("systemLanguageTag".equals(localeTag)) {
                return null;
            }
            // Any other non-empty tag, such as "fr-CA", is parsed as a BCP 47 language tag.
            return Locale.forLanguageTag(localeTag);
        }
        return getSystemLocale();
    }

    public static String getSavedLanguageTag() {
        return FsApplication.getAppContext()
                            .getSharedPreferences("i18n", Context.MODE_PRIVATE)
                            .getString("locale_language", "");
    }

    public static Locale getSystemLocale() {
        return Resources.getSystem().getConfiguration().locale;
    }

    public static boolean isLocaleApplied(Context context, Locale desiredLocale) {
        Resources res = context.getResources();
        Configuration configuration = res.getConfiguration();
        // Uses full Locale equality, so unlike isSameLocale a differing variant or script counts
        // as not applied.
        return configuration.locale.equals(desiredLocale);
    }

    public static boolean isSameLocale(final Locale current, final Locale desired) {
        // Only language and country are compared; the variant is ignored.
        return equalsChars(desired.getLanguage(), current.getLanguage())
               && equalsChars(desired.getCountry(), current.getCountry());
    }

    public static void saveLanguageTag(String languageTag) {
        SharedPreferences prefs =
                FsApplication.getAppContext().getSharedPreferences("i18n", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("locale_language", languageTag);
        editor.apply();
    }

    /**
     * Alter app and activity locale.
     *
     * @param context       The current/destination context
     * @param desiredLocale The locale to be set
     */

    public static void updateLocale(Context context, final Locale desiredLocale) {
        Resources res = context.getResources();

        Configuration configuration = res.getConfiguration();

        // Language and country already match, so neither the configuration nor the Resources are
        // touched.
        if (isSameLocale(configuration.locale, desiredLocale)) {
            return;
        }

        DisplayMetrics dm = res.getDisplayMetrics();

        configuration.setLocale(desiredLocale);

        // For the Application, a configuration context is built and swapped into ContextWrapper's
        // private mBase field by reflection, so later lookups made through the application use the
        // new configuration. If reflection fails, the error is printed and only the Resources
        // update below applies.
        if (context instanceof Application) {
            Context app = context.createConfigurationContext(configuration);
            try {
                Field base = ContextWrapper.class.getDeclaredField("mBase");
                base.setAccessible(true);
                base.set(context, app);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        res.updateConfiguration(configuration, dm);
    }

    public static Map<Integer, String> stageNames;

}
