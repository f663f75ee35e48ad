/*
 * Holds one page of fan entries and a more flag. Each entry has user ids, a name defaulting to "",
 * an avatar, a friends count and followedByMe.
 */
package com.lanvezo.duanshipin.model;

import bestv.commonlibs.model.CommonModel;

import java.util.List;

public class FansModel extends CommonModel {
    public boolean more;
    public List<DataBean> data;

    public static class DataBean {
        public boolean followedByMe;
        public int friends;
        public String showId;
        public String userId;
        public String userName="";
        public String avatar;

    }
}
