package cn.ralvefen.advantage.game.model;

import cn.ralvefen.advantage.game.model.intfc.MessageItem;

/**
 * A chat line of the game room: sender's nickname and text, and whether the current user sent it.
 */
public class ChatMessage implements MessageItem {

    /**
     * These stay null until their setters run. The getters return them unchanged.
     */
    private String name;
    private String message;
    private boolean me;

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * me has only this setter in this class and is not returned by any getter here.
     */
    public void setMe(boolean me) {
        this.me = me;
    }
}
