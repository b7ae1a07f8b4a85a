package app.address.util

import android.content.Context
import app.persistence.RepositoryProvider
import app.store.AbstractStore
import com.google.gson.Gson
import com.zendanex.itraffic.app.ConsumerItrafficApp
import com.zendanex.itraffic.renvatix.entity.SavedRenvaTix

/** Posted (sticky) once a saved national address is known, read from storage or first saved. */
class SavedRenvaTixDataSourceAvailableEvent

/** Posted when the saved national address is replaced. */
class SavedRenvaTixDataSourceUpdatedEvent

/**
 * The user's own national address, kept in preferences and held in memory once read.
 */
class SavedRenvaTixDataSource private constructor() : AbstractStore<SavedRenvaTix>(
    SavedRenvaTixDataSourceAvailableEvent(),
    SavedRenvaTixDataSourceUpdatedEvent(),
    SavedRenvaTixPreferences()
) {
    companion object {
        @JvmStatic
        val instance = SavedRenvaTixDataSource()

        /** The saved address, or null when none was saved. */
        @JvmStatic
        fun getAddress(): SavedRenvaTix? = instance.get()
    }

    /** Stores the address as JSON under one key. */
    private class SavedRenvaTixPreferences : RepositoryProvider<SavedRenvaTix> {
        private val preferences =
            ConsumerItrafficApp.context.getSharedPreferences("saved_national_address_pref_repo", Context.MODE_PRIVATE)

        override fun get(): SavedRenvaTix? =
            preferences.getString("savedNationalAddressKey", null)?.let { Gson().fromJson(it, SavedRenvaTix::class.java) }

        override fun set(savedObject: SavedRenvaTix?) {
            preferences.edit().putString("savedNationalAddressKey", Gson().toJson(savedObject)).apply()
        }
    }
}
