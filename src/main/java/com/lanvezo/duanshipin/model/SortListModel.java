/*
 * Pairs a name with a value string; the no-argument constructor leaves both null.
 */
package com.lanvezo.duanshipin.model;

import bestv.commonlibs.model.CommonModel;

public class SortListModel extends CommonModel {

    public String name;
    public String value;

    public SortListModel(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public SortListModel(){}
}
