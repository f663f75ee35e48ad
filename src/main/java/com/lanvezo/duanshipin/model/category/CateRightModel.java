/*
 * Category record holding an id, name and image string, extending CommonModel like the other
 * models.
 */
package com.lanvezo.duanshipin.model.category;

import bestv.commonlibs.model.CommonModel;

/**
 * 右边分类实体类
 */
public class CateRightModel extends CommonModel {
    public String id;
    public String name; //分类名称
    public String img; //分类对应的图片
}
