/*
 * Shows the current user's earnings screen. On creation it fires four independent requests, for
 * withdrawal pay types, the user's profile, an HTML notice and the income figures, and each
 * callback fills its own views when it returns. Pay types are collected into list, which the
 * withdrawal button hands to a DrawTypeDialog. The dialog's choice comes back through onDraw and
 * is sent as a withdrawal request. Tapping the avatar or name opens the profile screen for a
 * result, and the two level panels and the title bar's right text open MyDistributionActivity.
 */
package cn.ralvefen.advantage.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralvefen.advantage.R;
import cn.ralvefen.advantage.base.BaseBean;
import cn.ralvefen.advantage.base.activity.BaseActivity;
import cn.ralvefen.advantage.mine.bean.DrawTypBean;
import cn.ralvefen.advantage.mine.bean.GetInfoBean;
import cn.ralvefen.advantage.mine.bean.GetKonwBean;
import cn.ralvefen.advantage.mine.bean.IncomeDetailBean;
import cn.ralvefen.advantage.mine.bean.PayBean;
import cn.ralvefen.advantage.mine.network.MineNetWorkHttp;
import cn.ralvefen.advantage.mine.widget.DrawTypeDialog;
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

import java.util.ArrayList;
import java.util.List;

public class MyEarningsActivity extends BaseActivity {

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
    @BindView(R.id.tv_my_earnings)
    TextView mTvMyEarnings;
    @BindView(R.id.tv_today_earnings)
    TextView mTvTodayEarnings;
    @BindView(R.id.tv_one_value)
    TextView mTvOneValue;
    @BindView(R.id.one_ly)
    RelativeLayout mOneLy;
    @BindView(R.id.tv_two_value)
    TextView mTvTwoValue;
    @BindView(R.id.two_ly)
    RelativeLayout mTwoLy;
    @BindView(R.id.draw_btn)
    Button mDrawBtn;
    @BindView(R.id.know)
    WebView mKnow;

    /**
     * Pay types offered by the withdrawal dialog. Only getPayType's success callback fills it,
     * appending without clearing, so it stays empty until that response arrives.
     */
    ArrayList<PayBean.DataBean> list = new ArrayList<>();
    @Override
    protected int getLayoutID() {
        return R.layout.activity_my_earnings;
    }

