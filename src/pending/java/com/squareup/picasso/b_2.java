/*
 * Handler for images packaged as app assets: b accepts file URIs under android_asset, and e opens
 * that asset and wraps it as a Source loaded from disk.
 */
package com.squareup.picasso;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

import sh.Source;
import app.address.util.AddressUtils;

public final class b_2
  extends x_2
{
  public final Context a;
  public AssetManager c;
  public final Object b = new Object();

  public b_2(Context context)
  {
    this.a = context;
  }

  @Override
  public boolean b(v_2 request)
  {
    Uri uri = request.c;
    return (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) && (!uri.getPathSegments().isEmpty()) && ("android_asset".equals(uri.getPathSegments().get(0)));
  }

  @Override
  public x_2.a_2 e(v_2 request, int flags)
    throws IOException
  {
    // The AssetManager is fetched lazily, and the repeat check under lock b keeps it to a single
    // assignment.
    if (c == null)
    {Object lock;
      lock = this.b;
      synchronized (lock)
      {
        if (this.c == null) {
          this.c = a.getAssets();
        }
      }
    }
    // Strip the "file:///android_asset/" prefix
    String path = request.c.toString().substring(22);
    // Throws IOException if no asset has that path.
    InputStream stream = c.open(path);
    Source source = AddressUtils.inputSource(stream);
    Picasso.LoadedFrom loadedFrom = Picasso.LoadedFrom.DISK;
    return new x_2.a_2(source, loadedFrom);
  }
}
