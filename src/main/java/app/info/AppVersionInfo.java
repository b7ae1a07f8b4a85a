package app.info;

import app.util.AppUtils;

import com.zendanex.itraffic.app.ConsumerItrafficApp;

/** The app's version and language as its server requests send them ("v" and "l"). */
public final class AppVersionInfo {
    private AppVersionInfo() {
    }

    /** The installed version name; empty before the application has started. */
    public static String getVersion() {
        return ConsumerItrafficApp.appContext == null ? "" : AppUtils.getApplicationVersion(ConsumerItrafficApp.appContext);
    }

    /** "ar" or "en". */
    public static String getLanguage() {
        return AppUtils.getLanguageCode();
    }

    /** The language segment of a server path: "ar" for Arabic, else "en". */
    public static String languageCode(boolean arabic) {
        return arabic ? "ar" : "en";
    }
}
