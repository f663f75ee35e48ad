package com.lanvezo.duanshipin.b.f;

import org.junit.Test;

import java.util.TreeMap;

import static org.junit.Assert.assertEquals;

public class MapUrlsTest {

    @Test
    public void nearbyAndSearchUrlsCarryTheParamsInKeyOrderEncoded() {
        TreeMap<String, String> nearby = new TreeMap<>();
        nearby.put("offset", "20");
        nearby.put("latitude", "31.17");
        nearby.put("longitude", "121.41");
        nearby.put("distance", "10");
        nearby.put("tags[]", "美食_小吃");
        assertEquals("map/nearby?distance=10&latitude=31.17&longitude=121.41&offset=20&tags%5B%5D=%E7%BE%8E%E9%A3%9F_%E5%B0%8F%E5%90%83",
                UserUrls.buildNearbyParams(nearby));

        TreeMap<String, String> search = new TreeMap<>();
        search.put("q", "上海市 徐汇区&x=1");
        search.put("page", "2");
        assertEquals("map/search?page=2&q=%E4%B8%8A%E6%B5%B7%E5%B8%82+%E5%BE%90%E6%B1%87%E5%8C%BA%26x%3D1",
                UserUrls.buildSearchParams(search));
        assertEquals("map/search", UserUrls.buildSearchParams(new TreeMap<>()));

        assertEquals("v/radius?radius=3&latitude=31.17&longitude=121.41", UserUrls.getRadiusVideosUrl("3", "31.17", "121.41"));
    }
}
