package app.homework.lifecycle

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zendanex.itraffic.R

/** The home and work shortcuts shown above the search history. */
object ComposeHost {

    /** Two side-by-side buttons: home runs onHome, work runs onWork. */
    @Composable
    fun Shortcuts(onHome: () -> Any?, onWork: () -> Any?, modifier: Modifier = Modifier) {
        Row(
            modifier = modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            OutlinedButton(onClick = { onHome() }, modifier = Modifier.weight(1f)) {
                Text(stringResource(R.string.home))
            }
            OutlinedButton(onClick = { onWork() }, modifier = Modifier.weight(1f)) {
                Text(stringResource(R.string.search_work_shortcut))
            }
        }
    }

    /**
     * Draws the shortcuts into a composer handed over by a restartable lambda (SearchComposeLambda),
     * which holds the composer itself instead of being a composable.
     */
    fun show(onHome: () -> Any?, onWork: () -> Any?, modifier: Modifier?, composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = { Shortcuts(onHome, onWork, modifier ?: Modifier) }
        composableLambdaInstance(SHORTCUTS_KEY, true, content).invoke(composer, changed)
    }

    private const val SHORTCUTS_KEY = 0x484f4d45
}
