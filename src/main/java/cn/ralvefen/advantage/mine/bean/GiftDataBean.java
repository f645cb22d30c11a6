/*
 * Wraps one status string in a Serializable object; the only constructor requires the status, so
 * there is no no-argument creation.
 */
package cn.ralvefen.advantage.mine.bean;

import java.io.Serializable;

public class GiftDataBean implements Serializable {
    public String status;

    public GiftDataBean(String status) {
        this.status = status;
    }
}
