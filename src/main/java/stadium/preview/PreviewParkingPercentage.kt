package stadium.preview

/**
 * Stadium parking percentage shown in the preview screen.
 */
internal data class PreviewParkingPercentage(val name: String, val parkingId: Int, val percentage: Int?)
