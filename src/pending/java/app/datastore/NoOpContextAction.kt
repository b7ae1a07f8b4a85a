package app.datastore

import android.content.Context

/**
 * Ignores the context and supplies no migrations, so the store starts without any.
 */
val NoOpContextAction: (Context) -> List<O1.c_2<R1.c_2>> = { emptyList() }
