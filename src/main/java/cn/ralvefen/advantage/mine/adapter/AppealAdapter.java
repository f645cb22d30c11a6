/*
 * Lists appeal reasons as rows with a selectable check image. Each DataBean's isSelect flag holds
 * the selection, so several rows can be selected at once.
 */
package cn.ralvefen.advantage.mine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralvefen.advantage.R;
import cn.ralvefen.advantage.mine.bean.AppealListBean;
import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;

public class AppealAdapter extends BaseRecyclerAdapter<AppealListBean.DataBean> {

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_appeal;
    }

    /**
     * Wires the check image once per holder rather than on every bind. The click looks up the
     * current item through getAdapterPosition, so it stays correct after the holder is recycled
     * for another row.
     */
    @Override
    public void setChildViewListener(final CommonHolder holder, int viewType) {
        super.setChildViewListener(holder, viewType);
        final ImageView mImgCheck = (ImageView) holder.getView(R.id.img_check);

        mImgCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppealListBean.DataBean mDataBean = getItem(holder.getAdapterPosition());
                // Flips the image's selected state and the bean's flag together, so a later bind
                // shows the same state.
                if (mDataBean.isSelect) {
                    mImgCheck.setSelected(false);
                    mDataBean.isSelect = false;
                } else {
                    mImgCheck.setSelected(true);
                    mDataBean.isSelect = true;
                }
            }
        });
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        AppealListBean.DataBean mDataBean = getItem(position);
        ImageView mImgCheck = (ImageView) holder.getView(R.id.img_check);
        TextView mTvReason = (TextView) holder.getView(R.id.tv_reason);

        // Restores the image state from the bean, since the holder may have last shown a different
        // row.
        if (mDataBean.isSelect) {
            mImgCheck.setSelected(true);
        } else {
            mImgCheck.setSelected(false);
        }
        mTvReason.setText(mDataBean.text);

    }
}
