/*
 * Holds the data for one share action as public mutable fields with no logic; callers set and read
 * them directly.
 */
package com.lanvezo.duanshipin.share.bean;

import java.util.ArrayList;

public class ShareBean {
    public int type;
    public String title;//设置标题
    public String img_url;//设置封面图
    public String target_url;//设置点击跳转url
    public int shareType;
    public String title2;
    public String back_name;
    public String pathId;
    public String path;
    public ArrayList<String> img_value;
}
