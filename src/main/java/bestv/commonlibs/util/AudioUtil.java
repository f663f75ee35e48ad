package bestv.commonlibs.util;

import android.content.Context;
import android.media.AudioManager;

public class AudioUtil {

    /**
     * 申请音频焦点，让其他应用暂停正在播放的声音
     */
    public static void pauseMedia(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        }
    }
}
