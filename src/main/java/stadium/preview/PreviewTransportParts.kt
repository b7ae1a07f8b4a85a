package stadium.preview

import com.zendanex.itraffic.worldcup.ui.preview.StadiumNavigationPreviewViewModel

/*
 * The preview card reads the selected route's transport by what each part shows: the frame's
 * colour, the driving leg before the stadium's parking, the walking leg after it.
 */
internal val StadiumNavigationPreviewViewModel.previewState get() = routeSink
internal val PreviewTransport.borderColorRes get() = baseColorId
internal val PreviewTransport.startLeg get() = legVehicle
internal val PreviewTransport.stadium get() = parkingPercentage
internal val PreviewTransport.endLeg get() = legWalk
internal val PreviewTransportLeg.colorRes get() = colorId
internal val PreviewTransportLeg.label get() = text
internal val PreviewParkingPercentage.id get() = parkingId
internal val PreviewParkingPercentage.percent get() = percentage
