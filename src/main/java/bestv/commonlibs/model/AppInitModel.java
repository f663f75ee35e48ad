/*
 * Holds the app-initialisation response on top of CommonModel's code and message fields. Nested
 * classes cover ads, skin, config and module switches. The fields are public and plain, and
 * nothing here checks or derives them.
 */
package bestv.commonlibs.model;

import bestv.commonlibs.model.ad.AdMplusBean;

import java.util.List;

public class AppInitModel extends CommonModel {

    public String url;

    public String token;

    public String version;
    

    /**
     * Stored as an int, unlike the String flags inside InitBean.
     */
    public int market_switcher;


    public List<String> info;

    public DataBean data;
    /**
     * The top level and init both carry version, url and info, as separate fields with no link
     * between them.
     */
    public InitBean init;

    public static class DataBean {

    }

    public static class InitBean {

        public String version;
        public String url;
        /**
         * 官网url
         */
        public String activityUrl;

        /**
         * Two ad descriptions sit side by side: AdBean with a type switch, and AdMplusBean with
         * materials and tracking.
         */
        public AdBean ad;
        public AdMplusBean ad_mplus;
        public List<String> info;
        public SkinBean skin;
        public ConfigBean config;
        public ModuleBean module;

        /**
         * Every value here is a String, including the apk download path and its version number.
         */
        public static class ModuleBean {
            public String version;
            public String maxUrl;//下载apk路径
            public String maxVersion;//apk版本号
            public String opgVIP;
            public String redeem;
            public String share;
            public String ott;
            public String luckydraw;
            public String unicomSichuan;
            public String sport;
            public String yuanxiao;
            public String unicomChangshi;
            public String chunjie;
            public String recharge;
            public String unicomWo;
        }

        /**
         * The type codes are held as text, so compare them against "2" or "3", not against ints.
         */
        public static class AdBean {
            /**
             * 启动广告类型；0：显示透传给服务端的广告，1：显示透传给服务端的广告(动画启动页);
             * 2：显示广告点图片(地址存放在本专区下的img字段中);
             * 3：显示广告点视频(地址存放在本专区下的url字段中)
             */
            public String type;

            /**
             * 广告点图片地址（当type为2时，该字段生效）
             */
            public String img;

            /**
             * 广告点视频地址（当type为3时，该字段生效）
             */
            public String url;
        }

        /**
         * handPickAuto and portalHot hold "0" or "1" as strings, not as booleans.
         */
        public static class ConfigBean {
            public String adUrl;
            public String clientAd;

            public String handPickAuto;//短视频自动播放开关 0:off，1:on

            /*代表是否需要进行有色词加黑
			 *0关闭，1开启
			 */
            public String portalHot;
        }

        public static class SkinBean {
            //换肤地址;(如不为空为需要跳转到独立的换肤专区页面)
            public String url;
            //1）为空；2) url: 需要跳转到独立的换肤专区页面
            public String useskin;

        }
    }


}
