/*
 * Holds an integer code, a message and a list of unknown element type.
 */
package cn.ralvefen.advantage.mine.bean;

import java.util.List;

public class YXMusicBean {

    public int code;
    public String msg;
    public List<?> data;
}
