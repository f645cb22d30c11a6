/*
 * Click callback for a PayBean list item, receiving the item, its BaseRecyclerAdapter holder and
 * its position.
 */
package cn.ralvefen.advantage.mine.interfaces;

import cn.ralvefen.advantage.mine.bean.PayBean;
import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;

public interface ChargeItemListener {
    void itemClick(PayBean.DataBean data, BaseRecyclerAdapter.CommonHolder holder, int position);
}
