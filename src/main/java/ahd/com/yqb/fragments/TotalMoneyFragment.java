/*
 * Shows the account's paged history in a RecyclerView inside a SmartRefreshLayout, loading ten
 * rows per request through OkGo. A pull-down, which autoRefresh also fires once when the view is
 * created, sets page to 1 and refreshing to true, so the answer replaces the list. A pull-up keeps
 * page and clears refreshing, so the answer is appended. Both paths wait 500 ms and then call
 * loadData. Its callback parses the JSON, fills moneyList and calls refreshList, which rebuilds or
 * notifies the adapter and advances page. The page, refreshing and counter fields carry state
 * between these steps.
 */
package ahd.com.yqb.fragments;

import ahd.com.yqb.R;
import ahd.com.yqb.activities.App;
import ahd.com.yqb.adpters.GetMoneyAdapter;
import ahd.com.yqb.deserialize.AllResult;
import ahd.com.yqb.deserialize.GetMoney;
import ahd.com.yqb.deserialize.GetMoney.ResultBean;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class TotalMoneyFragment extends Fragment {

    private static final String TAG = "TotalMoneyFragment";
    /**
     * Set in onCreateView and used in onDestroyView only after pending requests are cancelled.
     */
    Unbinder unbinder;
    @BindView(R.id.recycler_total_money)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout_total_money)
    SmartRefreshLayout refreshLayout;
    private GetMoneyAdapter adapter;
    private List<ResultBean> moneyList = new ArrayList<>();
    private Context context;
    /**
     * Next page to request. A refresh sets it to 1, and refreshList raises it by one after each
     * answer with code 1, so a failed request or a different code asks for the same page again.
     */
    private int page;
    /**
     * True while the latest load is a pull-down; onSuccess, onCacheSuccess and refreshList read it
     * to choose between replacing and appending.
     */
    private boolean refreshing;
    /**
     * oldCount, addedCount and totalCount are list sizes around one answer; refreshList uses
     * addedCount to locate the inserted range.
     */
    private int oldCount;
    private int addedCount;
    private int totalCount;
    private App app;
    /**
     * Set once the first cached answer has been shown; nothing in this class sets it back to
     * false.
     */
    private boolean cacheLoaded = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application object is cast to App so that loadData can read the account to send.
        context = getContext();
        app = (App) getActivity().getApplication();
    }

    /**
     * Must run after ButterKnife has bound refreshLayout, which is why onViewCreated calls it
     * rather than onCreate.
     */
    private void initRefreshLayout() {
        Log.e(TAG, "initData");
        refreshLayout.setEnableLoadMore(true);

        //设置下拉刷新监听
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull final RefreshLayout refreshlayout) {
                // The load starts only after 500 ms, posted on the layout's message queue.
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (getView() == null) { // the page was left before the delay ran out
                            return;
                        }
                        Log.e(TAG, "下拉刷新");
                        refreshing = true;
                        // Reset before loadData so the first page is requested, and refreshList
                        // leaves page at 2 after a code 1 answer.
                        page = 1;
                        loadData(10, page);
                        // The header is finished right after the asynchronous request is sent, not
                        // when its answer arrives; onFinish closes it again later.
                        refreshlayout.finishRefresh();
                        refreshlayout.resetNoMoreData();
                        refreshlayout.setNoMoreData(false);
                    }
                }, 500);
            }
        });

        //设置上拉加载更多监听
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull final RefreshLayout refreshlayout) {
                Log.e(TAG, "onLoadMore");
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (getView() == null) { // the page was left before the delay ran out
                            return;
                        }
                        // Cleared so that onSuccess appends to moneyList instead of emptying it,
                        // and onCacheSuccess ignores cached data.
                        refreshing = false;
                        loadData(10, page);
                        refreshlayout.finishLoadMore(true);
                        refreshlayout.finishLoadMore();
                    }
                }, 500);
            }
        });

        // Starts the pull-down animation and fires the refresh listener above, which performs the
        // first load.
        refreshLayout.autoRefresh();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_total_money, container, false);
        // Fills recyclerView and refreshLayout through the generated binding; the returned
        // Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initRefreshLayout();
    }

    @Override
    public void onDestroyView() {
        // Answers still on their way would reach the released views: they are cancelled.
        OkGo.getInstance().cancelTag(this);
        // After unbind the view fields are null, so the delayed runnables rely on their getView
        // check.
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * The page argument is the value the caller passed; the field with the same name changes only
     * in refreshList.
     */
    private void loadData(int page_size, final int page) {

        // All pages share one cache key, and REQUEST_FAILED_READ_CACHE reads that cache only when
        // the network request fails, delivering it through onCacheSuccess.
        OkGo.<String>get("https://www.api.example/getUserTotalGoldInfo")//
                .tag(this)//
                .params("account", app.getAccount())
                .params("page_size", page_size)
                .params("page", page)
                .cacheKey("TabFragment_")//
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)//
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String data = response.body();
                        Log.e(TAG, " 获取总趣币明细data:" + data);
                        // A refresh empties the list and notifies the adapter at once, so oldCount
                        // becomes 0; an append records the current size instead. This runs before
                        // the code is checked, so a refresh answered with any code other than 1
                        // leaves the list empty.
                        if (refreshing && moneyList != null) {
                            moneyList.clear();
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                            oldCount = 0;
                            Log.e(TAG, "如果开始刷新，并且有数据，则将之前的数据清空");
                        } else {
                            oldCount = moneyList.size();
                            Log.e(TAG, "之前的数据大小为size" + moneyList.size());
                        }

                        Gson gson = new Gson();
                        // The body is parsed twice: first as AllResult only to read the code, then
                        // as GetMoney for the rows when the code is 1.
                        AllResult allResult = gson.fromJson(data, AllResult.class);
                        int code = allResult.getCode();
                        if (code == 1) {
                            GetMoney getMoney = gson.fromJson(data, GetMoney.class);
                            List<ResultBean> result = getMoney.getResult();
                            //后台有数据
                            if (result.size() > 0) {
                                // An empty result skips this loop but still reaches refreshList
                                // with addedCount 0, so page still advances.
                                for (int i = 0; i < result.size(); i++) {

                                    ResultBean bean = result.get(i);
                                    String from_type = bean.getFrom_type();
                                    String amount = bean.getAmount();
                                    String date_time = bean.getDate_time();
                                    String total_gold = bean.getTotal_gold();
                                    // Each row is rebuilt from its four fields before it is
                                    // appended.
                                    ResultBean resultBean = new ResultBean(amount, date_time, from_type, total_gold);
                                    moneyList.add(resultBean);
                                }
                            }

                            // Example: with 10 rows kept and 10 received, totalCount is 20,
                            // oldCount 10 and addedCount 10.
                            totalCount = moneyList.size();
                            addedCount = totalCount - oldCount;
                            Log.e(TAG, "新增的数据为" + addedCount + " 新数据" + totalCount + "  旧数据" + oldCount);

                            refreshList();

                        } else if (code == 3) {
                            // Code 3 ends the load-more state with no more data; the list is not
                            // touched and page does not advance.
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }

                    @Override
                    public void onCacheSuccess(Response<String> response) {
                        // Only the first cache hit of a refresh is shown. Later fallbacks, and those
                        // of a pull-up, are ignored so cached rows are not appended a second time.
                        if (refreshing && !cacheLoaded) {
                            // The cached body goes through the same parsing and list update as a
                            // network answer.
                            onSuccess(response);
                            cacheLoaded = true;
                        }
                    }

                    // Runs after success or error and closes whichever header or footer is
                    // showing, marking the refresh as finished without success.
                    @Override
                    public void onFinish() {
                        refreshLayout.closeHeaderOrFooter();
                        refreshLayout.resetNoMoreData();
                        refreshLayout.finishRefresh(false);
                    }

                    // Failures are only logged; page and moneyList keep their values, so the next
                    // pull repeats the same page.
                    @Override
                    public void onError(Response<String> response) {
                        int code = response.code();
                        String data = response.body();
                        Log.e(TAG, code + "获取总趣币明细请求失败:" + data);
                    }
                });
    }

    /**
     * Refresh, or an append before any adapter exists, builds a new layout manager and adapter
     * (the divider only once). Append only notifies the adapter about the new tail.
     */
    private void refreshList() {
        if (refreshing || adapter == null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, layoutManager.getOrientation());
            if (recyclerView.getItemDecorationCount() == 0) {
                recyclerView.addItemDecoration(dividerItemDecoration);
            }
            adapter = new GetMoneyAdapter(getContext(), moneyList);
            recyclerView.setAdapter(adapter);
        } else {
            // With 20 rows after adding 10, the inserted range starts at 20 - 10 = 10 and spans 10
            // items.
            adapter.notifyItemRangeInserted(moneyList.size() - addedCount, addedCount);//插入范围，增加数量
            adapter.notifyItemRangeChanged(moneyList.size() - addedCount, moneyList.size());//刷新插入后的列表
        }
        // Advancing here, after the list is shown, ties page to answers with code 1 only.
        page++;
    }
}
