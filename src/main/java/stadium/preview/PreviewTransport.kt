package stadium.preview

/**
 * Stadium transport info. Shown in the preview screen.
 */
internal data class PreviewTransport(val baseColorId: Int, val legVehicle: PreviewTransportLeg?,
                                     val parkingPercentage: PreviewParkingPercentage?, val legWalk: PreviewTransportLeg?)
