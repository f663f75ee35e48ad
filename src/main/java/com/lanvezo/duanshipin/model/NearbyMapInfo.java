/*
 * Wraps a list of NearbyMapModel points in the public data field.
 */
package com.lanvezo.duanshipin.model;

import java.util.List;

public class NearbyMapInfo {

    public List<NearbyMapModel> data;
}
