/*
 * Backs WawaDetailItem with public cover and price fields, and each getter returns its field
 * directly.
 */
package cn.ralvefen.advantage.game.bean;

import cn.ralvefen.advantage.game.bean.intfc.WawaDetailItem;

public class WawaDetailBean implements WawaDetailItem {

    public String cover;
    public int price;

    @Override
    public int getPrice() {
        return price;
    }

    @Override
    public String getCover() {
        return cover;
    }
}
