package text

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.fromHtml

/** Text given as HTML (the backend's "rich" fields), drawn with its markup in the given style. */
@Composable
fun FormattedText(text: String, style: TextStyle) {
    val formatted = remember(text) { AnnotatedString.fromHtml(text) }
    Text(text = formatted, style = style)
}
