/*
 * Response wrapper whose data list holds RankBean entries.
 */
package cn.ralvefen.advantage.rank.bean;

import java.util.List;

public class RankListBean {

    public int code;
    public String msg;
    public List<RankBean> data;
}
