/*
 * Gives a name and a message text for one item.
 */
package cn.ralvefen.advantage.game.model.intfc;

public interface MessageItem {

    String getName();

    String getMessage();
}
