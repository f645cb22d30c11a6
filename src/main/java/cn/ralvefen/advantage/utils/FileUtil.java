/*
 * Resolves app storage directories, preferring external storage when it is mounted writable and
 * falling back to internal storage. It can also drop a .nomedia marker so media scanners skip a
 * directory. init must run first, because every directory method reads the static application
 * context that init stores, and the picture folder name comes from the package name init sets.
 * copyFile streams one file into another.
 */
package cn.ralvefen.advantage.utils;

import android.content.Context;
import android.os.Environment;
import android.support.annotation.NonNull;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtil {
    /**
     * Picture subfolder name; init replaces it with the package name.
     */
    private static String PK_NAME = "wawaji";

    private static Context sContext;

    public static final String TEMP_BGM = "temp_bgm";
    public static final String CACHE_VIDEO = "cache_video";
    public static final String TEMP_VIDEO = "temp_video";

    public static void init(Context context) {
        // The application context is kept so that the static field does not hold on to an
        // activity.
        sContext = context.getApplicationContext();
        PK_NAME = context.getPackageName();
    }

    public static File getPictureDir() {
        String externalStorageState = Environment.getExternalStorageState();
        File tmpPic;
        // When storage is mounted, a per-package folder under the public Pictures directory is
        // used. Otherwise a pic folder under the internal cache directory is returned.
        if (isExternalStorageWritable()) {
            File picture = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            tmpPic = new File(picture, PK_NAME);
            if (!tmpPic.exists()) tmpPic.mkdirs();
        } else {
            File cacheDir = sContext.getCacheDir();
            tmpPic = new File(cacheDir, "pic");
        }
        return tmpPic;
    }


    /**
     * Returns null when external storage is not mounted writable or the system reports no external
     * cache directory. Callers such as getCacheDir use that null to fall back to internal storage.
     */
    public static File getExternalCacheDir(String type, boolean noMedia) {
        File external = null;
        if (isExternalStorageWritable()) {
            File externalCacheDir = sContext.getExternalCacheDir();
            if (externalCacheDir != null) {
                external = new File(sContext.getExternalCacheDir(), type);
            }
        }
        if (external != null) {
            external.mkdirs();
            if (noMedia) initNoMedia(external);
        }
        return external;
    }

    public static File getInternalCacheDir(String type) {
        File internal = new File(sContext.getCacheDir(), type);
        internal.mkdirs();
        return internal;
    }

    /**
     * getExternalFilesDir may itself return null, which is passed on the same way as in
     * getExternalCacheDir.
     */
    public static File getExternalFileDir(String type, boolean byNoMedia) {
        File external = null;
        if (isExternalStorageWritable()) {
            external = sContext.getExternalFilesDir(type);
        }
        if (external != null) {
            external.mkdirs();
            if (byNoMedia) initNoMedia(external);
        }
        return external;
    }

    public static File getInternalFileDir(String type) {
        File bgmDir = new File(sContext.getFilesDir(), type);
        bgmDir.mkdirs();
        return bgmDir;
    }

    /**
     * Tries external storage first and uses internal storage on null, so once init has run the
     * result is never null.
     */
    public static File getCacheDir(String type, boolean byNoMedia) {
        File cache = getExternalCacheDir(type, byNoMedia);
        if (cache == null) cache = getInternalCacheDir(type);
        return cache;
    }

    public static File getFileDir(String type, boolean byNoMedia) {
        File fileDir = getExternalFileDir(type, byNoMedia);
        if (fileDir == null) fileDir = getInternalFileDir(type);
        return fileDir;
    }

    public void initDir(@NonNull File dir, boolean noMedia) {
        dir.mkdirs();
        if (noMedia) {
            initNoMedia(dir);
        }
    }

    /**
     * Returns true when the marker already exists or was created, and false only when creating it
     * throws.
     */
    public static boolean initNoMedia(File dir) {
        File file = new File(dir, ".nomedia");
        boolean result = true;
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                result = false;
            }
        }
        return result;
    }

    public static boolean isExternalStorageWritable() {
        String state = Environment.getExternalStorageState();
        return Environment.MEDIA_MOUNTED.equals(state);
    }

    /* Checks if external storage is available to at least read */
    public static boolean isExternalStorageReadable() {
        String state = Environment.getExternalStorageState();
        return Environment.MEDIA_MOUNTED.equals(state) ||
                Environment.MEDIA_MOUNTED_READ_ONLY.equals(state);
    }

    /**
     * Copies in 1024-byte chunks. Both streams are closed even if read or write throws.
     */
    public static void copyFile(File srcFile, File dstFile) throws IOException {
        BufferedInputStream bis = new BufferedInputStream(new FileInputStream(srcFile));
        BufferedOutputStream bos = null;
        try {
            // If the destination cannot be opened, bos is still null and only the source stream is
            // closed. A source that cannot be opened throws before the try, so nothing is left
            // open.
            bos = new BufferedOutputStream(new FileOutputStream(dstFile));
            byte[] tmp = new byte[1024];
            int len;
            while ((len = bis.read(tmp)) != -1) {
                bos.write(tmp, 0, len);
            }
        } finally {
            bis.close();
            if (bos != null) bos.close();
        }
    }
}
