/*
 * Lets the driver pick a voice setting from a three-row selectable list shown on a map template
 * with a back header. The current choice comes from voiceOptions.getVoiceStatus().tag, used as the
 * selected row index, and selections go to VoiceStatusSelectionListener, which receives this
 * screen.
 */
package app.navigation6

import androidx.car.app.CarContext
import androidx.car.app.Screen
import androidx.car.app.model.Action
import androidx.car.app.model.CarColor
import androidx.car.app.model.CarIcon
import androidx.car.app.model.CarText
import androidx.car.app.model.Header
import androidx.car.app.model.ItemList
import androidx.car.app.model.Row
import androidx.car.app.model.Template
import androidx.car.app.navigation.model.MapTemplate
import androidx.core.graphics.drawable.IconCompat
import androidauto.LocalizedResources
import app.navigation3.VoiceStatusSelectionListener

class VoiceSettingsScreen(
    carContext: CarContext,
    val voiceOptions: VoiceController
) : Screen(carContext) {
    /**
     * The template is rebuilt from voiceOptions on each call, so the selected row follows the
     * current status whenever the screen is redrawn.
     */
    override fun onGetTemplate(): Template {
        val builder = MapTemplate.Builder()
        val headerBuilder = Header.Builder()
        headerBuilder.setTitle(
            CarText.create(
                LocalizedResources.getLocalizedString(carContext, 2131951708, null)
            )
        )
        headerBuilder.setStartHeaderAction(Action.BACK)
        builder.setHeader(headerBuilder.build())

        val itemListBuilder = ItemList.Builder()

        // Row order matters: the status tag is read as a zero-based index into these three rows.
        itemListBuilder.addItem(
            Row.Builder().apply {
                setTitle(
                    LocalizedResources.getLocalizedString(carContext, 2131951710, null)
                )
                setImage(
                    CarIcon.Builder(IconCompat.createWithResource(carContext, 2131231289))
                        .setTint(CarColor.DEFAULT)
                        .build()
                )
            }.build()
        )
        itemListBuilder.addItem(
            Row.Builder().apply {
                setTitle(LocalizedResources.getLocalizedString(carContext, 2131951705, null))
                setImage(
                    CarIcon.Builder(IconCompat.createWithResource(carContext, 2131231288))
                        .setTint(CarColor.DEFAULT)
                        .build()
                )
            }.build()
        )
        itemListBuilder.addItem(
            Row.Builder().apply {
                setTitle(LocalizedResources.getLocalizedString(carContext, 2131951709, null))
                setImage(
                    CarIcon.Builder(IconCompat.createWithResource(carContext, 2131231287))
                        .setTint(CarColor.DEFAULT)
                        .build()
                )
            }.build()
        )

        // The tag must be 0, 1 or 2; for example, tag 1 marks the second row as selected, while a
        // negative tag or one of 3 or more makes the builder throw.
        itemListBuilder.setSelectedIndex(voiceOptions.getVoiceStatus().tag)
        itemListBuilder.setOnSelectedListener(VoiceStatusSelectionListener(this))

        val voiceSettingsList = itemListBuilder.build()

        builder.setItemList(voiceSettingsList)
        return builder.build()
    }
}
