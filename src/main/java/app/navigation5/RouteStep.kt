/*
 * Holds one route instruction step and writes it to and reads it back from an Android Parcel.
 */
package app.navigation5

import android.os.Parcel
import android.os.Parcelable
import com.zendanex.msgcommons.entity.LatLng
import com.zendanex.msgnavigationservices.entity.OnRouteArrow

class RouteStep (
	val stepIndex: Int?,
	val distance: String,
	val desc: String,
	val bearing: Double,
	val point: LatLng,
	val arrow: OnRouteArrow?
) : Parcelable {
	override fun describeContents(): Int = 0
	override fun writeToParcel(out: Parcel, flags: Int) {
		// A 0/1 flag marks whether stepIndex is present, and its value follows only when it is
		// set.
		out.writeInt(if (stepIndex == null) 0 else 1)
		if (stepIndex != null) out.writeInt(stepIndex)
		out.writeString(distance)
		out.writeString(desc)
		out.writeDouble(bearing)
		out.writeSerializable(point)
		out.writeSerializable(arrow)
	}

	class RouteStepCreator : Parcelable.Creator<RouteStep> {
		/**
		 * Reads the fields in the exact order writeToParcel writes them; point and arrow come back
		 * through Java serialization.
		 */
		override fun createFromParcel(parcel: Parcel): RouteStep =
			RouteStep(
				if (parcel.readInt() == 0) null else parcel.readInt(),
				parcel.readString()!!,
				parcel.readString()!!,
				parcel.readDouble(),
				parcel.readSerializable() as LatLng,
				parcel.readSerializable() as OnRouteArrow?
			)

		override fun newArray(size: Int): Array<RouteStep?> = arrayOfNulls(size)
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<RouteStep> = RouteStepCreator()
	}
}
