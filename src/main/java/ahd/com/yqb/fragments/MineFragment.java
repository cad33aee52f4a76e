/*
 * Shows the logged-in user's profile header and a menu list below it, both filled from one
 * user-info request. loadData takes the account from the inherited loginUser and calls
 * fetchUserInfo. On a response with code 1, fetchUserInfo hands the result to showUserInfo, which
 * fills the header views, stores both invite codes, rebuilds menuItems and attaches a new adapter.
 * The public static needRefresh flag makes onResume fetch again, preferring the network over the
 * cache. onViewCreated must have set up recyclerView before any response reaches setupAdapter. The
 * static setAlphaAllView helper fades a whole view tree and uses no fragment state.
 */
package ahd.com.yqb.fragments;

import ahd.com.yqb.R;
import ahd.com.yqb.activities.AboutUsActivity;
import ahd.com.yqb.activities.App;
import ahd.com.yqb.activities.FeedbackActivity;
import ahd.com.yqb.activities.InviteCodeActivity;
import ahd.com.yqb.adpters.MineAdapter;
import ahd.com.yqb.base.BaseFragment;
import ahd.com.yqb.deserialize.UserInfo;
import ahd.com.yqb.models.MineBean;
import ahd.com.yqb.view.GetGoldExplainPopupWindow;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.FloatRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class MineFragment extends BaseFragment {

    /**
     * Set by InviteCodeActivity; onResume then loads the user info again, past the cache. Reset to
     * false whenever a user-info response is handled, from the network or from the cache.
     */
    public static boolean needRefresh;
    private static final String TAG = "MineFragment";
    Unbinder unbinder;
    @BindView(R.id.setting)
    ImageView setting;
    @BindView(R.id.user_bk)
    ImageView user_bk;
    @BindView(R.id.user_icon)
    CircleImageView userIcon;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.user_age)
    TextView userAge;
    @BindView(R.id.user_tag)
    TextView userTag;
    @BindView(R.id.mine_l2)
    RelativeLayout mineL2;
    @BindView(R.id.account)
    TextView account;
    @BindView(R.id.signature)
    TextView signature;
    @BindView(R.id.mine_re)
    RecyclerView mineRe;
    @BindView(R.id.mine_r_surface)
    RelativeLayout surface;
    /**
     * Found by the same id as the bound mineRe field; setupAdapter attaches adapters to this
     * reference.
     */
    private RecyclerView recyclerView;
    /**
     * Reused across responses: loadMenuItems clears and refills it with four rows, and the click
     * handler in setupAdapter depends on their positions (1 inviter, 2 feedback, 3 version).
     */
    private List<MineBean> menuItems = new ArrayList<>();
    private App app;
    /**
     * Both invite codes come from the latest response; beInviteCode being null or empty decides
     * whether row 1 can open the invite-code screen.
     */
    private String inviteCode;
    private String beInviteCode;
    /**
     * Set in loadData; fetchUserInfo does nothing while it is null.
     */
    private String accountName;
    private GetGoldExplainPopupWindow goldExplainPopup;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Log.e(TAG, "-----onAttach-----");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e(TAG, "-----onCreate-----");
        // The cast throws ClassCastException if the application object is not an App.
        app = (App) getActivity().getApplication();
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine_2, parent, false);
        // Binds the annotated fields and the setting click handler; the Unbinder is released in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void loadData() {
        // Without a loginUser nothing is fetched, and the header keeps its layout defaults.
        if (loginUser != null) {
            accountName = loginUser.getAccount();
            fetchUserInfo();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.e(TAG, "-----onActivityCreated-----");
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.e(TAG, "-----onStart-----");
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.e(TAG, "-----onViewCreated-----");
        recyclerView = view.findViewById(R.id.mine_re);
        // Vertical list with a divider between rows; no adapter is set here, so the list stays
        // empty until the first user-info response arrives.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        DividerItemDecoration decoration = new DividerItemDecoration(recyclerView.getContext(), linearLayoutManager.getOrientation());
        recyclerView.addItemDecoration(decoration);
        recyclerView.setLayoutManager(linearLayoutManager);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e(TAG, "-----onResume-----");
        // needRefresh is still true when fetchUserInfo builds the request, so this reload tries
        // the network first; the success handler clears the flag.
        if (needRefresh) fetchUserInfo();
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.e(TAG, "-----onPause-----");
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.e(TAG, "-----onStop-----");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound view field and removes the setting listener.
        unbinder.unbind();
        Log.e(TAG, "-----onDestroyView-----");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e(TAG, "-----onDestroy-----");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Log.e(TAG, "-----onDetach-----");
    }

    private void loadMenuItems() {
        // Clearing first stops a second response from appending a duplicate set of rows.
        menuItems.clear();
        MineBean bean = new MineBean(getString(R.string.my_invite_code), R.drawable.invite_code, inviteCode);
        menuItems.add(bean);

        // Row 1 shows the inviter code when the server sent one, otherwise an empty value.
        if (beInviteCode != null) {
            MineBean beInviteBean = new MineBean(getString(R.string.input_invite_name), R.drawable.invite, beInviteCode);
            menuItems.add(beInviteBean);
        } else {
            MineBean inviteBean = new MineBean(getString(R.string.input_invite_name), R.drawable.invite, "");
            menuItems.add(inviteBean);
        }

        MineBean feedBackBean = new MineBean(getString(R.string.feedback), R.drawable.opinion, "");
        menuItems.add(feedBackBean);
        MineBean version = new MineBean(getString(R.string.version_info), R.drawable.version, "");
        menuItems.add(version);
    }

    private void setupAdapter() {
        // A new adapter is built over the shared list on every response.
        MineAdapter adapter = new MineAdapter(getContext(), menuItems);
        recyclerView.setAdapter(adapter);
        adapter.setMineListener(new MineAdapter.MineListener() {
            @Override
            public void onItemClick(int position) {
                // Position 0, the user's own invite code, has no case, so tapping it does nothing.
                switch (position) {
                    case 1: // 填写邀请人账号
                        if (isNotFastClick()) {
                            // The invite-code screen opens only while no inviter is recorded; once
                            // beInviteCode is non-empty the row does nothing.
                            if (beInviteCode == null || beInviteCode.length() == 0) {
                                startActivity(new Intent(getActivity(), InviteCodeActivity.class));
                            }
                        }
                        break;
                    case 2:
                        if (isNotFastClick()) {
                            startActivity(new Intent(getActivity(), FeedbackActivity.class));
                        }
                        break;
                    case 3:
                        if (isNotFastClick()) {
                            startActivity(new Intent(getActivity(), AboutUsActivity.class));
                        }
                        break;
                }
            }
        });
    }

    private void fetchUserInfo() {
        if (accountName != null) {
            // The account goes out under two parameter names as a multipart body, tagged with this
            // fragment. The cache mode is fixed when the request is built: with needRefresh true
            // the network is tried first and the cache is read only if that fails; otherwise a
            // cached copy is used if one exists and the network is asked only when none does.
            PostRequest post = OkGo.post("https://www.service.example/getUserInfo")
                    .tag(this)
                    .params("account", accountName)
                    .params("user account", accountName)
                    .cacheMode(needRefresh ? CacheMode.REQUEST_FAILED_READ_CACHE : CacheMode.IF_NONE_CACHE_REQUEST)
                    .isMultipart(true);

            post.execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    // Cleared before parsing, so even a response whose code is not 1 stops the
                    // next onResume from fetching again.
                    needRefresh = false;
                    String data = response.body();
                    Log.e(TAG, " 网络加载用户信息data:" + data);
                    Gson gson = new Gson();
                    UserInfo userInfo = gson.fromJson(data, UserInfo.class);
                    // Only code 1 counts as success; any other code shows a toast and leaves the
                    // header as it was.
                    if (userInfo.getCode() == 1) {
                        showUserInfo(userInfo.getResult());
                    } else {
                        Toast.makeText(getContext(), "加载用户信息失败", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onCacheSuccess(Response<String> response) {
                    // A cache hit takes the same path as a network response, so it also clears
                    // needRefresh and fills the header.
                    onSuccess(response);
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    Log.e(TAG, response.code() + "网络加载用户信息请求失败:" + response.body());
                }

                @Override
                public void onFinish() {

                }

                @Override
                public void onStart(Request<String, ? extends Request> request) {

                }
            });
        }
    }

    /**
     * Fills the header from a response. Order matters: inviteCode and beInviteCode must be set
     * before loadMenuItems reads them, and the list must be filled before setupAdapter hands it to
     * the adapter.
     */
    private void showUserInfo(UserInfo.ResultBean resultBean) {
        String nickname = resultBean.getNickname();
        userName.setText(nickname);
        // The account line uses loginUser, not the response.
        account.setText(context.getResources().getString(R.string.account, loginUser.getAccount()));
        int age = resultBean.getAge();
        // Concatenating with an empty string makes the int into text; setText with a bare int
        // would be read as a string resource id.
        userAge.setText("" + age);
        int gender = resultBean.getGender();
        // Only gender 1 or 2 changes the icon and background; any other value leaves what the view
        // already showed.
        if (gender == 1) {
            Drawable nav_up = getResources().getDrawable(R.drawable.man);
            // setCompoundDrawables draws nothing unless bounds are set, so the drawable's own
            // minimum size is used.
            nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
            userAge.setCompoundDrawables(nav_up, null, null, null);
            userAge.setBackgroundDrawable(getResources().getDrawable(R.drawable.man_background));
        } else if (gender == 2) {
            Drawable nav_up = getResources().getDrawable(R.drawable.woman);
            nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
            userAge.setCompoundDrawables(nav_up, null, null, null);
            userAge.setBackgroundDrawable(getResources().getDrawable(R.drawable.woman_background));
        }

        String industry = resultBean.getIndustry();
        // The tag is hidden for a null or empty industry, so no blank tag is shown.
        if (industry != null && industry.length() > 0) {
            userTag.setVisibility(View.VISIBLE);
            userTag.setText(industry);
        } else {
            userTag.setVisibility(View.GONE);
        }

        // A null sign becomes empty. Past 16 characters it is cut: a 20-character sign keeps its
        // first 16 and gains "...", 19 characters, before being formatted into the signature
        // string.
        String sign = resultBean.getSign() == null ? "" : resultBean.getSign();
        if (sign.length() > 16) {
            sign = sign.substring(0, 16) + "...";
            signature.setText(context.getResources().getString(R.string.signature, sign));
        } else {
            signature.setText(context.getResources().getString(R.string.signature, sign));
        }
        inviteCode = resultBean.getInvite_code();
        beInviteCode = resultBean.getBe_invite_code();
        loadMenuItems();
        setupAdapter();
    }

    @OnClick({R.id.setting})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.setting: // 设置
                // The setting view only shows a not-yet-available toast, gated by the inherited
                // isNotFastClick.
                if (isNotFastClick()) {
                    Toast.makeText(getContext(), "暂时还不能设置哦", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * 设置给定的view的所有属性为alpha
     * 透明度范围为0～1 , 1为正常 0为透明不可见
     */
    public static void setAlphaAllView(View view, @FloatRange(from = 0.0f, to = 1.0f) float alpha) {
        // Returns at once on null, which also ends the recursion for a null child.
        if (view == null) {
            return;
        }
        if (view.getBackground() != null) {
            // Drawable alpha is on a 0–255 scale: alpha 0.5 gives (int) 127.5 = 127. mutate()
            // gives the drawable its own state, so views sharing the same resource keep their
            // alpha.
            view.getBackground().mutate().setAlpha((int) (255 * alpha));
        }

        Log.e(TAG, "setAlphaAllView alpha:" + alpha + " alphaNum:" + alpha);

        view.setAlpha(alpha);//设置控件的背景颜色和前景色（即控件上显示的文字或图片）的透明度

        if (view instanceof ViewGroup) {

            // Depth-first recursion gives every descendant the same value, not just the top view.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                setAlphaAllView(((ViewGroup) view).getChildAt(i), alpha);
            }
        }
    }
}
