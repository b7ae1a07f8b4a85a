/*
 * Direction of an area-border crossing; the navigation activity acts only on ENTER.
 */
package com.zendanex.itraffic.worldcup.model

enum class BorderCrossingDirection { ENTER, EXIT }
