/*
 * Base for a load action: it keeps the request, flags, error resource id and tag, and holds the
 * target only through a_3, a weak reference registered on the Picasso reference queue that also
 * points back to its action. Subclasses handle success in b and failure in c, and read the target
 * through d().
 */
package com.squareup.picasso;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public abstract class a_2<T>
{
  public final Object j;
  public final Request b;
  public final a_3 c;
  public boolean l;
  public final boolean d;
  public final int e;
  public final int f;
  public final int g;
  public final Drawable h;
  public final String i;
  public boolean k;
  public final Picasso a;

  public a_2(final Picasso picasso, Object target, final Request request, final int firstFlags, final int secondFlags,
      final int errorResId, final String tag)
  {
    this.a = picasso;
    this.b = request;
    // A null target leaves c null, so d() returns null from the start.
    this.c =
        (target == null ? null : new a_3<>(this, target, picasso.referenceQueue));
    this.e = firstFlags;
    this.f = secondFlags;
    this.d = false;
    this.g = errorResId;
    this.h = null;
    this.i = tag;
    this.j = this;
  }

  /**
   * Marks this action as cancelled.
   */
  public void a()
  {
    l = true;
  }

  public abstract void b(Bitmap result, Picasso.LoadedFrom from);

  public abstract void c(Exception e);

  public T d()
  {
    // Null when no target was given or it has been garbage-collected.
    return c == null ? null : (T) c.get();
  }

  public static final class a_3<M> extends WeakReference<M>
  {
    public final a_2 a;
    public a_3(a_2 action, M referent, ReferenceQueue<? super M> queue)
    {
      super(referent, queue);
      this.a = action;
    }
  }
}
