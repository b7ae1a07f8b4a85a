/*
 * Renders the stored label as a single Text inside a RowScope, using a fixed color resource, 17 sp
 * medium weight and the app font family.
 */
package app.onboarding.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.theme.AppFonts

class ButtonLabelContent(
    private val text: String,
    private val changed: Int,
) {
    /**
     * An extension on RowScope, so an instance can be called as row content.
     */
    @Composable
    operator fun RowScope.invoke(dirtyFlags: Int) {
        Text(
            text = text,
            color = colorResource(2131100680),
            fontSize = 17.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = AppFonts.fontFamily,
        )
    }
}
