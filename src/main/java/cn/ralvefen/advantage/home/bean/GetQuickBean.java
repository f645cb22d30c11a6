/*
 * Holds a response whose data is a plain list of quick-entry strings.
 */
package cn.ralvefen.advantage.home.bean;

import java.util.List;

public class GetQuickBean {

    public int code;
    public String msg;
    public List<String> data;
}
