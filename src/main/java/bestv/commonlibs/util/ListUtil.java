/*
 * Treats a null list and a list of size zero alike as empty.
 */
package bestv.commonlibs.util;

import java.util.List;

public class ListUtil {
    public static boolean isEmpty(List mList) {
        if(mList == null || mList.size() == 0) {
            return true;
        }
        return false;
    }
}
