/*
 * Shows the privacy-policy screen; it only supplies the base class with a layout id and a fixed
 * title string.
 */
package ahd.com.yqb.activities;

import ahd.com.yqb.R;

import android.os.Bundle;

public class PrivacyActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_privacy;
    }

    @Override
    protected String getTitleText() {
        return "隐私权政策";
    }
}
