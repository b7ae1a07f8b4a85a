package destination.ui

import com.zendanex.itraffic.R
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.theme.AppFonts

/** A section heading from a string resource: 18 sp, in the title font and the text colour. */
@Composable
fun ResourceText(id: Int) {
    Text(
        text = stringResource(id),
        style = TextStyle(
            color = colorResource(R.color.text_color),
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = AppFonts.titleFontFamily
        )
    )
}
