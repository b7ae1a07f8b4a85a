/*
 * Static helpers: one joins a prefix, a number and a suffix, and the other passes five ints to
 * NativeKeyCodes.toKeyCode.
 */
package app.input.keys;

public final class KeyCodeHelper {
    /**
     * For example, joinWithNumber(7, "f", "x") returns "f7x".
     */
    public static String joinWithNumber(int number, String prefix, String suffix) {
        return new StringBuilder(prefix).append(number).append(suffix).toString();
    }

    // resolves five native key codes in a row
    public static void registerKeyCodes(int first, int second, int third, int fourth, int fifth) {
        NativeKeyCodes.toKeyCode(first);
        NativeKeyCodes.toKeyCode(second);
        NativeKeyCodes.toKeyCode(third);
        NativeKeyCodes.toKeyCode(fourth);
        NativeKeyCodes.toKeyCode(fifth);
    }
}
