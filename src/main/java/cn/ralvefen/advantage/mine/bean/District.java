package cn.ralvefen.advantage.mine.bean;

/**
 * A district (county) of the bundled address list.
 */
public class District {

    /**
     * The name is all a district carries.
     */
    public String name;

    public District(String name) {
        this.name = name;
    }
}
