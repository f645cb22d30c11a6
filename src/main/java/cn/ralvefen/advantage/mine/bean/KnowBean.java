/*
 * Holds a code, a message and one object pairing a pic string with content text.
 */
package cn.ralvefen.advantage.mine.bean;

public class KnowBean {

    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {

        public String pic;
        public String content;
    }
}
