/*
 * Property delegate that creates one store on first access and returns that same instance for
 * every later access, whichever Context asks. The store is built from the receiver's application
 * context, with migrations from produceMigrations, and u_2() is used when corruptionHandler is
 * null.
 */
package app.datastore

import Hc.f_2
import Hc.u_2
import O1.o_2
import Xf.k_2
import Xg.A_2
import a1.j_2
import android.content.Context
import vh.g_2

/*
 * Lazily creates a single store for the application context and returns it on every access.
 */
class DataStoreDelegate(
    private val name: String,
    private val corruptionHandler: g_2?,
    private val produceMigrations: (Context) -> List<O1.c_2<R1.c_2>>,
    private val scope: A_2
) : Tf.b_2<Context, R1.b_2> {

    @Volatile
    private var store: R1.b_2? = null
    private val lock = Any()

    override fun getValue(thisRef: Context, property: k_2<*>): R1.b_2 =
        store ?: synchronized(lock) {
            // The check is repeated under the lock because another thread may have set store after
            // the unlocked read; @Volatile makes that write visible.
            if (store == null) {
                val applicationContext = thisRef.applicationContext
                val migrations = produceMigrations(applicationContext)
                val produceFile = f_2(applicationContext, 1, this)
                val producer = Ba.d_2(produceFile, 1)
                val handler = corruptionHandler ?: u_2()
                val initializers = j_2.d(O1.d_2(migrations, null))
                store = R1.b_2(o_2(producer, initializers, handler, scope))
            }

            store!!
        }
}
