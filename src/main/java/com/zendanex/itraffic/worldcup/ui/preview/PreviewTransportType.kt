/*
 * Two transport modes, Vehicle and Walking, carrying no extra data.
 */
package com.zendanex.itraffic.worldcup.ui.preview

enum class PreviewTransportType { Vehicle, Walking }
