/*
 * Keeps one work address as JSON under its own key in the same private preferences file
 * HomeAddressStore uses; get parses the stored string back and set replaces it.
 */
package app.addresses

import android.content.Context
import com.google.gson.Gson
import com.zendanex.itraffic.app.ConsumerItrafficApp
import com.zendanex.itraffic.homeworkaddress.entity.SavedHomeWorkAddress
import app.persistence.RepositoryProvider

class WorkAddressStore : RepositoryProvider<SavedHomeWorkAddress> {
    val sharedPref =
        ConsumerItrafficApp.instance.getSharedPreferences("home_work_address_pref_repo", Context.MODE_PRIVATE)

    override fun get(): SavedHomeWorkAddress? {
        val result = sharedPref.getString("savedWorkAddressKey", null)
        return if (result != null) Gson().fromJson(result, SavedHomeWorkAddress::class.java) else null
    }

    /**
     * apply() updates the in-memory copy at once and writes to disk in the background, so a get
     * right after sees the new value.
     */
    override fun set(savedObject: SavedHomeWorkAddress?) {
        sharedPref.edit().putString(
            "savedWorkAddressKey",
            Gson().toJson(savedObject as SavedHomeWorkAddress)
        ).apply()
    }
}
