/*
 * Holds a code, a message and one object with phone, wx and qq contact strings.
 */
package cn.ralvefen.advantage.mine.bean;

public class InfoBean {

    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {

        public String phone;
        public String wx;
        public String qq;
    }
}
