/*
 * Sizes a view to fill the display height minus the system status bar and minus any extra
 * dimension resources passed in, writing the result straight into the view's layout params.
 */
package cn.ralvefen.advantage.utils.helper;

import android.content.res.Resources;
import android.support.annotation.DimenRes;
import android.view.View;

import cn.ralvefen.advantage.utils.DeviceDimensionsHelper;

public class GameVideoHelper {

    private static float statusBarHeight(Resources resources) {
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resources.getDimension(resourceId);
    }

    public static void setGameLayoutHeight(View view, @DimenRes int... dimenList) {
        int displayHeight = DeviceDimensionsHelper.getDisplayHeight(view.getContext());

        Resources resources = view.getResources();
        float statusBarHeight = statusBarHeight(resources);
        float destHeight = displayHeight - statusBarHeight;

        if (dimenList != null) {
            for (int dimenId : dimenList) {
                destHeight -= resources.getDimension(dimenId);
            }
        }
        // The fraction is dropped, e.g. 1920 - 72.5 - 48 = 1799.5 becomes 1799. The view must
        // already have layout params, since they are written without a null check.
        view.getLayoutParams().height = (int) destHeight;
    }
}
