/* Stand-in for the Banner library (com.youth.banner 1.x), which no reachable registry serves:
   only the members this app calls; shows each item through the given ImageLoader and reports
   clicks. */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/** Loader whose pages are plain ImageViews; subclasses only display the item. */
public abstract class ImageLoader implements ImageLoaderInterface<ImageView> {
    @Override
    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
