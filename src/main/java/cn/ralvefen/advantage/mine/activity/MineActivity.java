/*
 * Serves as the user's profile hub: it fetches the profile with getInfo and fills the avatar,
 * gender icon, nickname, ID, coin balance, bill count and unread-message badge. Each row opens
 * another screen. Most screens are launched with request code 1, and onActivityResult refetches
 * the profile whenever code 1 comes back, so changes made elsewhere show on return. Address,
 * settings and feedback are started without a result, so returning from them does not refresh the
 * profile.
 */
package cn.ralvefen.advantage.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralvefen.advantage.R;
import cn.ralvefen.advantage.base.activity.BaseActivity;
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

/**
 * 我的Activity
 */
public class MineActivity extends BaseActivity {

    @BindView(R.id.image)
    ImageView mImage;
    @BindView(R.id.sex)
    ImageView mSex;
    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.ID)
    TextView mID;
    @BindView(R.id.nameorid)
    LinearLayout mNameorid;
    @BindView(R.id.myCoins)
    TextView mMyCoins;
    @BindView(R.id.balance)
    TextView mBalance;
    @BindView(R.id.bill_number)
    TextView mBillNumber;
    @BindView(R.id.myCoins_item)
    RelativeLayout mMyCoinsItem;
    @BindView(R.id.myBill)
    RelativeLayout mMyBill;
    @BindView(R.id.myChild)
    RelativeLayout mMyChild;
    @BindView(R.id.myPresent)
    RelativeLayout mMyPresent;
    @BindView(R.id.Address)
    RelativeLayout mAddress;
    @BindView(R.id.allBills)
    RelativeLayout mAllBills;
    @BindView(R.id.myInvitation)
    RelativeLayout mMyInvitation;
    @BindView(R.id.inputInvitation)
    RelativeLayout mInputInvitation;
    @BindView(R.id.setting)
    RelativeLayout mSetting;
    @BindView(R.id.feedback)
    RelativeLayout mFeedback;
    @BindView(R.id.message_num)
    TextView mMessageNum;

    @BindView(R.id.titleBar)
    TitleBar mTitleBar;


    @Override
    protected int getLayoutID() {
        return R.layout.activity_mine;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mTitleBar.leftExit(this);

        // Messages also use request code 1, so the unread badge is reloaded after the user reads
        // messages.
        mTitleBar.rightImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(MyMessageActivity.class, 1);
            }
        });

        //获取用户数据
        getUserInfo();


    }

    private void getUserInfo() {
        MineNetWorkHttp.get().getInfo(UserHelper.get().getId(), new HttpProtocol.Callback<GetInfoBean>() {
            @Override
            public void onSuccess(GetInfoBean getInfoBean) {

                //消息显示
                if (getInfoBean.data.noread == 0) {
                    // A zero count hides the badge and clears its text, so no stale number stays
                    // behind.
                    mMessageNum.setVisibility(View.GONE);
                    mMessageNum.setText("");
                } else {
                    mMessageNum.setVisibility(View.VISIBLE);
                    // The empty-string prefix makes a String; passing the int straight to setText
                    // would treat it as a resource id. For example, noread 3 shows "3".
                    mMessageNum.setText("" + getInfoBean.data.noread);
                }

                GetInfoBean.DataBean data = getInfoBean.data;

                // Logs the avatar address at error level before loading it.
                LogPlus.e(data.avatar);
                //显示头像
                Glide.with(getActivity())
                        .load(data.avatar)
                        .placeholder(R.drawable.default_avatar)
                        .dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(new ImageViewTarget<GlideDrawable>(mImage) {
                            // Sets the loaded drawable directly; the default avatar shows until
                            // then, there is no fade-in, and DiskCacheStrategy.ALL caches both the
                            // source and the resized image.
                            @Override
                            protected void setResource(GlideDrawable resource) {
                                mImage.setImageDrawable(resource);
                            }
                        });

                //显示性别
                switch (data.sex) {
                    // "1" and "2" pick the two gender icons; any other value leaves the icon the
                    // view already had.
                    case "1":
                        mSex.setImageResource(R.mipmap.ic_man);
                        break;
                    case "2":
                        mSex.setImageResource(R.mipmap.ic_lady);
                        break;
                }
                //显示昵称
                mName.setText(data.user_nicename);
                //显示ID
                mID.setText("ID:" + data.id);
                //显示积分
                mMyCoins.setText(getString(R.string.yu_e) + data.coin);
                //显示运单数目
                mBillNumber.setText(String.valueOf(data.coin_bill_count));


            }

            @Override
            public void onFailed(int code, ErrorMsgException e) {
                // On failure every field keeps its previous content.
                showToast(e.getMessage());
            }
        });
    }


    @OnClick({R.id.image, R.id.nameorid, R.id.myCoins_item, R.id.myBill, R.id.myChild,
            R.id.myPresent, R.id.Address, R.id.allBills, R.id.myInvitation, R.id.inputInvitation,
            R.id.setting, R.id.feedback})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            //个人信息
            case R.id.image:
            // Tapping the avatar or the name/ID block opens the same profile screen.
            case R.id.nameorid:
                startActivityForResult(MyInformaticaActivity.class, 1);
                break;

            //工产
            case R.id.myCoins_item:
                startActivityForResult(MyCoinsActivity.class, 1);
                break;

            //账单
            case R.id.myBill:
                startActivityForResult(MyBillsActivity.class, 1);
                break;

            //幸运宝宝
            case R.id.myChild:
                startActivityForResult(MyChildActivity.class, 1);
                break;

            //我的礼物
            case R.id.myPresent:
                startActivityForResult(MyGiftActivity.class,1);
                break;

            //地址管理
            case R.id.Address:
                // Started without a result, so coming back does not refetch the profile.
                startActivity(AddressListActivity.class);
                break;

            //全部运单
            case R.id.allBills:
                startActivityForResult(AllWaybillActivity.class, 1);
                break;

            //我的邀请码
            case R.id.myInvitation:
                startActivityForResult(InvitationCodeActivity.class, 1);
                break;

            //填写邀请码
            case R.id.inputInvitation:
                startActivityForResult(InputInvitationCodeActivity.class, 1);
                break;

            //设置
            case R.id.setting:
                // No result is requested, so returning from settings does not refresh.
                startActivity(SystemSettingActivity.class);
                break;

            //投诉建议
            case R.id.feedback:
                // Same as settings: no result and no refresh.
                startActivity(SuggestionFeedbackActivity.class);
                break;
        }
    }

    //请求回来处理之后
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code is checked, so a screen that finishes without setting a result, or
        // a back press, still triggers a reload.
        if (requestCode == 1) {
            //从新从网络拉去数据
            getUserInfo();
        }
    }
}
