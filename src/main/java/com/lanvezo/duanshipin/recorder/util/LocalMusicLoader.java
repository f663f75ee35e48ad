package com.lanvezo.duanshipin.recorder.util;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.MediaStore;

import java.util.ArrayList;

/**
 * 在后台查询系统媒体库中的本地音乐
 */
public class LocalMusicLoader extends AsyncTask<Void, Void, ArrayList<LocalMusicLoader.LocalMusicInfo>> {
    private Context context;
    private LoadCallback loadCallback;

    public LocalMusicLoader(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setLoadCallback(LoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    protected ArrayList<LocalMusicInfo> doInBackground(Void... voids) {
        ArrayList<LocalMusicInfo> musics = new ArrayList<>();
        String[] projection = {
                MediaStore.Audio.Media.DATA,
                MediaStore.Audio.Media.TITLE,
                MediaStore.Audio.Media.ARTIST,
                MediaStore.Audio.Media.DURATION
        };
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    projection, MediaStore.Audio.Media.IS_MUSIC + "!=0", null, MediaStore.Audio.Media.TITLE);
            while (cursor != null && cursor.moveToNext() && !isCancelled()) {
                LocalMusicInfo info = new LocalMusicInfo();
                info.path = cursor.getString(0);
                info.title = cursor.getString(1);
                info.artist = cursor.getString(2);
                info.duration = cursor.getInt(3);
                musics.add(info);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return musics;
    }

    @Override
    protected void onPostExecute(ArrayList<LocalMusicInfo> musicInfos) {
        if (loadCallback != null) {
            loadCallback.onLoaded(musicInfos);
        }
    }

    public static class LocalMusicInfo {
        public String path;
        public String title;
        public String artist;
        public int duration;
    }

    public interface LoadCallback {
        void onLoaded(ArrayList<LocalMusicInfo> musicInfos);
    }
}
