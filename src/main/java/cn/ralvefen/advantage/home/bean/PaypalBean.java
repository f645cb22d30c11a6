/*
 * Holds a PayPal order response with an order id, amount and notify URL.
 */
package cn.ralvefen.advantage.home.bean;

public class PaypalBean {

    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {

        public String oid;
        public String money;
        public String notifyurl;
    }
}
