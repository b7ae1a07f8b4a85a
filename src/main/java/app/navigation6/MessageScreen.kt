/*
 * Shows a short message with a localized first action that pops the screen and runs
 * onClickListener. The caller may also supply one extra action.
 */
package app.navigation6

import androidx.car.app.CarContext
import androidx.car.app.Screen
import androidx.car.app.model.Action
import androidx.car.app.model.CarText
import androidx.car.app.model.MessageTemplate
import androidx.car.app.model.Template
import androidauto.LocalizedResources
import app.logging.AppLogger

class MessageScreen(
    context: CarContext,
    private val title: String,
    private val body: String,
    private val action: Action?,
    val onClickListener: () -> Unit
) : Screen(context) {
    override fun onGetTemplate(): Template {
        AppLogger.log(false, "androidAuto", "androidAutoLog", "MessageScreen onGetTemplate with message $title")

        // title becomes the message text, and body becomes the header title on the next line.
        val message = CarText.create(title)
        val builder = MessageTemplate.Builder(message)

        builder.setTitle(body)

        builder.addAction(
            Action.Builder().apply {
                setTitle(
                    LocalizedResources.getLocalizedString(
                        carContext,
                        2131951707
                    )
                )

                setOnClickListener(MessageClickListener(this@MessageScreen))
            }.build()
        )

        // A null action leaves only the first action on the template. When an action is given, it
        // is added after the first one, as the retry-error path in RouteErrorMessageRunnable does
        // with its end-navigation action.
        if (action != null) {
            builder.addAction(action)
        }

        return builder.build()
    }
}
