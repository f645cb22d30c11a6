/*
 * Getters for one listing card; getCheapText builds its text from the Resources passed in.
 */
package cn.ralvefen.advantage.home.bean.intfc;

import android.content.res.Resources;

public interface NewHomeItem {

    String getName();

    String getCover();

    int getPrice();

    String getCheapText(Resources resources);

    int getMachineAmount();
}
