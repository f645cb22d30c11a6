/*
 * Holds a service switch response whose data is a single string.
 */
package cn.ralvefen.advantage.home.bean;

public class ServiceSwitchBean {

    public int code;
    public String msg;
    public String data;
}
