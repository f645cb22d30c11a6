/*
 * Lists the user's game records with a name, a formatted time, an outcome label and an image. The
 * activity passed in serves both as the Glide request owner and as the source of label strings.
 * The outcome's text and colour are chosen from item.success.
 */
package cn.ralvefen.advantage.mine.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import cn.ralvefen.advantage.R;
import cn.ralvefen.advantage.mine.activity.GameRecordActivity;
import cn.ralvefen.advantage.mine.bean.GameRecordListBean;
import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.commonlibrary.utils.ResUtil;
import cn.ralvefen.commonlibrary.utils.glide.GlideUtil;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.text.SimpleDateFormat;

public class GameRecordAdapter extends BaseRecyclerAdapter<GameRecordListBean.DataBean>{

    private final SimpleDateFormat mFormat;
    private DrawableRequestBuilder<String> mRequestBuilder;
    /**
     * The activity is used both to scope image requests and to read the outcome label strings.
     */
    private final GameRecordActivity mContext;

    public GameRecordAdapter(GameRecordActivity gameRecordActivity) {
        mContext = gameRecordActivity;
        mFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        mRequestBuilder = GlideUtil.getRequestManager(mContext)
                .fromString()
                .placeholder(R.drawable.default_cover)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.game_record_item;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        GameRecordListBean.DataBean data = getItem(position);
        holder.setText(R.id.name, data.name);
        String time = mFormat.format(Long.parseLong(data.ctime) * 1000);
        holder.setText(R.id.time, time);
        TextView status = holder.getText(R.id.take_type);
        // Only the exact string "0" counts as a failure. Any other value, including null, takes
        // the success text and colour.
        if ("0".equals(data.success)) {
            holder.setText(R.id.take_type, mContext.getString(R.string.catch_fail));
            status.setTextColor(ResUtil.getResources().getColor(R.color.start_pink));
        } else {
            holder.setText(R.id.take_type, mContext.getString(R.string.catch_success));
            status.setTextColor(ResUtil.getResources().getColor(R.color.charge_success));
        }
        ImageView img = (ImageView) holder.getView(R.id.img);
        // Images load through the shared builder, which shows the default cover until the image
        // arrives.
        mRequestBuilder.load(data.img).into(img);
    }
}
