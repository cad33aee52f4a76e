/*
 * Shows the signed-in user's coin balance, coin value rate, withdrawable money and coins still
 * being unlocked, and sends taps to detail, explanation, withdraw and account-setting screens.
 * Data comes from OkGo requests, each tagged with this fragment, and their Gson-parsed answers are
 * written straight into the ButterKnife-bound views. For that reason the views are bound in
 * onCreateView, and all tagged requests are cancelled in onDestroyView. Wealth reloads on every
 * onResume and when onHiddenChanged reports the fragment shown again, while the unlocking list
 * loads in onViewCreated and again on show. The gift, register and complete-data popups are each
 * posted one second after their trigger and limited by the launch count or a once-per-instance
 * flag, and a banner ad is requested on every resume, with its show and install events reported to
 * the server.
 */
package ahd.com.yqb.fragments;

import ahd.com.lock.config.TTAdManagerHolder;
import ahd.com.yqb.MainActivity;
import ahd.com.yqb.R;
import ahd.com.yqb.activities.AccountSettingActivity;
import ahd.com.yqb.activities.App;
import ahd.com.yqb.activities.LoginActivity;
import ahd.com.yqb.activities.MoneyDetailActivity;
import ahd.com.yqb.activities.PlayExplainActivity;
import ahd.com.yqb.activities.UnlockingGoldActivity;
import ahd.com.yqb.activities.UserInformationActivity;
import ahd.com.yqb.activities.WithdrawCashActivity;
import ahd.com.yqb.adpters.Unlocking2Adapter;
import ahd.com.yqb.deserialize.AllResult;
import ahd.com.yqb.deserialize.ShowGold;
import ahd.com.yqb.deserialize.TwoUnlockingGold;
import ahd.com.yqb.deserialize.UnlockingGoldObject;
import ahd.com.yqb.models.AppTips;
import ahd.com.yqb.utils.SVProgressHUD;
import ahd.com.yqb.utils.ToastUtil;
import ahd.com.yqb.view.CompleteDataPopupWindow;
import ahd.com.yqb.view.DislikeDialog;
import ahd.com.yqb.view.GetGoldExplainPopupWindow;
import ahd.com.yqb.view.RegisterPopupWindow;
import ahd.com.yqb.view.SendCoinPopupWindow;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * 财富界面
 */
