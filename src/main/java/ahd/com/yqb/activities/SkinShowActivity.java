package ahd.com.yqb.activities;

import ahd.com.yqb.R;
import ahd.com.yqb.fragments.NewsTabFragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a three-tab pager of NewsTabFragment pages, one for each card tier, with a back button
 * that finishes the activity and a rules link. Each page's label is set with setText before the
 * adapter is built, and MyPagerAdapter.getPageTitle returns it to the TabLayout after
 * setupWithViewPager. The rules link opens PlayExplainActivity for category 12. The status-bar
 * tint is re-enabled on each resume.
 */
public class SkinShowActivity extends ahd.com.yqb.base.BaseActivity {

    private static final String TAG = "SkinShowActivity";
    private ViewPager viewPager;
    private TabLayout tabLayout;
    @Override
    protected int getStatusBarColor() {
        return R.color.black_24;
    }

    @Override
    protected boolean shouldShowToolbar() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skin_show);
        viewPager = (ViewPager) findView(R.id.viewPager);
        tabLayout = (TabLayout)findViewById(R.id.tab);
        backImageView = (ImageView)findViewById(R.id.prize_back);
        backImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The order of the adds sets the tab order from left to right.
        List<NewsTabFragment>fragments = new ArrayList<>();
        NewsTabFragment copperFragment = NewsTabFragment.newInstance();
        copperFragment.setText("铜卡");
        fragments.add(copperFragment);

        NewsTabFragment silverFragment = NewsTabFragment.newInstance();
        silverFragment.setText("银卡");
        fragments.add(silverFragment);

        NewsTabFragment goldFragment = NewsTabFragment.newInstance();
        goldFragment.setText("金卡");
        fragments.add(goldFragment);


        MyPagerAdapter myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager(),fragments);
        viewPager.setAdapter(myPagerAdapter);
        // The limit equals the page count (3), so no visited page is destroyed while swiping.
        viewPager.setOffscreenPageLimit(fragments.size());
        // Must follow setAdapter: the TabLayout builds one tab for each adapter page, titled
        // through getPageTitle.
        tabLayout.setupWithViewPager(viewPager);

        rulesTextView = (TextView)findViewById(R.id.prize_rules);
        rulesTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the explanation screen only when canClick() from the base class returns
                // true.
                if(canClick()){
                    startExplainActivity(12,"奖励规则");
                }
            }
        });
    }

    /**
     * Puts cate and the title into a Bundle under the keys "cate" and "title" for
     * PlayExplainActivity to read.
     */
    private void startExplainActivity(int cate, String matching) {
        Bundle bundle = new Bundle();
        bundle.putInt("cate",cate);
        bundle.putString("title",matching);
        Intent intent = new Intent(SkinShowActivity.this,PlayExplainActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from the explanation screen, not only at
        // creation.
        tintManager.setStatusBarTintEnabled(true);
    }

    private ImageView backImageView;
    private TextView rulesTextView;

    /**
     * Wraps the caller's fragment list instead of creating pages, so getItem returns the same
     * instances whose labels were set in onCreate.
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {
        private List<NewsTabFragment> fragments;

        public MyPagerAdapter(FragmentManager fm, List<NewsTabFragment> list) {
            super(fm);
            this.fragments = list;
        }

        public CharSequence getPageTitle(int position) {
            return this.fragments.get(position).getText();
        }

        public Fragment getItem(int index) {
            return this.fragments.get(index);
        }

        /**
         * The page count is the list size, 3 in this activity.
         */
        public int getCount() {
            return this.fragments.size();
        }
    }
}
