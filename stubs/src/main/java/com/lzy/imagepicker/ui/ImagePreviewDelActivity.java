/* Stand-in for ImagePicker (com.lzy.imagepicker), which no reachable registry serves: a plain
   stand-in for the device gallery/camera picker with only the members this app calls. */
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.lzy.imagepicker.ImagePicker;

import java.io.Serializable;

/**
 * The preview where images can be deleted: finishes at once with none deleted, handing the
 * EXTRA_IMAGE_ITEMS it was given back with RESULT_CODE_BACK.
 */
public class ImagePreviewDelActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Serializable images = getIntent().getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
        Intent data = new Intent();
        data.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, images);
        setResult(ImagePicker.RESULT_CODE_BACK, data);
        finish();
    }
}
