/*
 * Holds one audience member's detail response: a code and msg status, plus identity fields and
 * three integer totals.
 */
package cn.ralvefen.advantage.home.bean;

public class AudienceDetailBean {

    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {

        public String user_id;
        public int gtotal;
        public String sex;
        public String avatar;
        public String user_nicename;
        public int total;
        public int ztotal;
    }
}
