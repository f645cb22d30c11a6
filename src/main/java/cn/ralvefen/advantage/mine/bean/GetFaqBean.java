/*
 * Holds a code, a message and a data payload that is a single String.
 */
package cn.ralvefen.advantage.mine.bean;

public class GetFaqBean {

    public int code;
    public String msg;
    public String data;
}
