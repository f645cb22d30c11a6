/*
 * RecyclerView adapter that shows each picked image as a full-width, 80dp-high, center-cropped
 * tile, loading the image's path through GlideUtil.
 */
package cn.ralvefen.advantage.mine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.ralvefen.commonlibrary.utils.glide.GlideUtil;

import com.lzy.imagepicker.bean.ImageItem;

import java.util.List;

/**
 * Grid of picked images.
 */
public class ImagePickerAdapter extends RecyclerView.Adapter<ImagePickerAdapter.ImageHolder> {

    private final Context mContext;
    /**
     * Held by reference, not copied; getImages returns this same list, so any change to it needs a
     * notify call for the grid to update.
     */
    private final List<ImageItem> mImages;

    public ImagePickerAdapter(Context context, List<ImageItem> images) {
        mContext = context;
        mImages = images;
    }

    public List<ImageItem> getImages() {
        return mImages;
    }

    @Override
    public ImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView image = new ImageView(mContext);
        // 80dp is turned into pixels and truncated: at density 2.75 this is 220 px, and at 1.5 it
        // is 120 px.
        int size = (int) (80 * mContext.getResources().getDisplayMetrics().density);
        image.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new ImageHolder(image);
    }

    @Override
    public void onBindViewHolder(ImageHolder holder, int position) {
        // The cast holds because onCreateViewHolder builds every holder around an ImageView.
        GlideUtil.loadImg(mContext, mImages.get(position).path, (ImageView) holder.itemView);
    }

    @Override
    public int getItemCount() {
        return mImages.size();
    }

    static class ImageHolder extends RecyclerView.ViewHolder {
        ImageHolder(ImageView itemView) {
            super(itemView);
        }
    }
}
