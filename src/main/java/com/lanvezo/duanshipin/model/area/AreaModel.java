/*
 * Area tree node: districts holds child areas of the same type, and toString shows only the name.
 */
package com.lanvezo.duanshipin.model.area;

import bestv.commonlibs.model.CommonModel;

import java.util.List;

public class AreaModel extends CommonModel {

    public  String name;
    public  String level;
    public List<AreaModel> districts;

    @Override
    public String toString() {
        return name;
    }
}
