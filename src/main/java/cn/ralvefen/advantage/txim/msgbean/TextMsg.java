/*
 * Message bean for the Tencent IM channel, in which the type code decides which public fields are
 * meaningful. The static factories fill only the fields each type uses and leave the rest null.
 * getNickName picks the display name according to the type.
 */
package cn.ralvefen.advantage.txim.msgbean;

import android.support.annotation.IntDef;

import cn.ralvefen.advantage.home.bean.NewNotice;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 腾讯im消息bean
 */
public class TextMsg {
    /**
     * Holds one of the TYPE_ constants below. The codes are not contiguous: 6 to 9, 13 and 14 are
     * unused.
     */
    public int type;
    /**
     * 是否成功
     */
    public String success;
    /**
     * 用户昵称
     */
    public String name;
    /**
     * 用户头像
     */
    public String avatar;
    /**
     * 消息内容
     */
    public String message;
    /**
     * 房间id
     */
    public String room_id;

    public String room_ids;

    /**
     * 游戏id
     */
    public String game_id;

    /**
     * 用户id
     */
    public String user_id;

    public String score;
    /**
     * 微聊 控制消息字段
     */
    public String user_nicename;

    public String status;

    public NewNotice new_notice;

    /**
     * 聊天消息
     */
    public static final int TYPE_CHAT = 1;
    /**
     * 用户头像
     */
    public static final int TYPE_PLAYER = 2;
    /**
     * 进房间
     */
    public static final int TYPE_ENTER_ROOM = 3;
    /**
     * 出房间
     */
    public static final int TYPE_LEAVE_ROOM = 4;
    /**
     * 指定游戏
     */
    public static final int TYPE_APPOINT_GAME = 5;
    /**
     * 控制消息
     */
    public static final int TYPE_CONTROL = 10;
    /**
     * 我的游戏
     */
    public static final int TYPE_MY_GAME = 11;
    /**
     * 通知
     */
    public static final int TYPE_NOTICE = 12;

    /**
     * 房间状态
     */
    public static final int TYPE_ROOM_STATUS = 15;
    /**
     * 禁言操作
     */
    public static final int TYPE_BLOCK = 16;
    /**
     * Source-retained IntDef: lint can flag int values outside this list wherever Type is applied,
     * and nothing remains at runtime.
     */
    @IntDef({TYPE_CHAT, TYPE_PLAYER, TYPE_ENTER_ROOM, TYPE_LEAVE_ROOM, TYPE_APPOINT_GAME,
            TYPE_CONTROL, TYPE_MY_GAME, TYPE_NOTICE, TYPE_ROOM_STATUS, TYPE_BLOCK})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
    }

    /**
     * Leaves type at 0, which matches none of the constants.
     */
    public TextMsg() {
    }

    public TextMsg(int type) {
        this.type = type;
    }

    /**
     * 创建聊天消息
     */
    public static TextMsg newChatText(String userId, String name, String message) {
        // Sets only user_id, name and message.
        TextMsg msg = new TextMsg(TYPE_CHAT);
        msg.user_id = userId;
        msg.name = name;
        msg.message = message;
        return msg;
    }

    /**
     * 创建玩家头像消息
     */
    public static TextMsg newPlayerText(String userId, String gameId, String name, String avatar) {
        TextMsg msg = new TextMsg(TYPE_PLAYER);
        msg.user_id = userId;
        msg.game_id = gameId;
        msg.name = name;
        msg.avatar = avatar;
        return msg;
    }

    /**
     * Carries the player id in user_id and the room in room_id.
     */
    public static TextMsg newAppointGameText(String playerId, String roomId) {
        TextMsg msg = new TextMsg(TYPE_APPOINT_GAME);
        msg.user_id = playerId;
        msg.room_id = roomId;
        return msg;
    }

    /**
     * @param isEnterRoom true:进房消息 false:出房消息
     */
    public static TextMsg newEnterLeaveRoomText(boolean isEnterRoom, String userId) {
        // One factory covers both directions. For example, false yields type 4, TYPE_LEAVE_ROOM.
        TextMsg msg = new TextMsg(isEnterRoom ? TYPE_ENTER_ROOM : TYPE_LEAVE_ROOM);
        msg.user_id = userId;
        return msg;
    }

    /**
     * @return 控制消息取user_nicename，其他取name
     */
    public String getNickName() {
        // For example, a type-10 message returns user_nicename even when name is set.
        return this.type == TYPE_CONTROL ? this.user_nicename : this.name;
    }

    @Override
    public String toString() {
        // Leaves out room_ids, score, user_nicename and status. success and new_notice print
        // without quotes.
        return "TextMsg{" +
                "type=" + type +
                ", success=" + success +
                ", name='" + name + '\'' +
                ", avatar='" + avatar + '\'' +
                ", message='" + message + '\'' +
                ", room_id='" + room_id + '\'' +
                ", game_id='" + game_id + '\'' +
                ", user_id='" + user_id + '\'' +
                ", new_notice=" + new_notice +
                '}';
    }
}
