/*
 * Shows the accounts the server lists for the logged-in account and lets the user add or delete
 * entries. Each onResume clears the list and fetches it again using app's account; a successful
 * reply with entries rebuilds the adapter through setupRecyclerView. Deleting a row sends a delete
 * request with that entry's id and removes the row from the shared accounts list right away. The
 * add button opens AddAccountActivity only when checkLogin passes, and returning from it triggers
 * the reload in onResume.
 */
package ahd.com.yqb.activities;

import ahd.com.yqb.R;
import ahd.com.yqb.adpters.ManageAccountAdapter;
import ahd.com.yqb.adpters.SpaceItemDecoration;
import ahd.com.yqb.deserialize.GetCashInfo;
import ahd.com.yqb.models.ManageAccountBean;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

//管理账户界面
public class ManageAccountActivity extends BaseActivity {
    private static final String TAG = "ManageAccountActivity";
    private RecyclerView recyclerView;
    private ManageAccountAdapter adapter;
    /**
     * Shared by the adapter and the delete handler; positions in this list match adapter rows.
     */
    private List<ManageAccountBean> accounts = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_manage_account;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();

    }

    @Override
    protected String getTitleText() {
        return getResources().getString(R.string.account_manage);
    }

    private void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.manage_re);

        findViewById(R.id.add_account).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // checkLogin gates the add screen; when it returns false nothing opens from here.
                if (checkLogin()) {
                    startActivity(new Intent(context, AddAccountActivity.class));

                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e(TAG, "onResume");
        // Clearing and notifying first empties the visible list, so old rows do not linger if the
        // reload fails or comes back empty.
        accounts.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        loadAccounts();
    }

    private void loadAccounts() {

        OkGo.<String>get("https://www.app.example/getTradeInfoList").tag(this).params("account", app.getAccount()).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                final String res = response.body().toString();
                Log.e(TAG, "获取提现账号信息 data:" + res);
                Gson gson = new Gson();
                GetCashInfo getCashInfo = gson.fromJson(res, GetCashInfo.class);
                if (getCashInfo.getCode() == 1) {
                    List<ManageAccountBean> list = getCashInfo.getResult();
                    // An empty result leaves the list cleared and skips setupRecyclerView.
                    if (list.size() > 0) {
                        for (int i = 0; i < list.size(); i++) {
                            int id = list.get(i).getId();
                            int type = list.get(i).getType();
                            String name = list.get(i).getName();
                            String card = list.get(i).getTrade_account();
                            // Each entry is copied into a fresh bean holding only id, type, name
                            // and trade_account.
                            ManageAccountBean manageAccountBean = new ManageAccountBean(id, type, name, card);
                            accounts.add(manageAccountBean);

                        }

                        setupRecyclerView();
                    }

                } else {

                    Log.e(TAG, response.code() + "获取提现账号信息失败:" + response.body());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                Log.e(TAG, response.code() + "获取提现账号信息请求失败:" + response.body());
            }
        });

    }

    private void deleteAccount(int account_id) {
        // Only logs the reply; the caller has already removed the row locally.
        OkGo.<String>post("https://www.app.example/delTradeInfo").tag(this).params("account", app.getAccount()).params("id", account_id).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                final String res = response.body().toString();
                Log.e(TAG, "删除提现账户信息 data:" + res);

            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                Log.e(TAG, response.code() + "删除提现账户信息请求失败:" + response.body());
            }
        });
    }

    private void setupRecyclerView() {
        // Each successful load builds a new adapter over the same accounts list.
        adapter = new ManageAccountAdapter(ManageAccountActivity.this, accounts);
        recyclerView.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The spacing decoration is added only once. Without this check, each reload in onResume
        // would add another decoration and the gaps would grow.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new SpaceItemDecoration(0, 10));
        }

        adapter.setManageAccountListener(new ManageAccountAdapter.ManageAccountListener() {
            @Override
            public void onDeleteClick(int pos) {
                // The id is read before remove, because after removal pos points at the next
                // entry. For example, deleting pos 1 of three entries sends the second entry's id,
                // and the third entry then moves to pos 1.
                deleteAccount(accounts.get(pos).getId());
                accounts.remove(pos);
                adapter.notifyDataSetChanged();
            }
        });
    }
}
