/*
 * Holds a code, a message and one profile object with avatar, id, nickname, sex and three total
 * strings: ztotal, gtotal and total.
 */
package cn.ralvefen.advantage.mine.bean;

public class MyChildTopBean {

    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {

        public String avatar;
        public String user_id;
        public String user_nicename;
        public String sex;
        public String ztotal;
        public String gtotal;
        public String total;
    }
}
