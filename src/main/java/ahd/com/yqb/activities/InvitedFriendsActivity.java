/*
 * Shows the friends invited under a welfare id that comes in the "id" extra. It fetches the list
 * from the server and copies each entry's account, nickname and icon into friends. It then binds
 * the list to a RecyclerView through InviteFriendGoldAdapter and sets whether the empty-state
 * reminder is visible. The "规则" title button opens PlayExplainActivity with category 3 and a rules
 * title.
 */
package ahd.com.yqb.activities;

import ahd.com.yqb.R;
import ahd.com.yqb.adpters.InviteFriendGoldAdapter;
import ahd.com.yqb.deserialize.InvitedFriend;
import ahd.com.yqb.utils.Utils;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class InvitedFriendsActivity extends BaseActivity {
    private static final String TAG = "InvitedFriendsActivity";
    private RecyclerView friendsList;
    private TextView warmRemindView;
    /**
     * Filled by loadInvitedFriends and passed to the adapter. New entries are appended to whatever
     * the list already holds.
     */
    private List<InvitedFriend.ResultBean.DataBean> friends = new ArrayList<>();
    @Override
    public void onRightViewClick(View v) {
        super.onRightViewClick(v);
        Bundle bundle = new Bundle();
        // Category 3 is also the category that InviteFriendsRuleActivity requests.
        bundle.putInt("cate",3);
        bundle.putString("title","邀请规则");
        Intent intent = new Intent(this, PlayExplainActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setStatusBarColor(this,R.color.white);
        warmRemindView = findViewById(R.id.warm_remind);
        friendsList = findViewById(R.id.invited_re);

        Bundle bundle = getIntent().getExtras();
        // Bundle.getInt returns 0 when the "id" key is absent, and that value is then sent as
        // welfare_id.
        int id = bundle.getInt("id");
        loadInvitedFriends(id);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected String getTitleText() {
        return getResources().getString(R.string.invited_friends);
    }

    @Override
    public String getRightText() {
        return "规则";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invited_friends;
    }

    private void bindFriendsList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        friendsList.setLayoutManager(layoutManager);
        InviteFriendGoldAdapter adapter = new InviteFriendGoldAdapter(this,friends);
        // The reminder is hidden when there are friends and shown when the list is empty.
        if (friends.size() > 0){
            warmRemindView.setVisibility(View.GONE);
        }else{
            warmRemindView.setVisibility(View.VISIBLE);
        }
        friendsList.setAdapter(adapter);
    }

    /**
     * 邀请获得的金币
     */
    private void loadInvitedFriends(int id) {
        // Both callbacks call hideLoading, so the indicator is cleared whether the request
        // succeeds or fails.
        showLoading();
        OkGo.<String>get("https://www.server.example/getUserInviteCode")
                .params("account", userInfo.getAccount())
                .params("welfare_id", id)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        hideLoading();
                        String result = response.body();
                        Log.e(TAG, " 邀请用户获得金币"+"data:" + result);
                        Gson gson = new Gson();
                        InvitedFriend invitedFriend = gson.fromJson(result, InvitedFriend.class);
                        if (invitedFriend.getCode() == 1){
                            List<InvitedFriend.ResultBean.DataBean> dataBeans = invitedFriend.getResult().getData();
                            // When the list comes back empty, bindFriendsList is not called. The
                            // RecyclerView then stays without an adapter, and the reminder keeps
                            // the visibility set in the layout.
                            if (dataBeans.size() > 0){
                                for (int i = 0; i < dataBeans.size(); i++) {
                                    InvitedFriend.ResultBean.DataBean bean = dataBeans.get(i);
                                    String icon = bean.getIcon();
                                    String nickname = bean.getNickname();
                                    String account = bean.getAccount();
                                    // The new bean holds only the account, nickname and icon, so
                                    // any other fields from the response are dropped.
                                    InvitedFriend.ResultBean.DataBean bean2 = new InvitedFriend.ResultBean.DataBean(account,nickname,icon);
                                    friends.add(bean2);
                                }
                                bindFriendsList();
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A failure is only logged, and the user sees no message.
                        Log.e(TAG, response.code() + "邀请用户获得金币"+"请求失败:" + response.body());
                        hideLoading();
                    }
                });
    }
}
