/*
 * A feed ad response: a version and status, then a list of ad pods, each with an icon, materials
 * and tracking groups.
 */
package bestv.commonlibs.model.ad;

import java.util.List;

public class FeedAdBean {

    public String version;
    public String status;
    public List<AdpodBean> adpod;

    public static class AdpodBean {

        public String type;
        public IconBean icon;
        public String btu;
        public String cu;
        /**
         * Unlike AdMplusBean, the sizes and the cta and lyt fields here are ints, so values
         * missing from the JSON read as 0.
         */
        public int cta;
        public int lyt;
        public List<MtrBean> mtr;
        public List<TrackingBean> tracking;

        public static class IconBean {

            public String name;
            public String url;
            public int h;
            public int w;
        }

        public static class MtrBean {

            public String type;
            public String url;
            public int h;
            public int w;
            public String id;
            public String text;
        }

        /**
         * Each tracking group pairs one et value with a list of tku strings.
         */
        public static class TrackingBean {

            public String et;
            public List<String> tku;
        }
    }
}
