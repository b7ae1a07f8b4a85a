package app.theme

import androidx.compose.ui.text.font.FontFamily

/**
 * The app's font families for Compose text: body text, labels and titles.
 */
object AppFonts {
    val fontFamily: FontFamily = FontFamily.SansSerif
    val labelFontFamily: FontFamily = FontFamily.SansSerif
    val titleFontFamily: FontFamily = FontFamily.SansSerif
}
