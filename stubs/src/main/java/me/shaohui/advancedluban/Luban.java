/* Stand-in for AdvancedLuban (me.shaohui.advancedluban), which no reachable registry serves:
   only the members this app calls; compresses for real with BitmapFactory and Bitmap.compress. */
package me.shaohui.advancedluban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Compresses images into JPEG files in the app's cache dir ("luban" folder), off the main
 * thread. THIRD_GEAR (default) first scales the long side down to 1280 px; CUSTOM_GEAR keeps the
 * pixel size. With setMaxSize, the JPEG quality is lowered (and, if that is not enough, the
 * picture halved) until the file is at most that many KB.
 */
public class Luban {
    public static final int THIRD_GEAR = 3;
    public static final int CUSTOM_GEAR = 4;

    private static final int THIRD_GEAR_LONG_SIDE = 1280;
    private static final int START_QUALITY = 90;
    private static final int MIN_QUALITY = 10;

    private final Context mContext;
    private final List<File> mFiles;
    private int mGear = THIRD_GEAR;
    private int mMaxSizeKb;

    private Luban(Context context, List<File> files) {
        mContext = context;
        mFiles = new ArrayList<>(files);
    }

    public static Luban compress(Context context, List<File> files) {
        return new Luban(context, files);
    }

    public Luban putGear(int gear) {
        mGear = gear;
        return this;
    }

    /** Upper bound of each output file, in KB; 0 = none. */
    public Luban setMaxSize(int maxSizeKb) {
        mMaxSizeKb = maxSizeKb;
        return this;
    }

    public void launch(final OnMultiCompressListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        listener.onStart();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final List<File> result = new ArrayList<>();
                    for (int i = 0; i < mFiles.size(); i++) {
                        result.add(compressOne(mFiles.get(i), i));
                    }
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onSuccess(result);
                        }
                    });
                } catch (final Throwable e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError(e);
                        }
                    });
                }
            }
        }, "luban").start();
    }

    private File compressOne(File source, int index) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source.getAbsolutePath(), options);
        int longSide = Math.max(options.outWidth, options.outHeight);
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        if (mGear != CUSTOM_GEAR) {
            while (longSide / (options.inSampleSize * 2) >= THIRD_GEAR_LONG_SIDE) {
                options.inSampleSize *= 2;
            }
        }
        Bitmap bitmap = BitmapFactory.decodeFile(source.getAbsolutePath(), options);
        if (bitmap == null) throw new IOException("cannot decode image " + source);
        if (mGear != CUSTOM_GEAR && Math.max(bitmap.getWidth(), bitmap.getHeight()) > THIRD_GEAR_LONG_SIDE) {
            float scale = (float) THIRD_GEAR_LONG_SIDE / Math.max(bitmap.getWidth(), bitmap.getHeight());
            bitmap = scaled(bitmap, scale);
        }

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = START_QUALITY;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (mMaxSizeKb > 0 && out.size() > mMaxSizeKb * 1024) {
            if (quality > MIN_QUALITY) {
                quality -= 10;
            } else if (bitmap.getWidth() > 1 && bitmap.getHeight() > 1) {
                bitmap = scaled(bitmap, 0.5f);
            } else {
                break;
            }
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        bitmap.recycle();

        File dir = new File(mContext.getCacheDir(), "luban");
        if (!dir.exists()) dir.mkdirs();
        File target = new File(dir, System.currentTimeMillis() + "_" + index + ".jpg");
        FileOutputStream fos = new FileOutputStream(target);
        try {
            out.writeTo(fos);
        } finally {
            fos.close();
        }
        return target;
    }

    private static Bitmap scaled(Bitmap bitmap, float scale) {
        int w = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int h = Math.max(1, Math.round(bitmap.getHeight() * scale));
        Bitmap result = Bitmap.createScaledBitmap(bitmap, w, h, true);
        if (result != bitmap) bitmap.recycle();
        return result;
    }
}
