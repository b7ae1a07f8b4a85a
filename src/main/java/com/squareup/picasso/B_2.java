/*
 * Callback interface that receives the loaded Bitmap when C_2 completes successfully.
 */
package com.squareup.picasso;

import android.graphics.Bitmap;

public interface B_2 {

    void a(Bitmap bitmap);
}
