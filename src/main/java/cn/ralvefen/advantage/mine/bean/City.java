package cn.ralvefen.advantage.mine.bean;

import java.util.ArrayList;

/**
 * A city of the bundled address list with its districts.
 */
public class City {

    public String name;
    /**
     * The list is stored as given and shared with the caller.
     */
    public ArrayList<District> districts;

    public City(String name, ArrayList<District> districts) {
        this.name = name;
        this.districts = districts;
    }
}
