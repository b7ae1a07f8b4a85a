package normalizer;

import java.text.Normalizer;
import java.util.Locale;

import text.TextOptions;

/**
 * Folds text so that spellings a user would treat as the same compare equal.
 */
public final class TextNormalizer {

    private TextNormalizer() {
    }

    public static String normalize(String text, TextOptions options) {
        if (text == null) {
            return "";
        }
        String s = text;
        if (options.removeDiacritics) {
            // Combining marks after decomposition (Latin accents) and the Arabic harakat and tatweel.
            s = Normalizer.normalize(s, Normalizer.Form.NFD).replaceAll("[\\p{Mn}\\u0640]", "");
        }
        if (options.unifyArabicLetters) {
            s = s.replaceAll("[\\u0622\\u0623\\u0625]", "\u0627")
                    .replace('\u0649', '\u064A')
                    .replace('\u0629', '\u0647');
        }
        if (options.ignoreCase) {
            s = s.toLowerCase(Locale.ROOT);
        }
        if (options.collapseSpaces) {
            s = s.trim().replaceAll("\\s+", " ");
        }
        return s;
    }
}
