/*
 * Declares a three-constant enum, kept by @Keep from code shrinking.
 */
package com.example.bottommenu.dralelia.viewmodel

import androidx.annotation.Keep

@Keep
enum class DraleLiaMediaType {
    IMAGE,
    VIDEO,
    NONE
}
