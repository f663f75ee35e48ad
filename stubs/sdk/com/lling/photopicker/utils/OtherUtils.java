// Stand-in for lling PhotoPicker's com.lling.photopicker.utils.OtherUtils (not served by any registry):
// createFile gives a new, empty, time-named .jpg file in the app's pictures folder for the camera to
// write to.
package com.lling.photopicker.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class OtherUtils {

    public static File createFile(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String name = "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + ".jpg";
        File file = new File(dir, name);
        try {
            file.createNewFile();
        } catch (IOException e) {
            // the camera app creates it then
        }
        return file;
    }
}
