/*
 * Produces an empty list of DataStore preference migrations for any context.
 */
package app.datastore

import android.content.Context

val NoOpContextAction: (Context) -> List<androidx.datastore.core.DataMigration<androidx.datastore.preferences.core.Preferences>> = { emptyList() }
