/*
 * Pairs a tag name with a selection flag that starts false.
 */
package com.lanvezo.duanshipin.model.group;

import bestv.commonlibs.model.CommonModel;

public class OrgTagModel extends CommonModel{


    public boolean isSelect = false;
    public String name;

}
