package bestv.commonlibs.router;

/**
 * 跳入的属性
 */
public class RouterAttr {

    /**
     * 登录
     */
    public static  final  int login =1;

    /**
     * 注册
     */
    public static  final  int regiest =2;

    /**
     * 二维码
     */
    public static final int mine_qrcode = 3;

    /**
     * 设置
     */
    public static final int setting = 8;

    /**
     * 录制
     */
    public static final int recode = 2457;

    /**
     * 分类视频
     */
    public static final int category_video_list = 9;

    /**
     * 个人页
     */
    public static final int wo = 4112;

    /**
     * webview
     */
    public static final int webview = 4113;

    /**
     * 关注
     */
    public static final int guanzhu = 4103;

    /**
     * 首页
     */
    public static final int home = 4102;


    /**
     * 消息界面
     */
    public static final int xiaoxi = 4105;


    /**
     * 分类
     */
    public static final int fenlei = 4104;

    /**
     * 消息列表item
     */
    public static final int msg_list_item = 5555555;
}
