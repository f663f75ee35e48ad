/*
 * Integer codes that tell apart what is being shared: a video, a publisher, a group or an event.
 */
package bestv.commonlibs.router;

/**
 * 分享类型
 */

public class ShareAttr {
    public static final int TYPE_ATTR_VIDEO = 1;
    public static final int TYPE_ATTR_PUBLISHER = 2;
    public static final int TYPE_ATTR_GROUP = 3;
    public static final int TYPE_ATTR_EVENT = 4;
}
