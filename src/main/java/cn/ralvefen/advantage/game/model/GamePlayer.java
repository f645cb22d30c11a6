/*
 * Holds one player's identity in a game, built either from room info or from a text message.
 * Equality and hashing use only the player id and game id, so the same user in two games counts as
 * two players, while a changed name or avatar leaves identity unchanged.
 */
package cn.ralvefen.advantage.game.model;

import cn.ralvefen.advantage.game.bean.RoomInfoBean;
import cn.ralvefen.advantage.txim.msgbean.TextMsg;

public class GamePlayer {

    public String id;
    public String gameId;//游戏id

    public String name;
    public String avatar;

    public GamePlayer() {
    }

    public GamePlayer(String id, String gameId, String name, String avatar) {
        this.id = id;
        this.gameId = gameId;
        this.name = name;
        this.avatar = avatar;
    }

    /**
     * Returns null when nowUser is null; whenever nowUser is present, nowGame must be non-null
     * because its id is read without a check.
     */
    public static GamePlayer from(RoomInfoBean.Info.NowUser nowUser, RoomInfoBean.Info.NowGame nowGame) {
        GamePlayer gamePlayer = null;
        if (nowUser != null) {
            gamePlayer = new GamePlayer(nowUser.id,nowGame.id,nowUser.user_nicename,nowUser.avatar);
        }
        return gamePlayer;
    }

    public static GamePlayer from(TextMsg textMsg) {
        // Returns null for a null message; otherwise every field is copied from the message as is,
        // nulls included.
        GamePlayer gamePlayer = null;
        if (textMsg != null) {
            gamePlayer = new GamePlayer(textMsg.user_id,textMsg.game_id,textMsg.name,textMsg.avatar);
        }
        return gamePlayer;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        GamePlayer that = (GamePlayer) o;

        // Requires id and gameId to be set on this instance; the no-argument constructor leaves
        // both null.
        if (!id.equals(that.id)) return false;
        return gameId.equals(that.gameId);
    }

    @Override
    public int hashCode() {
        int result = id.hashCode();
        result = 31 * result + gameId.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "GamePlayer{" +
                "id='" + id + '\'' +
                ", gameId='" + gameId + '\'' +
                ", name='" + name + '\'' +
                ", avatar='" + avatar + '\'' +
                '}';
    }
}
