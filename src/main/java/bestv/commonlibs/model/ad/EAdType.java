/*
 * Ad type codes as plain string constants. Compare them with equals against incoming type strings.
 */
package bestv.commonlibs.model.ad;

public class EAdType {
    public static final String TXT = "txt";
    public static final String ADO = "ado";
    public static final String VDO = "vdo";
    public static final String BANNER = "ban";
    public static final String FCSP = "fcsp";

    //加载广告页超时
    public static final String ITST = "itst";
    //闪屏
    public static final String FS = "fs";
    //预加载
    public static final String PRVD = "prvd";
}
