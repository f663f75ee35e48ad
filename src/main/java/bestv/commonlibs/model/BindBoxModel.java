package bestv.commonlibs.model;

public class BindBoxModel extends CommonModel {
    public String boxId;
    public String operator_code;
    /**
     * 移动电视业务编码：
     "m01"：BOSS2.0用户唯一标识
     "m02"：互动电视
     "m03"：OSS业务
     "m04"：创意业务
     "m05"：直播电视
     "m06"：BOSS1.0用户唯一标识
     "m08"：mtkey
     "m09"：mtview
     "m10"：天翼数字家庭
     "m11"：互联网开放项目
     "m12"：广东移动号生号
     "m13"：广东鉴权服务
     "m14"：广东IBOX
     "m15"：广东和阅读
     "m16"：广东手机客户端
     "m17"：广东有线
     "m18"：广东OSS
     "m19"：广东我音乐
     */
    public String service_code;
    public String xmpp_domain;
    public String mob_domain;
    public String mob_port;
}
