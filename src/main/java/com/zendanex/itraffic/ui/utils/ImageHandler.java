/*
 * Lets the user attach one image to an event. Three views of an inflated layout get click
 * listeners built with this handler, and a bottom sheet shows that layout. A chosen picture is
 * drawn into imageView and, in a second load, handed to a compression task on a new thread; an
 * image URL given to the constructor goes through the same steps. The owning activity must forward
 * onActivityResult, and subclasses override onImageSelected and onImageCleared.
 */
package com.zendanex.itraffic.ui.utils;

import app.contentcards.MenuClickListener;
import app.util.AppUtils;
import app.map.ui.BaseActivity;
import permissions.PermissionManager;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ImageHandler
{
    public enum ImageHandlerStatus
    {
        NO_IMAGE,
        INITIAL_EVENT_IMAGE_AVAILABLE,
        CAMERA_IMAGE_AVAILABLE,
        GALLERY_IMAGE_AVAILABLE
    }

    public byte[] imageBytes;
    public BottomSheetDialog bottomSheetDialog;
    public Uri imageUri;
    /**
     * Set by createImageFile, then read by request 99 and by clearImage.
     */
    public String imagePath;
    public final BaseActivity activity;
    public final ImageView imageView;
    public final View dialogView;
    /**
     * Picasso keeps only a weak reference to a Target, so this field keeps the listener reachable
     * until the load finishes.
     */
    private com.squareup.picasso.Target compressTarget;

    public ImageHandler(BaseActivity activity, ImageView imageView, String imageUrl)
    {
        compressTarget = new com.squareup.picasso.Target()
        {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, com.squareup.picasso.Picasso.LoadedFrom from) {
                // Compression runs on a new thread, off the main thread; a failed load compresses
                // nothing.
                new Thread(new JpegCompressTask100(ImageHandler.this, bitmap)).start();
            }

            @Override
            public void onBitmapFailed(Exception e, android.graphics.drawable.Drawable errorDrawable) {}

            @Override
            public void onPrepareLoad(android.graphics.drawable.Drawable placeHolderDrawable) {}
        };

        this.activity = activity;
        this.imageView = imageView;
        new PermissionManager(activity);

        // Inflated once, then reused by every showBottomSheet call.
        dialogView = ((LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(2131558583, null);
        dialogView.findViewById(2131362443).setOnClickListener(new PickImageClickListener(this));
        dialogView.findViewById(2131362057).setOnClickListener(new CaptureImageClickListener(this));
        dialogView.findViewById(2131363033).setOnClickListener(new MenuClickListener(1, this));

        // Both loads are skipped when imageView is null, so the initial image is not compressed
        // then either.
        if (!AppUtils.isStringEmpty(imageUrl) && imageView != null) {
            com.squareup.picasso.RequestCreator wV = Picasso.get().load(imageUrl);
            wV.centerCrop();
            wV.fit();
            wV.into(imageView, null);
            // A second request, without fit, hands the target the image at its own size.
            Picasso.get().load(imageUrl).into(compressTarget);
        }
    }

    public final com.squareup.picasso.Target bitmapTarget = new com.squareup.picasso.Target()
    {
        @Override
        public void onBitmapLoaded(Bitmap bitmap, com.squareup.picasso.Picasso.LoadedFrom from) {
            // Picked and captured images come through here with JpegCompressTask70, while the
            // initial URL image uses JpegCompressTask100.
            new Thread(new JpegCompressTask70(ImageHandler.this, bitmap)).start();
        }

        @Override
        public void onBitmapFailed(Exception e, android.graphics.drawable.Drawable errorDrawable) {}

        @Override
        public void onPrepareLoad(android.graphics.drawable.Drawable placeHolderDrawable) {}
    };

    public final File createImageFile() throws IOException
    {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // createTempFile adds a unique number to the prefix, so two calls in the same second still
        // get different files; a null directory falls back to the system temp directory.
        File image = File.createTempFile(imageFileName, ".jpg", storageDir);

        imagePath = image.getAbsolutePath();
        return image;
    }

    public final void showBottomSheet()
    {
        if (null != bottomSheetDialog) {
            bottomSheetDialog.dismiss();
        }
        final View view = dialogView;
        // A view can have only one parent, so it is detached from the previous sheet before the
        // new one takes it.
        if (null != view.getParent()) {
            ((ViewGroup) view.getParent()).removeView(view);
        }

        bottomSheetDialog = new BottomSheetDialog(activity, 2132017679);
        final BottomSheetDialog sheetDialog = bottomSheetDialog;
        sheetDialog.setContentView(view);
        Window window = sheetDialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.BOTTOM;
        window.setAttributes(attributes);
        sheetDialog.setCanceledOnTouchOutside(true);
        sheetDialog.show();
    }

    public final void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // -1 is the platform's RESULT_OK; other request codes or results are ignored.
        if ((requestCode == 100) && (resultCode == -1)) {
            imageUri = data.getData();

            if (imageView != null) {
                com.squareup.picasso.RequestCreator wV = Picasso.get().load(imageUri);
                wV.centerCrop();
                wV.fit();
                wV.into(imageView, null);
            }
            com.squareup.picasso.RequestCreator wV = Picasso.get().load(imageUri);
            // limit the image size to 1500px
            wV.resize(1500, 0);
            // Height 0 keeps the aspect ratio, and onlyScaleDown leaves small images alone:
            // 3000x2000 becomes 1500x1000, while 1200x800 stays unchanged.
            wV.onlyScaleDown();
            wV.into(bitmapTarget);
            // Runs as soon as the loads start, before compression, so imageBytes may still hold
            // the earlier image.
            onImageSelected();
        }

        if ((requestCode == 99) && (resultCode == -1)) {
            if (imageView != null) {
                // The file: prefix turns imagePath into a URI Picasso can load; createImageFile
                // must have set the path first.
                com.squareup.picasso.RequestCreator wV = Picasso.get().load("file:" + imagePath);
                wV.centerCrop();
                wV.fit();
                wV.into(imageView, null);
            }
            String cameraImagePath = "file:" + imagePath;
            com.squareup.picasso.RequestCreator wV = Picasso.get().load(cameraImagePath);
            wV.resize(1500, 0);
            wV.onlyScaleDown();
            wV.into(bitmapTarget);
            onImageSelected();
        }
    }

    public void onImageSelected()
    {
        // to be overridden by the implementing class
    }

    public void onImageCleared()
    {
        // to be overridden by the implementing class
    }

    /**
     * Clears the previous photo.
     */
    public final void clearImage()
    {
        if (null != bottomSheetDialog) {
            bottomSheetDialog.dismiss();
        }

        if (imageView != null) {
            imageView.setImageDrawable(null);
        }

        // Removes the file named by imagePath; a path whose file no longer exists is skipped.
        if (AppUtils.isStringNotEmpty(imagePath)) {
            File file = new File(imagePath);
            if (file.exists()) {
                file.delete();
            }
        }

        imageBytes = null;
        onImageCleared();
    }
}
