/*
 * Holds a code, a message and a list of entries, each with a money string and a long ctime.
 */
package cn.ralvefen.advantage.mine.bean;

import java.util.List;

public class WithDrawalBean {

    public int code;
    public String msg;
    public List<DataBean> data;

    public static class DataBean {

        public String money;
        public long ctime;
    }
}
