/*
 * Plain holder of four strings: a title, an image URL and two numble values.
 */
package cn.ralvefen.advantage.mine.bean;

public class ExchangeGiftBean {
    public String title;
    public String imgUrl;
    public String numble;
    public String sysNumble;

}
