/*
 * Shows each category entry as one text cell holding its name; the hosting fragment reads the full
 * entry back through getItem when a cell is tapped.
 */
package cn.ralvefen.advantage.shop.adapter;

import cn.ralvefen.advantage.R;
import cn.ralvefen.advantage.shop.bean.TypeListBean;
import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;

public class ShopCategoryAdapter extends BaseRecyclerAdapter<TypeListBean.DataBean> {

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_shop_category;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        holder.setText(R.id.tv_category, getItem(position).name);
    }
}
