/*
 * Holds a response listing prize labels, each with an id and a name.
 */
package cn.ralvefen.advantage.home.bean;

import java.util.List;

public class WawaLabelBean {

    public int code;
    public String msg;
    public List<WawaLabel> data;

    public static class WawaLabel {
        public String id;
        public String name;
    }

}
