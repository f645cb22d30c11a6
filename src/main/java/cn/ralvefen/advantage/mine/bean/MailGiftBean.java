/*
 * Holds a code, a message and a single String as data.
 */
package cn.ralvefen.advantage.mine.bean;

public class MailGiftBean {

    public int code;
    public String msg;
    public String data;
}
