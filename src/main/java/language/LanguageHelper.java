/*
 * Chooses the push-notification language from the app's locale and registers the device for push,
 * setting the language before registration.
 */
package language;


import androidx.core.app.LocaleManagerCompat;

import kotlin.text.StringsKt;



import com.afollestad.materialdialogs.MaterialDialog;
import com.pushwoosh.Pushwoosh;
import com.zendanex.itraffic.app.ConsumerItrafficApp;

import java.util.Locale;

import androidx.core.os.LocaleListCompat;

public final class LanguageHelper {

    public MaterialDialog dialog;

    /**
     * Uses the first app locale, or the first system locale when no app locale is set. Only
     * Arabic, matched case-insensitively, gives "ar"; any other or missing language gives "en", so
     * "fr" or no locale yields "en".
     */
    public static void applyLanguage() {
        final ConsumerItrafficApp app = ConsumerItrafficApp.instance;
        final LocaleListCompat appLocales = LocaleManagerCompat.getApplicationLocales(app);
        // Fall back to the system locales when no app locale is set
        final Locale appLocale = !appLocales.isEmpty()
                ? appLocales.get(0)
                : LocaleManagerCompat.getSystemLocales(app).get(0);
        final String language = appLocale != null ? appLocale.getLanguage() : null;
        final String languageCode = language != null && StringsKt.equals(language, "ar", true)
                ? "ar"
                : "en";

        Pushwoosh.getInstance().setLanguage(languageCode);
    }

    public static void registerPush() {
        final ConsumerItrafficApp app = ConsumerItrafficApp.instance;
        final LocaleListCompat appLocales = LocaleManagerCompat.getApplicationLocales(app);
        final Locale appLocale = !appLocales.isEmpty()
                ? appLocales.get(0)
                : LocaleManagerCompat.getSystemLocales(app).get(0);
        if (appLocale != null) {
            final String language = appLocale.getLanguage();
            if (language != null) {
                StringsKt.equals(language, "ar", true);
            }
        }
        // Runs first so the language is already set on the Pushwoosh instance when registration
        // starts.
        applyLanguage();
        // PushRegistrationCallback receives the result of the registration.
        Pushwoosh.getInstance().registerForPushNotifications(new PushRegistrationCallback());
    }
}
