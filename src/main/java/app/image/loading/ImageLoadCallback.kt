/*
 * Serves as both a Picasso callback and a task continuation, with each method casting the shared
 * target to the type it needs: a list of excluded tags, a weak binding reference, a resolver or an
 * HttpClientBridge. A method called while target holds another type fails with ClassCastException.
 */
package app.image.loading

import app.databinding2.PersonalizationBaseBinding
import app.lookup.LookupKey
import app.resolution.Resolver
import app.resolved.ResolvedEntry
import app.tasks.ResultTask
import app.tasks.TaskContinuation
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import com.squareup.picasso.Callback
import java.lang.ref.WeakReference
import java.util.Collections

/**
 * Depending on use, [target] holds the tags of excluded views, a weak reference to the
 * binding, the request bridge or the resolver.
 */
class ImageLoadCallback(var target: Any? = null): TaskContinuation, Callback {
    /**
     * Recursively gathers leaf views, skipping any view whose tag is in the list and never
     * descending into an AdapterView; a layout holding a TextView and an excluded ImageView yields
     * just the TextView, and an empty ViewGroup yields nothing.
     */
    fun collectViews(v: View): List<View> {
        val viewsToProcess = target as List<*>
        if (viewsToProcess.contains(v.tag))
            return Collections.emptyList()
        v.takeIf { it is ViewGroup && it !is AdapterView<*> }
            ?.let { it as ViewGroup }
            ?.let { viewGroup ->
                return (0 until viewGroup.childCount).map { collectViews(viewGroup.getChildAt(it)) }.flatten()
            }
        return arrayListOf(v)
    }

    /**
     * Shows icon and root and hides the divider; a cleared reference turns each line into a no-op.
     */
    override fun onError(e: Exception?) {
        (target as WeakReference<PersonalizationBaseBinding>).get()?.iconImage?.visibility = View.VISIBLE
        (target as WeakReference<PersonalizationBaseBinding>).get()?.rootView?.visibility = View.VISIBLE
        (target as WeakReference<PersonalizationBaseBinding>).get()?.divider?.visibility = View.GONE
    }

    /**
     * A null target throws instead of returning null.
     */
    fun resolve(key: LookupKey): ResolvedEntry? {
        val resolver = target as Resolver?
        if (resolver == null) {
            throw UninitializedPropertyAccessException("lateinit property resolver has not been initialized")
        }
        return resolver.resolve(key)
    }

    /**
     * Copies the bridge's loader config into its storage on success, or on failure when
     * applyOnFailure is set, and returns the task unchanged.
     */
    override fun onComplete(task: ResultTask): Any? {
        val successful = task.isSuccessful()
        val bridge = target as HttpClientBridge
        if (successful || bridge.applyOnFailure) {
            bridge.storage.loaderConfig = bridge.loaderConfig
        }
        return task
    }

    /**
     * Mirror of onError: hides icon and root and shows the divider.
     */
    override fun onSuccess() {
        (target as WeakReference<PersonalizationBaseBinding>).get()?.iconImage?.visibility = View.GONE
        (target as WeakReference<PersonalizationBaseBinding>).get()?.rootView?.visibility = View.GONE
        (target as WeakReference<PersonalizationBaseBinding>).get()?.divider?.visibility = View.VISIBLE
    }
}
