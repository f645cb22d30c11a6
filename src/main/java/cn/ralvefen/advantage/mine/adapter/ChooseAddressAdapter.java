/*
 * Shows the user's saved addresses as a list in which at most one row is meant to be checked, with
 * delete and edit buttons on each row. Tapping a row goes through selectItem. That method moves
 * the check from the row at prePosion to the tapped row, then rebinds every row so each checkbox
 * matches its item's isCheck flag. Delete and edit taps only pass the row's position to the
 * registered OnClickListener. delectItem keeps prePosion pointing at the same item after a
 * removal, and getSelectItem reads the checked item back through prePosion.
 */
package cn.ralvefen.advantage.mine.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.ralvefen.advantage.R;
import cn.ralvefen.advantage.mine.bean.AddListBean;
import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.commonlibrary.utils.LogPlus;

public class ChooseAddressAdapter extends BaseRecyclerAdapter<AddListBean.DataBean> {

    /**
     * Index in mData of the row this adapter last checked, or -1 when there is none. selectItem,
     * delectItem and setPrePosion write it, and getSelectItem reads it.
     */
    private int prePosion = -1;
    private OnClickListener onClickListener;

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_choose_address;
    }

    @Override
    public void onBindViewHolder(final CommonHolder holder, final int position) {
        final AddListBean.DataBean item = getItem(position);
        final CheckBox checkBox = (CheckBox) holder.getView(R.id.checkbox);
        final RelativeLayout mRl = (RelativeLayout) holder.getView(R.id.budding_ly);
        final Button delect = (Button) holder.getView(R.id.delect_btn);
        final ImageView modify = (ImageView) holder.getView(R.id.img_modify);
        holder.setText(R.id.item_address, item.addr);
        holder.setText(R.id.item_name, item.username + " " + item.mobile);

        // The checkbox is set from isCheck on every bind, so a recycled holder never shows the
        // checked state of the row it held before.
        if (item.isCheck) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }
        // Tapping anywhere on the row's layout selects it, while the delete and edit buttons do
        // nothing here beyond reporting the bound position.
        mRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectItem(position);
            }
        });
        delect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removing the row is left to whatever code handles onDelectClick, for example by
                // calling delectItem with this position.
                if (onClickListener != null) onClickListener.onDelectClick(position);
            }
        });

        modify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) onClickListener.onModify(position);
            }
        });
    }

    /**
     * 选择条目
     *
     * @param position
     */

    public void selectItem(int position) {
        // Clears the old row before checking the new one and rebinds all rows. For example, with
        // prePosion 2 a tap on row 5 sets item 2 false, sets item 5 true and makes prePosion 5.
        // Tapping row 5 again clears it and sets it back, so it stays checked.
        if (prePosion != -1) {
            mData.get(prePosion).isCheck = false;
            mData.get(position).isCheck = true;
            prePosion = position;
        } else {
            mData.get(position).isCheck = true;
            prePosion = position;
        }
        LogPlus.e("选择条目 == " + position);
        notifyDataSetChanged();
    }

    /**
     * 删除条目
     */

    public void delectItem(int position) {
        // Removal shifts every later index down by one, so prePosion follows its row, or is
        // cleared when the checked row itself goes.
        mData.remove(position);
        if (position == prePosion) prePosion = -1;
        else if (position < prePosion) prePosion--;
        notifyDataSetChanged();
    }

    public AddListBean.DataBean getSelectItem() {
        // With no row checked yet, callers get null rather than an item.
        if (prePosion == -1) return null;
        return mData.get(prePosion);
    }

    public void setOnClickListener(OnClickListener onAddClickListener) {
        this.onClickListener = onAddClickListener;

    }

    public interface OnClickListener {
        void onDelectClick(int position);

        void onModify(int position);
    }

    /**
     * Any value passed here should be the index of the item whose isCheck is already true, or -1,
     * because selectItem clears whatever index this holds.
     */
    public void setPrePosion(int prePosion) {
        this.prePosion = prePosion;
    }
}
