/*
 * Callback that receives the ChargeRecordBean item that was clicked.
 */
package cn.ralvefen.advantage.mine.interfaces;

import cn.ralvefen.advantage.mine.bean.ChargeRecordBean;

public interface ChargeRecordListener {

    void ChargeRecordItemClick(ChargeRecordBean.DataBean data);
}
