/*
 * Pairs a car app Session with one MapboxCarMap and three observer sets, which
 * CarMapSessionInstaller registers at create, start and resume and removes at pause, stop and
 * destroy.
 */
package app.carmap

import androidx.car.app.Session
import com.mapbox.maps.extension.androidauto.MapboxCarMap
import com.mapbox.maps.extension.androidauto.MapboxCarMapObserver

public class CarMapSession(public val session: Session) {
    public val carMap: MapboxCarMap = MapboxCarMap()
    public val observers: MutableSet<MapboxCarMapObserver> = mutableSetOf()
    public val startObservers: MutableSet<MapboxCarMapObserver> = mutableSetOf()
    public val resumeObservers: MutableSet<MapboxCarMapObserver> = mutableSetOf()
}
