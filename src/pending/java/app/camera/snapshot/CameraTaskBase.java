/*
 * Abstract CameraTask that only passes the stub and session to its superclass and provides a
 * logger tagged with its simple class name.
 */
package app.camera.snapshot;

import app.camera.engine.CameraSession;

import app.camera.core.CameraLogger;
import app.camera.core.PictureResult;

public abstract class CameraTaskBase extends CameraTask {

    @SuppressWarnings("unused")
    public static final CameraLogger logger = CameraLogger.withTag(CameraTaskBase.class.getSimpleName());


    public CameraTaskBase(PictureResult.Stub stub,
                          CameraSession session) {
        super(stub, session);
    }
}
