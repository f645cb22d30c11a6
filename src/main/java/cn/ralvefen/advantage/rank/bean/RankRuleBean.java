/*
 * Response wrapper whose data is a single string, not a list.
 */
package cn.ralvefen.advantage.rank.bean;

public class RankRuleBean {

    public int code;
    public String msg;
    public String data;
}
