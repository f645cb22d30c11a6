/*
 * Binds gift rows whose status code, "0" to "5", picks a status label, a background colour and
 * whether the price line is struck through. Each row also loads the gift icon, shows a marker when
 * is_receive is non-zero, and shows a play button for rows with a video that opens
 * PlayVodActivity. The ctime seconds count is formatted as a date and time. Taps on the gift image
 * go to the MyChildListener given to setListener, which must be set before any row is tapped. The
 * first bind records the price view's original paint flags so that later binds can restore them.
 */
package cn.ralvefen.advantage.mine.adapter;

import android.graphics.Paint;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralvefen.advantage.R;
import cn.ralvefen.advantage.mine.bean.MyChildItemBean;
import cn.ralvefen.advantage.mine.interfaces.MyChildListener;
import cn.ralvefen.advantage.utils.vod.PlayVodActivity;
import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.commonlibrary.utils.glide.GlideUtil;

import java.text.SimpleDateFormat;

public class AllChildAdapter extends BaseRecyclerAdapter<MyChildItemBean.DataBean> {


    private final FragmentActivity mContext;
    private final SimpleDateFormat mFormat;
    private MyChildListener listener;

    /**
     * Holds the price TextView's paint flags from before any strike-through was added. Zero means
     * the flags have not been recorded yet.
     */
    private int mOriginalFlag = 0;

    public AllChildAdapter(FragmentActivity fragmentActivity) {
        mContext = fragmentActivity;
        mFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    }

    public void setListener(MyChildListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.my_child_item;
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {

        final MyChildItemBean.DataBean data = getItem(position);
        TextView status = (TextView) holder.getView(R.id.status);
        TextView exchangeCoin = (TextView) holder.getView(R.id.exchange_coin);
        // Recorded only once, on the first bind and before any case below has changed the flags.
        // Every later holder is restored to this same value.
        if (mOriginalFlag == 0) {
            mOriginalFlag = exchangeCoin.getPaintFlags();
        }
        // Status "0" restores the original flags, so a recycled holder loses any strike-through
        // left by an earlier row. Statuses "1" to "5" strike the price through. Any other status
        // leaves the holder's previous label, colour and flags in place.
        switch (data.status) {
            case "0":
                status.setBackgroundColor(mContext.getResources().getColor(R.color.btn_pink_blue));
                exchangeCoin.getPaint().setFlags(mOriginalFlag);//取消删除线
                exchangeCoin.getPaint().setAntiAlias(true);//抗锯齿

                status.setText(mContext.getResources().getString(R.string.tv_my_gift_3));
                break;

            case "1":
                status.setBackgroundColor(mContext.getResources().getColor(R.color.start_pink));
                // setFlags replaces the whole flag set with STRIKE_THRU_TEXT_FLAG alone, which is
                // why the next line turns anti-aliasing back on.
                exchangeCoin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //设置中划线并加清晰
                exchangeCoin.getPaint().setAntiAlias(true);//抗锯齿

                status.setText(mContext.getResources().getString(R.string.tv_my_gift_4));
                break;

            case "2":
                status.setBackgroundColor(mContext.getResources().getColor(R.color.start_pink));
                exchangeCoin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //设置中划线并加清晰
                exchangeCoin.getPaint().setAntiAlias(true);//抗锯齿

                status.setText(mContext.getResources().getString(R.string.tv_my_gift_5));
                break;

            case "3":
                status.setBackgroundColor(mContext.getResources().getColor(R.color.finish_give_2));
                exchangeCoin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //设置中划线并加清晰
                exchangeCoin.getPaint().setAntiAlias(true);//抗锯齿

                status.setText(mContext.getResources().getString(R.string.text14));
                break;

            case "4":
                status.setBackgroundColor(mContext.getResources().getColor(R.color.finish_give_2));
                exchangeCoin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //设置中划线并加清晰
                exchangeCoin.getPaint().setAntiAlias(true);//抗锯齿

                status.setText(mContext.getResources().getString(R.string.mine2_given));
                break;

            case "5":
                status.setBackgroundColor(mContext.getResources().getColor(R.color.finish_give_2));
                exchangeCoin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //设置中划线并加清晰
                exchangeCoin.getPaint().setAntiAlias(true);//抗锯齿

                status.setText(mContext.getResources().getString(R.string.yishouhuo));
                break;
        }
        ImageView img = (ImageView) holder.getView(R.id.img);
        GlideUtil.loadImg(mContext, data.gifticon, img);

        ImageView give = (ImageView) holder.getView(R.id.is_give);
        // Any non-zero is_receive shows the marker.
        if (data.is_receive == 0) {
            give.setVisibility(View.GONE);
        } else
            give.setVisibility(View.VISIBLE);


        if (!(TextUtils.isEmpty(data.video))) {
            holder.getImage(R.id.play).setVisibility(View.VISIBLE);
        } else {
            holder.getImage(R.id.play).setVisibility(View.GONE);
        }

        // The listener is set on every bind, even when the button is hidden, so a tap always opens
        // the video of the row currently bound.
        holder.getImage(R.id.play).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(PlayVodActivity.newIntent(mContext, data.video));
            }
        });

        // ctime holds seconds, and multiplying by 1000 gives the milliseconds SimpleDateFormat
        // expects; for example, "1500000000" becomes 1500000000000 ms. A null or non-numeric ctime
        // makes parseLong throw.
        String time = mFormat.format(Long.parseLong(data.ctime) * 1000);

        holder.setText(R.id.time, time);

        // Rows without an icon hide the price; rows with one show it again, as a recycled holder
        // may have hidden it.
        if (data.gifticon != null) {
            // The price text is the R.string.text19 prefix followed by needcoin.
            holder.setText(R.id.exchange_coin, mContext.getString(R.string.text19) + data.needcoin);
            holder.getView(R.id.exchange_coin).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.exchange_coin).setVisibility(View.INVISIBLE);

        }
        holder.setText(R.id.name, data.giftname);

        // Passes the bound item and its bind-time position to MyChildItemClick.
        holder.getImage(R.id.img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.MyChildItemClick(data, position);
            }
        });
    }
}
