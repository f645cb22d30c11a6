/*
 * Binds address rows for a RecyclerView and forwards three kinds of taps to one OnClickListener:
 * the delete button, the edit icon and the row layout. Each tap passes the bound DataBean and its
 * position, and taps do nothing while no listener is set. After handling a delete, a caller can
 * call delectItem to drop that row and redraw the list.
 */
package cn.ralvefen.advantage.mine.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.ralvefen.advantage.R;
import cn.ralvefen.advantage.mine.bean.AddListBean;
import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;

public class AddressListAdapter extends BaseRecyclerAdapter<AddListBean.DataBean> {

    private OnClickListener onClickListener;

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_address_list;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, final int position) {
        final AddListBean.DataBean item = getItem(position);

        RelativeLayout mRl = (RelativeLayout) holder.getView(R.id.budding_ly);
        Button delect = (Button) holder.getView(R.id.delect_btn);
        ImageView modify = (ImageView) holder.getView(R.id.img_modify);
        // The address text is addr followed directly by addr_info, with no separator between them.
        holder.setText(R.id.item_address, item.addr+item.addr_info);
        holder.setText(R.id.item_name, item.username + " " + item.mobile);

        // The position is captured at bind time. Because delectItem redraws the whole list, the
        // remaining rows are bound again and pick up their new positions.
        delect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onDelectClick(item, position);
                }
            }
        });

        modify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onModify(item, position);
                }
            }
        });

        mRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.item(item, position);
                }
            }
        });


    }

    //删除item
    public void delectItem(int position) {
        // Removes by index, so position must lie within the current list. notifyDataSetChanged
        // then rebinds all rows rather than animating a single removal.
        mData.remove(position);
        notifyDataSetChanged();
    }

    public void setOnClickListener(OnClickListener onAddClickListener) {
        onClickListener = onAddClickListener;
    }

    /**
     * These are the callbacks for the row's three tap targets. item is called for a tap on the row
     * layout itself.
     */
    public interface OnClickListener {
        void onDelectClick(AddListBean.DataBean data, int position);

        void onModify(AddListBean.DataBean data, int position);

        void item(AddListBean.DataBean data, int position);
    }
}
