/*
 * Holds one statistics record: ids, play position, time spent, error code, play URL and any extra
 * string pairs.
 */
package bestv.commonlibs.model;

import java.util.HashMap;

public class StatisticsModel {

    public String type;
    public String vidOrTid;
    public String fdnCode;

    public long position;
    public String errorCode;
    public long spend;
    public String playUrl;

    public HashMap<String, String> otherParams;
}
