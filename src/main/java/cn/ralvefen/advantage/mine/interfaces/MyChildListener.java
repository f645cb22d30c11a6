/*
 * Click callback receiving a MyChildItemBean item and its list position.
 */
package cn.ralvefen.advantage.mine.interfaces;

import cn.ralvefen.advantage.mine.bean.MyChildItemBean;

public interface MyChildListener {

    void MyChildItemClick(MyChildItemBean.DataBean data, int position);
}
