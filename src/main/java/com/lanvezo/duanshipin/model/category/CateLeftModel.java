/*
 * Category record with id, name and image, plus a local isSelect flag that starts false.
 */
package com.lanvezo.duanshipin.model.category;

import bestv.commonlibs.model.CommonModel;

public class CateLeftModel extends CommonModel {
    public String id; //分类id
    public String name; //分类名称
    public String img; //分类对应的图片

    public boolean isSelect = false;
}
