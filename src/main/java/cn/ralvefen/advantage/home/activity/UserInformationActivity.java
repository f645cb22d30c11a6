/*
 * Shows one user's card and a paged list of the wawas that user has caught. loadDetail fills the
 * header and keeps the result in mDetail. loadWawas pages the list the same way the other list
 * screens do, with mCurrentPage as shared state. The send-gift button works only once mDetail has
 * loaded: it fetches one's own sendable wawas and then opens the dialog. A successful send reloads
 * both the header and the first page.
 */
package cn.ralvefen.advantage.home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralvefen.advantage.R;
import cn.ralvefen.advantage.base.activity.BaseActivity;
import cn.ralvefen.advantage.home.CommonProto;
import cn.ralvefen.advantage.home.adapter.AudienceWawaAdapter;
import cn.ralvefen.advantage.home.bean.AudienceDetailBean;
import cn.ralvefen.advantage.home.bean.AudienceWawaBean;
import cn.ralvefen.advantage.home.bean.CansendBean;
import cn.ralvefen.advantage.mine.widget.DialogSendGift;
import cn.ralvefen.advantage.utils.helper.UserHelper;
import cn.ralvefen.commonlibrary.http.exception.ErrorMsgException;
import cn.ralvefen.commonlibrary.http.protocol.HttpProtocol;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.commonlibrary.utils.glide.GlideUtil;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

/**
 * A player's card from a room: avatar, name, id, sex, game counts and the wawas caught (paged);
 * another user can be given wawas of one's own.
 */
public class UserInformationActivity extends BaseActivity {
    /**
     * Extra key for the id of the user shown.
     */
    private static final String USER_ID = "user_id";

    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.iv_avatar)
    ImageView mIvAvatar;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.iv_sex)
    ImageView mIvSex;
    @BindView(R.id.tv_id)
    TextView mTvId;
    @BindView(R.id.tv_total)
    TextView mTvTotal;
    @BindView(R.id.tv_ztotal)
    TextView mTvZtotal;
    @BindView(R.id.tv_gtotal)
    TextView mTvGtotal;
    @BindView(R.id.btn_send_gift)
    TextView mBtnSendGift;
    @BindView(R.id.refresh_layout)
    TwinklingRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Must not be null: onCreate calls equals on it when deciding whether the send button is
     * visible.
     */
    private String mUserId;
    /**
     * Null until the first detail load succeeds. The send-gift click does nothing before that.
     */
    private AudienceDetailBean mDetail;
    private AudienceWawaAdapter mAdapter;
    /**
     * Last wawa page that loaded. It changes only on success, so a failed load-more retries the
     * same page.
     */
    private int mCurrentPage;

    public static Intent newIntent(Context context, String userId) {
        Intent intent = new Intent(context, UserInformationActivity.class);
        intent.putExtra(USER_ID, userId);
        return intent;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_user_information;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The id is compared with the logged-in user's id below, so a screen for oneself hides the
        // send button.
        mUserId = getIntent().getStringExtra(USER_ID);
        mTitleBar.leftExit(this);
        // Wawas can be given to others only.
        mBtnSendGift.setVisibility(mUserId.equals(UserHelper.get().getId()) ? View.GONE : View.VISIBLE);

        mAdapter = new AudienceWawaAdapter(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // A refresh reloads the header and the first list page as two separate requests.
                // They can finish in either order.
                loadDetail();
                loadWawas(true);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                loadWawas(false);
            }
        });
        loadDetail();
        loadWawas(true);
    }

    private void loadDetail() {
        CommonProto.get().audience_detail(mUserId, new HttpProtocol.Callback<AudienceDetailBean>() {
            @Override
            public void onSuccess(AudienceDetailBean bean) {
                // The whole bean is kept because the gift dialog is given it as well as the shown
                // fields.
                mDetail = bean;
                AudienceDetailBean.DataBean data = bean.data;
                GlideUtil.loadCircleImg(UserInformationActivity.this, data.avatar, mIvAvatar);
                mTvName.setText(data.user_nicename);
                mTvId.setText(getString(R.string.user_id_x, data.user_id));
                // Sex "2" shows the lady icon and any other value the man icon. The next line then
                // hides the icon unless the value is "1" or "2", so "0" shows nothing.
                mIvSex.setImageResource("2".equals(data.sex) ? R.mipmap.ic_lady : R.mipmap.ic_man);
                mIvSex.setVisibility("1".equals(data.sex) || "2".equals(data.sex) ? View.VISIBLE : View.GONE);
                mTvTotal.setText(getString(R.string.user_games_x, data.total));
                mTvZtotal.setText(getString(R.string.user_catches_x, data.ztotal));
                mTvGtotal.setText(getString(R.string.user_wawas_x, data.gtotal));
            }

            @Override
            public void onFailed(int code, ErrorMsgException e) {
                // On failure the header keeps whatever it showed before.
                showToast(e.getMessage());
            }
        });
    }

    private void loadWawas(final boolean refresh) {
        // A refresh always asks for page 1. A load-more asks for mCurrentPage + 1, so after page 2
        // it asks for page 3. No page size is passed here.
        final int page = refresh ? 1 : mCurrentPage + 1;
        CommonProto.get().audience_wawa(mUserId, page, new HttpProtocol.Callback<AudienceWawaBean>() {
            @Override
            public void onSuccess(AudienceWawaBean bean) {
                mCurrentPage = page;
                if (refresh) {
                    mAdapter.setNewData(bean.data);
                    mRefreshLayout.finishRefreshing();
                } else {
                    mAdapter.appendData(bean.data);
                    mRefreshLayout.finishLoadmore();
                    // An empty or null load-more page shows a single "no more data" toast.
                    if (bean.data == null || bean.data.isEmpty()) {
                        showOneToast(R.string.no_more_data);
                    }
                }
            }

            @Override
            public void onFailed(int code, ErrorMsgException e) {
                // A failure here only stops the matching indicator; unlike the detail load, it
                // shows no toast.
                if (refresh) {
                    mRefreshLayout.finishRefreshing();
                } else {
                    mRefreshLayout.finishLoadmore();
                }
            }
        });
    }

    @OnClick(R.id.btn_send_gift)
    public void onViewClicked() {
        // Returns until the detail has loaded, because the dialog needs it.
        if (mDetail == null) {
            return;
        }
        // The dialog lists one's own wawas that can be given, so they are fetched first.
        CommonProto.get().canSendList(new HttpProtocol.Callback<CansendBean>() {
            @Override
            public void onSuccess(CansendBean bean) {
                // The dialog is created only after the sendable list arrives. If that request
                // fails, no dialog opens.
                DialogSendGift dialog = new DialogSendGift(UserInformationActivity.this);
                dialog.setUserInfo(mDetail, bean);
                dialog.setListener(new DialogSendGift.sendScuessListener() {
                    @Override
                    public void sendScuess() {
                        // After a send, the counts and the list are reloaded from page 1 so they
                        // include the gift.
                        loadDetail();
                        loadWawas(true);
                    }
                });
                dialog.show();
            }

            @Override
            public void onFailed(int code, ErrorMsgException e) {
                showToast(e.getMessage());
            }
        });
    }
}
