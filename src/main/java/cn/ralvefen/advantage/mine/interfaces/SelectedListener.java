/*
 * Callback that receives the selected MyGiftBean entries as a list.
 */
package cn.ralvefen.advantage.mine.interfaces;

import cn.ralvefen.advantage.mine.bean.MyGiftBean;

import java.util.ArrayList;

public interface SelectedListener {

    void selected(ArrayList<MyGiftBean> list);
}
