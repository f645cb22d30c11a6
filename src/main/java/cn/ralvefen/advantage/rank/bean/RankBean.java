package cn.ralvefen.advantage.rank.bean;

/**
 * Row of the plain list response; it has no accessors and does not implement RankListItem.
 */
public class RankBean {

    // avatar : 头像
    // user_nicename : 昵称
    // totalcount : 统计结果

    public String avatar;
    public String user_nicename;
    public String totalcount;
}
