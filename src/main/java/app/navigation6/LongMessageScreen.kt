/*
 * Shows a long text message with one action titled by the car_generic_ok string. The host delivers
 * that action's click only while the car is parked, and the click pops the screen and then invokes
 * onClickListener.
 */
package app.navigation6

import com.zendanex.androidauto.R
import androidx.car.app.CarContext
import androidx.car.app.Screen
import androidx.car.app.model.Action
import androidx.car.app.model.LongMessageTemplate
import androidx.car.app.model.ParkedOnlyOnClickListener
import androidx.car.app.model.Template
import androidauto.LocalizedResources
import app.logging.AppLogger

class LongMessageScreen(
    context: CarContext,
    private val title: String,
    private val body: String,
    val onClickListener: () -> Unit
) : Screen(context) {
    override fun onGetTemplate(): Template {
        AppLogger.log(false, "androidAuto", "androidAutoLog", "LongMessageScreen onGetTemplate with message $title")

        // The title argument becomes the template's message text, and body becomes its header
        // title.
        return LongMessageTemplate.Builder(title)
            .setTitle(body)
            .addAction(
                Action.Builder().apply {
                    setTitle(
                        LocalizedResources.getLocalizedString(
                            carContext,
                            R.string.car_generic_ok
                        )
                    )
                    // ParkedOnlyOnClickListener wraps the click, so the host forwards it only
                    // while the car is parked.
                    setOnClickListener(
                        ParkedOnlyOnClickListener.create(
                            LongMessageClickListener(this@LongMessageScreen)
                        )
                    )
                }.build()
            )
            .build()
    }
}
