/*
 * Shows a dialog with a target user's nickname, ID, avatar and sex above a list of items that can
 * be sent, and posts the chosen items with a message to the server. setUserInfo must run before
 * the dialog is first shown, because onCreate reads both stored beans through initData. The
 * adapter reports plus and minus taps back through ChangeCoinListener, which moves a counter shown
 * on screen. On confirm, each item's checkCount becomes an "id:count" pair in one request. On
 * success the dialog closes, a separate success dialog opens and the sendScuessListener is called.
 */
package cn.ralvefen.advantage.mine.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralvefen.advantage.R;
import cn.ralvefen.advantage.base.BaseBean;
import cn.ralvefen.advantage.home.CommonProto;
import cn.ralvefen.advantage.home.bean.AudienceDetailBean;
import cn.ralvefen.advantage.home.bean.CansendBean;
import cn.ralvefen.advantage.mine.adapter.DialogSendGitAdapter;
import cn.ralvefen.advantage.mine.interfaces.ChangeCoinListener;
import cn.ralvefen.commonlibrary.http.exception.ErrorMsgException;
import cn.ralvefen.commonlibrary.http.protocol.HttpProtocol;
import cn.ralvefen.commonlibrary.ui.dialog.WaitingDialog;
import cn.ralvefen.commonlibrary.utils.ToastUtil;
import cn.ralvefen.commonlibrary.utils.glide.GlideUtil;
import cn.ralvefen.commonlibrary.utils.glide.transform.CircleTransform;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

public class DialogSendGift extends Dialog implements View.OnClickListener, ChangeCoinListener {

    private RecyclerView mRecyclerView;
    private DialogSendGitAdapter mAdapter;
    private TextView name;
    private TextView id;
    private ImageView sex;
    private ImageView heading;
    private ImageView delect;
    private TextView exchange;
    private EditText suggest;
    private TextView cansend_number;
    /**
     * Moves by exactly one per add or subtract call and has no bounds checks in this class.
     */
    private int sandNumber = 0;
    private DrawableRequestBuilder<String> mRequestBuilder;
    private Context mContext;
    private AudienceDetailBean userinfo;
    private ImageView show;
    private sendScuessListener listener;
    private CansendBean cansendBean;

    public DialogSendGift(Context context) {
        super(context, R.style.CommonDialogStyle);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_send_gift);

        // Builds a circle-cropped avatar loader with a placeholder, no animation and full disk
        // caching. It must exist before initData, which loads the avatar through it.
        mRequestBuilder = GlideUtil.getRequestManager(mContext)
                .fromString()
                .placeholder(R.drawable.default_avatar)
                .dontAnimate()
                .transform(new CircleTransform(mContext))
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        // Must run before initData, which writes into these views.
        findViews();

