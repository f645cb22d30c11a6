/*
 * Holds a code, a message and one object carrying company_name and company_name_en strings.
 */
package cn.ralvefen.advantage.mine.bean;

public class CompanyInfoBean {

    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {

        public String company_name;
        public String company_name_en;
    }
}
