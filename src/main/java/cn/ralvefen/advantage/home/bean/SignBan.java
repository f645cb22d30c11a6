/*
 * Holds the sign-in response: days signed so far and a list of per-day rewards in score and coin.
 */
package cn.ralvefen.advantage.home.bean;

import java.util.List;

public class SignBan {

    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {

        public int sign_days;
        public List<ListBean> list;

        /**
         * One entry per day, with its reward amounts.
         */
        public static class ListBean {

            public int id;
            public int score;
            public int coin;
            public int day;
        }
    }
}
