/*
 * Callback that receives an AllWayBillBean item and its position through sureGet.
 */
package cn.ralvefen.advantage.mine.interfaces;

import cn.ralvefen.advantage.mine.bean.AllWayBillBean;

public interface SureGetGiftLinstener {

    void sureGet(AllWayBillBean.DataBean data, int position);
}
