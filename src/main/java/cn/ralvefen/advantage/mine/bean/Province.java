package cn.ralvefen.advantage.mine.bean;

import java.util.ArrayList;

/**
 * A province of the bundled address list with its cities.
 */
public class Province {

    public String name;
    /**
     * The list is stored as given and shared with the caller.
     */
    public ArrayList<City> cities;

    public Province(String name, ArrayList<City> cities) {
        this.name = name;
        this.cities = cities;
    }
}
