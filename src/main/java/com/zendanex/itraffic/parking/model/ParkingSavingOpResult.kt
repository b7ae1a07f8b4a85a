/*
 * Possible outcomes of an attempt to save a parking location.
 */
package com.zendanex.itraffic.parking.model

enum class ParkingSavingOpResult{
    SUCCESS, SUCCESS_WITH_ACCURACY_WARNING, FAILED_DUE_TO_ACCURACY, CANCELED
}
