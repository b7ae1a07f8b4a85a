/*
 * Callable whose `kind` picks the action. With kind 0 it starts directions to the given
 * TwentyFourPoi through the list fragment held as payload. With any other kind it sets the call
 * handler's client to a removal report for the ReportableRemoval payload. The argument and payload
 * types must match the kind, or the casts throw ClassCastException.
 */
package app.twentyfour2

import com.zendanex.itraffic.modules.twentyfouroverseven.data.TwentyFourPoi
import com.zendanex.itraffic.modules.twentyfouroverseven.fragments.TwentyFourListFragment
import com.zendanex.itraffic.reportpoi.data.ReportableRemoval
import di.Services
import net.norderel.CallHandler

internal class PoiActionLambda(
  private val kind: Int,
  private val payload: Any
) : (Any) -> Unit {
  override operator fun invoke(parameterValue: Any) {
    when (kind) {
      0 -> {
        val poi = parameterValue as TwentyFourPoi
        val helper = (payload as TwentyFourListFragment).navigationStartHelper
        helper.startDirections(
          poi.asDestination()
        )
      }

      else -> {
        val servicesCall = parameterValue as CallHandler<Any, Any>
        servicesCall.client = (
          Services.service.reportRemoval(
            payload as ReportableRemoval
          )
        )
      }
    }
  }
}
