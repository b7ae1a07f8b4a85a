package app.input.keys;

/**
 * Turns an Android key code into the key value the keyboard handling compares: the native code
 * in the upper 32 bits, as Compose's Key does.
 */
public final class NativeKeyCodes {

    private NativeKeyCodes() {
    }

    public static long toKeyCode(int nativeKeyCode) {
        return ((long) nativeKeyCode) << 32;
    }
}
