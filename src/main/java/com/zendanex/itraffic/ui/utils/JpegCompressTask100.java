/*
 * Encodes the bitmap as JPEG at quality 100 into memory and stores the bytes in the target
 * ImageHandler's imageBytes, replacing any earlier value.
 */
package com.zendanex.itraffic.ui.utils;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public final class JpegCompressTask100 implements Runnable {
    public final ImageHandler target;
    public final Bitmap bitmap;

    public JpegCompressTask100(ImageHandler target, Bitmap bitmap) {
        this.target = target;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        final ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        target.imageBytes = baos.toByteArray();
    }
}
