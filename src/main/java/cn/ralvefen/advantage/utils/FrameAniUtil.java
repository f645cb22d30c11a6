/*
 * Starts or stops a frame-animation drawable. Stopping also rewinds it to its first frame, and
 * drawables that are not AnimationDrawable are ignored.
 */
package cn.ralvefen.advantage.utils;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;

public class FrameAniUtil {
    public static void switchAnime(Drawable drawable, boolean start) {
        if (drawable != null && drawable instanceof AnimationDrawable) {
            AnimationDrawable animation = (AnimationDrawable) drawable;
            if (start) {
                animation.start();
            } else {
                animation.stop();
                animation.selectDrawable(0);
            }
        }
    }
}
