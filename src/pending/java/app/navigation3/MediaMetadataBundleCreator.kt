package app.navigation3

import analytics2.AnalyticsListener
import android.net.Uri
import android.os.Bundle
import com.google.android.exoplayer2.Bundleable
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.Rating
import com.google.firebase.perf.FirebasePerfRegistrar
import com.google.gson.JsonElement
import components.ComponentContainer
import components.ComponentFactory
import kotlin.jvm.internal.Intrinsics
import playerutil.ListenerSet

class MediaMetadataBundleCreator : Bundleable.Creator<Bundleable>, ListenerSet.Event<Any>, ComponentFactory<Any> {


    override fun create(registry: ComponentContainer): Any {
        return FirebasePerfRegistrar.a(registry)
    }

    override fun invoke(obj: Any) {
        obj as AnalyticsListener
    }

    /**
     * Missing CharSequence, Bundle and Uri keys leave their builder fields null.
     */
    override fun fromBundle(bundle: Bundle): Bundleable {
        val builder: MediaMetadata.Builder = MediaMetadata.Builder()
        builder.a = bundle.getCharSequence(MediaMetadata.d0)
        builder.b = bundle.getCharSequence(MediaMetadata.e0)
        builder.c = bundle.getCharSequence(MediaMetadata.f0)
        builder.d = bundle.getCharSequence(MediaMetadata.g0)
        builder.e = bundle.getCharSequence(MediaMetadata.h0)
        builder.f = bundle.getCharSequence(MediaMetadata.i0)
        builder.g = bundle.getCharSequence(MediaMetadata.j0)


        val albumArtData = bundle.getByteArray(MediaMetadata.m0)
        // containsKey keeps a missing entry as null rather than the 0 that getInt would return.
        val albumArtResId = if(bundle.containsKey(MediaMetadata.F0)) bundle.getInt(MediaMetadata.F0) else null
        // The array is cloned so the builder does not share the bundle's array.
        builder.j = if(albumArtData != null) albumArtData.clone() else null
        builder.k =albumArtResId

        builder.l = bundle.getParcelable<Uri>(MediaMetadata.n0)
        builder.x = bundle.getCharSequence(MediaMetadata.y0)
        builder.y = bundle.getCharSequence(MediaMetadata.z0)
        builder.z = bundle.getCharSequence(MediaMetadata.A0)
        builder.C = bundle.getCharSequence(MediaMetadata.D0)
        builder.D = bundle.getCharSequence(MediaMetadata.E0)
        builder.E = bundle.getCharSequence(MediaMetadata.G0)
        builder.G = bundle.getBundle(MediaMetadata.J0)
        // A nested rating is parsed only when its key is present and its bundle is non-null.
        if (bundle.containsKey(MediaMetadata.k0)) {
            val trackTypeBundle = bundle.getBundle(MediaMetadata.k0)
            if (trackTypeBundle != null) {
                builder.h = Rating.b.fromBundle(trackTypeBundle) as Rating
            }
        }
        if (bundle.containsKey(MediaMetadata.l0)) {
            val ratingTypeBundle = bundle.getBundle(MediaMetadata.l0)
            if (ratingTypeBundle != null) {
                builder.i = Rating.b.fromBundle(ratingTypeBundle) as Rating
            }
        }
        // getInt and getBoolean return 0 or false for missing keys. Checking containsKey keeps an
        // absent value distinct from a real 0 or false, so the builder's field stays unset.
        if (bundle.containsKey(MediaMetadata.o0)) {
            builder.m = bundle.getInt(MediaMetadata.o0)
        }
        if (bundle.containsKey(MediaMetadata.p0)) {
            builder.n = bundle.getInt(MediaMetadata.p0)
        }
        if (bundle.containsKey(MediaMetadata.q0)) {
            builder.o = bundle.getInt(MediaMetadata.q0)
        }
        if (bundle.containsKey(MediaMetadata.I0)) {
            builder.p = bundle.getBoolean(MediaMetadata.I0)
        }
        if (bundle.containsKey(MediaMetadata.r0)) {
            builder.q = bundle.getBoolean(MediaMetadata.r0)
        }
        if (bundle.containsKey(MediaMetadata.s0)) {
            builder.r = bundle.getInt(MediaMetadata.s0)
        }
        if (bundle.containsKey(MediaMetadata.t0)) {
            builder.s = bundle.getInt(MediaMetadata.t0)
        }
        if (bundle.containsKey(MediaMetadata.u0)) {
            builder.t = bundle.getInt(MediaMetadata.u0)
        }
        if (bundle.containsKey(MediaMetadata.v0)) {
            builder.u = bundle.getInt(MediaMetadata.v0)
        }
        if (bundle.containsKey(MediaMetadata.w0)) {
            builder.v = bundle.getInt(MediaMetadata.w0)
        }
        if (bundle.containsKey(MediaMetadata.x0)) {
            builder.w = bundle.getInt(MediaMetadata.x0)
        }
        if (bundle.containsKey(MediaMetadata.B0)) {
            builder.A =

                (bundle.getInt(MediaMetadata.B0))
        }
        if (bundle.containsKey(MediaMetadata.C0)) {
            builder.B = bundle.getInt(MediaMetadata.C0)
        }
        if (bundle.containsKey(MediaMetadata.H0)) {
            builder.F = bundle.getInt(MediaMetadata.H0)
        }
        return MediaMetadata(builder)
    }

    companion object {
        @JvmStatic
        fun parseDoubleValue(name: String, value: JsonElement): Double {
            val str = value.getAsString()
            Intrinsics.checkNotNullExpressionValue(str, name)
            return str.toDouble()
        }

        @JvmStatic
        fun concatParts(first: Int, second: Int, prefix: String, middle: String, suffix: String): String {
            // concatParts(3, 4, "(", ", ", ")") gives "(3, 4)".
            val sb = StringBuilder(prefix)
            sb.append(first)
            sb.append(middle)
            sb.append(second)
            sb.append(suffix)
            return sb.toString()
        }
    }
}
