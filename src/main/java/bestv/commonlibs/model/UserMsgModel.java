/*
 * User profile data on top of CommonModel, plus a helper that shortens count strings for display.
 */
package bestv.commonlibs.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserMsgModel extends CommonModel {

    /**
     * The JSON key userId binds here. Like cellphone, level, userName and showID, it starts as an
     * empty string, not null.
     */
    @SerializedName("userId")
    public String id = "";

    public String cellphone = "";//手机号码

    public String level = "";//用户等级
    public String userName = "";//用户名称
    public String showID = "";
    public String avatar;//头像

    public String gender;//性别
    public String address;
    public String birthday;
    public String signature;//个人简介
    public String works;//个人作品
    public String school;//毕业院校
    public String incense;//个人档案
    public String background;//背景图像

    public String capacity;//蓝光容量 0-500M
    public List<String> street;//所在地区
    public String locationCode;//	所在地区
    public String areaID;
    public String cityCode;
    public String cateID;
    public String sessionID;

    public String follow;//关注数
    public String followed;//被关注数
    public String incensed;//被赞数
    public String notifications;//未读提示，0 -> 无，1 -> 有
    public String origin;//原创
    public String description;//描述
    public String tags;//标签
    public String latitude;
    public String longitude;//经/纬度


    public String parentId;//父id

    /**
     * Trims the input and returns "0" for an empty string. For more than four characters, it cuts
     * the last four and appends 万: "123456" gives "12万", "12345" gives "1万", and "9999" stays as
     * it is. It truncates rather than rounds. A null input throws inside the try and yields "0".
     */
    public static String formartNum(String num) {
        String tmp;
        try {
            tmp = num.trim();
            if (TextUtils.isEmpty(tmp)) {
                return "0";
            }

            if (tmp.length() > 4) {
                tmp = tmp.substring(0, tmp.length() - 4) + "万";
            }
        } catch (Exception e) {
            tmp = "0";
        }
        return tmp;
    }
}
