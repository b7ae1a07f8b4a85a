/*
 * Pops the top screen and then runs the long message screen's callback, so the callback runs after
 * that screen is removed.
 */
package app.navigation6

import androidx.car.app.model.OnClickListener

class LongMessageClickListener(private val screen: LongMessageScreen) : OnClickListener {
    override fun onClick() {
        screen.screenManager.pop()
        screen.onClickListener.invoke()
    }
}
