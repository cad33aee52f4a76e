/*
 * Shows the timed prize winners for one prize level. onCreate binds the views, reads the level
 * from the launching intent and requests the signed-in user's winning records for that level. The
 * success callback parses the JSON twice: first as a generic result to check its code, then as the
 * typed record list. It turns each record into a display row in prizeList, then gives the
 * RecyclerView a vertical layout, a divider and an adapter over that list. No request is made when
 * the base class holds no user, and errors are only logged.
 */
package ahd.com.yqb.activities;

import ahd.com.yqb.R;
import ahd.com.yqb.adpters.PrizeListAdapter;
import ahd.com.yqb.base.BaseActivity;
import ahd.com.yqb.deserialize.AllResult;
import ahd.com.yqb.models.PrizeGetBean;
import ahd.com.yqb.models.PrizeShowBean;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class PrizeListActivity extends BaseActivity {


    /**
     * The adapter is given this same list object, so the rows appended here are the rows it shows.
     */
    private List<PrizeShowBean> prizeList = new ArrayList<>();
    private static final String TAG = "PrizeListActivity";

    private Context context;

    @BindView(R.id.prize_back)
    ImageView prizeBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.prize_rules)
    TextView prizeRules;
    @BindView(R.id.prize_r1)
    RelativeLayout prizeR1;
    @BindView(R.id.prize_recycler_8)
    RecyclerView prizeRecycler8;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prize_list);
        // Binding must follow setContentView so the bound views exist, and must come before
        // loadPrizeList and the back-button listener, which both use those fields.
        ButterKnife.bind(this);
        context = this;
        // The level extra picks which prize tier is requested; getInt returns 0 if the key is
        // absent from the extras.
        int level = getIntent().getExtras().getInt("level");
        loadPrizeList(level);


        prizeBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Only runs when the base-class user is set; with no user the list stays empty and the
     * RecyclerView gets no adapter.
     */
    private void loadPrizeList(int level) {
        if (user != null) {

            OkGo.<String>get("https://www.prizes.example/debris/getTimingWinningRecord")
                    .params("uid", user.getId())
                    .params("level", level)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String json = response.body().toString();
                            Log.e(TAG, "中奖列表:" + json);
                            Gson gson = new Gson();
                            // This first parse reads only the status code; only code 1 goes on to
                            // the full parse into PrizeGetBean.
                            AllResult allResult = gson.fromJson(json, AllResult.class);
                            if (allResult.getCode() == 1) {
                                PrizeGetBean prizeGetBean = gson.fromJson(json, PrizeGetBean.class);
                                int code = prizeGetBean.getCode();
                                if (code == 1) {
                                    List<PrizeGetBean.ResultBean> list = prizeGetBean.getResult();
                                    if (list.size() > 0) {
                                        for (int i = 0; i < list.size(); i++) {
                                            String times = list.get(i).getTimes();//中奖时间
                                            String account = list.get(i).getAccount();//中奖人
                                            int amount = list.get(i).getAmount();//中奖张数
                                            // This level shadows the method parameter and comes
                                            // from each record, so one response can produce rows
                                            // of different tiers.
                                            int level = list.get(i).getLevel();//奖品等级

                                            // Levels 1, 2 and 3 each map to their own card label,
                                            // with the amount appended and a suffix added to
                                            // times; any other level is skipped. For example,
                                            // level 2 with amount 3 gives the second-tier label
                                            // followed by 3.
                                            if (level == 1) {
                                                prizeList.add(new PrizeShowBean(account, "获得铜卡" + amount + "张", times + "点"));
                                            } else if (level == 2) {
                                                prizeList.add(new PrizeShowBean(account, "获得银卡" + amount + "张", times + "点"));
                                            } else if (level == 3) {
                                                prizeList.add(new PrizeShowBean(account, "获得金卡" + amount + "张", times + "点"));
                                            }
                                        }

                                        // The RecyclerView is set up only after a non-empty list
                                        // arrives; an empty result leaves it with no layout
                                        // manager or adapter.
                                        LinearLayoutManager manager = new LinearLayoutManager(context);
                                        manager.setOrientation(OrientationHelper.VERTICAL);
                                        DividerItemDecoration itemDecoration = new DividerItemDecoration(context, manager.getOrientation());
                                        itemDecoration.setDrawable(ContextCompat.getDrawable(context, R.drawable.divider_vertical));
                                        prizeRecycler8.addItemDecoration(itemDecoration);
                                        prizeRecycler8.setLayoutManager(manager);
                                        PrizeListAdapter adapter = new PrizeListAdapter(context, prizeList);
                                        prizeRecycler8.setAdapter(adapter);


                                    }
                                }
                            }
                        }


                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            Log.e(TAG, response.code() + "中奖列表:" + response.body());
                        }

                    });

        }
    }


    @Override
    protected boolean isTitleBarEnabled() {
        return true;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.black_24;
    }


}