    /**
     * Created in onCreate before initEvent runs, because initEvent registers its draw listener on
     * this dialog.
     */
    private DrawTypeDialog mDrawTypeDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mTitleBar is used straight after super.onCreate, so the bound view fields must already
        // be set by the time this line runs.
        mTitleBar.leftExit(this);
        mDrawTypeDialog = new DrawTypeDialog(this);
        // The four requests run independently and their callbacks can arrive in any order. The
        // draw button can be tapped before getPayType has filled list.
        getPayType();
        initEvent();
        getUserInfo();
        getIncomeInfor();
    }

    @OnClick({R.id.image, R.id.nameorid, R.id.one_ly, R.id.two_ly, R.id.draw_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The avatar and the name block both open the profile screen with request code 1.
            case R.id.image:
                startActivityForResult(MyInformaticaActivity.class, 1);

                break;
            case R.id.nameorid:
                startActivityForResult(MyInformaticaActivity.class, 1);

                break;
            // MyDistributionActivity receives a "page" extra of 1 here, 2 from the second panel
            // and 3 from the title bar's right text.
            case R.id.one_ly:
                Intent firstLevelIntent = new Intent(this, MyDistributionActivity.class);
                firstLevelIntent.putExtra("page", 1);
                startActivity(firstLevelIntent);
                break;
            case R.id.two_ly:
                Intent secondLevelIntent = new Intent(this, MyDistributionActivity.class);
                secondLevelIntent.putExtra("page", 2);
                startActivity(secondLevelIntent);
                break;
            case R.id.draw_btn:
                // The dialog is refreshed from list on every tap, so pay types that arrived after
                // an earlier opening still appear.
                mDrawTypeDialog.updateView(list);
                mDrawTypeDialog.show();
                break;
        }
    }

    public void initEvent() {
        mTitleBar.rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyEarningsActivity.this, MyDistributionActivity.class);
                intent.putExtra("page", 3);
                startActivity(intent);
            }
        });

        // A pay type picked in the dialog comes back here and is submitted at once as a
        // withdrawal.
        mDrawTypeDialog.setOnDrawListener(new DrawTypeDialog.onDrawListener() {
            @Override
            public void onDraw(DrawTypBean item) {

                applyWithDrawal(item);

            }
        });
    }




    //获取支付方式
    public void  getPayType(){
        // On failure its message is shown, and list stays as it was.
        MineNetWorkHttp.get().getPayList(new HttpProtocol.Callback<PayBean>() {
            @Override
            public void onSuccess(PayBean payBean) {
                List<PayBean.DataBean> data = payBean.data;
                for (PayBean.DataBean payType:data){
                    // Pay type id "4" is filtered out. For example, ids "1", "4" and "5" leave
                    // list holding "1" and "5", in that order.
                    if (!"4".equals(payType.id)){
                        list.add(payType);
                    }
                }

            }

            @Override
            public void onFailed(int code, ErrorMsgException e) {
                showToast(e.getMessage());
            }
        });
    }


    /**
     * Sends the chosen pay type as a withdrawal request. The server's msg is shown on success and
     * the error message on failure; the displayed figures are not reloaded afterwards.
     */
    public void applyWithDrawal(DrawTypBean item){
        MineNetWorkHttp.get().applyWithdrawal(item, new HttpProtocol.Callback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                showToast(baseBean.msg);
            }

            @Override
            public void onFailed(int code, ErrorMsgException e) {
                showToast(e.getMessage());
            }
        });
    }


    public void getIncomeInfor() {

        // The notice arrives as an HTML string and is loaded with no base URL. A failed request
        // leaves the WebView as it was, without a toast.
        MineNetWorkHttp.get().getMoneyKnow(new HttpProtocol.Callback<GetKonwBean>() {
            @Override
            public void onSuccess(GetKonwBean getKonwBean) {
                mKnow.loadDataWithBaseURL(null, getKonwBean.data, "text/html", "utf-8", null);
            }

            @Override
            public void onFailed(int code, ErrorMsgException e) {

            }
        });


        MineNetWorkHttp.get().getIncomeInfo(new HttpProtocol.Callback<IncomeDetailBean>() {
            @Override
            public void onSuccess(IncomeDetailBean incomeDetailBean) {

                IncomeDetailBean.DataBean bean = incomeDetailBean.data;
                // Concatenating with "" turns each value into its string form, so a totalincome of
                // 12.5 shows "12.5". The today line is filled from the withdrawal field.
                mTvMyEarnings.setText("" + bean.totalincome);
                mTvTodayEarnings.setText("" + bean.withdrawal);

                mTvOneValue.setText("" + bean.agentincome1);
                mTvTwoValue.setText("" + bean.agentincome2);

            }

            @Override
            public void onFailed(int code, ErrorMsgException e) {
                showToast(e.getMessage());
            }
        });
    }

    /**
     * Loads the profile for the id held by UserHelper, then fills the avatar, sex icon, nickname
     * and ID text.
     */
    private void  getUserInfo() {
        MineNetWorkHttp.get().getInfo(UserHelper.get().getId(), new HttpProtocol.Callback<GetInfoBean>() {

            @Override
            public void onSuccess(GetInfoBean getInfoBean) {
                GetInfoBean.DataBean data = getInfoBean.data;
                LogPlus.e(data.avatar);
                // The avatar shows default_avatar until the image loads and skips the fade. Both
                // the source and the resized image are cached on disk, and the target sets the
                // drawable straight on mImage.
                Glide.with(getActivity()).load(data.avatar).placeholder(R.drawable.default_avatar).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).into(new ImageViewTarget<GlideDrawable>(mImage) {
                    @Override
                    protected void setResource(GlideDrawable resource) {
                        mImage.setImageDrawable(resource);
                    }
                });

                // Sex "1" and "2" pick the man and lady icons. "0" and any other value leave the
                // icon as the layout set it.
                switch (data.sex) {
                    case "0":
                        break;
                    case "1":
                        mSex.setImageResource(R.mipmap.ic_man);
                        break;
                    case "2":
                        mSex.setImageResource(R.mipmap.ic_lady);
                        break;
                }
                mName.setText(data.user_nicename);
                // For example, an id of 1024 shows as "ID:1024".
                mID.setText("ID:" + data.id);

            }

            @Override
            public void onFailed(int code, ErrorMsgException e) {
                showToast(e.getMessage());

            }
        });
    }
}
