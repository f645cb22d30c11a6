/*
 * Binds message-centre entries: a title, a description, a minute-precision time from ctime in
 * seconds, and an unread marker driven by status.
 */
package cn.ralvefen.advantage.mine.adapter;

import android.view.View;
import android.widget.ImageView;

import cn.ralvefen.advantage.R;
import cn.ralvefen.advantage.mine.bean.MessageCenterBean;
import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;

import java.text.SimpleDateFormat;

public class MyMessageAdapter extends BaseRecyclerAdapter<MessageCenterBean.DataBean> {

    /**
     * One formatter without seconds, created per adapter and shared by every bind.
     */
    private final SimpleDateFormat mFormat;

    public MyMessageAdapter() {
        mFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.messagecentre_item;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        MessageCenterBean.DataBean data = getItem(position);
        holder.setText(R.id.type, data.title);
        holder.setText(R.id.msg, data.desc);
        long timelone = Long.parseLong(data.ctime) * 1000L;
        String time = mFormat.format(timelone);
        holder.setText(R.id.time, time);
        ImageView is_read_green = holder.getView(R.id.is_read_green);
        // Status "0" shows the is_read_green marker and "1" hides it. Any other value leaves the
        // marker as the recycled view had it.
        switch (data.status) {
            case "0":
                is_read_green.setVisibility(View.VISIBLE);
                break;
            case "1":
                is_read_green.setVisibility(View.GONE);
                break;
        }
    }

}
