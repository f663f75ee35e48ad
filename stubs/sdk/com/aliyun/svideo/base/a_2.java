// Stand-in for the Aliyun short-video UI kit's ActionInfo (not served by any registry), under the
// shortened names its callers use: a_2 = ActionInfo, a(tag) = getTagClassName(tag), a_3 = SVideoAction.
// It maps an action tag to the class name of the screen the app registers for it
// (setTagClassName); a tag with no screen gives null.
package com.aliyun.svideo.base;

import java.util.HashMap;
import java.util.Map;

public class a_2 {
    private final Map<String, String> classNames = new HashMap<>();

    public String a(String tag) {
        return classNames.get(tag);
    }

    public void setTagClassName(String tag, String className) {
        classNames.put(tag, className);
    }

    public static class a_3 {
        public static final String RECORD_TARGET_CLASSNAME = "record_target_classname";
    }
}
