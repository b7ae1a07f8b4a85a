package app.camera.core;

import android.location.Location;

import com.otaliastudios.cameraview.controls.PictureFormat;

/**
 * Holds a captured picture together with its format, size, rotation and location.
 */
@SuppressWarnings("unused")
public final class PictureResult {

    /**
     * This is a plain mutable holder. Every field starts null, zero or false until the capturing
     * code sets it.
     */
    public byte[] jpegData;
    public PictureFormat format;
    public T8.b_2 metadata;
    public int rotation;
    public Location location;
    public boolean mirrored;

}
