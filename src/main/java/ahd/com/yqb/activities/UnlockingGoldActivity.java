/*
 * Shows the user's locking coins as a paged list with a total, loaded from the server with
 * pull-to-refresh and load-more. onCreate wires the refresh layout and calls autoRefresh, whose
 * listener sets page to 1 and calls loadPage, while load-more calls loadPage with the current
 * page. The response callback clears or keeps dataList according to the shared refreshing flag,
 * appends the parsed entries, and then calls updateList, which rebuilds the adapter or reports the
 * inserted range and advances page. A reply with code 3 ends paging. The fields page, refreshing,
 * previousSize and newItemCount are shared by the listeners, the callback and updateList.
 */
package ahd.com.yqb.activities;

import ahd.com.yqb.R;
import ahd.com.yqb.adpters.UnlockingAdapter;
import ahd.com.yqb.deserialize.AllResult;
import ahd.com.yqb.deserialize.UnlockingGold;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class UnlockingGoldActivity extends BaseActivity{
    private static final String TAG = "UnlockingGoldActivity";
    @BindView(R.id.unlocking_gold_number)
    TextView unlockingGoldNumber;//解锁中金币的数量
    @BindView(R.id.unlocking_right_imag)
    ImageView unlockingRightImag;
    @BindView(R.id.unlocking_gold)
    LinearLayout unlockingGold;//解锁金币的通栏
    @BindView(R.id.unlocking_recycler)
    RecyclerView unlockingRecycler;//解锁中金币的列表显示
    @BindView(R.id.refreshLayout_unlocking_recycler)
    SmartRefreshLayout refreshLayout;//加载更多的自定义控件
    //定义一个UnlockingGold的对象列表数据
    private List<UnlockingGold.ResultBean.ListBean.DataBean> dataList = new ArrayList<>();

    private UnlockingAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Starts at 0, is set to 1 by each refresh and is raised by one in updateList after each
     * non-empty page. For example, a refresh loads page 1 and leaves 2, so the next load-more asks
     * for page 2.
     */
    private int page;//当前的页数
    /**
     * The callback reads this when the response arrives, not when the request is sent.
     */
    private boolean refreshing;//当RefreshLayout下拉刷新时，此值应该为true，上拉加载时为false
    private int pageSize;//本次请求返回的条目数
    private int previousSize;//本次请求之前列表中的条目数
    /**
     * Equals dataList.size() - previousSize; with 10 items before and 5 appended it is 5, which
     * updateList uses as the inserted count.
     */
    private int newItemCount;//本次新加入列表的条目数
    @Override
    protected int getLayoutId() {
        return R.layout.activity_unlocking_gold;
    }



    /**
     * setupRefreshLayout uses refreshLayout, so that view must already be bound when
     * super.onCreate returns.
     */
    @SuppressLint("ResourceAsColor")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupRefreshLayout();

    }

    @Override
    protected void onPostResume() {
        super.onPostResume();

    }

    /**
     * Both listeners are registered before autoRefresh, so the first page is loaded through the
     * same refresh path as a pull-down.
     */
    private void setupRefreshLayout() {
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            //注册下拉刷新监听
            @Override
            public void onRefresh(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                // The work runs 500 ms later on the layout's message queue, after the refresh
                // gesture has been accepted.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Log.e(TAG,"下拉刷新");
                        // The flag is set before loadPage so the callback clears the old rows
                        // instead of appending to them.
                        refreshing = true;
                        page = 1;
                        loadPage(page);
                        refreshLayout.finishRefresh();
                        // Clears any no-more-data state left by an earlier code 3 reply.
                        refreshLayout.resetNoMoreData();
                        refreshLayout.setNoMoreData(false);
                    }
                },500);
            }
        });
        //注册加载更多监听
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                Log.e(TAG,"onLoadMore");
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // With the flag false, the callback appends the response to the existing
                        // rows.
                        refreshing = false;
                        // page was already advanced by updateList after the previous page, so this
                        // asks for the next one.
                        loadPage(page);
                        refreshLayout.finishLoadMore(true);
                        refreshLayout.finishLoadMore();
                    }
                },500);
            }
        });
        refreshLayout.autoRefresh();

    }
    /**
     * A refresh, or a load-more before any adapter exists, builds a new adapter over dataList and
     * attaches it. Otherwise load-more relies on the adapter from an earlier refresh. The inserted
     * range starts at the old size: with 10 items before and 5 new, positions 10 to 14.
     */
    private void updateList() {
        if (refreshing || adapter == null) {

            adapter = new UnlockingAdapter(UnlockingGoldActivity.this, dataList);
            layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(RecyclerView.VERTICAL);//设置列表纵向排列
            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, layoutManager.getOrientation());
            // The divider is added only once, so rebuilding the adapter on each refresh does not
            // stack dividers.
            if (unlockingRecycler.getItemDecorationCount() == 0) {
                unlockingRecycler.addItemDecoration(dividerItemDecoration);
            }
            unlockingRecycler.setLayoutManager(layoutManager);
            unlockingRecycler.setAdapter(adapter);
            unlockingRecycler.setItemAnimator(new DefaultItemAnimator());

        } else {
            // 只通知新加入的条目
            adapter.notifyItemRangeInserted(dataList.size() - newItemCount, newItemCount);
            adapter.notifyItemRangeChanged(dataList.size() -newItemCount , newItemCount);
        }
        // page moves only here, so an empty page, a code other than 1 or a request error leaves it
        // unchanged and the next load-more asks for the same page.
        page += 1;
    }

    @Override
    protected String getTitleText() {
        return getResources().getString(R.string.unlocking_gold);
    }

    private void loadPage(int page){
        String url = "https://www.app-server.example/getLockGold";
        // A GET with the account, list=2 and the page number; the request is tagged with this
        // activity.
        OkGo.<String>get(url).tag(this)
                .params("account", user.getAccount())
                .params("list",2)
                .params("page",page)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String data = response.body().toString();
                        Log.e(TAG, "解锁中金币数量 data:" + data);
                        // On refresh the list is cleared before the response is parsed, so it
                        // stays empty if code is not 1; the list shown follows.
                        if (refreshing && dataList != null) {//如果正在刷新，则需要将获取到的数据直接全部添加到数组中进行显示页面刷新操作
                            dataList.clear();//清除数据
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                            // Zero here makes newItemCount equal to the whole new page.
                            previousSize = 0;
                            Log.e(TAG,"如果开始刷新，并且有数据，则将之前的数据清空");

                        } else {
                            previousSize = dataList.size();
                            Log.e(TAG,"之前的数据大小为size" + dataList.size());
                        }
                        Gson gson = new Gson();
                        // The body is parsed twice: first only for its code, then as UnlockingGold
                        // when the code is 1.
                        AllResult allResult = gson.fromJson(data, AllResult.class);
                        int code = allResult.getCode();
                        if (code == 1){
                            UnlockingGold unlocking = gson.fromJson(data, UnlockingGold.class);
                            // The total is formatted into the unlocking_number string resource.
                            unlockingGoldNumber.setText(getResources().getString(R.string.unlocking_number,unlocking.getResult().getTotal_gold()));
                            List<UnlockingGold.ResultBean.ListBean.DataBean> list = unlocking.getResult().getList().getData();
                            // An empty page appends nothing and skips updateList, so page does not
                            // advance.
                            if (list.size()>0){
                                //将当前获取到的列表添加到数组中
                                for (int i=0;i<list.size();i++){
                                    String time = list.get(i).getExpect_time();
                                    int amount = list.get(i).getAmount();
                                    UnlockingGold.ResultBean.ListBean.DataBean dataBean = new UnlockingGold.ResultBean.ListBean.DataBean(amount,time);
                                    dataList.add(dataBean);
                                }
                                //本次返回的条目数
                                pageSize = list.size();
                                //获取新加载的itemCount数量
                                newItemCount = dataList.size() - previousSize;
                                updateList();

                            }

                        }else if (code == 3){
                            // Code 3 ends paging: the load-more is marked finished with no more
                            // data, and load-more is switched off.
                            refreshLayout.resetNoMoreData();
                            refreshLayout.finishLoadMoreWithNoMoreData();
                            refreshLayout.setEnableLoadMore(false);
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Log.e(TAG, response.code() + "解锁中金币数量请求失败:" + response.body());
                    }
                });
    }

}
