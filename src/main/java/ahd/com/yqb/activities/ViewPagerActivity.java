/*
 * Shows a full-window pager of image fragments, one for each drawable listed in imageResIds, and
 * hands them to a SplashLayout through a ViewPagerAdapter. The last fragment is built with a true
 * flag and the others with false. The back key's release is consumed so it does not reach the base
 * activity.
 */
package ahd.com.yqb.activities;

import ahd.com.yqb.R;
import ahd.com.yqb.adpters.ViewPagerAdapter;
import ahd.com.yqb.fragments.ContentFragment;
import ahd.com.yqb.utils.Utils;
import ahd.com.yqb.view.SplashLayout;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerActivity extends AppCompatActivity {

    private SplashLayout splashLayout;
    private ViewPagerAdapter adapter;
    private List<Fragment> fragments;
    /**
     * The number of entries sets the page count, and order sets page order; the last entry is the
     * one given the true flag.
     */
    private int[] imageResIds = {
            R.drawable.two,  R.drawable.three, R.drawable.four
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before setContentView; what it changes about the window is defined in Utils.
        Utils.setupWindow(this, false, false);
        setContentView(R.layout.activity_view_pager);
        splashLayout = (SplashLayout) findViewById(R.id.splash_layout);
        // 数据处理
        fragments = new ArrayList<>();
        for (int i = 0; i < imageResIds.length; i++) {
            ContentFragment fragment;
            // With three images, only index 2 equals length - 1, so it alone is created with true.
            if (i == imageResIds.length - 1) {
                fragment = ContentFragment.newInstance(imageResIds[i], true);
            } else {
                fragment = ContentFragment.newInstance(imageResIds[i], false);
            }
            fragments.add(fragment);
        }
        // viewpager初始化填写数据
        adapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments);
        // The page count is passed alongside the adapter and comes from the same list, so the two
        // always agree.
        splashLayout.setAdapter(adapter, fragments.size());
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        //屏蔽返回键
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            // Returning true marks the back key's up event as handled, so the base class never
            // processes it.
            return true;
        }else {
            return super.onKeyUp(keyCode, event);
        }
    }
}
