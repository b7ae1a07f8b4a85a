/*
 * Wraps one of two actions behind a no-argument function, picked by kind. Kind 0 treats target as
 * a ParkingSaveController, and every other kind wraps target, cast to DataSource, in a new
 * DataSourceAdapter.
 */
package app.parking.save

import android.widget.Toast
import app.source.DataSource
import app.source.adapter.DataSourceAdapter
import com.zendanex.itraffic.parking.model.ParkingSavingOpResult

// kind 0 cancels saving after the location permission was refused
internal class ParkingLocationAction internal constructor(
    private val kind: Int,
    private val target: Any
) : () -> Any {
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                target as ParkingSaveController
                target.onResult?.invoke(ParkingSavingOpResult.CANCELED)
                // The toast shows only while the activity is still referenced, but the CANCELED
                // result is reported either way.
                target.activityRef.get()?.let {
                    Toast.makeText(
                        it,
                        it.getString(2131952119),
                        Toast.LENGTH_LONG
                    )
                        .show()
                }
                // invoke must return Any, so the kind-0 branch returns Unit.
                return Unit
            }
            else -> return DataSourceAdapter(target as DataSource)
        }
    }
}
