/*
 * Exposes one shared, fixed LatLng, defaultLocation, created once when the interface is
 * initialized.
 */
package com.zendanex.itraffic.constants;

import com.zendanex.msgcommons.entity.LatLng;

public interface LocationConstants {
    LatLng defaultLocation =
        new LatLng(
            25.298517280727353,
        51.50078532107392
    );
}
