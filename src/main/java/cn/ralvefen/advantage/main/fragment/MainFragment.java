/*
 * Base for the main tabs: each can receive profile updates from MainActivity, and by default
 * ignores them.
 */
package cn.ralvefen.advantage.main.fragment;

import cn.ralvefen.advantage.base.fragment.BaseFragment;
import cn.ralvefen.advantage.main.activity.MainActivity;
import cn.ralvefen.advantage.mine.bean.GetInfoBean;

public abstract class MainFragment extends BaseFragment implements MainActivity.UpdateUserInfo {
    @Override
    public void updateUserInfo(GetInfoBean getInfoBean) {
        
    }
}
