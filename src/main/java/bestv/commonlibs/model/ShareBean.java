/*
 * Carries the text, links, images and in-app path for one share action.
 */
package bestv.commonlibs.model;

import java.util.ArrayList;

public class ShareBean {
    /**
     * Share channel codes 1 to 5. They are ints, like the shareType field.
     */
    public static final int SHARE_TYPE_QQ = 1;
    public static final int SHARE_TYPE_QQZONE = 2;
    public static final int SHARE_TYPE_WX = 3;
    public static final int SHARE_TYPE_WXZONE = 4;
    public static final int SHARE_TYPE_WXCOLLECT = 5;

    public String title; // 标题
    public String title2; // 标题2
    public String target_url; // 目标网页
    public String img_url; // 图片网址

    public String path; // 跳转路径(APP内部)
    public String pathId;//路径ID

    public String back_name;
    public int type;
    public ArrayList<String> img_value;

    public int shareType;

}
