/*
 * Wraps the platform ColorSpace.Rgb.TransferParameters constructor, forwarding the seven
 * coefficients a through g in the order given.
 */
package app.compat;

import android.graphics.ColorSpace;

public final class ColorSpaceParams {
    public static ColorSpace.Rgb.TransferParameters createTransferParameters(
            double a, double b, double c, double d, double e, double f, double g) {
        return new ColorSpace.Rgb.TransferParameters(a, b, c, d, e, f, g);
    }
}
