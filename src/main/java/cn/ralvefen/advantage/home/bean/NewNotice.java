/*
 * Holds one announcement or notice item. Through the MarqueeItem getters it exposes its type, two
 * avatars, two user names and its content to a scrolling display. The remaining fields, such as
 * the ids, status, title and ctime, are reached only directly.
 */
package cn.ralvefen.advantage.home.bean;

import cn.ralvefen.advantage.home.bean.intfc.MarqueeItem;

public class NewNotice implements MarqueeItem {

    public String notice_id;
    public String to_user_id;
    public String user_id;
    public String avatar_thumb;
    public String type;
    public String status;
    public long ctime;
    public String content;
    public String user;
    public String status_name;
    public String desc;
    public String title;
    public String user2;
    public String avatar_thumb2;


    @Override
    public String getType() {
        return type;
    }

    @Override
    public String getAvatar() {
        // The first avatar is the thumbnail field avatar_thumb.
        return avatar_thumb;
    }

    @Override
    public String getMessage() {
        // The message shown is the content field, not title or desc.
        return content;
    }

    @Override
    public String getAvatar2() {
        // Pairs with getUser2 for the second party of a notice.
        return avatar_thumb2;
    }

    @Override
    public String getUer() {
        // Returns the user field; the interface spells the method this way.
        return user;
    }

    @Override
    public String getUser2() {
        return user2;
    }
}
