/*
 * A map item that gets its LatLng and title from the constructor. Its id and an optional
 * GroupListModel.OrgsBean are set afterwards as public fields.
 */
package com.lanvezo.duanshipin.model.map;

import com.amap.api.maps2d.model.LatLng;
import com.lanvezo.duanshipin.model.group.GroupListModel;

public class RegionItem implements ClusterItem {

    public String id;
    public GroupListModel.OrgsBean orgsBean;


    public RegionItem(LatLng latLng,String mTitle) {
        this.mLatLng = latLng;
        this.mTitle = mTitle;
    }

    public LatLng mLatLng;
    public String mTitle;

    public String getTitle() {
        return mTitle;
    }

    @Override
    public boolean equals(Object o) {
        // Equality depends only on id. If the other item's id is null, the call throws inside the
        // try, and the result is false.
        if (o instanceof RegionItem) {
            try {
                RegionItem regionItem = (RegionItem) o;
                return regionItem.id.equals(this.id);
            } catch (Exception e) {
                return false;
            }
        }
        return super.equals(o);
    }

    @Override
    public LatLng getPosition() {
        return mLatLng;
    }
}
