/*
 * Fetches the logged-in user's withdrawal history and lists it. onCreate looks up the RecyclerView
 * and starts loadRecords. When the response has code 1 and at least one entry, each entry is
 * copied into records and setupRecyclerView attaches the list. With an empty result or a non-1
 * code no adapter is ever set.
 */
package ahd.com.yqb.activities;

import ahd.com.yqb.R;
import ahd.com.yqb.adpters.SpaceItemDecoration;
import ahd.com.yqb.adpters.WithdrawRecordAdapter;
import ahd.com.yqb.deserialize.WithdrawRecord;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class WithdrawRecordActivity extends BaseActivity {

    private static final String TAG = "WithdrawRecordActivity";
    private RecyclerView recyclerView;
    /**
     * Rows shown by the adapter; filled only in the success callback before setupRecyclerView
     * runs.
     */
    private List<WithdrawRecord.ResultBean.DataBean> records = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw_record;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view must be looked up before loadRecords, because the response callback hands it to
        // setupRecyclerView.
        recyclerView = (RecyclerView) findViewById(R.id.withdraw_recycler);
        loadRecords();
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.withdraw_record);
    }

    private void loadRecords() {//获取提现记录
        showLoading();
        OkGo.<String>get("https://www.app-server.example/getUserCashOutList")
                .tag(this)
                .params("account", userInfo.getAccount())//登录用户的用户名
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String data = response.body().toString();
                        Log.e(TAG, "获取提现记录 data:" + data);
                        WithdrawRecord withdrawRecord = new Gson().fromJson(data, WithdrawRecord.class);
                        // The loading indicator is hidden before the code is checked, so it goes
                        // away for any parsed response, including a failure code.
                        hideLoading();
                        if (withdrawRecord.getCode() == 1) {
                            WithdrawRecord.ResultBean result = withdrawRecord.getResult();
                            List<WithdrawRecord.ResultBean.DataBean> datas = result.getData();
                            if (datas.size() > 0) {
                                for (int i = 0; i < datas.size(); i++) {
                                    WithdrawRecord.ResultBean.DataBean dataBean = datas.get(i);
                                    String amountMoney = dataBean.getAmount_money();//提现金额
                                    String status = dataBean.getStatus();//提现状态
                                    String createdAt = dataBean.getCreated_at();//提现时间
                                    String tradeType = dataBean.getTrade_type();//提现的形式
                                    String tradeName = dataBean.getTrade_name();
                                    String tradeAccount = dataBean.getTrade_account();//提现的账号
                                    // Builds a new DataBean from six fields: amount, status,
                                    // creation time, trade type, trade name and trade account. Any
                                    // other fields of the server's entry are not carried over.
                                    WithdrawRecord.ResultBean.DataBean recordBean = new WithdrawRecord.ResultBean.DataBean(amountMoney, status, createdAt, tradeType, tradeName, tradeAccount);
                                    records.add(recordBean);
                                }
                                // Runs once per successful non-empty load, after the list is
                                // complete, so the adapter starts with every row.
                                setupRecyclerView();
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Log.e(TAG, response.code() + "获取提现记录请求失败:" + response.body());
                        hideLoading();
                        showToast("加载失败，请稍后再试");
                    }
                });
    }

    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // The divider follows the layout manager's vertical orientation, so lines are drawn
        // between rows.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(), layoutManager.getOrientation());
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setLayoutManager(layoutManager);
        WithdrawRecordAdapter adapter = new WithdrawRecordAdapter(context, records);
        recyclerView.setAdapter(adapter);
        // A second decoration is added after the adapter, so each row gets both the divider and
        // SpaceItemDecoration(0, 20).
        recyclerView.addItemDecoration(new SpaceItemDecoration(0, 20));
    }
}
