/*
 * Shows and edits the user's profile: avatar, nickname and sex. onCreate loads the profile through
 * getInfo, and taps on the three rows open a photo picker, a nickname dialog or a sex dialog. Each
 * edit sends its change to the server and, on success, updates the matching view with the value
 * sent instead of reloading the profile. The photo picker inherited from DoublePhotoActivity
 * reports back through getImageList, which uploads the chosen file.
 */
package cn.ralvefen.advantage.mine.activity;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralvefen.advantage.R;
import cn.ralvefen.advantage.base.BaseBean;
import cn.ralvefen.advantage.mine.bean.GetHeadingBean;
import cn.ralvefen.advantage.mine.bean.GetInfoBean;
import cn.ralvefen.advantage.mine.network.MineNetWorkHttp;
import cn.ralvefen.advantage.mine.widget.DoublePhotoActivity;
import cn.ralvefen.advantage.mine.widget.MyInformationDialog;
import cn.ralvefen.advantage.utils.helper.UserHelper;
import cn.ralvefen.commonlibrary.http.exception.ErrorMsgException;
import cn.ralvefen.commonlibrary.http.protocol.HttpProtocol;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.commonlibrary.utils.glide.GlideUtil;

import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.util.List;

/**
 * Description:个人信息界面
 */
public class MyInformaticaActivity extends DoublePhotoActivity {

    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.img_head)
    ImageView mImgHead;
    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.sex)
    TextView mSex;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_my_information;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitleBar.leftExit(this);
        getUserInfo();
    }

    private void getUserInfo() {
        // Fetches the profile for the stored user id; on success it fills in the circular avatar,
        // the sex text and the nickname, and on failure it shows the error as a toast.
        MineNetWorkHttp.get().getInfo(UserHelper.get().getId(), new HttpProtocol.Callback<GetInfoBean>() {
            @Override
            public void onSuccess(GetInfoBean getInfoBean) {
                GetInfoBean.DataBean data = getInfoBean.data;
                GlideUtil.loadCircleImg(MyInformaticaActivity.this, data.avatar, mImgHead);

                // Sex code "1" reads as man, "2" as woman, and anything else as text64; switching
                // on a null String throws NullPointerException.
                switch (data.sex) {
                    case "1":
                        mSex.setText(getString(R.string.man));
                        break;
                    case "2":
                        mSex.setText(getString(R.string.woman));
                        break;
                    default:
                        mSex.setText(getString(R.string.text64));
                        break;
                }
                mName.setText(data.user_nicename);
            }

            @Override
            public void onFailed(int code, ErrorMsgException e) {
                showToast(e.getMessage());
            }
        });
    }

    @OnClick({R.id.head_item, R.id.name_item, R.id.sex_item})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // A rectangle crop; the photo comes back to getImageList as a
            // SelectItemType.SingleItem result with the tag SingleItem.ItemOne.
            case R.id.head_item:
                // A rectangle crop; the photo comes back to getImageList as a
                // SelectItemType.SingleItem result with the tag SingleItem.ItemOne.
                showSingleItem(ShapeItem.Rectangle, SingleItem.ItemOne);
                break;
            case R.id.name_item:
                showDialog();
                break;
            case R.id.sex_item:
                showSelectSex();
                break;
        }
    }

    private void showSelectSex() {
        // The dialog's first item sends sex 1 and its middle item sends 2, the same codes
        // getUserInfo reads; the dialog closes after either a success or a failure.
        final MyInformationDialog dialog = new MyInformationDialog(this, MyInformationDialog.SEX);
        dialog.show();
        dialog.setDialogOnListener(new MyInformationDialog.DialogOnListener() {
            @Override
            public void FirstItem() {

                MineNetWorkHttp.get().setSex(
                        1,
                        new HttpProtocol.Callback<BaseBean>() {
                            @Override
                            public void onSuccess(BaseBean baseBean) {
                                dialog.dismiss();
                                showToast(getString(R.string.setscuess));
                                mSex.setText(getString(R.string.man));
                            }

                            @Override
                            public void onFailed(int code, ErrorMsgException e) {
                                dialog.dismiss();
                                showToast(e.getMessage());
                            }
                        });
            }

            @Override
            public void MiddleItem() {
                MineNetWorkHttp.get().setSex(
                        2,
                        new HttpProtocol.Callback<BaseBean>() {
                            @Override
                            public void onSuccess(BaseBean baseBean) {
                                dialog.dismiss();
                                showToast(getString(R.string.setscuess));
                                mSex.setText(getString(R.string.woman));
                            }

                            @Override
                            public void onFailed(int code, ErrorMsgException e) {
                                dialog.dismiss();
                                showToast(e.getMessage());
                            }
                        });
            }
        });
    }

    public void showDialog() {
        // A custom AlertDialog whose own button sends the trimmed input, so an empty input is
        // still sent.
        View convertView = getLayoutInflater().inflate(R.layout.dialog_modify_information, null);
        final EditText inputText = (EditText) convertView.findViewById(R.id.intput_et);
        Button sureBt = (Button) convertView.findViewById(R.id.sure_bt);
        inputText.setInputType(InputType.TYPE_CLASS_TEXT);

        AlertDialog.Builder builder = new AlertDialog.Builder(MyInformaticaActivity.this);
        builder.setView(convertView);
        final AlertDialog dialog = builder.create();
        dialog.show();

        sureBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog stays open until the request returns; on success the name view shows
                // the text that was sent and the server's message appears as a toast.
                final String name = inputText.getText().toString().trim();
                MineNetWorkHttp.get().setNickname(
                        name,
                        new HttpProtocol.Callback<BaseBean>() {
                            @Override
                            public void onSuccess(BaseBean baseBean) {
                                showToast(baseBean.msg);
                                mName.setText(name);
                                dialog.dismiss();
                            }

                            @Override
                            public void onFailed(int code, ErrorMsgException e) {
                                dialog.dismiss();
                                showToast(e.getMessage());
                            }
                        });
            }
        });
    }

    @Override
    public void getImageList(List<ImageItem> images, final List<File> items, int selectItem, int itemType) {
        // Handles only a single-item pick tagged ItemOne, and other results are ignored; items
        // must hold at least one file, because get(0) throws on an empty list.
        switch (selectItem) {
            case SelectItemType.SingleItem:
                switch (itemType) {
                    case SingleItem.ItemOne:
                        final File file = items.get(0);
                        // The waiting dialog covers the upload; on success the avatar is redrawn
                        // from the local file rather than from a server address.
                        showWaitingDialog(getString(R.string.wait), true);
                        MineNetWorkHttp.get().uploadAvatar(file,
                                new HttpProtocol.Callback<GetHeadingBean>() {

                                    @Override
                                    public void onSuccess(GetHeadingBean getHeadingBean) {
                                        dismissWaitingDialog();
                                        showToast(getString(R.string.setscuess));
                                        GlideUtil.loadCircleImg(MyInformaticaActivity.this, file, mImgHead);
                                    }

                                    @Override
                                    public void onFailed(int code, ErrorMsgException e) {
                                        dismissWaitingDialog();
                                        showToast(e.getMessage());
                                    }
                                });
                        break;
                }
                break;
        }
    }
}
