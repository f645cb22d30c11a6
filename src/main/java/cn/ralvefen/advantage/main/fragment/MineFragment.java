/*
 * Shows the signed-in user's profile page: it fetches the user's info over the network, stores it
 * through UserHelper and fills the header, unread badge and counters, and it sends taps on its
 * rows to the matching screens. Views are bound to the fields in onCreateView and unbound in
 * onDestroyView, so the fields are null outside that window. Most rows and the title bar's right
 * image open their screen with request code 1. Any return with that code calls getUserInfo, which
 * hands the reply to updateUserInfo to redraw the page.
 */
package cn.ralvefen.advantage.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.ralvefen.advantage.R;
import cn.ralvefen.advantage.mine.activity.AddressListActivity;
import cn.ralvefen.advantage.mine.activity.AllWaybillActivity;
import cn.ralvefen.advantage.mine.activity.InputInvitationCodeActivity;
import cn.ralvefen.advantage.mine.activity.InvitationCodeActivity;
import cn.ralvefen.advantage.mine.activity.MyBillsActivity;
import cn.ralvefen.advantage.mine.activity.MyChildActivity;
import cn.ralvefen.advantage.mine.activity.MyCoinsActivity;
import cn.ralvefen.advantage.mine.activity.MyEarningsActivity;
import cn.ralvefen.advantage.mine.activity.MyGiftActivity;
import cn.ralvefen.advantage.mine.activity.MyInformaticaActivity;
import cn.ralvefen.advantage.mine.activity.MyIntegralAcitivity;
import cn.ralvefen.advantage.mine.activity.MyMessageActivity;
import cn.ralvefen.advantage.mine.activity.SuggestionFeedbackActivity;
import cn.ralvefen.advantage.mine.activity.SystemSettingActivity;
import cn.ralvefen.advantage.mine.bean.GetInfoBean;
import cn.ralvefen.advantage.mine.network.MineNetWorkHttp;
import cn.ralvefen.advantage.utils.helper.UserHelper;
import cn.ralvefen.commonlibrary.http.exception.ErrorMsgException;
import cn.ralvefen.commonlibrary.http.protocol.HttpProtocol;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.commonlibrary.utils.LogPlus;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.target.ImageViewTarget;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The bound view fields are set by ButterKnife.bind in onCreateView and reset to null by
 * unbinder.unbind in onDestroyView, so code that runs later, such as a network callback, must
 * check them before use.
 */
