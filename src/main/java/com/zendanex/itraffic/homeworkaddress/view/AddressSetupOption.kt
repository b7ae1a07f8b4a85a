/*
 * Lists the ways a user can set up an address.
 */
package com.zendanex.itraffic.homeworkaddress.view

enum class AddressSetupOption {
    YOUR_LOCATION,
    CHOOSE_ON_MAP,
    NATIONAL_ADDRESS
}
