/*
 * Key wraps a long key code and compares, hashes and prints by that value alone. Its static
 * initializer runs once, on the first use of the class. It passes a long run of native key numbers
 * to NativeKeyCodes.toKeyCode, some directly and some in groups of five through
 * KeyCodeHelper.registerKeyCodes. Twelve of the results are kept in the keyCodeN static fields,
 * each named after its input number. isSameCode gives the same comparison on raw long codes
 * without creating Key objects.
 */
package app.input.keys;

public final class Key {
    /**
     * A compile-time int constant, unlike the long fields below, which get their values only when
     * the static block runs.
     */
    public static final int keyCode0 = 0;
    /**
     * Each blank final here must be assigned exactly once in the static block; leaving out an
     * assignment or repeating one stops the class from compiling.
     */
    public static final long keyCode4;
    public static final long keyCode19;
    public static final long keyCode20;
    public static final long keyCode21;
    public static final long keyCode22;
    public static final long keyCode23;
    public static final long keyCode61;
    public static final long keyCode66;
    public static final long keyCode111;
    public static final long keyCode92;
    public static final long keyCode93;
    public static final long keyCode160;
    /**
     * The only instance state; equals, hashCode and toString all read it.
     */
    public final long value;

    public Key(long value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object obj) {
        // A null or non-Key argument gives false because instanceof fails for both; two Keys are
        // equal exactly when their values match.
        return (obj instanceof Key) && this.value == ((Key) obj).value;
    }

    @Override
    public final int hashCode() {
        // Consistent with equals, since equal values give equal hashes; for value 4 the result is
        // 4, because Long.hashCode folds the high 32 bits into the low ones.
        return Long.hashCode(this.value);
    }

    @Override
    public final String toString() {
        // For value 4 this yields "Key code: 4".
        return "Key code: " + this.value;
    }

