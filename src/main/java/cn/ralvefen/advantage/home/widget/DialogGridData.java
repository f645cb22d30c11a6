package cn.ralvefen.advantage.home.widget;

/**
 * One entry of the share dialog: the target id (1 WeChat friends, 2 WeChat moments) and its label.
 */
public class DialogGridData {

    private int id;
    private String name;

    public DialogGridData(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
