/*
 * Groups name, amount, phone and account strings with one PayBean.DataBean item.
 */
package cn.ralvefen.advantage.mine.bean;

public class DrawTypBean {

    public String name;
    public String moneys;
    public String phone;
    public String account;
    /**
     * Reuses PayBean's nested type, so it carries that type's id and paytype.
     */
    public PayBean.DataBean item;
}
