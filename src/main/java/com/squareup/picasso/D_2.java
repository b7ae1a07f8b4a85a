/*
 * Contract exposing a Bitmap through a() together with a String from b().
 */
package com.squareup.picasso;

import android.graphics.Bitmap;

public abstract interface D_2 {

    public abstract Bitmap a();

    public abstract String b();
}
