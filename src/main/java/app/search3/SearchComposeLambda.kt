/*
 * Composable body that shows the home/work parking action and the work shortcut action for a
 * history panel through ComposeHost.
 */
package app.search3

import androidx.compose.runtime.Composer
import app.homework.lifecycle.ComposeHost
import app.stadium.menu.HomeWorkParkingAction

class SearchComposeLambda(val historyView : SearchHistoryPanel):  Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // When the change flags mark nothing as changed and the composer allows skipping, the
        // whole group is skipped and ComposeHost.show is not called again.
        if ((changed and 0xB) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            ComposeHost.show(
                HomeWorkParkingAction(1,historyView),
                WorkShortcutAction(1,historyView),
                null,
                composer,
                0
            )
        }
    }
}
