/*
 * Handles a tap on the pick-image option. It closes the bottom sheet and starts the system picker
 * over external image media with request code 100, so the chosen image comes back to the handler's
 * activity result under that code.
 */
package com.zendanex.itraffic.ui.utils;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

/**
 * User clicked pick image button.
 */
public final class PickImageClickListener implements View.OnClickListener {
    public final ImageHandler imageHandler;

    public PickImageClickListener(ImageHandler imageHandler) {
        this.imageHandler = imageHandler;
    }

    @Override
    public void onClick(View view) {
        imageHandler.bottomSheetDialog.dismiss();
        Intent pickPhoto = new Intent(
                Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        imageHandler.activity.startActivityForResult(pickPhoto, 100);
    }
}
