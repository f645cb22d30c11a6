/*
 * Plain mutable holder for one contact entry: name, phone and address strings plus a check flag.
 */
package cn.ralvefen.advantage.mine.bean;

public class AddressBean {
    public String name;
    public String phone;
    public String address;
    /**
     * Starts false; nothing in this class keeps only one entry checked.
     */
    public boolean isCheck;
}