        initData();
    }

    public void findViews() {
        mRecyclerView = ((RecyclerView) findViewById(R.id.rv));
        name = ((TextView) findViewById(R.id.name));
        id = ((TextView) findViewById(R.id.id));
        heading = ((ImageView) findViewById(R.id.heading));
        sex = ((ImageView) findViewById(R.id.sex));
        exchange = ((TextView) findViewById(R.id.tv_exchange));
        cansend_number = ((TextView) findViewById(R.id.cansend_number));
        delect = ((ImageView) findViewById(R.id.img_delect));
        suggest = ((EditText) findViewById(R.id.et_suggest));

        exchange.setOnClickListener(this);
        delect.setOnClickListener(this);
    }

    /**
     * Runs once from onCreate, after findViews has bound the views it writes to.
     */
    private void initData() {
        name.setText(userinfo.data.user_nicename);
        id.setText("(ID:" + userinfo.data.user_id + ")");
        mRequestBuilder.load(userinfo.data.avatar).into(heading);
        // Only "1" and "2" pick an icon; any other value leaves the sex image as the layout set
        // it.
        switch (userinfo.data.sex) {
            case "1":
                sex.setImageResource(R.mipmap.ic_man);
                break;
            case "2":
                sex.setImageResource(R.mipmap.ic_lady);
                break;
        }
        getCanSendList();
    }

    private void getCanSendList() {
        // Rebuilds the adapter on each call; it runs only from initData. Registering this dialog
        // as the listener routes the list's plus and minus taps to add and subtract.
        mAdapter = new DialogSendGitAdapter(mContext, mContext);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setLsitener(this);
        // Reads cansendBean, so setUserInfo must already have supplied it.
        mAdapter.setNewData(cansendBean.data);
    }

    @Override
    public void subtract(int needcoin, ImageView subtract) {
        // The cost argument and the tapped view are ignored; only the displayed count changes.
        sandNumber--;
        cansend_number.setText(String.valueOf(sandNumber));
    }

    @Override
    public void add(int needcoin, ImageView add) {
        sandNumber++;
        cansend_number.setText(String.valueOf(sandNumber));
    }


    @Override
    public void show() {
        super.show();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_delect:
                dismiss();
                break;
            case R.id.tv_exchange:
                sureSend();
                break;
        }
    }

    //通知服务器,发送娃娃
    private void sureSend() {
        String message = suggest.getText().toString().trim();
        String user_id = userinfo.data.user_id;
        //遍历集合,获取  数量加ID的字符串
        List<? extends CansendBean.DataBean> data = mAdapter.getData();
        StringBuilder builder = new StringBuilder();
        // Keeps only rows with a positive count. For example, items 5 (count 2) and 9 (count 1)
        // give "5:2,9:1,".
        for (CansendBean.DataBean bean : data) {
            if (bean.checkCount > 0) {
                builder.append(bean.wawa_id + ":" + bean.checkCount + ",");
            }
        }

        String sendWawa;

        // If no row is picked, an empty string is still sent to the server.
        if (builder.length() == 0) {
            sendWawa = "";
        } else {
            // Drops the trailing comma, so "5:2,9:1," becomes "5:2,9:1".
            sendWawa = builder.substring(0, builder.length() - 1);
        }

        final WaitingDialog waitingDialog = new WaitingDialog(mContext);
        waitingDialog.setMessage(mContext.getResources().getString(R.string.wait));
        waitingDialog.show();
        // The waiting dialog covers the request and is dismissed on both outcomes. On failure this
        // dialog stays open and the server's message is toasted.
        CommonProto.get().sendChild(sendWawa, user_id, message, new HttpProtocol.Callback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                waitingDialog.dismiss();
                dismiss();
                mAdapter.notifyDataSetChanged();
                showSuceessDialog();
                // Called without a null check, so setListener must have run before any send
                // succeeds.
                listener.sendScuess();
            }

            @Override
            public void onFailed(int code, ErrorMsgException e) {
                waitingDialog.dismiss();
                ToastUtil.show(mContext, e.getMessage());
            }
        });
    }


    //兑换成功的Dialog
    private void showSuceessDialog() {
        // Inflated with no parent; its R.id.candle image is the only control, and it closes the
        // dialog.
        View view = getLayoutInflater().inflate(R.layout.dialog_exchange_success, null);
        ImageView dewlete  = (ImageView) view.findViewById(R.id.candle);
        // Built on mContext rather than this dialog, so it stays visible after this dialog has
        // been dismissed.
        final AlertDialog dialog = new AlertDialog.Builder(mContext, R.style.CommonDialogStyle).setView(view).create();
        dialog.show();
        dewlete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }


    /**
     * Only stores both beans. They are read in onCreate, so this must come before the first show.
     */
    public void setUserInfo(AudienceDetailBean audienceDetailBean, CansendBean cansendBean) {
        userinfo = audienceDetailBean;
        this.cansendBean = cansendBean;
    }

    /**
     * Replaces the list rows. mAdapter exists only after onCreate, so this works only once the
     * dialog has been shown.
     */
    public void setNewData(CansendBean cansendBean) {
        mAdapter.setNewData(cansendBean.data);
    }

    public void setListener(sendScuessListener listener) {
        this.listener = listener;
    }

    public interface sendScuessListener {
        void sendScuess();
    }
}
