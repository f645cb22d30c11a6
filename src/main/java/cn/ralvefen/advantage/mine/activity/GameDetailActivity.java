/*
 * Shows one game record, looked up by the hid string from the launching intent: image, name,
 * formatted time, catch result, record number and a play button when there is a video. onCreate
 * hides the play button and requests the record. On success, initData fills the views and installs
 * the apply and play click handlers, both of which capture the loaded bean. Until the request
 * succeeds, the views keep their layout defaults and the apply button has no handler.
 */
package cn.ralvefen.advantage.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.ralvefen.advantage.R;
import cn.ralvefen.advantage.base.activity.BaseActivity;
import cn.ralvefen.advantage.mine.bean.GameRecordDetailBean;
import cn.ralvefen.advantage.mine.network.MineNetWorkHttp;
import cn.ralvefen.advantage.utils.vod.PlayVodActivity;
import cn.ralvefen.commonlibrary.http.exception.ErrorMsgException;
import cn.ralvefen.commonlibrary.http.protocol.HttpProtocol;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.commonlibrary.utils.glide.GlideUtil;

import java.text.SimpleDateFormat;

public class GameDetailActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.img)
    ImageView mImg;
    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.time)
    TextView mTime;
    @BindView(R.id.take_type)
    TextView mTakeType;
    @BindView(R.id.game_number)
    TextView mGameNumber;
    @BindView(R.id.apply)
    Button mApply;
    @BindView(R.id.play_video)
    ImageView mPlayVideo;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_game_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitleBar.leftExit(this);
        String hid = getIntent().getStringExtra("hid");
        // INVISIBLE rather than GONE keeps the button's layout space until initData chooses
        // between VISIBLE and GONE.
        mPlayVideo.setVisibility(View.INVISIBLE);
        MineNetWorkHttp.get().getgamerecorddetail(hid, new HttpProtocol.Callback<GameRecordDetailBean>() {
            @Override
            public void onSuccess(GameRecordDetailBean bean) {
                initData(bean);
            }

            @Override
            public void onFailed(int code, ErrorMsgException e) {
                showToast(e.getMessage());
            }
        });
    }

    private void initData(final GameRecordDetailBean bean) {
        GlideUtil.loadImg(this,bean.data.img,mImg);
        mName.setText(bean.data.name);
        SimpleDateFormat format =  new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss" );
        // ctime is a count of seconds sent as text. Multiplying by 1000 gives the milliseconds
        // SimpleDateFormat expects, so "60" becomes 60000 ms, formatted in the device's default
        // time zone.
        String time = format.format(Long.parseLong(bean.data.ctime)*1000);
        mTime.setText(time);
        // Only the exact string "0" counts as a failed catch; any other value is shown as a
        // success.
        if (bean.data.success.equals("0")){
            mTakeType.setText(getResources().getString(R.string.catch_fail));
            mTakeType.setTextColor(getResources().getColor(R.color.catch_fail));
        }else {
            mTakeType.setText(getResources().getString(R.string.catch_success));
            mTakeType.setTextColor(getResources().getColor(R.color.catch_success));
        }
        mGameNumber.setText(bean.data.hid);
        // An empty or null video hides the play button completely.
        if (!TextUtils.isEmpty(bean.data.video)) {
            mPlayVideo.setVisibility(View.VISIBLE);
        }else {
            mPlayVideo.setVisibility(View.GONE);
        }
        // Passes the record's hid, img and video to the apply screen as string extras; video may
        // be empty.
        mApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GameDetailActivity.this, ApplyActivity.class);
                intent.putExtra("hid",bean.data.hid);
                intent.putExtra("img",bean.data.img);
                intent.putExtra("video",bean.data.video);
                startActivity(intent);
            }
        });
        mPlayVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(PlayVodActivity.newIntent(GameDetailActivity.this,bean.data.video));
            }
        });
    }
}
