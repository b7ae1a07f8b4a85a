/*
 * Three connectivity states: disconnected, on Wi-Fi, or on mobile data.
 */
package com.zendanex.msgcommons.utils;

public enum NetworkStatus {
	DISCONNECTED, CONNECTED_TO_WIFI, CONNECTED_TO_MOBILE_DATA
}
