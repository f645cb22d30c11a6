/*
 * Lets the user pick appeal reasons for the record given by the "hid" extra and submit them.
 * onCreate reads the extras, shows the image and, if a video extra is present, a play button. It
 * then sets up the list and fetches the reason list into AppealAdapter. resolveIntent must come
 * before initTop, because initTop reads the img and video fields it fills. Tapping apply joins the
 * ids of the selected rows with commas and sends them together with hid. Success shows the
 * server's message and closes the screen.
 */
package cn.ralvefen.advantage.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralvefen.advantage.R;
import cn.ralvefen.advantage.base.BaseBean;
import cn.ralvefen.advantage.base.activity.BaseActivity;
import cn.ralvefen.advantage.mine.adapter.AppealAdapter;
import cn.ralvefen.advantage.mine.bean.AppealListBean;
import cn.ralvefen.advantage.mine.network.MineNetWorkHttp;
import cn.ralvefen.advantage.utils.vod.PlayVodActivity;
import cn.ralvefen.commonlibrary.http.exception.ErrorMsgException;
import cn.ralvefen.commonlibrary.http.protocol.HttpProtocol;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.commonlibrary.utils.glide.GlideUtil;

public class ApplyActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.img)
    ImageView mImg;
    @BindView(R.id.tv_video)
    TextView mTvVideo;
    @BindView(R.id.play_video)
    ImageView mPlayVideo;
    @BindView(R.id.rv_appeal)
    RecyclerView mRvAppeal;
    @BindView(R.id.apply)
    Button mApply;

    /**
     * Filled from the intent extras of the same names; a missing extra leaves its field null.
     */
    private String img;
    private String hid;
    private String video;

    private AppealAdapter mAppealAdapter;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_apply;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitleBar.leftExit(this);
        resolveIntent();
        initTop();
        initRecyclerView();
        initData();
    }

    private void initTop() {
        GlideUtil.loadImg(this, img, mImg);
        // TextUtils.isEmpty treats null and "" the same way, so a missing video extra also takes
        // the branch that hides the play button.
        if (!TextUtils.isEmpty(video)) {
            mTvVideo.setText(getString(R.string.my_video));
            mPlayVideo.setVisibility(View.VISIBLE);
            mPlayVideo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the player with the video value read from the intent.
                    startActivity(PlayVodActivity.newIntent(ApplyActivity.this, video));
                }
            });
        } else {
            mTvVideo.setText("没有视频");
            mPlayVideo.setVisibility(View.GONE);

        }
    }

    private void resolveIntent() {
        Intent intent = getIntent();
        img = intent.getStringExtra("img");
        hid = intent.getStringExtra("hid");
        video = getIntent().getStringExtra("video");
    }

    private void initRecyclerView() {
        mAppealAdapter = new AppealAdapter();
        mRvAppeal.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mRvAppeal.setAdapter(mAppealAdapter);
    }

    private void initData() {
        //获取申诉列表
        MineNetWorkHttp.get().getAppealList(new HttpProtocol.Callback<AppealListBean>() {
            @Override
            public void onSuccess(AppealListBean appealListBean) {
                mAppealAdapter.setNewData(appealListBean.data);
            }

            // A failed appeal-list fetch shows its message; the list stays empty.
            @Override
            public void onFailed(int code, ErrorMsgException e) {
                showToast(e.getMessage());
            }
        });
    }


    /**
     * The switch only handles R.id.apply, the one id this method is bound to.
     */
    @OnClick(R.id.apply)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.apply:
                // Collects each selected row's id followed by a comma. For example, if rows with
                // ids 3 and 7 are selected, the builder holds "3,7,", and the substring below
                // trims it to "3,7".
                StringBuilder mSb = new StringBuilder();
                for (AppealListBean.DataBean mDataBean : mAppealAdapter.getData()) {
                    if (mDataBean.isSelect) {
                        mSb.append(mDataBean.id + ",");
                    }
                }
                // With nothing selected no request is sent; a toast asks the user to choose.
                if (mSb.length() > 0) {
                    String appealType = mSb.substring(0, mSb.length() - 1);
                    MineNetWorkHttp.get().gamerecordapply(hid, appealType, new HttpProtocol.Callback<BaseBean>() {
                        @Override
                        public void onSuccess(BaseBean baseBean) {
                            showToast(baseBean.msg);
                            // Closes the screen only on success; after a failure the selections
                            // stay, so the user can submit again.
                            finish();
                        }

                        @Override
                        public void onFailed(int code, ErrorMsgException e) {
                            showToast(e.getMessage());
                        }
                    });
                } else {
                    showToast(getString(R.string.text57));
                }
                break;
        }
    }
}
