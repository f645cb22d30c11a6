/*
 * Records whether one game has finished; gameId has no setter, so only code in the same package
 * can assign it.
 */
package cn.ralvefen.advantage.game.model;

public class GameStatus {

    String gameId;
    boolean finished;

    public String getGameId() {
        return gameId;
    }

    public boolean isFinished() {
        return finished;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }
}
