/*
 * Handles a tap on the take-picture option. It closes the image bottom sheet, deletes any photo
 * file the shared ImageHandler still records, asks the handler for a fresh file, and starts the
 * camera with a FileProvider content URI as the output target. The camera result returns to the
 * handler's activity under request code 99.
 */
package com.zendanex.itraffic.ui.utils;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;

import app.util.AppUtils;

/**
 * User clicked take picture button.
 */
public final class CaptureImageClickListener implements View.OnClickListener {
    public final ImageHandler imageHandler;

    public CaptureImageClickListener(ImageHandler imageHandler) {
        this.imageHandler = imageHandler;
    }

    @SuppressWarnings("java:S108")
    @Override
    public void onClick(View view) {
        imageHandler.bottomSheetDialog.dismiss();
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File photoFile = null;
        try {
            // The previous capture is deleted before a new file is made, and the delete result is
            // ignored, so a failed delete does not stop the capture.
            if (AppUtils.isStringNotEmpty(imageHandler.imagePath)) {
                File prevFile = new File(imageHandler.imagePath);
                if (prevFile.exists()) {
                    boolean ignoredResult = prevFile.delete();
                }
            }
            photoFile = imageHandler.createImageFile();
        } catch (IOException ignored) {
        }
        // If createImageFile threw, photoFile is still null and no camera starts; a device with no
        // camera app is also skipped without notice.
        if (photoFile != null) {
            Uri photoURI = FileProvider.getUriForFile(imageHandler.activity,
                    "com.zendanex.itrafficmon.fileprovider",
                    photoFile);
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
            try {
                imageHandler.activity.startActivityForResult(takePictureIntent, 99);
            } catch (ActivityNotFoundException ignored) {
            }
        }
    }
}
