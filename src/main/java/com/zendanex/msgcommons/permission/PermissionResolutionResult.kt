package com.zendanex.msgcommons.permission

/**
 * Combined permission status after requesting them, returned in the activity result.
 */
enum class PermissionResolutionResult {
	/**
	 * Only GRANTED makes the rationale-dialog callback close the single-permission screen.
	 */
	GRANTED,

	REJECTED,

	ALTERNATIVE
}
