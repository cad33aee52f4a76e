/*
 * Shows a paged list of items for one card level, with pull-to-refresh and load-more. onCreate
 * maps the inherited text label to level 1, 2 or 3. loadData builds a fresh adapter, wires the
 * listeners and starts the first refresh. A refresh always asks for page 1, replaces the rows and
 * resets loadMorePage to 2. Each load-more asks for loadMorePage, appends the rows and advances
 * the page only when rows came back. The loading flag stops refreshes from overlapping and is
 * cleared in onFinish. Coming back from the exchange screen with request code 600 rebuilds the
 * list through loadData.
 */
package ahd.com.yqb.fragments;

import ahd.com.yqb.R;
import ahd.com.yqb.activities.App;
import ahd.com.yqb.activities.ComplexActivity;
import ahd.com.yqb.adpters.NewsAdapter;
import ahd.com.yqb.base.BaseFragment;
import ahd.com.yqb.models.GameShowSkinBean;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;

import java.util.List;

public class NewsTabFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    private static final String TAG = "NewsTabFragment";
    /**
     * Rows asked for per request, for both refresh and load-more.
     */
    private static final int PAGE_SIZE = 5;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;
    private NewsAdapter adapter;

    /**
     * True while a refresh request is in flight; load-more neither reads nor sets it.
     */
    private boolean loading;
    /**
     * Page 1 comes from refresh, so load-more starts at 2 and goes back to 2 after each refresh
     * that returns a non-null result.
     */
    private int loadMorePage = 2;
    private int refreshPage = 1;
    private App app;
    /**
     * Sent as the level parameter; stays 1 when text is empty or matches none of the three labels.
     */
    private int level = 1;

    public static NewsTabFragment newInstance() {
        NewsTabFragment fragment = new NewsTabFragment();
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = (App) getActivity().getApplication();

        // The three labels map in order to levels 1, 2 and 3; text comes from the base class.
        if (!TextUtils.isEmpty(text)) {
            if (text.equals("铜卡")) {
                level = 1;
            } else if (text.equals("银卡")) {
                level = 2;
            } else if (text.equals("金卡")) {
                level = 3;
            }
        }
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news_tab, parent, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refreshLayout);
        return view;
    }

    @Override
    protected void loadData() {
        Log.e(TAG, "initData");
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Starts with no data for the first refresh to fill. A new adapter on each call drops any
        // rows loaded earlier, and the reload after the exchange screen depends on that.
        adapter = new NewsAdapter(null);
        adapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        // With false, the scale-in animation plays each time a row comes into view, not just the
        // first time.
        adapter.isFirstOnly(false);
        recyclerView.setAdapter(adapter);
        refreshLayout.setColorSchemeColors(Color.RED, Color.BLUE, Color.GREEN);
        refreshLayout.setOnRefreshListener(this);
        adapter.setOnLoadMoreListener(this);
        adapter.setComplexListener(new NewsAdapter.ComplexListerner() {
            @Override
            public void onComplexClick(int fragment, int selectNum, int id, int levelValue, String img, String name) {
                // Opens the exchange screen only when the user holds at least the required count:
                // with fragment 5, a selectNum of 5 passes, while 4 or 0 shows the toast.
                if (selectNum > 0 && selectNum >= fragment) {
                    startComplexActivity(img, name, id, levelValue);
                } else {
                    showToast("您没有足够用于兑换的卡片哦!");
                    //提示用户
                }
            }
        });

        // onRefresh is called directly here, not by a swipe, so the spinner is shown by hand.
        setRefreshing(true);
        onRefresh();
    }

    private void startComplexActivity(String img, String name, int id, int levelValue) {
        Bundle data = new Bundle();//数据
        data.putString("img", img);
        data.putString("name", name);
        data.putInt("id", id);
        data.putInt("level", levelValue);
        Intent intent = new Intent(getActivity(), ComplexActivity.class);
        intent.putExtras(data);
        // 600 is the code onActivityResult matches; resultCode is not checked, so any return
        // reloads.
        startActivityForResult(intent, 600);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e(TAG, "onActivityResult");
        if (requestCode == 600) {
            //合成页面返回后，更新碎片列表的数据
            loading = false;
            loadData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e(TAG, "onResume:" + text + "    index:" + level);
    }

    /**
     * 实现并调用该接口的 onRefresh() 使用来显示或隐藏 刷新图标 当取消刷新是用 setRefreshing(false)进行取消
     */
    @Override
    public void onRefresh() {
        Log.e(TAG, "开始下拉刷新数据:");
        // A swipe during an in-flight refresh only hides the spinner instead of starting a second
        // request.
        if (!loading) {
            loading = true;
            fetchRefreshData();
        } else {
            setRefreshing(false);
        }
    }

    //下拉加载数据
    private void fetchRefreshData() {
        if (loginUser != null) {
            // Network first; the cached page is read only if the request fails, and onCacheSuccess
            // sends it through onSuccess.
            GetRequest<String> getRequest = OkGo.<String>get("https://www.service.example/debris/getArticlesList")
                    .params("page", refreshPage)
                    .params("page_size", PAGE_SIZE)
                    .params("apply", 1)
                    .params("level", level)
                    .params("currency", 1)
                    .params("apply_edition", 101)
                    .params("uid", loginUser.getId())
                    .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE);//使用异步请求框架设置请求配置

            getRequest.execute(new StringCallback() {//网络请求
                @Override
                public void onSuccess(Response<String> response) {
                    String data = response.body().toString();
                    Log.e(TAG, "获取物品列表:" + data);
                    Gson gson = new Gson();
                    GameShowSkinBean cardBean = gson.fromJson(data, GameShowSkinBean.class);
                    if (cardBean.getCode() == 1) {
                        List<GameShowSkinBean.ResultBean> result = cardBean.getResult();
                        // A null result leaves the current rows; an empty list replaces them with
                        // none.
                        if (result != null) {
                            loadMorePage = 2;
                            //设置内容数据
                            adapter.setNewData(result);
                        }
                    }
                }

                @Override
                public void onCacheSuccess(Response<String> response) {
                    onSuccess(response);
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    Log.e(TAG, response.code() + " 获取物品列表失败:" + response.body());
                }

                @Override
                public void onFinish() {
                    // onFinish runs after both success and error, so the spinner is hidden and a
                    // new refresh allowed after every refresh request.
                    loading = false;
                    // Runs after both success and error, and also ends any load-more indicator
                    // still showing.
                    adapter.loadMoreComplete();
                    setRefreshing(false);//取消刷新进度条的显示
                }
            });
        }
    }

    //上拉加载更多数据
    @Override
    public void onLoadMoreRequested() {
        Log.e(TAG, "开始加载更多数据:");
        if (loginUser != null) {
            GetRequest<String> getRequest = OkGo.<String>get("https://www.service.example/debris/getArticlesList")
                    .params("page", loadMorePage)
                    .params("page_size", PAGE_SIZE)
                    .params("apply", 1)
                    .params("level", level)
                    .params("currency", 1)
                    .params("apply_edition", 101)
                    .params("uid", loginUser.getId())
                    .cacheMode(CacheMode.IF_NONE_CACHE_REQUEST);//使用异步请求框架设置请求配置

            getRequest.execute(new StringCallback() {//网络请求
                @Override
                public void onSuccess(Response<String> response) {
                    String data = response.body().toString();
                    Log.e(TAG, "获取物品列表:" + data);
                    Gson gson = new Gson();
                    GameShowSkinBean cardBean = gson.fromJson(data, GameShowSkinBean.class);
                    if (cardBean.getCode() == 1) {
                        List<GameShowSkinBean.ResultBean> result = cardBean.getResult();
                        // Example: after a refresh loadMorePage is 2; a non-empty page 2 is
                        // appended and moves it to 3. A null or empty result calls loadMoreEnd and
                        // sets the no-data view without advancing the page.
                        if (result != null && result.size() > 0) {
                            loadMorePage++;
                            //设置内容数据
                            adapter.addData(result);
                            adapter.loadMoreComplete();
                        } else {
                            adapter.loadMoreEnd();
                            // The recyclerView's parent supplies the layout params; attachToRoot
                            // is false because the adapter holds the view.
                            View emptyView = layoutInflater.inflate(R.layout.item_no_data, (ViewGroup) recyclerView.getParent(), false);
                            adapter.setEmptyView(emptyView);
                        }
                    }
                }

                @Override
                public void onCacheSuccess(Response<String> response) {
                    onSuccess(response);
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    Log.e(TAG, response.code() + " 获取物品列表失败:" + response.body());
                }
            });
        }
    }

    /**
     * 如果不要求子线程中调用刷新方法 可以直接调用  refreshLayout.setRefreshing(refreshing);
     *
     * @param refreshing 是否显示刷新图标
     */
    public void setRefreshing(final boolean refreshing) {
        //由于子线程中不允许更新UI界面，因此修改View的属性
        //必须在主线程的消息队列中进行，故使用View.post(Runnable r)
        //方法可以实现
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(refreshing);
            }
        });
    }
}
