package cn.ralvefen.advantage.utils.helper;

import android.content.Context;
import android.widget.ImageView;

import cn.ralvefen.advantage.R;
import cn.ralvefen.commonlibrary.utils.glide.GlideUtil;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.List;

/**
 * Sets up a Banner whose items are beans of type T: the work object turns an item into its image
 * url and handles a click on it. Slides advance every 4 seconds.
 */
public class BannerHelper<T> {

    /**
     * Built once and reused for every slide, with the placeholder and full disk caching.
     */
    private final DrawableRequestBuilder<String> mRequestBuilder;
    private Banner mBanner;
    private DefaultBannerWork<T> mBannerWork;
    /**
     * The items now on the banner; clicks are resolved against this list.
     */
    private List<T> mData;

    /**
     * @param ui the Activity or Fragment that shows the banner; image loads follow its lifecycle
     */
    public BannerHelper(Object ui) {
        mRequestBuilder = GlideUtil.getRequestManager(ui)
                .fromString()
                .placeholder(R.mipmap.img_banner_default)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
    }

    public void bindBanner(Banner banner, DefaultBannerWork<T> bannerWork) {
        mBanner = banner;
        mBannerWork = bannerWork;

        mBanner.setDelayTime(4000);
        // Lets the user swipe between slides as well as waiting for auto play.
        mBanner.setViewPagerIsScroll(true);
        mBanner.setImageLoader(new ImageLoader() {
            @Override
            @SuppressWarnings("unchecked")
            public void displayImage(Context context, Object path, ImageView imageView) {
                // The banner holds the items given to updateBanner, so each one is a T.
                T item = (T) path;
                // Reads mBannerWork when each image loads, so bindBanner must have set it.
                mRequestBuilder.load(mBannerWork.transformBannerUrl(item)).into(imageView);
            }
        });
        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Before the first update, or if the position is out of range, the click is ignored.
                try {
                    // Banner positions are indices into mData. Null items are skipped.
                    T item = mData.get(position);
                    if (item != null) {
                        mBannerWork.onClickBanner(position, item);
                    }
                } catch (Exception e) {
                    return;
                }
            }
        });
    }

    /**
     * Replaces the banner items; call after bindBanner.
     */
    public void updateBanner(List<T> data) {
        // mData is set first, so clicks on the new slides resolve against the new list.
        mData = data;
        // Needs bindBanner to have run, or mBanner is null.
        mBanner.update(data);
    }

    /**
     * What the banner needs to know about an item of type T.
     */
    public abstract static class DefaultBannerWork<T> {

        /**
         * The image url shown for the item.
         */
        public abstract String transformBannerUrl(T item);

        /**
         * Called with a non-null item, where position is its index in the list given to
         * updateBanner.
         */
        public abstract void onClickBanner(int position, T item);
    }
}