public class MineFragment extends MainFragment {
    @BindView(R.id.message_num)
    TextView mMessageNum;
    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.image)
    CircleImageView mImage;
    @BindView(R.id.sex)
    ImageView mSex;
    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.ID)
    TextView mID;
    @BindView(R.id.nameorid)
    LinearLayout mNameorid;
    @BindView(R.id.img_1)
    ImageView mImg1;
    @BindView(R.id.myCoins)
    TextView mMyCoins;
    @BindView(R.id.myCoins_item)
    RelativeLayout mMyCoinsItem;
    @BindView(R.id.img_2)
    ImageView mImg2;
    @BindView(R.id.bill_number)
    TextView mBillNumber;
    @BindView(R.id.myBill)
    RelativeLayout mMyBill;
    @BindView(R.id.img_3)
    ImageView mImg3;
    @BindView(R.id.myChild)
    RelativeLayout mMyChild;
    @BindView(R.id.img_4)
    ImageView mImg4;
    @BindView(R.id.present_number)
    TextView mPresentNumber;
    @BindView(R.id.myPresent)
    RelativeLayout mMyPresent;
    @BindView(R.id.img_8)
    ImageView mImg8;
    @BindView(R.id.Address)
    RelativeLayout mAddress;
    @BindView(R.id.img_5)
    ImageView mImg5;
    @BindView(R.id.balance)
    TextView mBalance;
    @BindView(R.id.allBills)
    RelativeLayout mAllBills;
    @BindView(R.id.img_6)
    ImageView mImg6;
    @BindView(R.id.myInvitation)
    RelativeLayout mMyInvitation;
    @BindView(R.id.img_7)
    ImageView mImg7;
    @BindView(R.id.inputInvitation)
    RelativeLayout mInputInvitation;
    @BindView(R.id.img_9)
    ImageView mImg9;
    @BindView(R.id.setting)
    RelativeLayout mSetting;
    @BindView(R.id.img_10)
    ImageView mImg10;
    @BindView(R.id.feedback)
    RelativeLayout mFeedback;
    @BindView(R.id.img_11)
    ImageView mImg11;
    @BindView(R.id.wawa_count)
    TextView mWawaCount;
    @BindView(R.id.img_12)
    ImageView mImg12;
    @BindView(R.id.integral)
    RelativeLayout mIntegral;
    @BindView(R.id.myEarnigs)
    RelativeLayout mMyEarnigs;
    /**
     * Handle returned by ButterKnife.bind; it is never cleared after unbind, so a non-null value
     * does not mean the views are still bound.
     */
    Unbinder unbinder;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The right image of the title bar opens the message screen with request code 1, so coming
        // back re-fetches the user info and, with it, the unread count shown in the badge.
        mTitleBar.rightImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(MyMessageActivity.class,1);
            }
        });
    }

    /**
     * 获取用户数据
     */
    private void getUserInfo() {
        // Asks for the info of the user whose id UserHelper holds. Success goes to updateUserInfo;
        // failure only shows the error message as a toast and leaves the page as it was.
        MineNetWorkHttp.get().getInfo(UserHelper.get().getId(), new HttpProtocol.Callback<GetInfoBean>() {
            @Override
            public void onSuccess(GetInfoBean getInfoBean) {
                updateUserInfo(getInfoBean);
            }

            @Override
            public void onFailed(int code, ErrorMsgException e) {
                showToast(e.getMessage());
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code is checked; the result code and data are ignored. Returning from
        // any screen opened with code 1 reloads the user info, even when the user just pressed
        // back.
        if (requestCode==1){
            //刷新用户信息
            getUserInfo();

        }
    }

    /**
     * One handler serves all fourteen clickable ids, and each id opens one screen. Screens started
     * with request code 1 trigger a refresh on return through onActivityResult. The address,
     * setting, feedback, integral and earnings screens use plain startActivity, so returning from
     * them does not refresh.
     */
    @OnClick({R.id.image, R.id.nameorid, R.id.myCoins_item, R.id.myBill, R.id.myChild, R.id.myPresent,
            R.id.Address, R.id.allBills, R.id.myInvitation, R.id.inputInvitation, R.id.setting, R.id.feedback, R.id.integral, R
            .id.myEarnigs})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //个人资料
            case R.id.image:
                startActivityForResult(MyInformaticaActivity.class,1);
                break;
            case R.id.nameorid:
                startActivityForResult(MyInformaticaActivity.class,1);
                break;
            //我的娃娃币
            case R.id.myCoins_item:
                startActivityForResult(MyCoinsActivity.class,1);
                break;
            //我的账单
            case R.id.myBill:
                startActivityForResult(MyBillsActivity.class,1);
                break;
            //我的童子军
            case R.id.myChild:
                startActivityForResult(MyChildActivity.class,1);
                break;
            //我的礼物
            case R.id.myPresent:
                startActivityForResult(MyGiftActivity.class,1);
                break;
            //我的收货地址
            case R.id.Address:
                startActivity(AddressListActivity.class);
                break;
            //我的快递
            case R.id.allBills:
                startActivityForResult(AllWaybillActivity.class,1);
                break;
            //我的邀请码
            case R.id.myInvitation:
                startActivityForResult(InvitationCodeActivity.class,1);
                break;
            //填写邀请码
            case R.id.inputInvitation:
                startActivityForResult(InputInvitationCodeActivity.class,1);
                break;
            //system设置
            case R.id.setting:
                startActivity(SystemSettingActivity.class);
                break;
            //意见反馈
            case R.id.feedback:
                startActivity(SuggestionFeedbackActivity.class);
                break;
            //我的积分
            case R.id.integral:
                startActivity(MyIntegralAcitivity.class);
                break;
            //我的收益
            case R.id.myEarnigs:
                startActivity(MyEarningsActivity.class);
                break;
        }
    }

    /**
     * Precondition: getInfoBean and its data are non-null. After onDestroyView the info is still
     * stored, but the unbound views are left alone.
     */
    @Override
    public void updateUserInfo(GetInfoBean getInfoBean) {
        // Returns before saving when the fragment is detached; getActivity is also needed below as
        // the Glide context.
        if (getActivity() == null) {
            return;
        }
        UserHelper.get().saveUserInfo(getInfoBean);
        if (mMessageNum == null) {
            // The view is destroyed and its fields unbound.
            return;
        }
        // The badge is hidden and emptied when noread is 0; otherwise it shows the count as text,
        // e.g. noread 3 shows "3".
        if (getInfoBean.data.noread == 0) {
            mMessageNum.setVisibility(View.GONE);
            mMessageNum.setText("");
        } else {
            mMessageNum.setVisibility(View.VISIBLE);
            mMessageNum.setText(getInfoBean.data.noread + "");
        }
        final GetInfoBean.DataBean data = getInfoBean.data;
        LogPlus.e(data.avatar);
        // Loads the avatar URL, showing the placeholder until the image arrives and caching it on
        // disk per DiskCacheStrategy.ALL. dontAnimate sets the result directly instead of
        // cross-fading it. The custom ImageViewTarget puts the loaded drawable straight onto
        // mImage.
        Glide
                .with(getActivity())
                .load(data.avatar)
                .placeholder(R.mipmap.img_banner_default)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(new ImageViewTarget<GlideDrawable>(mImage) {
                    @Override
                    protected void setResource(GlideDrawable resource) {
                        mImage.setImageDrawable(resource);
                    }
                });

        //判断用户性别（1：男；2：女）
        switch (data.sex) {
            case "1":
                mSex.setImageResource(R.mipmap.ic_man);
                break;
            case "2":
                mSex.setImageResource(R.mipmap.ic_lady);
                break;
        }
        mName.setText(data.user_nicename);
        // The id is shown with an "ID:" prefix, e.g. id 1024 gives "ID:1024".
        mID.setText("ID:" + data.id);
        // The coin line is the yu_e string resource followed by the coin value, joined by plain
        // string concatenation.
        mMyCoins.setText(getString(R.string.yu_e) +data.coin);
        // String.valueOf turns each count into text before setText. An int passed straight to
        // setText would be read as a resource id.
        mBillNumber.setText(String.valueOf(data.coin_bill_count));
        mPresentNumber.setText(String.valueOf(data.gift_count));
        mWawaCount.setText(String.valueOf(data.wawa_count));

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view comes from MainFragment's onCreateView. The views are bound here so the
        // fields are ready before onViewCreated reads mTitleBar.
        View inflate = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls every bound field and removes the click listeners. A second unbind on
        // the same Unbinder throws, as MineFragment_ViewBinding.unbind shows.
        unbinder.unbind();
    }
}
