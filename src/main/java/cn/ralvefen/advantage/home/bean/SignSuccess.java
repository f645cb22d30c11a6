/*
 * Holds the result of a sign-in: the score, coin and day just credited.
 */
package cn.ralvefen.advantage.home.bean;

public class SignSuccess {

    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {

        public int score;
        public int coin;
        public int day;
    }
}
