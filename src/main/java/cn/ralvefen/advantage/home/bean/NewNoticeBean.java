/*
 * Holds a response carrying a list of NewNotice items.
 */
package cn.ralvefen.advantage.home.bean;

import java.util.List;

/**
 * @Description: 公告&通告
 */
public class NewNoticeBean {

    public int code;
    public String msg;
    public List<NewNotice> data;


}
