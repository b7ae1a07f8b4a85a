/*
 * Gives the car host a service that checks the host and opens a new WainCarAppSession for each
 * session.
 */
package androidauto

import android.content.pm.ApplicationInfo
import androidx.car.app.CarAppService
import androidx.car.app.Session
import androidx.car.app.validation.HostValidator

/**
 * The car host binds this service; it starts the car session.
 */
class WainCarAppService : CarAppService() {

    /**
     * Debuggable builds accept any host. Other builds accept only the hosts in the library's
     * sample allowlist array.
     */
    override fun createHostValidator(): HostValidator =
        if (applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0) {
            HostValidator.ALLOW_ALL_HOSTS_VALIDATOR
        } else {
            HostValidator.Builder(applicationContext)
                .addAllowedHosts(androidx.car.app.R.array.hosts_allowlist_sample)
                .build()
        }

    override fun onCreateSession(): Session = WainCarAppSession()
}
