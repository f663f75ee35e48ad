package com.lanvezo.duanshipin.model.map;

import com.amap.api.maps.model.LatLng;

public interface ClusterItem{
        LatLng getPosition();
    }
