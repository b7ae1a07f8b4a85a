package app.navigation3

import analytics2.AnalyticsListener
import android.os.Bundle
import com.google.android.exoplayer2.Bundleable
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.firebase.concurrent.ExecutorsRegistrar
import components.ComponentContainer
import components.ComponentFactory
import kotlin.jvm.internal.Intrinsics
import playerutil.ListenerSet
import java.util.concurrent.ScheduledExecutorService

class MediaItemBundleCreator : Bundleable.Creator<Bundleable>, ListenerSet.Event<Any>, ComponentFactory<Any> {

    override fun create(registry: ComponentContainer): Any {
        return ExecutorsRegistrar.a.get() as ScheduledExecutorService
    }

    override fun invoke(obj: Any) {
        obj as AnalyticsListener
    }

    override fun fromBundle(bundle: Bundle): Bundleable {
        // A missing media id becomes an empty string.
        val mediaId = bundle.getString(MediaItem.h, "")!!
        // Each nested bundle is optional. When it is absent, the shared default instance is kept.
        var mediaMetadata: MediaItem.e_2? = MediaItem.e_2.f
        val bundle2 = bundle.getBundle(MediaItem.i)
        if (bundle2 != null) {
            mediaMetadata = MediaItem.e_2.l.fromBundle(bundle2) as MediaItem.e_2
        }
        var queuingInformation = MediaMetadata.c0
        val bundle3 = bundle.getBundle(MediaItem.j)
        if (bundle3 != null) {
            queuingInformation = MediaMetadata.K0.fromBundle(bundle3) as MediaMetadata
        }
        var editableProperties = MediaItem.c_2.m
        val bundle4 = bundle.getBundle(MediaItem.k)
        if (bundle4 != null) {
            editableProperties = MediaItem.b_2.l.fromBundle(bundle4) as MediaItem.c_2
        }
        var liveConfiguration = MediaItem.g_2.c
        val bundle5 = bundle.getBundle(MediaItem.l)
        if (bundle5 != null) {
            liveConfiguration = MediaItem.g_2.g.fromBundle(bundle5) as MediaItem.g_2
        }
        // Unlike the fields above, this one has no default and stays null when its bundle is
        // absent.
        var clippingProperties: MediaItem.f_2? = null
        val bundle6 = bundle.getBundle(MediaItem.m)
        if (bundle6 != null) {
            clippingProperties = MediaItem.f_2.p.fromBundle(bundle6) as MediaItem.f_2
        }
        // Arguments follow the constructor's order, not the order they are read above.
        return MediaItem(
            mediaId,
            editableProperties,
            clippingProperties,
            mediaMetadata,
            queuingInformation,
            liveConfiguration
        )
    }

    companion object {
        @JvmStatic
        fun createStringBuilder(value: String?, name: String): StringBuilder {
            // Throws if value is null. Otherwise it returns a new empty builder and does not
            // append value.
            Intrinsics.checkNotNullExpressionValue(value, name)
            return StringBuilder()
        }
    }
}
