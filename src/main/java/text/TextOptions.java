package text;

/**
 * How TextNormalizer prepares text for comparing: by default case, diacritics (Latin accents and
 * Arabic short vowels), Arabic letter variants and extra spaces are all folded.
 */
public final class TextOptions {
    public boolean ignoreCase = true;
    public boolean removeDiacritics = true;
    public boolean unifyArabicLetters = true;
    public boolean collapseSpaces = true;
}
