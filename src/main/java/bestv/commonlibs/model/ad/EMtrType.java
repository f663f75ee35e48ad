/*
 * Material file type codes, held as lowercase strings to compare against material type fields.
 */
package bestv.commonlibs.model.ad;

public class EMtrType {
    public static final String JPG = "jpg";
    public static final String PNG = "png";
    public static final String MP4 = "mp4";
    public static final String GIF = "gif";


}
