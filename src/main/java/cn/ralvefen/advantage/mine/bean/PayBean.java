/*
 * Holds a code, a message and a list of options, each with an id and a paytype.
 */
package cn.ralvefen.advantage.mine.bean;

import java.util.List;

public class PayBean {

    public int code;
    public String msg;
    public List<DataBean> data;

    /**
     * DrawTypBean also reuses this type as its item.
     */
    public static class DataBean {

        public String id;
        public String paytype;
    }
}
