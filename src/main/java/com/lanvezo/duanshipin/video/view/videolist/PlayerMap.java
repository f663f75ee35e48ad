package com.lanvezo.duanshipin.video.view.videolist;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 按视频标识缓存播放器，可按播放器移除
 */
public class PlayerMap<K, V> extends HashMap<K, V> {

    /**
     * 移除所有值为value的项
     */
    public void removeValue(V value) {
        Iterator<Map.Entry<K, V>> iterator = entrySet().iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getValue() == value) {
                iterator.remove();
            }
        }
    }
}
