/*
 * Plain holder of an image URL, a title, a time, a check flag and an int status.
 */
package cn.ralvefen.advantage.mine.bean;

public class MyGiftBean {
    public String imgUrl;
    public String title;
    public String time;
    public boolean isCheck;
    public int status;
}
