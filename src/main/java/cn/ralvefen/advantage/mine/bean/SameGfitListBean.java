/*
 * Holds a code, a message and a list of user entries with avatar, time, user id and nickname
 * strings.
 */
package cn.ralvefen.advantage.mine.bean;

import java.util.List;

public class SameGfitListBean {

    public int code;
    public String msg;
    public List<DataBean> data;

    public static class DataBean {

        public String avatar;
        public String ctime;
        public String user_id;
        public String user_nicename;
    }
}
