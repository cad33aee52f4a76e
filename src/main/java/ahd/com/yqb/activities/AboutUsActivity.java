/*
 * Shows the version screen: the base class builds the title bar and inflates activity_about_us,
 * then onCreate puts the package version name, after the label 当前版本：, into about_version.
 */
package ahd.com.yqb.activities;

import ahd.com.yqb.R;
import ahd.com.yqb.utils.PackageUtils;

import android.os.Bundle;
import android.widget.TextView;

/**
 * 版本信息：应用图标、名称和当前版本号。
 */
public class AboutUsActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.version_info);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base onCreate must run first, because it inflates the layout that holds
        // about_version.
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.about_version)).setText("当前版本：" + PackageUtils.getVersionName(this));
    }
}
