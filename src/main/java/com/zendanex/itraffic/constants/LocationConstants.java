package com.zendanex.itraffic.constants;

import com.zendanex.msgcommons.entity.LatLng2;

public interface LocationConstants {
    /**
     * An interface field is implicitly public static final, so this is built once.
     */
    LatLng2 defaultLocation =
        new LatLng2(
            25.298517280727353,
        51.50078532107392
    );
}
