/*
 * Binds each audience entry to a user-list row showing the nickname, a relative "ago" label and a
 * circular avatar. The constructor configures one Glide request builder, and onBindViewHolder
 * reuses it for every row, changing only the URL it loads. onBindViewHolder works out the elapsed
 * seconds from the entry's ctime, and formatTime turns them into text in the largest whole unit.
 */
package cn.ralvefen.advantage.home.adapter;

import android.content.Context;
import android.content.res.Resources;

import cn.ralvefen.advantage.R;
import cn.ralvefen.advantage.home.bean.AudienceListBean;
import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.commonlibrary.utils.glide.GlideUtil;
import cn.ralvefen.commonlibrary.utils.glide.transform.CircleTransform;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * @Description: 用户列表的adapter
 */
public class UserlistAdapter extends BaseRecyclerAdapter<AudienceListBean.DataBean> {
    /**
     * Shared by all rows, so every avatar gets the same placeholder, circle crop, no fade and full
     * disk caching.
     */
    private final DrawableRequestBuilder<String> mRequestBuilder;


    public UserlistAdapter(Context context) {
        mRequestBuilder = GlideUtil.getRequestManager(context)
                .fromString()
                .placeholder(R.drawable.default_avatar)
                .transform(new CircleTransform(context))
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_user_list;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        AudienceListBean.DataBean bean = getItem(position);
        holder.setText(R.id.item_title, bean.user_nicename);
        // Elapsed time is current epoch seconds minus ctime, so ctime must be in seconds, and
        // false stops formatTime dividing again; for example now 1000000 and ctime 996400 give
        // 3600 seconds.
        formatTime(holder, System.currentTimeMillis() / 1000 - bean.ctime, false);

        // Loading into the row's image view reuses the builder's settings; only the avatar URL
        // differs per row.
        mRequestBuilder.load(bean.avatar).into(holder.getImage(R.id.img_head));
    }

    /**
     * 格式化时间
     */
    private void formatTime(CommonHolder holder, long time, boolean isMillisSecond) {
        // Each unit floor-divides the one before, so 90061 seconds gives 1501 minutes, 25 hours
        // and 1 day.
        int seconds = (int) (isMillisSecond ? (time / 1000) : time);//秒
        int minutes = seconds / 60;//分钟
        int hours = minutes / 60;//小时
        int days = hours / 24;  //天数

        String txt;
        Resources resource = holder.getResource();
        // Tests run from days down, so only the largest nonzero unit shows: 3599 seconds reads as
        // 59 minutes, and a negative elapsed value fails every test and falls to seconds.
        if (days > 0) {
            txt = resource.getString(R.string.x_day_ago, days);
        } else if (hours > 0) {
            txt = resource.getString(R.string.x_hour_ago, hours);
        } else if (minutes > 0) {
            txt = resource.getString(R.string.x_minute_ago, minutes);
        } else {
            txt = resource.getString(R.string.x_second_ago, seconds);
        }
        holder.setText(R.id.item_time, txt);
    }
}