public class TreasureFragment extends Fragment {
    private static final String TAG = "TreasureFragment";
    @BindView(R.id.get_explain)
    TextView getExplain;
    @BindView(R.id.gold_number)
    TextView goldNumber;
    @BindView(R.id.can_get_money)
    TextView canGetMoney;
    @BindView(R.id.r1)
    RelativeLayout r1;
    @BindView(R.id.currency_explain)
    TextView currencyExplain;
    @BindView(R.id.cash_explain)
    TextView cashExplain;
    @BindView(R.id.cash_money)
    TextView cashMoney;
    Unbinder unbinder;
    @BindView(R.id.unlock_explain)
    TextView unlockExplain;
    @BindView(R.id.unlock_gold_number)
    TextView unlockGoldNumber;
    @BindView(R.id.rate)
    TextView rate;
    @BindView(R.id.l2)
    LinearLayout l2;
    @BindView(R.id.t1)
    TextView t1;
    @BindView(R.id.unlocking_number)
    TextView unlockingNumber;
    @BindView(R.id.unlocking_right_imag)
    ImageView unlockingRightImag;
    @BindView(R.id.unlocking)
    LinearLayout unlocking;
    @BindView(R.id.welfare_tips)
    TextView welfareTips;
    /**
     * Static so their values outlive this fragment instance; every tap that opens
     * MoneyDetailActivity sets exactly one of the three to true: gold for the coin count or detail
     * icon, unlock for the unlocked-coin row, rate for the rate row.
     */
    public static boolean isGoldDetail;
    public static boolean isUnlockDetail;
    public static boolean isRateDetail;
    @BindView(R.id.dsas)
    RelativeLayout dsas;
    @BindView(R.id.money_detail)
    ImageView moneyDetail;
    @BindView(R.id.rate_ll)
    LinearLayout rateLl;
    @BindView(R.id.unlock_gold_number_ll)
    LinearLayout unlockGoldNumberLl;
    @BindView(R.id.unlocking_listtt)
    RecyclerView unlockingListtt;
    /**
     * Application object cast in onCreate; it supplies the account, login user and launch count
     * that decide which requests and popups run.
     */
    private App app;
    /**
     * Looked up by the same id as unlockingListtt, so both fields refer to one RecyclerView;
     * setupUnlockingAdapter works through this field.
     */
    private RecyclerView unlockingRecycler;
    /**
     * Set true on code 1 and false on code 3 from getLockGold, while any other code or a network
     * error leaves the earlier value; it starts false, so the unlocking row shows a toast until a
     * code 1 answer arrives.
     */
    private boolean hasUnlockingGold;//是否有解锁的中金币
    private double allowCashOutMoney;//可提现的金额
    /**
     * Shared backing list handed to each new Unlocking2Adapter; it is cleared and refilled in
     * place on each successful load rather than replaced.
     */
    private List<TwoUnlockingGold.ResultBean.ListBean> unlockingItems = new ArrayList<>();
    private SVProgressHUD progressHud;
    private CompleteDataPopupWindow completeDataPopup;//补全资料的弹出框
    private boolean completeDataShown;//判断补全资料的弹出框是否已经显示
    private View rootView;
    private GetGoldExplainPopupWindow goldExplainPopup;//获取金币说明的弹出框
    private RegisterPopupWindow registerPopup;//注册的弹出框
    private boolean registerShown;//判断注册的弹出框是否已经显示
    private SendCoinPopupWindow sendCoinPopup;//送金币的弹出框
    private TTAdNative adNative;
    private Context context;
    private FrameLayout bannerContainer;
    /**
     * The only banner ad kept alive: a newly loaded ad destroys this one before taking its place,
     * and onDestroy destroys the last one.
     */
    private TTNativeExpressAd expressAd;
    private TTAdDislike dislike;
    /**
     * Set just before render so the render success and failure logs print the milliseconds elapsed
     * since the ad arrived.
     */
    private long adLoadTime = 0;//广告加载时间
    /**
     * Becomes true on the first download progress callback and is not set back to false anywhere
     * in this class.
     */
    private boolean downloadActive = false;
    private int adIndex;
    private long lastClickTime = 0;//控件点击时间


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs before any view exists, so it only builds what later callbacks rely on: the loading
        // HUD, the ad loader and the three popups, plus the shown-once flags reset to false for
        // this new instance.
        super.onCreate(savedInstanceState);
        app = (App) getActivity().getApplication();
        progressHud = new SVProgressHUD(getContext());
        context = getContext();
        // The ad loader is created once from the context captured here and reused by every banner
        // request in loadBannerAd.
        adNative = TTAdManagerHolder.get().createAdNative(context);
        // Started before the layout is inflated; its answer is applied to welfareTips, which
        // ButterKnife binds in onCreateView.
        loadWelfareTips();//获取提示公告的
        //补全资料、注册、送金币的弹出框
        completeDataPopup = new CompleteDataPopupWindow(getContext());
        registerPopup = new RegisterPopupWindow(getActivity());
        sendCoinPopup = new SendCoinPopupWindow(getContext());
        registerShown = false;
        completeDataShown = false;
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    private void showLoading() {
        // Shows the HUD only if it is not already up, so repeated calls do not stack; hideLoading
        // mirrors the check before dismissing.
        if (!progressHud.isShowing()) {
            progressHud.showWithStatus("加载中...");
        }
    }

