/*
 * Read-only getters for one entry holding a message, its type, and two users with avatars.
 */
package cn.ralvefen.advantage.home.bean.intfc;

public interface MarqueeItem {

    public String getUer();

    public String getMessage();

    public String getType();

    public String getAvatar();

    public String getUser2();

    public String getAvatar2();
}
