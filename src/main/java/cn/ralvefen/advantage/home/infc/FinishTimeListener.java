/*
 * A single callback with no arguments that signals something has finished.
 */
package cn.ralvefen.advantage.home.infc;

public interface FinishTimeListener {
    void finish();
}
