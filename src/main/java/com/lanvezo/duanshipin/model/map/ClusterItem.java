/*
 * Gives a map position as an AMap LatLng through its one method.
 */
package com.lanvezo.duanshipin.model.map;

import com.amap.api.maps2d.model.LatLng;

public interface ClusterItem{
        LatLng getPosition();
    }
