package cn.ralvefen.advantage.mine.widget;

import android.content.Context;
import android.widget.ImageView;

import cn.ralvefen.commonlibrary.utils.glide.GlideUtil;

import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // Glide alone loads the path into the view. The cast assumes the banner was given String
        // paths; any other type throws ClassCastException.
        GlideUtil.loadImg(context, (String) path, imageView);
    }
}
