package cn.ralvefen.advantage.base.share;

/**
 * 显示分享对话框
 */
public interface ShareDialogAction {

    /**
     * 显示分享对话框
     */
    void showShareDialog(String roomId);
}
