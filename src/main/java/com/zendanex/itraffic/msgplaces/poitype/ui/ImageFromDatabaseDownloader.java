/*
 * Loads point-of-interest type icons as bitmaps sized to a 30 dp square, reading stored image
 * bytes through the type DAO and falling back to a bundled place icon when no bytes are found.
 * ImageLoadTask runs decodeBitmap off the main thread, puts each non-null result in the instance's
 * LRU cache, and then sets it on its ImageView only if that view's drawable is still an
 * AsyncTaskDrawable pointing back to the same task. Bitmaps pushed out of the LRU cache move into
 * the static soft-reference map shared by all instances.
 */
package com.zendanex.itraffic.msgplaces.poitype.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Handler;
import android.widget.ImageView;

import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.util.concurrent.ConcurrentHashMap;

import com.zendanex.itraffic.app.ConsumerItrafficApp;

import com.zendanex.itraffic.msgplaces.R;

import app.poitype.dao.PoiTypeDao;
import app.poitype.dao.PoiTypeRepository;

import app.poi2.PoiType;

import repository.ImageRepository;

import app.util.AppUtils;
import app.view.util.ViewUtils;

public final class ImageFromDatabaseDownloader {

    /**
     * Receives bitmaps evicted from LruBitmapCache; soft references let the garbage collector
     * reclaim them under memory pressure.
     */
    public static final ConcurrentHashMap<Integer, SoftReference<Bitmap>> softBitmapCache =
            new ConcurrentHashMap<>(5);
    public final Mode mode = Mode.CORRECT;
    /**
     * Built with access order, so eviction removes the least recently read or written entry; puts
     * synchronize on this object because LinkedHashMap is not thread-safe.
     */
    public final LruBitmapCache bitmapCache = new LruBitmapCache(5, 0.75f, true);

    public ImageFromDatabaseDownloader() {
        new Handler();
    }

    /**
     * Falls back to the bundled place icon when the id has no PoiType, no DAO is available or the
     * DAO has no image for that type, so null bytes never reach the decoder.
     */
    public static Bitmap decodeBitmap(int id) {
        Context context = ConsumerItrafficApp.context;
        PoiType poiType = ImageRepository.getInstance().getPoiType(id);
        int width = (int) AppUtils.dpToPx(ConsumerItrafficApp.context, 30);
        int height = (int) AppUtils.dpToPx(ConsumerItrafficApp.context, 30);
        byte[] poiTypeImage = null;
        if (poiType != null) {
            PoiTypeDao poiTypeDao = PoiTypeRepository.getDao();
            if (poiTypeDao != null) {
                poiTypeImage = poiTypeDao.getImage(poiType.getId());
            }
        }
        if (poiTypeImage == null) {
            return ViewUtils.decodeSampledBitmap(context.getResources(),
                    R.drawable.ic_gi_place_icon,
                    width,
                    height);
        } else {
            Bitmap bitmap = null;
            float reqWidth = width;
            float reqHeight = height;
            // An empty stored array skips decoding and returns null, not the fallback icon.
            if (poiTypeImage.length != 0) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // First pass only reads the image bounds to pick a sample size
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeByteArray(poiTypeImage, 0, poiTypeImage.length, options);
                options.inSampleSize = ViewUtils.calculateInSampleSize(options, reqWidth, reqHeight);
                options.inJustDecodeBounds = false;
                Bitmap decoded = BitmapFactory.decodeByteArray(poiTypeImage, 0, poiTypeImage.length, options);
                // Bytes that are not an image decode to null, which is returned as is.
                if (decoded == null) {
                    return null;
                }
                // After the second decode, outWidth and outHeight hold the sampled size; if either
                // differs from the target, the bitmap is rescaled to exactly width by height, so a
                // 60×60 sampled result with a 90×90 target becomes 90×90, and non-square images
                // are stretched to a square.
                bitmap = reqWidth != options.outWidth || reqHeight != options.outHeight
                        ? Bitmap.createScaledBitmap(decoded, (int) reqWidth, (int) reqHeight, true) : decoded;
            }
            return bitmap;
        }
    }

    public enum Mode {NO_ASYNC_TASK, NO_DOWNLOADED_DRAWABLE, CORRECT}


    /**
     * Holds the view weakly so a pending load does not keep a discarded view alive; imageId is
     * written in doInBackground and read in onPostExecute, which AsyncTask runs on the main thread
     * afterwards.
     */
    public final class ImageLoadTask extends AsyncTask<Integer, Void, Bitmap> {

        public final WeakReference<ImageView> imageViewRef;
        public Integer imageId;

        public ImageLoadTask(ImageView imageView) {
            imageViewRef = new WeakReference<>(imageView);
        }

        @Override
        protected Bitmap doInBackground(Integer... element) {
            Integer bitmapId = element[0];
            imageId = bitmapId;
            return decodeBitmap(bitmapId);
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // A cancelled result is neither cached nor shown as an image; if the view still points
            // at this task, it is cleared to no bitmap.
            if (isCancelled()) {
                bitmap = null;
            }
            int bitmapId = imageId;
            if (bitmap != null) {
                synchronized (bitmapCache) {
                    bitmapCache.put(bitmapId, bitmap);
                }
            }

            if (imageViewRef != null) {
                ImageView imageView = imageViewRef.get();
                ImageLoadTask downloadTask = null;
                if (imageView != null) {
                    Drawable drawable = imageView.getDrawable();
                    if (drawable instanceof AsyncTaskDrawable) {
                        downloadTask = ((AsyncTaskDrawable) drawable).taskRef.get();
                    }
                }
                // downloadTask is null when the view is gone or shows anything other than an
                // AsyncTaskDrawable, so the result is then not shown even though it was cached
                // above.
                boolean b = this != downloadTask;
                // Change bitmap only if this process is still associated with it
                if (b && mode == Mode.CORRECT) {
                    return;
                }
                imageView.setImageBitmap(bitmap);
            }
        }
    }

    /**
     * Transparent placeholder marking which task owns an ImageView; the weak reference keeps the
     * drawable from holding a finished task alive.
     */
    public static final class AsyncTaskDrawable extends ColorDrawable {

        public final WeakReference<ImageLoadTask> taskRef;

        public AsyncTaskDrawable(ImageLoadTask task) {
            super(Color.TRANSPARENT);
            taskRef = new WeakReference<>(task);
        }

    }

}
