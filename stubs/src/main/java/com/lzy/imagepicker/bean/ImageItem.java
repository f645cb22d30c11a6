/* Stand-in for ImagePicker (com.lzy.imagepicker), which no reachable registry serves: a plain
   stand-in for the device gallery/camera picker with only the members this app calls. */
package com.lzy.imagepicker.bean;

import java.io.Serializable;

/** A picked image. */
public class ImageItem implements Serializable {
    /** Absolute path of the image file. */
    public String path;
    public String name;
}
