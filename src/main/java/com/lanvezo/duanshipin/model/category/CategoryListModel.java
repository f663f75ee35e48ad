/*
 * Category with an avatar and two nested levels: sub lists direct child entries, while addList
 * holds parent entries that each carry their own sub list of SubBean items.
 */
package com.lanvezo.duanshipin.model.category;

import bestv.commonlibs.model.CommonModel;

import java.util.List;

/**
 * 分类model
 */

public class CategoryListModel extends CommonModel {

    public String id;// 	分类id
    public String name;// 	分类名称
    public String avatar;// 	类别头像
    public List<SubBean> sub;
    public List<SubBeanParent> addList;

    public static class SubBean {

        public String id;
        public String name;
        public String avatar;
    }

    public static class SubBeanParent {

        public String id;
        public String name;
        public String avatar;
        public List<SubBean> sub;

    }
}
