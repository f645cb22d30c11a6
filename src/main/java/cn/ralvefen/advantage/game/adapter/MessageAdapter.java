/*
 * Shows chat-style message rows in a RecyclerView and keeps only the newest twenty. addData
 * appends an item, drops the oldest row first when the list is full, then scrolls the attached
 * RecyclerView to the new last row. onBindViewHolder renders each item as HTML from one of two
 * string resources, chosen by whether the item has a name.
 */
package cn.ralvefen.advantage.game.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import cn.ralvefen.advantage.R;
import cn.ralvefen.advantage.game.model.intfc.MessageItem;
import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;

public class MessageAdapter<T extends MessageItem> extends BaseRecyclerAdapter<T> {
    /**
     * Cap on stored rows: with 20 items already held, adding one more removes index 0 first, so
     * the count stays at 20.
     */
    private static final int MAX_COUNT = 20;
    private final RecyclerView mRecyclerView;

    public MessageAdapter(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_message;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        T item = getItem(position);
        TextView tv = holder.getText(R.id.tv_message);

        // A null name selects the message-only format; any other name fills both the name and the
        // message.
        if (item.getName() == null) {
            String msg = holder.getResource().getString(R.string.message, htmlEncode(item.getMessage()));

            tv.setText(Html.fromHtml(msg));

        } else {
            String msg = holder.getResource().getString(R.string.name_message, htmlEncode(item.getName()), htmlEncode(item.getMessage()));

            tv.setText(Html.fromHtml(msg));
        }
    }

    /**
     * Escapes user text so characters such as < and & show literally instead of being read as tags
     * by Html.fromHtml; null passes through unchanged.
     */
    private static String htmlEncode(String text) {
        return text == null ? null : TextUtils.htmlEncode(text);
    }

    @Override
    public void addData(T item) {
        if (getItemCount() == MAX_COUNT) {
            mData.remove(0);
            notifyItemRemoved(0);
        }

        if (item != null) {
            mData.add(item);
            notifyItemInserted(mData.size() - 1);

            // Keeps the newest message in view after each append.
            mRecyclerView.scrollToPosition(getItemCount() - 1);
        }
    }
}
