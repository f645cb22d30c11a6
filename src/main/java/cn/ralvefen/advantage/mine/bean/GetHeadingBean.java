/*
 * Holds a code, a message and one object with avatar and avatar_thumb strings.
 */
package cn.ralvefen.advantage.mine.bean;

public class GetHeadingBean {

    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {

        public String avatar;
        public String avatar_thumb;
    }
}
