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
    public static final String EXTRA_SELECTED_IMAGE_POSITION = "selected_image_position";
    public static final String EXTRA_IMAGE_ITEMS = "extra_image_items";
    public static final String EXTRA_FROM_ITEMS = "extra_from_items";

    private static final ImagePicker INSTANCE = new ImagePicker();

    /** What the picker hands back; set by a run or a test, never by the app. */
    private static List<ImageItem> sResultImages;

    private boolean multiMode = true;
    private int selectLimit = 9;
    private int focusWidth = 280;
    private int focusHeight = 280;
    private boolean saveRectangle = false;
    private CropImageView.Style style = CropImageView.Style.RECTANGLE;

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

    public boolean isMultiMode() {
        return multiMode;
    }

    public void setMultiMode(boolean multiMode) {
        this.multiMode = multiMode;
    }

    public int getSelectLimit() {
        return selectLimit;
    }

    public void setSelectLimit(int selectLimit) {
        this.selectLimit = selectLimit;
    }

    public int getFocusWidth() {
        return focusWidth;
    }

    public void setFocusWidth(int focusWidth) {
        this.focusWidth = focusWidth;
    }

    public int getFocusHeight() {
        return focusHeight;
    }

    public void setFocusHeight(int focusHeight) {
        this.focusHeight = focusHeight;
    }

    public boolean isSaveRectangle() {
        return saveRectangle;
    }

    public void setSaveRectangle(boolean saveRectangle) {
        this.saveRectangle = saveRectangle;
    }

    public CropImageView.Style getStyle() {
        return style;
    }

    public void setStyle(CropImageView.Style style) {
        this.style = style;
    }
}