    private void hideLoading() {
        if (progressHud.isShowing()) {
            progressHud.dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragments
        rootView = inflater.inflate(R.layout.fragment_treasure, container, false);
        // Binds every @BindView field to the inflated layout; the network callbacks below write
        // into these views, and the recycler and banner container are then fetched by id for the
        // adapter and ad code.
        unbinder = ButterKnife.bind(this, rootView);
        unlockingRecycler = (RecyclerView) rootView.findViewById(R.id.unlocking_listtt);
        bannerContainer = (FrameLayout) rootView.findViewById(R.id.banner_container);
        Log.e(TAG, "=====onCreateView");
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The gift popup is shown one second after the view is ready and only while app.getLaunchCount() is 1.
        // Tapping its button dismisses it and then calls addRegisterGold, which reloads the wealth
        // figures on success.
        if (app.getLaunchCount() == 1) {
            if (sendCoinPopup != null) {
                rootView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The activity is checked again when the delayed runnable fires, because
                        // it may have finished during the one-second wait.
                        if (getActivity() != null && !getActivity().isFinishing()) {
                            sendCoinPopup.showPopup();
                            sendCoinPopup.claimButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    sendCoinPopup.dismiss();
                                    addRegisterGold();
                                }
                            });
                            sendCoinPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                @Override
                                public void onDismiss() {
                                    // Puts the activity's background alpha back to 1.0 once the
                                    // gift popup closes, whether by the claim button or otherwise.
                                    sendCoinPopup.setBackgroundAlpha(getActivity(), 1.0f);
                                }
                            });
                        }
                    }
                }, 1000);
            }
        }
        // A mobile of exactly 11 characters is what the code treats as a bound phone; only then is
        // the server asked whether the profile is complete.
        if (app.getLoginUser() != null && app.getLoginUser().getMobile().length() == 11) {
            checkUserInfo();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.e(TAG, "=====onViewCreated");
        // Loaded here rather than in onCreate because the answer fills unlockingNumber and the
        // recycler, which exist only once the view has been created.
        loadUnlockingGold();//获取解锁中的金币数量
    }

    @Override
    public void onDestroyView() {
        // Answers still on their way would reach the released views: they are cancelled.
        OkGo.getInstance().cancelTag(this);
        super.onDestroyView();
        unbinder.unbind();
        // Dropping completeDataPopup makes a still-pending delayed runnable from checkUserInfo
        // skip the popup, because that runnable checks for null before showing it.
        if (completeDataPopup != null) {
            completeDataPopup = null;
        }
    }


    @OnClick({R.id.get_explain, R.id.gold_number, R.id.cash_explain, R.id.currency_explain, R.id.unlock_explain,
            R.id.cash_money, R.id.unlocking, R.id.money_detail, R.id.rate_ll, R.id.unlock_gold_number_ll})
    public void onClick(View view) {
        // Every branch first passes isClickAllowed, so a tap on any of these views within one
        // second of the last accepted tap is ignored, even if it was a different view.
        switch (view.getId()) {
            case R.id.get_explain://获取说明
                if (isClickAllowed()) {
                    // The three explanation links differ only in cate and title: 7 here, 8 for
                    // currency and 9 for unlocking, all passed on to PlayExplainActivity.
                    openExplain(7, "获取说明");
                }
                break;
            //跳转到我的金币界面
            case R.id.gold_number:
            // The coin count and the detail icon share one branch and both open the gold view of
            // MoneyDetailActivity.
            case R.id.money_detail:
                if (isClickAllowed()) {
                    isGoldDetail = true;
                    isUnlockDetail = false;
                    isRateDetail = false;
                    startActivity(new Intent(getActivity(), MoneyDetailActivity.class));
                }
                break;
            case R.id.rate_ll:
                if (isClickAllowed()) {
                    isGoldDetail = false;
                    isUnlockDetail = false;
                    isRateDetail = true;
                    startActivity(new Intent(getActivity(), MoneyDetailActivity.class));
                }
                break;
            case R.id.currency_explain://币值说明
                if (isClickAllowed()) {
                    openExplain(8, "币值说明");
                }
                break;
            case R.id.unlock_explain://解锁说明
                if (isClickAllowed()) {
                    openExplain(9, "解锁说明");

                }
                break;
            case R.id.unlock_gold_number_ll:
                if (isClickAllowed()) {
                    isGoldDetail = false;
                    isUnlockDetail = true;
                    isRateDetail = false;
                    startActivity(new Intent(getActivity(), MoneyDetailActivity.class));
                }
                break;
            case R.id.cash_explain://提现设置
                if (isClickAllowed()) {
                    // Registration is read from MainActivity.isRegistered, which onResume sets to true. The
                    // same check gates the withdraw button below.
                    if (MainActivity.isRegistered) {
                        startActivity(new Intent(getActivity(), AccountSettingActivity.class));
                    } else {
                        ToastUtil.show(getContext(), "您还没有注册，无法进行提现设置哦！");
                    }
                }
                break;
            case R.id.cash_money:
                if (isClickAllowed()) {
                    //判断用户有没有注册，如注册方可进行提现操作
                    if (MainActivity.isRegistered) {
                        startActivity(new Intent(getActivity(), WithdrawCashActivity.class));
                    } else {
                        ToastUtil.show(getContext(), "您还没有注册，不能提现哦");
                    }
                }
                break;
            case R.id.unlocking://跳转到解锁金币界面
                if (isClickAllowed()) {
                    // hasUnlockingGold reflects the last getLockGold answer; with no code 1 answer
                    // yet it is false and only the toast appears.
                    if (hasUnlockingGold) {
                        startActivity(new Intent(getActivity(), UnlockingGoldActivity.class));
                    } else {
                        ToastUtil.show(getContext(), "没有要解锁的金币哦！");
                    }
                }
                break;
        }
    }

    private void openExplain(int cate, String title) {
        // Packs cate and title into a Bundle under the keys "cate" and "title" and opens
        // PlayExplainActivity with it as extras.
        Bundle bundle = new Bundle();
        bundle.putInt("cate", cate);
        bundle.putString("title", title);
        Intent intent = new Intent(getActivity(), PlayExplainActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        // Runs on each return to this fragment, so the banner is reloaded and the wealth figures
        // are refreshed every time; registration state is recomputed here, before any withdraw tap
        // reads it.
        super.onResume();
        // loadBannerAd clears the container first, so the old banner vanishes until the new one
        // finishes rendering.
        loadBannerAd("YOUR_BANNER_CODE_ID");
        //无用户信息或已绑定手机号时视为已注册
        if (app.getLoginUser() == null || app.getLoginUser().getMobile().length() == 11) {
            MainActivity.isRegistered = true;
        } else {//未注册时弹出注册框
            // The register prompt needs app.getLaunchCount() of 4 or more. At 3 or less nothing is shown.
            if (app.getLaunchCount() > 3) {
                showRegisterPopup();
            }
        }
        loadUserWealth();//获取用户的财富
    }

    /**
     * 延时弹出注册框
     */
    private void showRegisterPopup() {
        // Posts the popup one second later; registerShown limits it to one showing per fragment
        // instance even though onResume may call this many times, and the activity is checked
        // again when the runnable runs.
        rootView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    if (registerPopup != null) {
                        if (!registerShown) {
                            registerPopup.showPopup();
                            registerShown = true;
                            registerPopup.registerButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Dismissing before LoginActivity starts fires the dismiss
                                    // listener set below, which restores the background alpha.
                                    registerPopup.dismiss();
                                    startActivity(new Intent(getActivity(), LoginActivity.class));
                                }
                            });
                            registerPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                @Override
                                public void onDismiss() {
                                    registerPopup.setBackgroundAlpha(getActivity(), 1.0f);
                                }
                            });
                        }
                    }
                }
            }
        }, 1000);
    }


    /**
     * 获取解锁中金币
     */
    private void loadUnlockingGold() {
        // Unlike loadUserWealth, this request is sent even when app.getAccount() is null.
        OkGo.<String>get("https://www.treasure-app.example/getLockGold")
                .tag(this)
                .params("account", app.getAccount())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String data = response.body().toString();
                        Log.e(TAG, "2222解锁中金币数量 data:" + data);
                        Gson gson = new Gson();
                        UnlockingGoldObject unlockingGoldObject = gson.fromJson(data, UnlockingGoldObject.class);
                        if (unlockingGoldObject.getCode() == 1) {
                            hasUnlockingGold = true;
                            TwoUnlockingGold unlockingGold = gson.fromJson(data, TwoUnlockingGold.class);
                            if (unlockingGold.getCode() == 1) {
                                // Formats the total into the unlocking_number string resource
                                // through the fragment's context.
                                unlockingNumber.setText(getContext().getResources().getString(R.string.unlocking_number, unlockingGold.getResult().getTotal_gold()));
                                List<TwoUnlockingGold.ResultBean.ListBean> list = unlockingGold.getResult().getList();
                                // The old items are cleared before refilling, and the list is
                                // shown again even when the new list is empty.
                                unlockingItems.clear();
                                if (list.size() > 0) {
                                    for (int i = 0; i < list.size(); i++) {
                                        TwoUnlockingGold.ResultBean.ListBean listBean = list.get(i);
                                        String expect_time = listBean.getExpect_time();
                                        int amount = listBean.getAmount();
                                        // Each item is copied into a fresh ListBean built from
                                        // just amount and expect_time, so the adapter receives
                                        // only those two fields.
                                        TwoUnlockingGold.ResultBean.ListBean listBean1 = new TwoUnlockingGold.ResultBean.ListBean(amount, expect_time);
                                        unlockingItems.add(listBean1);
                                    }
                                }
                                // Rebuilds the adapter on each successful code 1 answer; this is
                                // also where the loading HUD gets closed for this request.
                                setupUnlockingAdapter();
                            } else {
                                Log.e(TAG, response.code() + "解锁中金币数量失败:" + response.body());
                            }
                        } else if (unlockingGoldObject.getCode() == 3) {
                            hasUnlockingGold = false;
                            Log.e(TAG, response.code() + "解锁中金币数量为0:" + response.body());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Log.e(TAG, response.code() + "解锁中金币数量请求失败:" + response.body());
                    }
                });
    }

    /**
     * 解锁中的金币的适配器
     */
    private void setupUnlockingAdapter() {
        // Builds a fresh Unlocking2Adapter over the shared unlockingItems list and a new vertical
        // LinearLayoutManager on each call, replacing whatever the recycler held before.
        Unlocking2Adapter unlockingAdapter = new Unlocking2Adapter(getContext(), unlockingItems);
        unlockingAdapter.notifyDataSetChanged();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        unlockingRecycler.setLayoutManager(layoutManager);
        unlockingRecycler.setAdapter(unlockingAdapter);
        // Closes the HUD whether or not showLoading opened it, because hideLoading checks
        // isShowing first.
        hideLoading();
    }

    /**
     * 获取金币的数量、金币兑换比例  币值见可以兑换的金额
     */
    private void loadUserWealth() {
        // The wealth request is skipped entirely when app.getAccount() is null, and the figures keep their
        // previous text.
        if (app.getAccount() != null) {
            OkGo.<String>post("https://www.treasure-app.example/showUserWealth")
                    .tag(this)
                    .params("account", app.getAccount())
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String data = response.body().toString();
                            Log.e(TAG, " data:" + data);
                            Gson gson = new Gson();
                            ShowGold showGold = gson.fromJson(data, ShowGold.class);
                            // Only code 1 updates the four figures and closes the HUD; other codes
                            // are just logged, and the figures keep their earlier text.
                            if (showGold.getCode() == 1) {
                                ShowGold.Gold result = showGold.getResult();
                                // Concatenating with an empty string turns each numeric value into
                                // its default text form, with no extra formatting.
                                goldNumber.setText(("" + result.getTotalGold()));//获取用户当前的金币数量
                                unlockGoldNumber.setText(("" + result.getUnlock_total()));
                                rate.setText(("" + result.getGoldValue()));//获取金币比例
                                // Kept in a field as well as formatted through the can_get_money
                                // string resource, so the withdrawable amount outlives this
                                // callback.
                                allowCashOutMoney = result.getAllowCashOutMoney();
                                canGetMoney.setText(getResources().getString(R.string.can_get_money, allowCashOutMoney));
                                hideLoading();
                            } else {
                                Log.e(TAG, response.code() + "显示财富失败:" + response.body());
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            Log.e(TAG, response.code() + "显示财富请求失败:" + response.body());
                        }
                    });
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            loadUserWealth();
            loadUnlockingGold();
        }
    }

    /**
     * 加载Banner广告
     *
     * @param codeId
     */
    private void loadBannerAd(String codeId) {
        // Clearing first leaves the container empty until a new ad renders; on a load error or an
        // empty result it stays empty.
        bannerContainer.removeAllViews();
        WindowManager windowManager = getActivity().getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        // The screen's pixel width becomes the banner's accepted express width, with a height of 0
        // passed alongside it.
        int width = display.getWidth();
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(width, 0)//高度设置为0
                .setImageAcceptedSize(640, 320)
                .build();
        adNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {

            @Override
            public void onError(int code, String message) {
                bannerContainer.removeAllViews();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty result returns early, so the previous expressAd is kept, but the
                // container already cleared above stays empty.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                // The previous ad is destroyed before the new one is stored, so at most one ad
                // object is held at a time.
                if (expressAd != null) {
                    expressAd.destroy();
                }
                expressAd = ads.get(0);
                expressAd.setSlideIntervalTime(10000);
                // Listeners are bound before render so the render callbacks are in place, and
                // adLoadTime is stamped just before render for the timing logs.
                bindExpressAd(expressAd);
                adLoadTime = System.currentTimeMillis();
                expressAd.render();
            }
        });
    }

    private void bindExpressAd(TTNativeExpressAd ad) {
        // Wires the ad's interaction callbacks: a successful render is the only place an ad view
        // is put into bannerContainer, and the show event is reported through recordAdEvent with
        // cate 1.
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
            }

            @Override
            public void onAdShow(View view, int type) {
                recordAdEvent(1, "banner广告");
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                Log.e("ExpressView", "render fail:" + (System.currentTimeMillis() - adLoadTime));
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                Log.e("ExpressView", "render suc:" + (System.currentTimeMillis() - adLoadTime));
                //返回view的宽高 单位 dp

                bannerContainer.removeAllViews();
                // The container is cleared again right before adding, so after a render success it
                // holds just this one ad view.
                bannerContainer.addView(view);
            }
        });
        //dislike设置
        setupDislike(ad, false);
        // Only download-type ads get the listener below, so the install report with cate 3 can
        // come only from such ads.
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {

            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                if (!downloadActive) {
                    downloadActive = true;
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {

            }

            @Override
            public void onInstalled(String fileName, String appName) {
                recordAdEvent(3, "banner广告");
            }
        });
    }

    /**
     * 设置广告的不喜欢
     */
    private void setupDislike(TTNativeExpressAd ad, boolean isExpress) {
        // With isExpress true the ad would get a custom DislikeDialog built from its filter words,
        // or none when it has no words; bindExpressAd passes false, so the SDK dislike callback
        // further down is the one used.
        if (isExpress) {
            final List<FilterWord> words = ad.getFilterWords();
            if (words == null || words.isEmpty()) {
                return;
            }
            final DislikeDialog dislikeDialog = new DislikeDialog(context, words);
            dislikeDialog.setOnDislikeItemClick(new DislikeDialog.OnDislikeItemClick() {
                @Override
                public void onItemClick(FilterWord filterWord) {
                    bannerContainer.removeAllViews();
                }
            });
            ad.setDislikeDialog(dislikeDialog);
            return;
        }
        // Choosing a dislike reason only removes the banner view; the ad object stays in expressAd
        // until the next load or onDestroy destroys it.
        ad.setDislikeCallback(getActivity(), new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int i, String s) {
                bannerContainer.removeAllViews();
            }

            @Override
            public void onCancel() {
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The ad is destroyed in onDestroy rather than onDestroyView. Only the last loaded ad is
        // held in expressAd; each earlier one was destroyed when the next arrived.
        if (expressAd != null) {
            expressAd.destroy();
        }
    }

    /**
     * 防止重复点击，1秒内只响应一次
     */
    private boolean isClickAllowed() {
        // One timestamp is shared by all buttons, and a refused tap does not move it: after an
        // accepted tap at 5000 ms, taps at 5800 (gap 800) and 6000 (gap exactly 1000) are refused,
        // while 6001 is accepted.
        if (System.currentTimeMillis() - lastClickTime <= 1000) {
            return false;
        }
        lastClickTime = System.currentTimeMillis();
        return true;
    }

    /**
     * 获取福利提示
     */
    private void loadWelfareTips() {
        // The tips and os values are fixed in the URL query, and edition is added as a further
        // parameter.
        OkGo.<String>get("https://www.treasure-app.example/getTips?tips=welfare&os=android")
                .params("edition", "yyb")
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String data = response.body().toString();
                        Log.e(TAG, "获取财富的提示 data:" + data);
                        Gson gson = new Gson();
                        AppTips appTips = gson.fromJson(data, AppTips.class);
                        // welfareTips is made visible only when code is 1 and msg is non-empty;
                        // otherwise it keeps whatever visibility the layout gave it.
                        if (appTips.getCode() == 1) {
                            if (!appTips.getMsg().equals("")) {
                                AppTips.ResultBean result = appTips.getResult();
                                welfareTips.setVisibility(View.VISIBLE);
                                welfareTips.setText(result.getTips() + "");
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Log.e(TAG, response.code() + "获取财富的提示失败:" + response.body());
                    }
                });
    }

    /**
     * 记录用户点击广告和播放视频次数的接口
     */
    private void recordAdEvent(int cate, String category) {
        // Reports an ad event for the current account with a numeric cate and a text category;
        // bindExpressAd sends cate 1 on show and 3 on install. The answer is only logged, so
        // neither success nor failure changes the screen.
        OkGo.<String>post("https://www.treasure-app.example/playEventAdvert")
                .tag(this)
                .params("account", app.getAccount())
                .params("cate", cate)
                .params("category", category)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String data = response.body().toString();
                        Log.e(TAG, "记录用户点击和播放视频的接口 data:" + data);
                    }


                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Log.e(TAG, response.code() + "记录用户点击和播放视频的接口请求失败:" + response.body());
                    }
                });
    }

    /**
     * 是否已补全用户资料的数据
     */
    private void checkUserInfo() {
        // Reads the account through getLoginUser(), so it depends on the caller having checked
        // that the login user is not null, as onActivityCreated does.
        Log.e(TAG, app.getLoginUser().getAccount());
        OkGo.<String>get("https://www.treasure-app.example/checkUserInfoIntact")
                .params("account", app.getLoginUser().getAccount())
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String data = response.body().toString();
                        Log.e(TAG, "是否显示补全资料的弹出框 data:" + data);
                        Gson gson = new Gson();
                        AllResult allResult = gson.fromJson(data, AllResult.class);
                        int code = allResult.getCode();
                        // Code 0 from checkUserInfoIntact is the only answer that leads to the
                        // complete-data popup, shown one second later; any other code does
                        // nothing.
                        if (code == 0) {
                            rootView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (getActivity() != null && !getActivity().isFinishing()) {
                                        if (completeDataPopup != null) {
                                            if (!completeDataShown) {
                                                // The flag is set before the popup opens, so a later
                                                // answer or a second call on this instance cannot
                                                // open it again.
                                                completeDataShown = true;
                                                completeDataPopup.showWindow();
                                                completeDataPopup.confirmButton.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        completeDataPopup.dismiss();
                                                        startActivity(new Intent(getActivity(), UserInformationActivity.class));
                                                    }
                                                });
                                            }
                                        }
                                    }
                                }
                            }, 1000);

                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Log.e(TAG, response.code() + "是否显示补全资料的弹出框失败:" + response.body());
                    }
                });
    }

    /**
     * 第一次进入领取金币
     */
    private void addRegisterGold() {
        // Claims the first-launch gift coins using getLoginUser().getAccount(), while
        // loadUserWealth uses app.getAccount(). The body is only logged, and loadUserWealth
        // re-runs on any successful HTTP answer, so the figures show whatever the server now
        // holds.
        OkGo.<String>post("https://www.treasure-app.example/addRegUserGold")
                .params("account", app.getLoginUser().getAccount())
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String data = response.body().toString();
                        Log.e(TAG, "第一次进入领取金币 data:" + data);
                        loadUserWealth();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Log.e(TAG, response.code() + "第一次进入领取金币:" + response.body());
                    }
                });
    }
}
