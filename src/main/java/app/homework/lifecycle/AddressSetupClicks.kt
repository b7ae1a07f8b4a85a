package app.homework.lifecycle

import com.zendanex.itraffic.homeworkaddress.view.AddressSetupOption

/** The first card's click: kind 0 picks "your location". */
class ActionClick(private val kind: Int, private val controller: AddressSetupController) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> controller(AddressSetupOption.YOUR_LOCATION)
        }
    }
}

/** The second card's click: "choose on map". */
class BackgroundClick(private val controller: AddressSetupController) : () -> Unit {
    override fun invoke() {
        controller(AddressSetupOption.CHOOSE_ON_MAP)
    }
}

/** The third card's click: kind 0 picks "national address". */
class IconsClick(private val controller: AddressSetupController, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> controller(AddressSetupOption.NATIONAL_ADDRESS)
        }
    }
}
