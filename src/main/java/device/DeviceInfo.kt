package device

import java.net.NetworkInterface

/** Facts about this device that requests carry. */
object DeviceInfo {

    /**
     * The Wi-Fi interface's hardware address as upper-case hex pairs joined by ':', or null when
     * the interface is absent or the system hides it.
     */
    @JvmStatic
    val macId: String?
        get() = try {
            NetworkInterface.getByName("wlan0")?.hardwareAddress?.joinToString(":") { "%02X".format(it) }
        } catch (e: Exception) {
            null
        }
}
