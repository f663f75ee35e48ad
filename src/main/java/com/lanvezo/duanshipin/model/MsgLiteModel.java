/*
 * Holds one page of message entries and a more flag. Each entry keeps ids, timestamps and text as
 * strings, plus a nested user whose fields default to empty strings.
 */
package com.lanvezo.duanshipin.model;

import bestv.commonlibs.model.CommonModel;

import java.util.List;

public class MsgLiteModel  extends CommonModel {
    public boolean more;
    public List<DataBean> data;

    public static class UserBean {
        public String id = "";
        public String name = "";
        public String avatar="";
        public String level="";
        public String showID = "";
        public String followed = "";
        public String description = "";
    }

    /**
     * Unlike UserBean, this is an inner, non-static class, so each instance needs an enclosing
     * MsgLiteModel. topic defaults to a single space, not "".
     */
    public class DataBean {
        public String createdAt;
        public String from = "";
        public String id;
        public String read;
        public String related;
        public String summary;
        public String updatedAt;
        public String to;
        public String image;
        public String topic = " ";
        public UserBean user;
    }
}
