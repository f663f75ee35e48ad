/*
 * List of a user's videos that can arrive under either data or MovieList, with handleData merging
 * the two.
 */
package com.lanvezo.duanshipin.model.user;

import bestv.commonlibs.model.CommonModel;
import bestv.commonlibs.util.ListUtil;

import com.lanvezo.duanshipin.video.utils.net.AlivcVideoInfo;

import java.util.List;

public class UserWorksModel extends CommonModel {

    public int total;
    public List<AlivcVideoInfo.Video> data;
    public List<AlivcVideoInfo.Video> MovieList;

    public void handleData() {
        // Copies MovieList into data only when data is null or empty and MovieList has items, so
        // callers can read data either way; a non-empty data is never overwritten.
        if (ListUtil.isEmpty(this.data) && !ListUtil.isEmpty(this.MovieList)) {
            this.data = this.MovieList;
        }
    }
}
