/*
 * Pairs a list of ActivityContentBean entries with an int total that is a separate field from the
 * list's size.
 */
package com.lanvezo.duanshipin.model.group;

import bestv.commonlibs.model.CommonModel;

import com.lanvezo.duanshipin.model.ActivityContentBean;

import java.util.List;

public class ActivityListModel extends CommonModel {
    public List<ActivityContentBean> data;
    public int total;
}
