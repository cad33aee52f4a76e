/*
 * Shows the user's unlock records in a pull-to-refresh list, ten per page, working like the
 * gold-value list in CurrentMoneyFragment. Pull-down, also started by autoRefresh, resets page to
 * 1 and sets refreshing; pull-up reuses page. Each request goes out 500 ms after the gesture. A
 * code 1 reply clears or keeps resultList according to refreshing and appends the records.
 * updateList then rebuilds the adapter or notifies the new range before advancing page. Unlike
 * that list, it sets no cache mode and fills the fourth record value from total_gold.
 */
package ahd.com.yqb.fragments;

import ahd.com.yqb.R;
import ahd.com.yqb.activities.App;
import ahd.com.yqb.adpters.GetMoneyAdapter;
import ahd.com.yqb.deserialize.AllResult;
import ahd.com.yqb.deserialize.GetMoney;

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
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 显示解锁明细
 */

public class LockMoneyFragment extends Fragment {
  private final static String TAG = "TotalMoneyFragment";

  @BindView(R.id.recycler_lock_money)
  RecyclerView recyclerView;
  @BindView(R.id.refreshLayout_lock_money)
  SmartRefreshLayout refreshLayout;
  Unbinder unbinder;

  /**
   * 0 until the first pull-down sets 1; updateList adds one per code 1 reply, so the first pull-up
   * after a refresh asks for page 2.
   */
  private int page;//下拉刷新时，每次加载的数据为一页，从第一页开始
  private List<GetMoney.ResultBean> resultList = new ArrayList<GetMoney.ResultBean>();//金额记录列表
  private GetMoneyAdapter adapter;
  /**
   * Read when a reply arrives, not when it was sent: true clears the list and rebuilds the
   * adapter, false appends and notifies.
   */
  private boolean refreshing;
  private int previousSize;//刷新/加载数据之前的集合大小
  private int totalSize;//刷新/加载数据之后的集合大小
  private int newItemCount;//新增加的数据量

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_lock_money, container, false);
    //*****注意，这句话一定要加，否则注解无效*****//
    unbinder = ButterKnife.bind(this, view);
    return view;
  }

  /**
   * Taken in onCreate; the cast requires the hosting Application to be App.
   */
  private Context context;
  private App app;
  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    context = getContext();
    app = (App) getActivity().getApplication();
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Runs after ButterKnife has bound the views; its autoRefresh starts the first load.
    initRefresh();
  }

  private void initRefresh() {
    //设置下拉上拉刷新
    refreshLayout.setEnableLoadMore(true);
    refreshLayout.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(@NonNull final RefreshLayout refreshlayout) {
        Log.e(TAG, "下拉刷新");
        refreshlayout.getLayout().postDelayed(new Runnable() {
          @Override
          public void run() {
            if (getView() == null) { // the page was left before the delay ran out
              return;
            }
            refreshing = true;//代表需要刷新
            page = 1;
            // requestData only sends, so the finish and the two no-more-data resets below run
            // before the reply; the resets undo an earlier code 3 so pull-up works again.
            requestData(10, page);
            //结束下拉刷新
            refreshlayout.finishRefresh();
            //表示重新对上拉加载设置监听事件
            refreshlayout.resetNoMoreData();
            //原始的布局位置
            refreshlayout.setNoMoreData(false);
          }
        }, 500);
      }
    });
    refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
      @Override
      public void onLoadMore(@NonNull final RefreshLayout refreshlayout) {
        Log.e(TAG, "上拉加载更多");
        refreshlayout.getLayout().postDelayed(new Runnable() {
          @Override
          public void run() {
            if (getView() == null) { // the page was left before the delay ran out
              return;
            }
            // Keeps page as updateList left it, so the request names the page after the last one
            // loaded; false makes the reply append.
            refreshing = false;//代表不需要刷新
            //此时page不需要置1
            requestData(10, page);
            //结束上拉刷新
            refreshlayout.finishLoadMore(true);
            //关闭上拉刷新
            refreshlayout.finishLoadMore();
          }
        }, 500);
      }
    });
    //自动刷新
    refreshLayout.autoRefresh();
  }

  private void requestData(int page_size, int page) {
    // Tagged with this fragment so cancelTag in onDestroyView drops it.
    GetRequest<String> getRequest = OkGo.<String>get("https://www.app.example/getUserUnlockGoldInfo")
        .tag(this)
        .params("account", app.getAccount())
        .params("page_size", page_size)
        .params("page", page);
    getRequest.execute(new StringCallback() {
      @Override
      public void onSuccess(Response<String> response) {
        String data = response.body();
        Log.e(TAG, " 获取解锁趣明细data:" + data);
        //如果需要刷新，则一定是加载最新数据了
        //确保集合开始时是空的
        if (refreshing && resultList != null) {
          // Emptied before parsing so a refresh starts from zero items and previousSize is 0.
          resultList.clear();
          if (adapter != null) {
            adapter.notifyDataSetChanged();
          }
          previousSize = 0;
          Log.e(TAG, "如果开始刷新，并且有数据，则将之前的数据清空");
        } else {
          //上拉加载时记住刷新前数据集合的大小
          previousSize = resultList.size();
          Log.e(TAG, "之前的数据大小为size" + resultList.size());
        }
        Gson gson = new Gson();
        // Parsed as AllResult to read the code, and again as GetMoney only when the code is 1;
        // codes other than 1 and 3 leave the list as the branch above left it.
        AllResult allResult = gson.fromJson(data, AllResult.class);
        if (allResult.getCode() == 1) {
          GetMoney getMoney = gson.fromJson(data, GetMoney.class);
          List<GetMoney.ResultBean> resultBean = getMoney.getResult();
          if (resultBean.size() > 0) {
            for (int i = 0; i < resultBean.size(); i++) {
              GetMoney.ResultBean resultBean1 = resultBean.get(i);
              String fromType = resultBean1.getFrom_type();//来源类型
              String amount = resultBean1.getAmount();//金额
              String dateTime = resultBean1.getDate_time();//日期
              // The fourth constructor value here is the total gold, where the gold-value list
              // passes gold_value.
              String goldValue = resultBean1.getTotal_gold();//金币总数
              GetMoney.ResultBean resultBean2 = new GetMoney.ResultBean(amount, dateTime, fromType,
                  goldValue);
              resultList.add(resultBean2);
            }
          }
          //获取集合刷新之后的大小
          totalSize = resultList.size();
          // Example: 10 records before and 7 arrive, so totalSize is 17 and newItemCount is 17 -
          // 10 = 7.
          newItemCount = totalSize - previousSize;
          updateList();
        } else if (allResult.getCode() == 3) {
          //代表加载数据已完毕，不需要再加载新数据了
          //如果现在正是上拉加载行为，则需要提示用户
          refreshLayout.finishLoadMoreWithNoMoreData();
          // Code 3 skips updateList, so page stays where it was.
          return;
        }
      }
      @Override
      public void onError(Response<String> response) {
        super.onError(response);
        Log.e(TAG, response.code() + "获取解锁趣明细请求失败:" + response.body());
      }
    });
  }

  /**
   * 把当前数据填充在界面上
   */
  private void updateList() {
    // On refresh, or on an append before any adapter exists, the adapter is rebuilt around the same
    // resultList, so later notify calls describe items appended to that list.
    if (refreshing || adapter == null) {
      LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
      linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
      recyclerView.setLayoutManager(linearLayoutManager);
      DividerItemDecoration divider = new DividerItemDecoration(context, linearLayoutManager
          .getOrientation());
      // Guards against adding a second divider on each refresh rebuild.
      if (recyclerView.getItemDecorationCount() == 0) {
        recyclerView.addItemDecoration(divider);
      }
      adapter = new GetMoneyAdapter(getContext(), resultList);
      recyclerView.setAdapter(adapter);
    } else {
      //给定插入数据集的位置和数量
      adapter.notifyItemRangeInserted(resultList.size() - newItemCount, newItemCount);
      // Both calls cover the same range: with 17 items and 7 new, it starts at 17 - 7 = 10 and
      // covers positions 10 to 16.
      adapter.notifyItemRangeChanged(resultList.size() - newItemCount, newItemCount);
    }
    // Advances the field, not requestData's parameter of the same name.
    page++;
  }

  @Override
  public void onDestroyView() {
    // Answers still on their way would reach the released views: they are cancelled.
    OkGo.getInstance().cancelTag(this);
    super.onDestroyView();
    // Unbinding clears recyclerView and refreshLayout, after the pending requests have been
    // cancelled.
    unbinder.unbind();
  }
}
