/* Stand-in for ImagePicker (com.lzy.imagepicker), which no reachable registry serves: a plain
   stand-in for the device gallery/camera picker with only the members this app calls. */
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;

/**
 * The gallery grid (or the camera, with the "TAKE" extra): finishes at once, handing back the
 * images given to ImagePicker.setResultImages under EXTRA_RESULT_ITEMS with RESULT_CODE_ITEMS,
 * or RESULT_CANCELED when there are none.
 */
public class ImageGridActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The "TAKE" extra is ignored, unlike the library, which then opens the camera.
        ArrayList<ImageItem> images = ImagePicker.getInstance().pickResult();
        if (images.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            Intent data = new Intent();
            data.putExtra(ImagePicker.EXTRA_RESULT_ITEMS, images);
            setResult(ImagePicker.RESULT_CODE_ITEMS, data);
        }
        finish();
    }
}
