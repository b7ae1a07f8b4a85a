package stadium.preview

import com.zendanex.itraffic.worldcup.ui.preview.PreviewTransportType

/**
 * Single leg of a stadium transport info. Shown in the preview screen.
 */
internal data class PreviewTransportLeg(val type: PreviewTransportType, val colorId: Int, val text: String)
