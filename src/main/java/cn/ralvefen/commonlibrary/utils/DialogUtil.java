package cn.ralvefen.commonlibrary.utils;

import android.app.Dialog;
import android.view.Window;
import android.view.WindowManager;

public class DialogUtil {

    /**
     * Sizes the dialog window: each side fills the screen when its flag is true, otherwise it
     * wraps the content. Call after setContentView.
     */
    public static void adjustDialogLayout(Dialog dialog, boolean matchWidth, boolean matchHeight) {
        Window window = dialog.getWindow();
        // These are the window's own attributes. The change takes effect through setAttributes
        // below.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = matchWidth ? WindowManager.LayoutParams.MATCH_PARENT : WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = matchHeight ? WindowManager.LayoutParams.MATCH_PARENT : WindowManager.LayoutParams.WRAP_CONTENT;
        // setAttributes applies the new size, including to a dialog already showing.
        window.setAttributes(lp);
    }
}
