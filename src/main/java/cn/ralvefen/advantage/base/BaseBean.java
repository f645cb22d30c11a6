package cn.ralvefen.advantage.base;

/**
 * 接口返回的通用结构：code 为 1 时成功，msg 为提示信息
 */
public class BaseBean {
    /**
     * Starts at 0 when never set, so an unset code never counts as success.
     */
    public int code;
    public String msg;
}
