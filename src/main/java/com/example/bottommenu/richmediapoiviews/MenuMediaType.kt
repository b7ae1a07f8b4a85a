package com.example.bottommenu.richmediapoiviews

/**
 * Only image and video; unlike DraleLiaMediaType, there is no NONE constant.
 */
enum class MenuMediaType
{IMAGE, VIDEO}
