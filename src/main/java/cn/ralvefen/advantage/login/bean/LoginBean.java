package cn.ralvefen.advantage.login.bean;

/**
 * Response of the login and register calls. data holds the user record together with the token and
 * the IM account (tim_uid, tim_sig) that the app signs in with right after.
 */
public class LoginBean {

    public int code;
    public String msg;
    public DataBean data;

    /**
     * Flags such as sex, is_code and invit_switch are strings ("0"/"1"), issign is an int.
     */
    public static class DataBean {

        public String id;
        public String token;
        public String user_email;
        public String user_nicename;
        public String sex;
        public String avatar;
        public String coin;
        public String user_sig;
        public String tim_uid;
        public String tim_pwd;
        public String tim_sig;
        public String user_activation_key;
        public String invit_switch;
        public String input_code;
        /**
         * "0" no invitation code entered yet, "1" already entered.
         */
        public String is_code;
        /**
         * 0 not signed in today, 1 signed in.
         */
        public int issign;
        public UserSettingBean user_setting;

        /**
         * Per-user settings, kept as strings.
         */
        public static class UserSettingBean {

            public String lan;
            public String bgmusic;
            public String yx;
        }
    }
}
