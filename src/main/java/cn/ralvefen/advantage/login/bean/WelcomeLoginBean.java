package cn.ralvefen.advantage.login.bean;

/**
 * Here data is a plain string. The example shows it empty on the "no such user" response.
 */
public class WelcomeLoginBean {

    /**
     * code : 0
     * msg : 不存在该用户
     * data :
     */

    public int code;
    public String msg;
    public String data;
}
