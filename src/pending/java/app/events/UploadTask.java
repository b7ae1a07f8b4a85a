/*
 * Uploads every batch in the flush queue for the current session and returns true when all batch
 * files were deleted. When the session offset is unknown it is measured first and saved to the
 * pending session file, and a measuring failure returns false with the exception. An optional
 * listener is appended to the first batch's payloads. A first batch without payloads has its files
 * deleted and counted in the stats; otherwise the loop uploads, deletes and fetches the next batch
 * until one has no payloads.
 */
package app.events;

import com.bugfender.sdk.i1_2;
import com.bugfender.sdk.r1_2;

import java.io.File;
import java.util.List;
import java.util.concurrent.Callable;

public final class UploadTask implements Callable<UploadResult<Boolean>> {

    public final i1_2 listener;

    public final SdkRef store;
    public final Uploader uploader;

    /**
     * The listener form adds that listener to the first batch's payloads; the two-argument form
     * leaves it null and adds nothing.
     */
    public UploadTask(SdkRef sdkRef, Uploader uploader, i1_2 listener) {
        this.listener = listener;
        this.store = sdkRef;
        this.uploader = uploader;
    }

    public UploadTask(SdkRef sdkRef, Uploader uploader) {
        this.listener = null;
        this.store = sdkRef;
        this.uploader = uploader;
    }

    @Override
    public final UploadResult<Boolean> call() {
        SdkRef sdkRef = this.store;
        try {
            SessionInfo sessionInfo = ((SdkContext) sdkRef).getSession();
            Uploader uploader = this.uploader;

            if (sessionInfo.offset <= 0) {
                try {
                    long measure = uploader.measure(sessionInfo);
                    sessionInfo.offset = measure;
                    SdkContext sdkRefS = (SdkContext) sdkRef;
                    SessionInfo sessionInfo2 = sdkRefS.getSession();
                    sessionInfo2.offset = measure;

                    File sessionFile = sdkRefS.pendingFile;
                    sdkRefS.lock.getClass();

                    String sessionData = SessionSerializer.serialize(sessionInfo2);
                    FileIo.write(sessionFile, sessionData, sdkRefS.uploader);
                } catch (com.bugfender.sdk.h_2 e) {
                    // k_2 failures are returned without logging, while other h_2 failures are
                    // logged first.
                    if (!(e instanceof com.bugfender.sdk.k_2)) {
                        InternalLogger.logException(e);
                    }
                    return new UploadResult<Boolean>(Boolean.valueOf(false), (Throwable) e);
                }
            }

            EventQueue storeQueue = ((SdkContext) sdkRef).flushQueue;
            FileBatch fileBatch = storeQueue.nextBatch(1);
            List<File> d = (List<File>) fileBatch.files;

            i1_2 pendingListener = this.listener;
            if (pendingListener != null) {
                ((List) fileBatch.payloads).add(pendingListener);
            }

            // With no payloads and no files the loop below is skipped, so the result is also true.
            if (!fileBatch.hasPayloads() && d.size() > 0) {
                for (File file : d) {
                    long length = file.length();
                    if (file.delete()) {
                        storeQueue.stats.addBytes(length);
                    }
                }
                return new UploadResult<Boolean>(Boolean.valueOf(true), null);
            }

            boolean z = true;
            // The loop ends when nextBatch returns a batch without payloads; z turns false if any
            // deleteFiles call reports false, while uploads continue. For example, three batches
            // whose deletes give true, false and true produce a result of false.
            while (fileBatch.hasPayloads()) {
                try {
                    uploader.uploadBatch(sessionInfo, (List) fileBatch.payloads);
                    z &= storeQueue.deleteFiles((List) fileBatch.files);
                    fileBatch = storeQueue.nextBatch(1);
                } catch (com.bugfender.sdk.h_2 e) {
                    if (!(e instanceof com.bugfender.sdk.k_2)) {
                        InternalLogger.logException(e);
                    }
                    return new UploadResult<Boolean>(Boolean.valueOf(false), (Throwable) e);
                }
            }
            return new UploadResult<Boolean>(Boolean.valueOf(z));
        } catch (Throwable th) {
            if (!(th instanceof com.bugfender.sdk.k_2) || !(th instanceof r1_2)) {
                InternalLogger.logException(th);
            }
            return new UploadResult<Boolean>(Boolean.valueOf(false), th);
        }
    }
}
