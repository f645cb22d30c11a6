/*
 * Lets ShopHomeAdapter read cover, name, points and coins from any bean type through one contract.
 */
package cn.ralvefen.advantage.shop.bean.intfc;

public interface ShopHomeItem {
    String getCover();

    String getName();

    int getPoint();

    int getCoin();
}
