/*
 * Holds one public array of thirteen integer attribute identifiers in a fixed order, so code that
 * reads it by index depends on that order.
 */
package app.attrs;

public final class StyleableAttributes {
    public static final int[] themeAttrs = {
            16843071,
            16843072,
            2130968812,
            2130968813,
            2130968814,
            2130968816,
            2130968817,
            2130968818,
            2130968944,
            2130968945,
            2130968947,
            2130968948,
            2130968950
    };
}
