/*
 * Holds an Alipay response whose data is a single paycode string.
 */
package cn.ralvefen.advantage.home.bean;

public class ZfbPaybean {

    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {

        public String paycode;
    }
}
