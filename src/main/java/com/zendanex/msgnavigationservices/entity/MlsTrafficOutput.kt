/*
 * Gson-mapped response holding the MlsTraffic entries under the trafficMlsList key.
 */
package com.zendanex.msgnavigationservices.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class MlsTrafficOutput(@SerializedName("trafficMlsList") var trafficMlsList: List<MlsTraffic>)
