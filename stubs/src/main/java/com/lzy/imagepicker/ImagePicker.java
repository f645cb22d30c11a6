/* Stand-in for ImagePicker (com.lzy.imagepicker), which no reachable registry serves: a plain
   stand-in for the device gallery/camera picker with only the members this app calls. */
package com.lzy.imagepicker;

import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.view.CropImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Settings of the picker screens. There is no gallery or camera here: ImageGridActivity hands
 * back the images given with setResultImages (at most selectLimit of them in multi mode, the
 * first one otherwise), and cancels when none were given.
 */
public class ImagePicker {
    /** Result code of ImageGridActivity when images were picked. */
    public static final int RESULT_CODE_ITEMS = 1004;
    /** Result code of ImagePreviewDelActivity. */
    public static final int RESULT_CODE_BACK = 1005;

    public static final String EXTRA_RESULT_ITEMS = "extra_result_items";
    public static final String EXTRA_IMAGE_ITEMS = "extra_image_items";

    private static final ImagePicker INSTANCE = new ImagePicker();

    /** What the picker hands back; set by a run or a test, never by the app. */
    private static List<ImageItem> sResultImages;

    private boolean multiMode = true;
    private int selectLimit = 9;

    private ImagePicker() {
    }

    public static ImagePicker getInstance() {
        return INSTANCE;
    }

    /** Hook for runs and tests: the images the next picks hand back (null = the picker cancels). */
    public static void setResultImages(List<ImageItem> images) {
        sResultImages = images == null ? null : new ArrayList<>(images);
    }

    /** The images a pick hands back now, after the mode and limit are applied; may be empty. */
    public ArrayList<ImageItem> pickResult() {
        ArrayList<ImageItem> result = new ArrayList<>();
        if (sResultImages == null) return result;
        int max = multiMode ? selectLimit : 1;
        for (int i = 0; i < sResultImages.size() && i < max; i++) {
            result.add(sResultImages.get(i));
        }
        return result;
    }

    public void setMultiMode(boolean multiMode) {
        this.multiMode = multiMode;
    }

    public void setSelectLimit(int selectLimit) {
        this.selectLimit = selectLimit;
    }

    /** The crop settings have no effect: nothing is cropped here. */
    public void setFocusWidth(int focusWidth) {
    }

    public void setFocusHeight(int focusHeight) {
    }

    public void setSaveRectangle(boolean saveRectangle) {
    }

    public void setStyle(CropImageView.Style style) {
    }
}
