package bestv.commonlibs.model.msg;

import bestv.commonlibs.model.CommonModel;

/**
 * 未读消息数：新粉丝、新评论
 */
public class MsgModel extends CommonModel {
    public String followed = "0";
    public String commented = "0";

    /**
     * 未读数转成整数，空或非数字时为 0
     */
    public int changeNum(String num) {
        try {
            return Integer.parseInt(num.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public boolean hasMsg() {
        return changeNum(followed) > 0 || changeNum(commented) > 0;
    }
}
