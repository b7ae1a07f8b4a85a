package localecallback

/** Told the new language tag (null when none can be read) after the app's language changed. */
typealias LanguageChangeCallback = (String?) -> Unit
