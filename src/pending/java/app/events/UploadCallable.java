/*
 * Uploads the next batch of the event queue for the current session and returns an UploadResult. A
 * batch without payloads only has its files deleted and their sizes counted in the queue stats.
 * Otherwise the session offset is measured and persisted when unknown, each payload gets that
 * offset and a MapFlags for sessionId before upload, and the batch files are deleted once the
 * uploads succeed. The first upload failure ends the call with a false result carrying the
 * exception.
 */
package app.events;

import java.io.File;
import java.util.List;
import java.util.concurrent.Callable;

public final class UploadCallable implements Callable {

    public final SdkRef store;
    public final Uploader uploader;
    public final String sessionId;

    public UploadCallable(SdkRef sdkRef, Uploader uploader, String sessionId) {
        this.store = sdkRef;
        this.uploader = uploader;
        this.sessionId = sessionId;
    }

    @Override
    public final Object call() {
        SdkContext context = (SdkContext) store;
        SessionInfo session = context.getSession();
        EventQueue queue = context.eventQueue;
        boolean success = false;

        FileBatch batch = queue.nextBatch(0);
        if (!batch.hasPayloads()) {
            List<File> files = (List<File>) batch.files;
            if (files.size() > 0) {
                for (File file : files) {
                    long fileSize = file.length();
                    // Bytes are counted only for files really deleted, and length is read before
                    // deleting, since File.length returns 0 for a missing file.
                    if (file.delete()) {
                        queue.stats.addBytes(fileSize);
                    }
                }
            }
            return new UploadResult(true);
        }

        // Get and store the session offset when it is not known yet
        if (session.offset <= 0) {
            try {
                // The offset is stored on the context's session and written to pendingFile, so
                // later calls find it positive and skip measuring.
                long offset = uploader.measure(session);
                session.offset = offset;
                SdkContext context2 = (SdkContext) store;
                SessionInfo session2 = context2.getSession();
                session2.offset = offset;
                File sessionFile = context2.pendingFile;
                context2.lock.getClass();
                String serialized = SessionSerializer.serialize(session2);
                FileIo.write(sessionFile, serialized, context2.uploader);
            } catch (com.bugfender.sdk.h_2 e) {
                return new UploadResult(false, e);
            }
        }

        // Upload payloads
        for (UploadPayload payload : (List<UploadPayload>) batch.payloads) {
            payload.offset = (long) (int) session.offset;
            payload.flags = new MapFlags(sessionId);
            try {
                uploader.uploadPayload(payload, session);
                success = true;
            } catch (com.bugfender.sdk.h_2 e) {
                return new UploadResult(false, e);
            }
        }

        if (success) {
            queue.deleteFiles((List<File>) batch.files);
        }
        return new UploadResult(success);
    }
}
