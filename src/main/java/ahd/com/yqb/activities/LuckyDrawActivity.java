/*
 * Shows the lucky-draw layout after applying the window configuration from Utils; it loads no data
 * and handles no clicks.
 */
package ahd.com.yqb.activities;

import ahd.com.yqb.R;
import ahd.com.yqb.utils.Utils;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class LuckyDrawActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.configureWindow(this, false,true);
        setContentView(R.layout.activity_lucky_draw);

    }
}
