/*
 * Holds a code, a message and one object with str and loginbonus strings.
 */
package cn.ralvefen.advantage.mine.bean;

public class UserCodeBean {

    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {

        public String str;
        public String loginbonus;
    }
}
