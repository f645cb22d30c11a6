/*
 * Holds a WeChat Pay order response whose DataBean carries the fields needed to start a payment.
 * Gson maps the JSON key "package" onto packageX. toString prints every field, including paySign.
 */
package cn.ralvefen.advantage.home.bean;

import com.google.gson.annotations.SerializedName;

public class WxPaybean {

    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        @Override
        public String toString() {
            // The output includes the signature and prepay id in full.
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

        public String appid;
        public String partnerid;
        public String prepayid;
        /**
         * "package" is a Java keyword, so the field takes another name, and this annotation keeps
         * the JSON key.
         */
        @SerializedName("package")
        public String packageX;
        public String noncestr;
        public String timestamp;
        public String paySign;

    }
}
