/*
 * Lists the user's past exchange records, each with a name, time and image. Each row also lists
 * the body entries attached to its record in one text view. addView inflates a one-line text view
 * from its own layout for a given string.
 */
package cn.ralvefen.advantage.mine.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.ralvefen.advantage.R;
import cn.ralvefen.advantage.mine.bean.GetConvertListBean;
import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.commonlibrary.utils.glide.GlideUtil;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.text.SimpleDateFormat;

public class ExchangeGitNotesAdapter extends BaseRecyclerAdapter<GetConvertListBean.DataBean> {

    private final DrawableRequestBuilder<String> mRequestBuilder;

    public ExchangeGitNotesAdapter(Object ui) {
        mRequestBuilder = GlideUtil.getRequestManager(ui)
                .fromString()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_exchange_gift_note;
    }

    @Override
    public void onBindViewHolder(final CommonHolder holder, int position) {
        final GetConvertListBean.DataBean item = getItem(position);
        // Every record's name is shown with a fixed "X1" suffix.
        holder.setText(R.id.item_name, item.name + "X1");

        // A new formatter is made per bind; ctime is read as seconds and multiplied by 1000 into
        // milliseconds.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String time = simpleDateFormat.format(Long.parseLong(item.ctime) * 1000);

        holder.setText(R.id.item_time, time);
        mRequestBuilder.load(item.img)
                .into(holder.getImage(R.id.img_show));
        TextView textView = (TextView) holder.getView(R.id.add_ly);
        // When body is null or empty the text is cleared, so a recycled row keeps no text from an
        // earlier record.
        if (item.body != null && item.body.size() > 0) {
            StringBuilder builder = new StringBuilder();
            // Each body entry becomes one line of name, "*" and count. For example, two entries
            // give "a*1\nb*2\n", with a trailing newline.
            for (GetConvertListBean.DataBean.BodyBean body : item.body) {
                builder.append(body.body_name).append("*").append(body.body_num).append("\n");
            }
            textView.setText(builder.toString());
        } else {
            textView.setText("");
        }
    }


    /**
     * Inflated with a null parent, so the returned view is attached nowhere; the caller must add
     * it to a container itself.
     */
    public View addView(String s, CommonHolder holder) {
        View view = LayoutInflater.from(holder.getContext()).inflate(R.layout.layout_add_view, null);
        TextView textView = (TextView) view.findViewById(R.id.text);
        textView.setText(s);
        return view;
    }
}
