/* Stand-in for the Banner library (com.youth.banner 1.x), which no reachable registry serves:
   only the members this app calls; shows each item through the given ImageLoader and reports
   clicks. */
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

import java.io.Serializable;

/** Makes the view of one banner page and shows an item in it. */
public interface ImageLoaderInterface<T extends View> extends Serializable {
    void displayImage(Context context, Object path, T imageView);

    T createImageView(Context context);
}
