// Stands in for the Mapbox Maps SDK, which can't be had here: only the members this app calls, with state held in memory.
package com.mapbox.maps.plugin.animation

import android.animation.Animator

class MapAnimationOptions(val duration: Long?, val animatorListener: Animator.AnimatorListener?) {
    class Builder {
        private var duration: Long? = null
        private var animatorListener: Animator.AnimatorListener? = null
        fun duration(value: Long) = apply { duration = value }
        fun animatorListener(value: Animator.AnimatorListener) = apply { animatorListener = value }
        fun build() = MapAnimationOptions(duration, animatorListener)
    }

    companion object {
        @JvmStatic
        fun mapAnimationOptions(block: Builder.() -> Unit): MapAnimationOptions = Builder().apply(block).build()
    }
}
