/*
 * Records which camera control values a device supports and answers support queries. isSupported
 * picks a candidate collection by the control's exact runtime class. Audio, grid, mode, codec,
 * engine and preview controls are checked against every value of their enum. Facing, flash, HDR,
 * white balance and picture format are checked against the per-instance sets, which start empty.
 * The zoom, exposure and gesture fields sit alongside as plain state.
 */
package app.camera.core;

import com.otaliastudios.cameraview.controls.Audio;
import com.otaliastudios.cameraview.controls.AudioCodec;
import com.otaliastudios.cameraview.controls.Engine;
import com.otaliastudios.cameraview.controls.Facing;
import com.otaliastudios.cameraview.controls.Flash;
import com.otaliastudios.cameraview.controls.Grid;
import com.otaliastudios.cameraview.controls.Hdr;
import com.otaliastudios.cameraview.controls.Mode;
import com.otaliastudios.cameraview.controls.PictureFormat;
import com.otaliastudios.cameraview.controls.Preview;
import com.otaliastudios.cameraview.controls.VideoCodec;
import com.otaliastudios.cameraview.controls.WhiteBalance;
import com.otaliastudios.cameraview.controls.a_2;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Lists the features allowed by the device Camera.
 */
public abstract class CameraControls {

    /**
     * Checks whether the given control value is supported with this Camera.
     *
     * @param control the control to check support for
     * @return true if the control is supported, false otherwise
     */
    public final boolean isSupported(a_2 control) {
        Collection<? extends a_2> collection;
        // The match uses exact class equality, and a null control throws here.
        final Class<? extends a_2> klass = control.getClass();
        // For enum-backed types the candidates are all enum values, so any value of these types is
        // reported as supported.
        if (klass.equals(Audio.class)) {
            collection = Arrays.asList(Audio.values());
        } else if (klass.equals(Facing.class)) {
            // The unmodifiable view wraps the live set, so contains reads its current contents.
            collection = (Set<? extends a_2>) Collections.unmodifiableSet(facingOptions);
        } else if (klass.equals(Flash.class)) {
            collection = (Set<? extends a_2>) Collections.unmodifiableSet(flashOptions);
        } else if (klass.equals(Grid.class)) {
            collection = Arrays.asList(Grid.values());
        } else if (klass.equals(com.otaliastudios.cameraview.controls.Hdr.class)) {
            collection = (Set<? extends a_2>) Collections.unmodifiableSet(hdrOptions);
        } else if (klass.equals(Mode.class)) {
            collection = Arrays.asList(Mode.values());
        } else if (klass.equals(VideoCodec.class)) {
            collection = Arrays.asList(VideoCodec.values());
        } else if (klass.equals(AudioCodec.class)) {
            collection = Arrays.asList(AudioCodec.values());
        } else if (klass.equals(WhiteBalance.class)) {
            collection = (Set<? extends a_2>) Collections.unmodifiableSet(whiteBalanceOptions);
        } else if (klass.equals(Engine.class)) {
            collection = Arrays.asList(Engine.values());
        } else if (klass.equals(Preview.class)) {
            collection = Arrays.asList(Preview.values());
        } else if (klass.equals(PictureFormat.class)) {
            collection = (Set<? extends a_2>) Collections.unmodifiableSet(pictureFormatOptions);
        } else {
            // A control of any other class is never supported.
            collection = Collections.emptyList();
        }
        return collection.contains(control);
    }

    /**
     * These sets start empty, so their controls report unsupported until they are filled.
     */
    public final HashSet<WhiteBalance> whiteBalanceOptions = new HashSet<>(5);
    public final HashSet<Hdr> hdrOptions = new HashSet<Hdr>(2);
    public final HashSet<Facing> facingOptions = new HashSet<Facing>(2);
    public final HashSet<Flash> flashOptions = new HashSet<Flash>(4);
    public final HashSet<PictureFormat> pictureFormatOptions = new HashSet<PictureFormat>(2);
    public final HashSet audioCodecOptions = new HashSet(2);
    public final HashSet modeOptions = new HashSet(10 + 5);
    public final HashSet gridOptions = new HashSet(5);
    public final HashSet audioOptions = new HashSet(4);
    public final HashSet previewOptions = new HashSet(3);
    public boolean pinchEnabled, zoomEnabled, gridEnabled;
    public float minZoom, maxZoom;
    public float minExposure, maxExposure;
}
