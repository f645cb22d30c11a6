/*
 * Holds a code, a message and one object with profile strings plus two int counts, number and
 * body_num.
 */
package cn.ralvefen.advantage.mine.bean;

public class ConvertNumBean {

    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {

        public String id;
        public String name;
        public String sex;
        /**
         * Both int counts default to 0 when not set.
         */
        public int number;
        public int body_num;
        public String avatar;
    }
}
