/*
 * Banner loader that casts each path to String, loads it through GlideUtil, and also sets it on
 * the ImageView as a parsed URI.
 */
package cn.ralvefen.advantage.mine.widget;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import cn.ralvefen.commonlibrary.utils.glide.GlideUtil;

import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        GlideUtil.loadImg(context, (String) path, imageView);
        Uri uri = Uri.parse((String) path);

        imageView.setImageURI(uri);
    }
}
