/*
 * Two click callbacks, one for a charge entry and one for a presenter entry, each with its
 * position.
 */
package cn.ralvefen.advantage.mine.interfaces;

import cn.ralvefen.advantage.mine.bean.ChargeMoneyBean;

public interface MyCoinListener {

    void moneyclick(ChargeMoneyBean.DataBean.ChargeBean chargeBean,int position);

    void presentclick(ChargeMoneyBean.DataBean.PresenterBean presenterBean,int position);
}
