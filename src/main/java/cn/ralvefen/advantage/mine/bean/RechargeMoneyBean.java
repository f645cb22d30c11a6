/*
 * Holds a code, a message, an int paystatus, a params string and a DataBean of seven string
 * parameters. The outer class keeps these fields private behind getters and setters, while the
 * nested DataBean exposes public fields and uses Gson's SerializedName to bind the package key.
 * Both classes override toString to print every field.
 */
package cn.ralvefen.advantage.mine.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Unlike its sibling beans, this class keeps its fields private, so access goes through the
 * accessors below.
 */
public class RechargeMoneyBean {

    private int code;
    private String msg;
    private DataBean data;
    /**
     * paystatus and params sit beside data at the top level, not inside it.
     */
    private int paystatus;
    private String params;

    public int getCode() {
        return code;
    }

    public int getPaystatus() {
        return paystatus;
    }

    public void setPaystatus(int paystatus) {
        this.paystatus = paystatus;
    }

    public String getParams() {
        return params;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // data is appended through DataBean.toString, so nested values print inline, and a null
        // data prints as the text null.
        return "RechargeMoneyBean{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                ", paystatus=" + paystatus +
                ", params='" + params + '\'' +
                '}';
    }

    /**
     * Public fields with no accessors, unlike the outer class.
     */
    public static class DataBean {

        public String appid;
        public String noncestr;
        // "package" is a Java keyword, so the JSON key is mapped explicitly
        @SerializedName("package")
        public String packageX;
        public String paySign;
        public String partnerid;
        public String prepayid;
        /**
         * Kept as a String, not a number.
         */
        public String timestamp;

        @Override
        public String toString() {
            // Prints the fields in an order different from their declaration: appid, partnerid,
            // prepayid, packageX, noncestr, timestamp, paySign.
            return "DataBean{" +
                    "appid='" + appid + '\'' +
                    ", partnerid='" + partnerid + '\'' +
                    ", prepayid='" + prepayid + '\'' +
                    ", packageX='" + packageX + '\'' +
                    ", noncestr='" + noncestr + '\'' +
                    ", timestamp='" + timestamp + '\'' +
                    ", paySign='" + paySign + '\'' +
                    '}';
        }
    }
}
