/*
 * Loads a native library by copying lib<name>.so out of the class loader's resources into a folder
 * under the app's files directory, then calling System.load on the copy. loadSo drives the steps.
 * copySoToDataLib picks the resource path by CPU ABI and clears earlier files with the library's
 * prefix. copyResourceToFile then streams the resource into place through writeStreamToFile. Each
 * failure is logged and returned as false rather than thrown. Two static helpers report whether
 * the device ABI is x86 and whether /proc/cpuinfo lists NEON-style features.
 */
package com.alibaba.security.biometrics.build;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Locale;

public class SoLibLoader {
    /**
     * Assigned in the constructor, which runs once, so it holds the Context from the first
     * getInstance call.
     */
    private static Context appContext;
    private static SoLibLoader instance;
    private final String abiArm64;
    private final String abiArmeabi;
    /**
     * Resource folder that copySoToDataLib prefixes to lib<name>.so.
     */
    private final String armeabiLibDir;
    private final String abiX86 = "x86";
    private final String armeabiLibDirAlt = "lib/armeabi/";

    private SoLibLoader(Context context) {
        this.abiArm64 = "arm64";
        this.armeabiLibDir = "lib/armeabi/";
        this.abiArmeabi = "armeabi";
        appContext = context;
    }

    /**
     * Calls after the first ignore their context argument.
     */
    public static synchronized SoLibLoader getInstance(Context context) {
        if (instance == null) {
            instance = new SoLibLoader(context);
        }
        return instance;
    }

    /**
     * Example: name "foo" copies the resource lib/armeabi/libfoo.so to
     * <filesDir>/foo_bak/libfoo.so and loads that path. Returns true only when the copy succeeds
     * and System.load throws no UnsatisfiedLinkError.
     */
    public boolean loadSo(String name) {
        String soFolder = name + "_bak";
        File pluginsLibDir = appContext.getFilesDir();
        Log.d("SoLoader", "loadSO" + name);
        if (!copySoToDataLib(pluginsLibDir.toString(), soFolder, name)) {
            Log.e("SoLoader", String.format(Locale.ENGLISH, "error copy %1$s lib fail", name));
            return false;
        }
        String soName = "lib" + name + ".so";
        String soFolders = soFolder + File.separator;
        File soFile = new File(pluginsLibDir.toString() + File.separator + (soFolders + soName));
        // Confirms the copy exists at the expected path before loading it.
        if (!soFile.exists()) {
            Log.d("SoLoader", String.format(Locale.ENGLISH, "error can't find %1$s lib in plugins_lib", name));
            return false;
        }
        try {
            Log.d("SoLoader", "System.load:" + soFile.toString());
            System.load(soFile.toString());
            return true;
        } catch (UnsatisfiedLinkError e) {
            Log.e("SoLoader", e.toString());
            return false;
        }
    }

    /**
     * Deletes every entry whose name starts with the prefix. If the directory does not exist yet,
     * listFiles returns null and the resulting exception is caught and logged, so a first run
     * carries on.
     */
    private void deleteMatchingFiles(File directory, String fileMatchString) {
        try {
            File[] filesList = directory.listFiles(new PrefixFileFilter(fileMatchString));
            int length = filesList.length;
            for (int i = 0; i < length; i++) {
                File file = filesList[i];
                deleteRecursively(file);
            }
        } catch (Exception e) {
            Log.e("SoLoader", e.toString());
        }
    }

    /**
     * Depth-first: children are deleted before their directory, because a directory must be empty
     * to be removed. Results of delete are not checked.
     */
    private void deleteRecursively(File fileOrDirectory) {
        if (fileOrDirectory.exists()) {
            if (fileOrDirectory.isFile()) {
                fileOrDirectory.delete();
            } else if (fileOrDirectory.isDirectory()) {
                File[] childList = fileOrDirectory.listFiles();
                for (int i = 0; i < childList.length; i++) {
                    deleteRecursively(childList[i]);
                }
                fileOrDirectory.delete();
            }
            return;
        }
        Log.d("SoLoader", "File to be delete is not found");
    }

    private boolean copySoToDataLib(String appPath, String soFolder, String libName) {
        String resourcePath;
        // Any ABI other than x86 or one starting with armeabi or arm64 is rejected before any file
        // is touched.
        String cpuAbi = Build.CPU_ABI;
        String soName = "lib" + libName + ".so";
        Log.d("SoLoader", "copySo2DataLib, dataDirectory=" + appPath + ", soFolder=" + soFolder + ", soName=" + libName + ", Build.CPU_ABI=" + cpuAbi + ",soLibName=" + soName);
        // every supported ABI is served from the armeabi build
        if ("x86".equals(cpuAbi)) {
            resourcePath = this.armeabiLibDir + soName;
        } else if (cpuAbi.startsWith("armeabi")) {
            resourcePath = this.armeabiLibDir + soName;
        } else if (cpuAbi.startsWith("arm64")) {
            resourcePath = this.armeabiLibDir + soName;
        } else {
            Log.e("SoLoader", "model is not support for the so:" + libName);
            return false;
        }
        try {
            File soDir = new File(appPath + File.separator + soFolder);
            File soFile = new File(soDir.toString() + File.separator + soName);
            if (soFile != null) {
                // Earlier copies are removed before mkdirs and the copy. The prefix "libfoo" also
                // matches names such as libfoo2.so.
                deleteMatchingFiles(soDir, "lib" + libName);
                soDir.mkdirs();
                return copyResourceToFile(appPath, resourcePath, soName, soFile);
            }
        } catch (Exception e) {
            Log.e("SoLoader", e.toString());
        }
        return false;
    }

