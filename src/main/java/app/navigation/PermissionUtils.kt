/*
 * Static helpers used from Kotlin and Java through JvmStatic. They combine a runtime permission
 * check with its app op, convert between integer lists and comma-separated strings, probe for the
 * main looper by reflection, and map destinations to Android Auto search points. The methods share
 * no state. The only ones that call each other are parseIntegers and splitCommaSeparated.
 */
package app.navigation

import android.app.AppOpsManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Binder
import android.os.Build
import android.os.Process
import androidx.core.app.AppOpsManagerCompat
import com.zendanex.itraffic.R
import com.zendanex.itraffic.app.ConsumerItrafficApp
import com.zendanex.msgcommons.entity.Destination
import java.lang.reflect.InvocationTargetException
import localization.InstructionText
import app.androidauto.model.AndroidAutoDestination
import ui.LocationMapper

object PermissionUtils {

    /**
     * Returns PERMISSION_DENIED when the runtime permission fails. It returns PERMISSION_GRANTED
     * when the permission has no app op or the noted op mode is 0. It returns -2 when the
     * permission is granted but the op mode is anything else. A null str throws at the !! below.
     */
    @Suppress("UNCHECKED_CAST")

    @JvmStatic
    fun checkPermissionAndAppOp(context: Context, str: String?): Int {
        val myPid = Process.myPid()
        val myUid = Process.myUid()
        var packageName = context.packageName
        val checkPermission = context.checkPermission(str!!, myPid, myUid)
        if (checkPermission == PackageManager.PERMISSION_DENIED) {
            return PackageManager.PERMISSION_DENIED
        }
        // A permission with no matching app op is decided by the runtime check alone.
        val op = AppOpsManagerCompat.permissionToOp(str)
        if (op == null) {
            return PackageManager.PERMISSION_GRANTED
        }
        // Falls back to the first package for this uid; if the uid has no packages, the result is
        // denied.
        if (packageName == null) {
            val packagesForUid = context.packageManager.getPackagesForUid(myUid)
            if (packagesForUid == null || packagesForUid.size <= 0) {
                return PackageManager.PERMISSION_DENIED
            }
            packageName = packagesForUid[0]
        }
        val ownUid = Process.myUid()
        val ownPackageName = context.packageName
        var noteOp: Int
        if (ownUid != myUid || ownPackageName != packageName) {
            noteOp = AppOpsManagerCompat.noteProxyOpNoThrow(context, op, packageName)
        } else if (Build.VERSION.SDK_INT >= 29) {
            noteOp = AppOpsManagerCompat.checkOrNoteProxyOp(context, Binder.getCallingUid(), op, packageName)
        } else {
            noteOp = AppOpsManagerCompat.noteProxyOpNoThrow(context, op, packageName)
        }
        // -2: permission granted but denied by the app op
        return if (noteOp == 0) {
            PackageManager.PERMISSION_GRANTED
        } else {
            -2
        }
    }


    @JvmStatic
    fun intsEqual(first: Int, second: Int): Boolean {
        return first == second
    }

    /**
     * Null or empty input gives ""; [1, 2, 3] gives "1,2,3".
     */
    @JvmStatic
    fun joinIntegers(ints: List<Int>?): String {
        if (ints.isNullOrEmpty()) {
            return ""
        }
        val sb = StringBuilder()
        for (integer in ints!!) {
            sb.append(integer).append(",")
        }
        // The list is non-empty here, so at least one comma exists to remove.
        sb.deleteCharAt(sb.length - 1) // remove trailing comma
        return sb.toString()
    }

    /**
     * Unparseable sections are skipped without error: "1,x,3" gives [1, 3], and " 2" is also
     * dropped because toInt rejects spaces.
     */
    @JvmStatic
    fun parseIntegers(intString: String?): ArrayList<Int> {
        val result = ArrayList<Int>()
        splitCommaSeparated(intString).forEach { section ->
            try {
                result.add(section.toInt())
            } catch (e: Exception) {
                // Ignore errors
            }
        }
        return result
    }

    /**
     * Only trailing empty sections are removed: "a,,b,," gives ["a", "", "b"], while the inner
     * empty section stays.
     */
    @JvmStatic
    fun splitCommaSeparated(str: String?): ArrayList<String> {
        val values = ArrayList<String>()
        if (str.isNullOrEmpty()) {
            return values
        }
        if (str!!.length > 0) {
            // trailing empty sections are dropped
            for (value in str.split(",").dropLastWhile { it.isEmpty() }) {
                values.add(value)
            }
        }
        return values
    }

    /**
     * Looks up Looper.getMainLooper by reflection so no direct Android reference is needed. A
     * missing class or method, or a failed call, gives false.
     */
    @JvmStatic
    fun isMainLooperAvailable(): Boolean {
        try {
            val looper = Class.forName("android.os.Looper")
            val mainLooperMethod = looper.getDeclaredMethod("getMainLooper")
            return mainLooperMethod.invoke(null) != null
        } catch (e: ClassNotFoundException) {
        } catch (e: NoSuchMethodException) {
        } catch (e: IllegalAccessException) {
        } catch (e: InvocationTargetException) {
        }

        return false
    }

    /**
     * Keeps the input order and makes one point per destination. Negative distances become 0.0, so
     * -5 gives 0.0 and 12 stays 12.0. The name comes from the Arabic or English text by current
     * locale, and every item gets the same subtitle string resource.
     */
    @JvmStatic
    fun toSearchPoints(searchCategoryPois: List<Destination>): List<AndroidAutoDestination> {
        return (searchCategoryPois.map {
            val distanceMeters = it.distanceToTargetMeters.toDouble()
            val clampedDistance = if (distanceMeters < 0.0) 0.0 else distanceMeters
            val name = InstructionText.getTextBasedOnCurrentLocale(it.arabicName, it.englishName)
            val subtitle = ConsumerItrafficApp.instance.getString(R.string.result)
            val location = LocationMapper.toPoint(it.location)
            AndroidAutoDestination(it.destinationId, name, subtitle, location, clampedDistance)
        })
    }


}
