package app.fonts

import androidx.compose.ui.text.font.FontFamily

/** The font of large numbers (the QARS address plate). */
val numberFontFamily: FontFamily = FontFamily.SansSerif
