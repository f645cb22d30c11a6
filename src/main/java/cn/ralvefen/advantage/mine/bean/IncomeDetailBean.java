package cn.ralvefen.advantage.mine.bean;

/**
 * The user's earnings: total, withdrawn, and the income from first and second level invitees.
 */
public class IncomeDetailBean {

    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {

        /**
         * All amounts arrive as strings and must be parsed before they are summed or compared.
         */
        public String totalincome;
        public String withdrawal;
        public String agentincome1;
        public String agentincome2;
    }
}
