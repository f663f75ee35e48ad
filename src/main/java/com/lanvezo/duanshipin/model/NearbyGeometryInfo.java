/*
 * Wraps a list of NearbyGeometryModel entries in the public data field.
 */
package com.lanvezo.duanshipin.model;

import java.util.List;

public class NearbyGeometryInfo {

    public List<NearbyGeometryModel> data;
}
