/*
 * Single method that returns a money amount as a long.
 */
package cn.ralvefen.advantage.mine.interfaces;

public interface SelectDate {

    long getMoney();

}
