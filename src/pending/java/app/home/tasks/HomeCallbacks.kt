/*
 * Overrides hooks against a HomeFragment owner. reset resumes location tracking on the map,
 * clearCache logs a permissions message and shows a short toast, and flushCache does nothing.
 */
package app.home.tasks

import android.widget.Toast
import app.logging.AppLogger
import com.zendanex.itraffic.modules.home.fragments.HomeFragment
import kotlin.reflect.jvm.internal.impl.builtins.jvm.JvmBuiltInsCustomizer
import permissions.Lockable

class HomeCallbacks(private val owner: Any) : Lockable, Sg.a_2.c_2
{
    override fun flushCache()
    {
        // Do nothing
    }

    override fun reset()
    {
        val fragment = (owner as HomeFragment)
        fragment.getMapFragment()?.locationController?.resumeTracking()
    }

    override fun clearCache()
    {
        AppLogger.log(false, "permissions", "permissionsLog", "HomeFragment.showPinToLocationNeedPermissionSnack().onPermissionsRejected()")
        // binding!! throws if the fragment's view binding is already null.
        val binding = (owner as HomeFragment).binding!!
        Toast.makeText(binding.root.context, 2131952119, Toast.LENGTH_SHORT).show()
    }

    override fun a(o: Any?): Iterable<qg.e_2>
    {
        val direct = (o as eg.b_2)
        val customizer = owner as JvmBuiltInsCustomizer
        // Entries whose chained lookup is null or not an eg.b_2 are dropped by mapNotNull before f
        // is applied.
        return direct.k().b().mapNotNull { type -> (type.N0().c()?.b() as? eg.b_2)?.let { customizer.f(it) } }
    }
}
