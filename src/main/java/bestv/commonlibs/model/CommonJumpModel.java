/*
 * Holds a jump target's fields, turns itself into JSON through ModelUtil, and can duplicate itself
 * field by field.
 */
package bestv.commonlibs.model;

import bestv.commonlibs.util.ModelUtil;

public class CommonJumpModel {
    public String pid;
    public int attr;
    public String url;
    public String eventId = "";
    public String musicId;
    public String json;//接近原始

    public String name;

    public String orgid;

    public String toJosn() {
        return ModelUtil.getjson(this);
    }

    /**
     * Copies every field shown here. A new field must be added to this list, or copies will
     * silently lose it.
     */
    public CommonJumpModel copy() {
        CommonJumpModel model = new CommonJumpModel();
        model.attr = attr;
        model.pid = pid;
        model.url = url;
        model.eventId = eventId;
        model.musicId = musicId;
        model.json = json;
        model.name = name;
        model.orgid = orgid;
        return model;
    }
}
