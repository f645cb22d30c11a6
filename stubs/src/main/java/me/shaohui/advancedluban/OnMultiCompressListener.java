/* Stand-in for AdvancedLuban (me.shaohui.advancedluban), which no reachable registry serves:
   only the members this app calls; compresses for real with BitmapFactory and Bitmap.compress. */
package me.shaohui.advancedluban;

import java.io.File;
import java.util.List;

/** Progress of a batch compression; all calls arrive on the main thread. */
public interface OnMultiCompressListener {
    void onStart();

    /** The compressed files, in the order of the input files. */
    void onSuccess(List<File> fileList);

    void onError(Throwable e);
}
