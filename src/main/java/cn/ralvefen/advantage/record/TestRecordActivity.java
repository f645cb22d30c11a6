/*
 * Supplies only the activity_test_record layout to its base activity.
 */
package cn.ralvefen.advantage.record;

import cn.ralvefen.advantage.R;
import cn.ralvefen.advantage.base.activity.BaseActivity;

public class TestRecordActivity extends BaseActivity {


    @Override
    protected int getLayoutID() {
        return R.layout.activity_test_record;
    }
}
