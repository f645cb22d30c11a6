/*
 * Holds only an integer code and a String field named mgs; it has no data field.
 */
package cn.ralvefen.advantage.mine.bean;

public class GiftConvertBean {

    public int code;
    public String mgs;
}