    private boolean copyResourceToFile(String dataDirectory, String resourcePath, String soName, File destFile) {
        ClassLoader cLoader = SoLibLoader.class.getClassLoader();
        // Returns null when the path is not among the class loader's resources, which leads to
        // false below.
        InputStream inputStream = cLoader.getResourceAsStream(resourcePath);
        if (inputStream != null) {
            // A null directory is only logged; the write still goes ahead, since destFile already
            // holds the full path.
            if (dataDirectory == null) {
                Log.e("SoLoader", "directory is null");
            }
            boolean writeResult = writeStreamToFile(inputStream, destFile);
            try {
                inputStream.close();
            } catch (IOException e) {
                Log.e("SoLoader", e.toString());
            }
            return writeResult;
        }
        Log.d("SoLoader", "error: can't find " + soName + " in apk");
        return false;
    }

    private boolean writeStreamToFile(InputStream inputStream, File outputFile) {
        FileOutputStream fileOutputStream = null;
        BufferedInputStream bufferedInputStream = null;
        BufferedOutputStream bufferedOutputStream = null;
        boolean result = true;
        try {
            // An existing file is replaced rather than appended to.
            if (outputFile.exists()) {
                outputFile.delete();
            }
            outputFile.createNewFile();
            bufferedInputStream = new BufferedInputStream(inputStream);
            fileOutputStream = new FileOutputStream(outputFile);
            bufferedOutputStream = new BufferedOutputStream(fileOutputStream);
            // Copies in chunks of 1024 bytes until read returns -1.
            byte[] buffer = new byte[1024];
            while (true) {
                int byteCount = bufferedInputStream.read(buffer);
                if (byteCount == -1) {
                    break;
                }
                bufferedOutputStream.write(buffer, 0, byteCount);
            }
            bufferedOutputStream.flush();
            fileOutputStream.flush();
        } catch (FileNotFoundException e) {
            Log.e("SoLoader", e.toString());
            result = false;
        } catch (IOException e) {
            Log.e("SoLoader", e.toString());
            result = false;
        } finally {
            // A failure while closing also turns the result false, even after a complete copy.
            try {
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
                if (bufferedInputStream != null) {
                    bufferedInputStream.close();
                }
                if (bufferedOutputStream != null) {
                    bufferedOutputStream.close();
                }
            } catch (IOException e) {
                Log.e("SoLoader", e.toString());
                result = false;
            }
        }
        return result;
    }

    public static boolean isX86Device() {
        // Checks both the primary and the secondary ABI, ignoring case.
        return "x86".equalsIgnoreCase(Build.CPU_ABI) || "x86".equalsIgnoreCase(Build.CPU_ABI2);
    }

    /**
     * Scans /proc/cpuinfo for a line that starts with "features", then splits it on single spaces.
     * It returns true if any token contains "neon" or equals "asimd". For example, "Features :
     * half vfp neon" gives true. Any error, such as an unreadable file, gives false.
     */
    public static boolean hasNeonSupport() {
        try {
            InputStream fis = new FileInputStream("/proc/cpuinfo");
            InputStreamReader isr = new InputStreamReader(fis);
            BufferedReader br = new BufferedReader(isr);
            try {
                while (true) {
                    String line = br.readLine();
                    if (line == null) {
                        break;
                    }
                    // Trimming and lowercasing let "Features" with leading spaces match the
                    // prefix.
                    String lineTrimmedLower = line.trim().toLowerCase();
                    if (lineTrimmedLower.startsWith("features")) {
                        String[] features = lineTrimmedLower.split(" ");
                        int length = features.length;
                        for (int i = 0; i < length; i++) {
                            String s = features[i];
                            if (s.contains("neon") || "asimd".equals(s)) {
                                return true;
                            }
                        }
                        // only the first features line is checked
                        break;
                    }
                }
            } finally {
                br.close();
                isr.close();
                fis.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Matches files by name prefix; deleteMatchingFiles uses it to find earlier copies.
     */
    class PrefixFileFilter implements FileFilter {
        String prefix = "";

        public PrefixFileFilter(String prefix) {
            this.prefix = prefix;
        }

        @Override // java.io.FileFilter
        public boolean accept(File file) {
            return file.getName().startsWith(this.prefix);
        }
    }
}
