/*
 * Describes one ad with its materials and tracking lists. Each material also has a localImgPath
 * field alongside its URL and sizes.
 */
package bestv.commonlibs.model.ad;

import java.util.List;

public class AdMplusBean {

    public String type;
    public String cu;
    public String btu;
    public List<MtrBean> mtr;
    public List<Tracking> trackings;    

    public static class MtrBean {

        public String url;
        public String h;
        public String w;
        public String tsr;
        public String type;
        
        public String localImgPath;
    }
}
