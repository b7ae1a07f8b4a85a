/*
 * Works like the quality-100 task but encodes at JPEG quality 70, which gives smaller, lossier
 * output. The bytes replace the target ImageHandler's imageBytes.
 */
package com.zendanex.itraffic.ui.utils;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public final class JpegCompressTask70 implements Runnable {
    public final ImageHandler target;
    public final Bitmap bitmap;

    public JpegCompressTask70(ImageHandler target, Bitmap bitmap) {
        this.target = target;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        final ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 70, baos);
        target.imageBytes = baos.toByteArray();
    }
}
