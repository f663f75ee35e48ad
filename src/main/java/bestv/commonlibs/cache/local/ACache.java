package bestv.commonlibs.cache.local;

import android.content.Context;

import bestv.commonlibs.CommonLibs;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;

/**
 * 本地文件缓存，每个 key 一个文件，存放在应用缓存目录下
 */
public class ACache {
    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static ACache instance;

    private final File cacheDir;

    private ACache(Context context) {
        cacheDir = new File(context.getCacheDir(), "ACache");
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
    }

    public static synchronized ACache getInstance() {
        if (instance == null) {
            instance = new ACache(CommonLibs.getContext());
        }
        return instance;
    }

    private File newFile(String key) {
        return new File(cacheDir, String.valueOf(key.hashCode()));
    }

    public synchronized void put(String key, String value) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(newFile(key));
            out.write(value.getBytes(UTF8));
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public synchronized String getAsString(String key) {
        File file = newFile(key);
        if (!file.exists()) {
            return null;
        }
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            byte[] data = new byte[(int) file.length()];
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return new String(data, 0, read, UTF8);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 没有或不是整数时返回 0
     */
    public int getAsInt(String key) {
        try {
            return Integer.parseInt(getAsString(key).trim());
        } catch (Exception e) {
            return 0;
        }
    }
}
