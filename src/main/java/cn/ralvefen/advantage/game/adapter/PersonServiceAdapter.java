/*
 * Lists service entries, showing each entry's content and its coin amount followed by a localized
 * coin label. A tap on a row reports that entry's id to a ServiceSendLinstener, which is supplied
 * separately through setListener.
 */
package cn.ralvefen.advantage.game.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralvefen.advantage.R;
import cn.ralvefen.advantage.mine.bean.PersonServiceBean;
import cn.ralvefen.advantage.mine.interfaces.ServiceSendLinstener;
import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;

public class PersonServiceAdapter extends BaseRecyclerAdapter<PersonServiceBean.DataBean>{
    private final Context mContext;
    private ServiceSendLinstener listener;

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.person_service_item;
    }

    public PersonServiceAdapter(Context context) {
        mContext = context;
    }


    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        final PersonServiceBean.DataBean item = getItem(position);
        TextView content = holder.getText(R.id.content);
        TextView coins = holder.getText(R.id.coins);
        content.setText(item.content);
        coins.setText(item.coin + mContext.getResources().getString(R.string.wawa_coins));
        LinearLayout row = (LinearLayout) holder.getView(R.id.putChild);
        // Each bind sets a new click listener, replacing the one left on a recycled row, and that
        // listener captures the bound item; setListener must have been called before any tap.
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    listener.sendService(item.id);
            }
        });
    }


    public void setListener(ServiceSendLinstener listener){
        this.listener = listener;
    }

}
