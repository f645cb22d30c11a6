/*
 * Holds a String code, a message and one object with a version name, update text, an int apk_ver
 * and an apk_url.
 */
package cn.ralvefen.advantage.mine.bean;

public class VersionBean {

    public String code;
    public String msg;
    public DataBean data;

    public static class DataBean {

        public String app_ver_name;
        public String app_update_content;
        /**
         * An int, so it can be compared numerically; it defaults to 0 when unset.
         */
        public int apk_ver;
        public String apk_url;
    }
}
