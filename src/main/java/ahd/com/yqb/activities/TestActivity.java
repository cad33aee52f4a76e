/*
 * Shows the activity_test layout and nothing else; the activity has no fields in use, bound views
 * or callbacks beyond onCreate.
 */
package ahd.com.yqb.activities;

import ahd.com.yqb.R;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class TestActivity extends AppCompatActivity {
    private static final String TAG = "TestActivity";



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_test);

    }

}
