/*
 * Holds a name, an image URL, a time and a list of strings.
 */
package cn.ralvefen.advantage.mine.bean;

import java.util.ArrayList;
import java.util.List;

public class ExchangeGiftNotesBean {
    public String name;
    public String imgUrl;
    /**
     * Starts as an empty ArrayList, so it is non-null until reassigned.
     */
    public List<String> data = new ArrayList<>();
    public String time;
}
