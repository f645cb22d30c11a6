/*
 * Contract for an item that exposes an integer price and a cover string.
 */
package cn.ralvefen.advantage.game.bean.intfc;

public interface WawaDetailItem {
    int getPrice();

    String getCover();
}