    static {
        // If any toKeyCode call in this block throws, class initialization fails with
        // ExceptionInInitializerError, and every later use of Key fails with NoClassDefFoundError.
        NativeKeyCodes.toKeyCode(0);
        NativeKeyCodes.toKeyCode(1);
        NativeKeyCodes.toKeyCode(2);
        NativeKeyCodes.toKeyCode(3);
        // The calls run strictly in the written order; this result and eleven others below are
        // stored, and the rest are only resolved.
        long code4 = NativeKeyCodes.toKeyCode(4);
        keyCode4 = code4;
        // Each registerKeyCodes line resolves its five arguments from left to right, which is the
        // same as five separate toKeyCode calls in that order.
        KeyCodeHelper.registerKeyCodes(259, 260, 261, 262, 263);
        KeyCodeHelper.registerKeyCodes(280, 281, 282, 283, 5);
        NativeKeyCodes.toKeyCode(6);
        long code19 = NativeKeyCodes.toKeyCode(19);
        keyCode19 = code19;
        long code20 = NativeKeyCodes.toKeyCode(20);
        keyCode20 = code20;
        long code21 = NativeKeyCodes.toKeyCode(21);
        keyCode21 = code21;
        long code22 = NativeKeyCodes.toKeyCode(22);
        keyCode22 = code22;
        long code23 = NativeKeyCodes.toKeyCode(23);
        keyCode23 = code23;
        KeyCodeHelper.registerKeyCodes(268, 269, 270, 271, 24);
        KeyCodeHelper.registerKeyCodes(25, 26, 27, 28, 7);
        KeyCodeHelper.registerKeyCodes(8, 9, 10, 11, 12);
        KeyCodeHelper.registerKeyCodes(13, 14, 15, 16, 81);
        KeyCodeHelper.registerKeyCodes(69, 17, 70, 18, 29);
        KeyCodeHelper.registerKeyCodes(30, 31, 32, 33, 34);
        KeyCodeHelper.registerKeyCodes(35, 36, 37, 38, 39);
        KeyCodeHelper.registerKeyCodes(40, 41, 42, 43, 44);
        KeyCodeHelper.registerKeyCodes(45, 46, 47, 48, 49);
        KeyCodeHelper.registerKeyCodes(50, 51, 52, 53, 54);
        KeyCodeHelper.registerKeyCodes(55, 56, 57, 58, 59);
        NativeKeyCodes.toKeyCode(60);
        long code61 = NativeKeyCodes.toKeyCode(61);
        keyCode61 = code61;
        NativeKeyCodes.toKeyCode(62);
        NativeKeyCodes.toKeyCode(63);
        NativeKeyCodes.toKeyCode(64);
        NativeKeyCodes.toKeyCode(65);
        long code66 = NativeKeyCodes.toKeyCode(66);
        keyCode66 = code66;
        NativeKeyCodes.toKeyCode(67);
        // 112 is resolved before 111 here; keyCode111 still comes from the call made with 111.
        NativeKeyCodes.toKeyCode(112);
        long code111 = NativeKeyCodes.toKeyCode(111);
        keyCode111 = code111;
        KeyCodeHelper.registerKeyCodes(113, 114, 115, 116, 117);
        KeyCodeHelper.registerKeyCodes(118, 119, 120, 121, 122);
        KeyCodeHelper.registerKeyCodes(123, 124, 277, 278, 279);
        KeyCodeHelper.registerKeyCodes(68, 71, 72, 76, 73);
        KeyCodeHelper.registerKeyCodes(74, 75, 77, 78, 79);
        NativeKeyCodes.toKeyCode(80);
        NativeKeyCodes.toKeyCode(82);
        NativeKeyCodes.toKeyCode(83);
        NativeKeyCodes.toKeyCode(84);
        long code92 = NativeKeyCodes.toKeyCode(92);
        keyCode92 = code92;
        long code93 = NativeKeyCodes.toKeyCode(93);
        keyCode93 = code93;
        KeyCodeHelper.registerKeyCodes(94, 95, 96, 97, 98);
        KeyCodeHelper.registerKeyCodes(99, 100, 101, 102, 103);
        KeyCodeHelper.registerKeyCodes(104, 105, 106, 107, 108);
        KeyCodeHelper.registerKeyCodes(109, 110, 188, 189, 190);
        KeyCodeHelper.registerKeyCodes(191, 192, 193, 194, 195);
        KeyCodeHelper.registerKeyCodes(196, 197, 198, 199, 200);
        KeyCodeHelper.registerKeyCodes(201, 202, 203, 125, 131);
        KeyCodeHelper.registerKeyCodes(132, 133, 134, 135, 136);
        KeyCodeHelper.registerKeyCodes(137, 138, 139, 140, 141);
        KeyCodeHelper.registerKeyCodes(142, 143, 144, 145, 146);
        KeyCodeHelper.registerKeyCodes(147, 148, 149, 150, 151);
        KeyCodeHelper.registerKeyCodes(152, 153, 154, 155, 156);
        NativeKeyCodes.toKeyCode(157);
        NativeKeyCodes.toKeyCode(158);
        NativeKeyCodes.toKeyCode(159);
        long code160 = NativeKeyCodes.toKeyCode(160);
        keyCode160 = code160;
        KeyCodeHelper.registerKeyCodes(161, 162, 163, 126, 127);
        KeyCodeHelper.registerKeyCodes(85, 86, 130, 87, 88);
        KeyCodeHelper.registerKeyCodes(89, 90, 128, 222, 129);
        KeyCodeHelper.registerKeyCodes(226, 272, 273, 274, 275);
        KeyCodeHelper.registerKeyCodes(91, 164, 165, 166, 167);
        KeyCodeHelper.registerKeyCodes(168, 169, 170, 171, 172);
        KeyCodeHelper.registerKeyCodes(173, 174, 175, 176, 177);
        KeyCodeHelper.registerKeyCodes(178, 179, 180, 181, 182);
        KeyCodeHelper.registerKeyCodes(183, 184, 185, 186, 187);
        KeyCodeHelper.registerKeyCodes(204, 205, 206, 207, 208);
        KeyCodeHelper.registerKeyCodes(209, 210, 211, 212, 213);
        KeyCodeHelper.registerKeyCodes(214, 215, 216, 217, 218);
        KeyCodeHelper.registerKeyCodes(219, 220, 221, 223, 224);
        KeyCodeHelper.registerKeyCodes(276, 225, 229, 230, 231);
        KeyCodeHelper.registerKeyCodes(232, 233, 234, 235, 236);
        KeyCodeHelper.registerKeyCodes(237, 238, 239, 240, 241);
        KeyCodeHelper.registerKeyCodes(242, 243, 244, 245, 246);
        KeyCodeHelper.registerKeyCodes(247, 248, 249, 250, 251);
        KeyCodeHelper.registerKeyCodes(252, 253, 254, 255, 256);
        KeyCodeHelper.registerKeyCodes(257, 258, 264, 265, 266);
        KeyCodeHelper.registerKeyCodes(267, 284, 285, 286, 287);
        NativeKeyCodes.toKeyCode(288);
    }

    /**
     * Plain equality on raw codes: isSameCode(keyCode4, keyCode4) is true, the same answer equals
     * gives for two Keys that hold those values.
     */
    public static final boolean isSameCode(long first, long second) {
        return first == second;
    }
}
