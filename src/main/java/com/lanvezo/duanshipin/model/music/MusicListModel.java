/*
 * Music list with a total count and DataBean entries, each of which can copy itself into a new c_2
 * instance.
 */
package com.lanvezo.duanshipin.model.music;

import bestv.commonlibs.model.CommonModel;

import com.aliyun.apsaravideo.music.music.c_2;

import java.util.List;

public class MusicListModel extends CommonModel {

    public int total;
    public List<DataBean> data;

    public static class DataBean {

        public String id;
        public String title;
        public String desc;
        public String coverURL;
        public String musicURL;
        public String status;
        public String created;

        /**
         * Builds a fresh c_2 on every call, copying id to g, title to b, musicURL to j and desc to
         * c; coverURL, status and created are not carried over.
         */
        public c_2 changeMusicFileBean() {
            c_2 musicFile = new c_2();
            musicFile.g = this.id;
            musicFile.b = this.title;
            musicFile.j = this.musicURL;
            musicFile.c = this.desc;
            return musicFile;
        }
    }
}
