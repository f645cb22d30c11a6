/*
 * Holds an integer code, a message and a list of unknown element type as data.
 */
package cn.ralvefen.advantage.mine.bean;

import java.util.List;

public class AddAddBean {

    public int code;
    public String msg;
    /**
     * Wildcard element type, so items can be read only as Object.
     */
    public List<?> data;
}
