/*
 * Glide helpers: picking the request manager that follows a screen's lifecycle, and loading a URL
 * or a file into an ImageView, either plain or cropped to a circle by CircleTransform. Every load
 * turns off the crossfade with dontAnimate. URL loads cache both the source and the transformed
 * result on disk (DiskCacheStrategy.ALL), while the file load keeps Glide's default disk caching.
 */
package cn.ralvefen.commonlibrary.utils.glide;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.ImageView;

import cn.ralvefen.commonlibrary.utils.glide.transform.CircleTransform;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;

public class GlideUtil {

    /**
     * The Glide request manager tied to the lifecycle of ui: a support Fragment, an
     * android.app.Fragment, a FragmentActivity, an Activity or any other Context.
     */
    public static RequestManager getRequestManager(Object ui) {
        // Each later type is a supertype of the one checked before it, so this order picks the
        // most specific Glide.with overload; the two Fragment types are unrelated and are checked
        // separately.
        if (ui instanceof Fragment) {
            return Glide.with((Fragment) ui);
        } else if (ui instanceof android.app.Fragment) {
            return Glide.with((android.app.Fragment) ui);
        } else if (ui instanceof FragmentActivity) {
            return Glide.with((FragmentActivity) ui);
        } else if (ui instanceof Activity) {
            return Glide.with((Activity) ui);
        } else if (ui instanceof Context) {
            return Glide.with((Context) ui);
        }
        // Null reaches this line too, because instanceof is false for null.
        throw new IllegalArgumentException("not a Fragment, Activity or Context: " + ui);
    }

    public static void loadImg(Context context, String url, ImageView imageView) {
        Glide.with(context)
                .load(url)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    /**
     * Creates a new CircleTransform on each call; its getId is the class name, so Glide's cache
     * treats all instances as one transformation.
     */
    public static void loadCircleImg(Context context, String url, ImageView imageView) {
        Glide.with(context)
                .load(url)
                .transform(new CircleTransform(context))
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    /**
     * Loads a local file; no diskCacheStrategy is set here.
     */
    public static void loadCircleImg(Context context, File file, ImageView imageView) {
        Glide.with(context)
                .load(file)
                .transform(new CircleTransform(context))
                .dontAnimate()
                .into(imageView);
    }
}
