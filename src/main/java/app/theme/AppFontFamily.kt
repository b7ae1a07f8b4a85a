package app.theme

import androidx.compose.ui.text.font.FontFamily

/** The body font of the app's Compose text. */
val appFontFamily: FontFamily = AppFonts.fontFamily
