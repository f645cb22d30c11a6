/*
 * Six commands, each exposing its constant name in lower case, so GRAB gives "grab".
 */
package cn.ralvefen.advantage.game.model;

public enum Cmd {

    ROTATE, LEFT, RIGHT, UP, DOWN, GRAB;

    private String cmd = name().toLowerCase();

    public String getCmd() {
        return cmd;
    }
}
