/*
 * Shows a dialog with one image and one message, plus links to close it or open the waybill list.
 * Each of the four static show overloads creates a dialog, fills it and shows it. The overloads
 * combine a message given as text or a string resource id with an image given as a drawable
 * resource id or a URL. The dialog is returned so callers can update or dismiss it later. The
 * context passed to the constructor is kept for starting AllWaybillActivity from the click
 * handler.
 */
package cn.ralvefen.advantage.home.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ralvefen.advantage.R;
import cn.ralvefen.advantage.mine.activity.AllWaybillActivity;
import cn.ralvefen.commonlibrary.utils.DialogUtil;
import cn.ralvefen.commonlibrary.utils.glide.GlideUtil;

public class FuckSuccessDialog extends Dialog {

    @BindView(R.id.img_show)
    ImageView mImgShow;
    @BindView(R.id.tv_result)
    TextView mTvResult;
    /**
     * Context kept only to build the Intent and start the waybill activity.
     */
    private final Context mContext;


    public FuckSuccessDialog(@NonNull Context context) {
        super(context, R.style.CommonDialogStyle);
        setContentView(R.layout.fuck_suceess_dialog);
        mContext = context;
        DialogUtil.adjustDialogLayout(this, true, true);
        ButterKnife.bind(this);
    }

    /**
     * Message as plain text, image as a drawable resource id.
     */
    public static FuckSuccessDialog show(Context context, String message, int imgResource) {
        FuckSuccessDialog dialog = new FuckSuccessDialog(context);
        dialog.setMessage(message);
        dialog.setImage(imgResource);
        dialog.show();
        return dialog;
    }

    /**
     * Message as a string resource id, image as a drawable resource id.
     */
    public static FuckSuccessDialog show(Context context, int messageStringId, int imgResource) {
        FuckSuccessDialog dialog = new FuckSuccessDialog(context);
        dialog.setMessage(messageStringId);
        dialog.setImage(imgResource);
        dialog.show();
        return dialog;
    }

    /**
     * The image comes from a URL through GlideUtil instead of a bundled resource.
     */
    public static FuckSuccessDialog show(Context context, String message, String imgUrl) {
        FuckSuccessDialog dialog = new FuckSuccessDialog(context);
        dialog.setMessage(message);
        dialog.setImage(imgUrl);
        dialog.show();
        return dialog;
    }

    public static FuckSuccessDialog show(Context context, int messageStringId, String imgUrl) {
        FuckSuccessDialog dialog = new FuckSuccessDialog(context);
        dialog.setMessage(messageStringId);
        dialog.setImage(imgUrl);
        dialog.show();
        return dialog;
    }

    /**
     * The int is a string resource id passed to TextView.setText(int), not a number to print.
     */
    public void setMessage(int text) {
        mTvResult.setText(text);
    }

    public void setMessage(String text) {
        mTvResult.setText(text);
    }

    /**
     * The drawable resource id is set directly on the image view.
     */
    public void setImage(int res) {
        mImgShow.setImageResource(res);
    }

    /**
     * Delegates URL loading to GlideUtil with this dialog's context.
     */
    public void setImage(String url) {
        GlideUtil.loadImg(this.getContext(), url, mImgShow);
    }

    @OnClick({R.id.allBills, R.id.btn_close, R.id.layout_parent})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.allBills:
                // The dialog stays open while the waybill list opens over it.
                Intent intent = new Intent(mContext, AllWaybillActivity.class);
                mContext.startActivity(intent);
                break;
            // The close button and a background tap both just dismiss.
            case R.id.btn_close:
            case R.id.layout_parent:
                dismiss();
                break;
        }
    }


}
