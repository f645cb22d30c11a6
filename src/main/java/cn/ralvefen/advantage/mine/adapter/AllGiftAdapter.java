/*
 * Binds gift rows with a title, time, Glide-loaded image, checkbox and status badge, and keeps a
 * running list of the checked gifts. Row taps are not wired here. Instead a caller calls
 * checkItem(position), which flips the bean's isCheck flag, adds the bean to or removes it from
 * mSelected, redraws that row and passes the list to the SelectedListener.
 */
package cn.ralvefen.advantage.mine.adapter;

import android.widget.CheckBox;
import android.widget.TextView;

import cn.ralvefen.advantage.R;
import cn.ralvefen.advantage.mine.bean.MyGiftBean;
import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.commonlibrary.utils.LogPlus;
import cn.ralvefen.commonlibrary.utils.glide.GlideUtil;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;

public class AllGiftAdapter extends BaseRecyclerAdapter<MyGiftBean> {

    /**
     * Holds the checked beans in the order they were checked. The same list instance is handed to
     * the listener on every change.
     */
    private ArrayList<MyGiftBean> mSelected = new ArrayList<>();

    private SelectedListener mListener;

    /**
     * One Glide request builder, caching all data on disk, is reused to load each row's image.
     */
    private final DrawableRequestBuilder<String> mRequestBuilder;

    public AllGiftAdapter(Object ui) {
        mRequestBuilder = GlideUtil.getRequestManager(ui).fromString()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_my_gift;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {

        final MyGiftBean bean = getItem(position);

        CheckBox checkBox = (CheckBox) holder.getView(R.id.is_check);
        TextView textView = (TextView) holder.getView(R.id.tv_status);
        holder.setText(R.id.item_name, bean.title);
        holder.setText(R.id.item_time, bean.time);
        mRequestBuilder.load(bean.imgUrl).into(holder.getImage(R.id.img_show));

        // The checkbox is set from isCheck on every bind, so a recycled holder does not keep
        // another row's checked state.
        if (bean.isCheck) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }
        LogPlus.e("status == " + bean.status);

        // Statuses 1 to 3 set the text and badge. Any other value leaves the holder's previous
        // badge in place.
        if (bean.status == 1) {
            holder.setText(R.id.tv_status, "寄存中");
            textView.setBackgroundResource(R.drawable.shape_txt_blue);
        } else if (bean.status == 2) {
            holder.setText(R.id.tv_status, "待寄存");
            textView.setBackgroundResource(R.drawable.shape_txt_pink);

        } else if(bean.status == 3){
            holder.setText(R.id.tv_status, "已发货");
            textView.setBackgroundResource(R.drawable.shape_txt_pink);
        }


    }

    public void checkItem(int position) {
        MyGiftBean bean = getItem(position);
        bean.isCheck = !bean.isCheck;
        if (bean.isCheck) {
            mSelected.add(bean);
        } else {
            // remove matches with equals and drops the first matching entry.
            mSelected.remove(bean);
        }
        // Redraws only this row, so its checkbox matches the new isCheck.
        notifyItemChanged(position, "");
        if (mListener != null) {
            mListener.selected(mSelected);
        }
    }

    public void setSelectedListener(SelectedListener listener) {
        mListener = listener;
    }

    public interface SelectedListener {
        void selected(ArrayList<MyGiftBean> list);
    }
}
