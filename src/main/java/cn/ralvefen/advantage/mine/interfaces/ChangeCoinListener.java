/*
 * Callback for adding or subtracting a number, passing the ImageView involved.
 */
package cn.ralvefen.advantage.mine.interfaces;

import android.widget.ImageView;

public interface ChangeCoinListener {

    void add(int number, ImageView image);

    void subtract(int number, ImageView image);

}
