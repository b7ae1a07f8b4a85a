/*
 * Enumerates three sound kinds: speed camera, seatbelt mobile, and seatbelt mobile speed.
 */
package com.zendanex.msgcommons.soundEngine;

public enum SeldaBexSoundType {
    SPEED_CAMERA, SEATBELT_MOBILE, SEATBELT_MOBILE_SPEED,
}
