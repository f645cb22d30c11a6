/*
 * Adds link sharing to a screen. showShareDialog lists the share targets by name, and the chosen
 * row goes to shareItem. shareItem sends a web link, titled with the app name, through the Umeng
 * share SDK to WeChat friends or moments. The share callback shows a toast on success or failure,
 * and onActivityResult passes results on to the SDK.
 */
package cn.ralvefen.advantage.base.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;

import cn.ralvefen.advantage.R;
import cn.ralvefen.advantage.base.share.ShareDialogAction;
import cn.ralvefen.advantage.home.widget.DialogGridData;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

import java.util.Arrays;
import java.util.List;

/**
 * 带分享功能的页面：分享到微信好友(1)或朋友圈(2)
 */
public abstract class BaseShareActivity extends BaseActivity implements ShareDialogAction {

    /**
     * Row order here is the dialog's row order: the clicked index 'which' picks the item straight
     * back out of this list.
     */
    private static final List<DialogGridData> SHARE_ITEMS = Arrays.asList(
            new DialogGridData(1, "微信"), new DialogGridData(2, "朋友圈"));

    @Override
    public void showShareDialog(final String url) {
        String[] names = new String[SHARE_ITEMS.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = SHARE_ITEMS.get(i).getName();
        }
        new AlertDialog.Builder(this)
                .setTitle(R.string.share)
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        shareItem(SHARE_ITEMS.get(which), url);
                    }
                })
                .show();
    }

    public void shareItem(DialogGridData item, String url) {
        // Only id 2 maps to moments; any other id, including 1, goes to WeChat friends.
        SHARE_MEDIA platform = item.getId() == 2 ? SHARE_MEDIA.WEIXIN_CIRCLE : SHARE_MEDIA.WEIXIN;
        UMWeb web = new UMWeb(url);
        web.setTitle(getString(R.string.app_name));
        new ShareAction(this)
                .setPlatform(platform)
                .withMedia(web)
                .setCallback(mShareListener)
                .share();
    }

    /**
     * Start and cancel are ignored, so only a finished or a failed share gives the user feedback.
     */
    private UMShareListener mShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            showToast(R.string.share_success);
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            showToast(R.string.share_failed);
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards each activity result to the share SDK, which picks out the ones that belong to
        // its share screens.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
