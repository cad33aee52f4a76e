/*
 * Drives the quiz-challenge screen: it shows how many challenge and revive attempts the user has
 * left, lets them start a challenge or a training round, share for extra attempts, and open
 * copper, silver and gold boxes after watching a reward video. Server data arrives through OkGo
 * callbacks parsed with Gson, and the responses fill fields and bound views that later clicks
 * read, such as hasChances and the three box counts. Opening a box follows a fixed order: a click
 * records pendingBoxLevel and shows the loaded reward video, the ad's verify and close callbacks
 * call openBox, a result popup appears, and dismissing it starts a ten-second countdown thread
 * whose ticks reach timerHandler to lock and then re-enable the box buttons. A banner ad and a
 * reward video are reloaded on each resume, and onDestroyView stops the countdown, cancels pending
 * requests and drops queued ticks before the views are unbound.
 */
package ahd.com.yqb.fragments;

import ahd.com.lock.config.TTAdManagerHolder;
import ahd.com.yqb.R;
import ahd.com.yqb.activities.AnswerActivity;
import ahd.com.yqb.activities.AnswerTrainingActivity;
import ahd.com.yqb.activities.App;
import ahd.com.yqb.activities.PlayExplainActivity;
import ahd.com.yqb.base.BaseFragment;
import ahd.com.yqb.deserialize.AllResult;
import ahd.com.yqb.deserialize.ShareDoc;
import ahd.com.yqb.models.ClassId;
import ahd.com.yqb.models.GameBoxAmountBean;
import ahd.com.yqb.models.GameShowDigBoxBean;
import ahd.com.yqb.models.RestartAnswer;
import ahd.com.yqb.utils.CheckNetwork;
import ahd.com.yqb.utils.DisplayUtil;
import ahd.com.yqb.utils.PackageUtils;
import ahd.com.yqb.view.DislikeDialog;
import ahd.com.yqb.view.GetDebrisPopupWindow;
import ahd.com.yqb.view.SharePopupWindow;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.utils.SocializeUtils;

import java.util.List;

/**
 * 答题闯关界面
 */
public class PassFragment extends BaseFragment {
    private static final String TAG = "PassFragment";
    @BindView(R.id.answer_train)
    ImageView answerTrain;
    /**
     * Holds the ButterKnife binding made in createView; onDestroyView releases it as its last
     * step.
     */
    Unbinder unbinder;
    @BindView(R.id.answer_pass_rule)
    ImageView answerPassRule;
    @BindView(R.id.get_answer_counts)
    TextView getAnswerCounts;
    @BindView(R.id.view_rules)
    ImageView viewRules;
    @BindView(R.id.answer_space)
    View answerSpace;
    @BindView(R.id.relive_only_left)
    TextView reliveOnlyLeft;
    @BindView(R.id.answer_only_left)
    TextView answerOnlyLeft;
    @BindView(R.id.answer_counts)
    LinearLayout answerCounts;
    @BindView(R.id.answer_space_1)
    View answerSpace1;
    @BindView(R.id.copper_box_amount)
    TextView copper_box_amount;
    @BindView(R.id.gold_box_amount)
    TextView gold_box_amount;
    @BindView(R.id.silver_box_amout)
    TextView silver_box_amout;
    @BindView(R.id.answer_box_ll)
    LinearLayout answerBoxLl;
    @BindView(R.id.answer_ll)
    View answerLl;
    @BindView(R.id.start_answer)
    ImageView startAnswer;
    @BindView(R.id.copper_box_do)
    TextView copper_box_do;
    @BindView(R.id.silver_box_do)
    TextView silver_box_do;
    @BindView(R.id.gold_box_do)
    TextView gold_box_do;

    private View rootView;
    private Context appContext;
    /**
     * Set true by the download listeners on the first progress report; the reward video's onIdle
     * sets it back to false.
     */
    private boolean downloading = false;
    /**
     * Written by fetchRestartNumber: true when the daily plus extra challenge attempts total at
     * least 1. The start_answer click opens AnswerActivity only when it is true, and until the
     * first response arrives it stays false, so an early tap shows the used-up toast.
     */
    private boolean hasChances;
    private int taskId;//分享任务id
    private int shareType;//分享类型 1. 图片 2.网页
    private String shareTitle;//分享标题
    private String shareDescribe;//分享文字描述
    private String shareImage;//分享图片路径
    private String shareUrl;//分享连接
    /**
     * Filled from the open_box response and read by the delayed popup runnable to choose the
     * copper (1), silver (2) or gold (3) artwork.
     */
    private int boxLevel;//宝箱等级
    /**
     * Passed as the format argument of the chosen get_debris string in that popup.
     */
    private int serialNumber;//宝箱录入碎片数量
    /**
     * Created once in onCreate from the application context and reused for both the banner load
     * and the reward video load.
     */
    private TTAdNative adNative;
    private SharePopupWindow sharePopup;
    private ProgressDialog progressDialog;
    private GetDebrisPopupWindow debrisPopup;
    /**
     * Worker thread and runnable for the post-open cooldown. Both are created anew at each popup
     * dismissal and stay null until a box has been opened, which is why onDestroyView checks
     * countdown for null.
     */
    private Thread countdownThread;
    private AnswerQuestionDownTime countdown;
    /**
     * Keeps one video from opening a box twice: onAdClose sets it before calling openBox, and a
     * box click, a failed open or the popup dismissal clear it.
     */
    private boolean rewardHandled;
    /**
     * Holds the last onRewardVerify verdict; showRewardVideo clears it before showing so an
     * earlier video's verdict cannot open a box, and onAdClose consumes it.
     */
    private boolean rewardVerified;
    /**
     * True while the countdown reports seconds above zero, and the box clicks refuse to start a
     * video then; the tick carrying 0 sets it back to false.
     */
    private boolean boxCooling;
    /**
     * Level chosen by the last accepted box click (1 copper, 2 silver, 3 gold) and sent to openBox
     * when the video closes with a verified reward.
     */
    private int pendingBoxLevel;
    /**
     * Box counts from fetchUserBoxes; a count of 0 blocks that box's click and keeps its button on
     * the idle background during and after the countdown.
     */
    private int copperCount;
    private int silverCount;
    private int goldCount;
    /**
     * Application object holding the consent flag that onResume reads and onPause clears.
     */
    private App app;

    @BindView(R.id.banner_container)
    FrameLayout mExpressContainer;
    /**
     * Latest loaded banner; onDestroy destroys it if one was loaded.
     */
    private TTNativeExpressAd expressAd;
    /**
     * Loaded reward video waiting to be shown. showRewardVideo sets it to null after showing, so
     * each loaded video is shown once and another is requested on the next onResume.
     */
    private TTRewardVideoAd rewardVideoAd;
    /**
     * These two flags let a download-finished report (event 3) and an installed report (event 4)
     * go out at most once per shown video; onAdClose resets both.
     */
    private boolean downloadRewarded;
    private boolean installRewarded;
    /**
     * Time in ms when render() was requested, so the render callbacks can log how long rendering
     * took; 0 until the first banner loads.
     */
    private long expressLoadTime=0;
    //分享到社交平台回调
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            SocializeUtils.safeShowDialog(progressDialog);
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.e(TAG, "onResult=========================");
            SocializeUtils.safeCloseDialog(progressDialog);
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            SocializeUtils.safeCloseDialog(progressDialog);
            Log.e(TAG, "onError=========================");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            SocializeUtils.safeCloseDialog(progressDialog);
            Log.e(TAG, "onCancel=========================");
        }
    };

    @Override
    protected View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.e(TAG, "initView");
        // Inflated without attaching to the container; the view is kept as rootView because
        // openBox posts its delayed popup through it.
        rootView = inflater.inflate(R.layout.fragment_pass, container, false);
        mExpressContainer = rootView.findViewById(R.id.banner_container);
        // After this call every @BindView field is usable until onDestroyView unbinds them.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * Restart counts and box counts are requested only for a logged-in user because both send
     * loginUser's id; the share text and the rule image need no user and load regardless.
     */
    @Override
    protected void loadData() {
        Log.e(TAG, "initData");
        if (loginUser!=null){
            fetchRestartNumber();//获取闯关和复活次数
            fetchUserBoxes();//获取用户宝箱列表
        }
        fetchShareDoc();
        loadRuleImage();
    }

    /**
     * Only passes the hint on and logs when the page becomes visible to a logged-in user; no data
     * is reloaded here.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && loginUser!=null) {
            Log.e(TAG, "isVisibleToUser:" + isVisibleToUser);

        }
    }

    /**
     * Sets up what does not depend on the view: the category request, the ad loader, the App
     * reference and both popups. The popups take getContext() and are reused for the fragment's
     * whole life, and the two flags start cleared so the first verified video can open a box.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appContext = getActivity().getApplicationContext();
        fetchCategories();
        adNative = TTAdManagerHolder.get().createAdNative(getActivity().getApplicationContext());
        app=(App)getActivity().getApplication();
        sharePopup = new SharePopupWindow(getContext());
        debrisPopup = new GetDebrisPopupWindow(getContext());
        boxCooling = false;
        rewardHandled = false;
    }

    /**
     * Opens PlayExplainActivity with the extras cate=11 and the page title; both rule image clicks
     * in onClick lead here.
     */
    private void openPassRules(){
        Bundle bundle=new Bundle();
        bundle.putInt("cate",11);
        bundle.putString("title","答题闯关");
        Intent intent=new Intent(getActivity(), PlayExplainActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Runs on every return to the page, for example after AnswerActivity or after the reward video
     * closes, so the banner, the attempt counts and a fresh reward video are reloaded each time.
     */
    @Override
    public void onResume() {
        super.onResume();
        Log.e(TAG, "onResume==========");
        loadBannerAd("YOUR_BANNER_CODE_ID");
        fetchRestartNumber();
        if (loginUser!=null){
            loadRewardVideo("YOUR_REWARD_VIDEO_CODE_ID",TTAdConstant.VERTICAL);
        }
        // onPause clears this flag, so boxes are refetched here only if it was set true again
        // between that pause and this resume.
        if (app.isConsentGiven()){
            fetchUserBoxes();
        }
    }

    /**
     * Clears the consent flag on each pause, so the next onResume skips fetchUserBoxes unless the
     * flag is set again in between.
     */
    @Override
    public void onPause() {
        super.onPause();
        app.setConsentGiven(false);
    }

    /**
     * Requests one banner as wide as the display and shows it only after it renders. The old
     * banner is removed up front, and again if loading fails, so an earlier ad does not remain in
     * the container.
     */
    private void loadBannerAd(String adId) {
        if (mExpressContainer != null) {
            mExpressContainer.removeAllViews();//banner广告先清空父布局
        }
        // Display.getWidth() gives the width in pixels; it becomes the accepted express width,
        // with 0 passed as the height.
        int expressViewWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(expressViewWidth, 0)
                .setImageAcceptedSize(640, 320)
                .build();
        adNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                if (mExpressContainer != null) {
                    mExpressContainer.removeAllViews();
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty list leaves the container empty, as it was cleared above.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                // Only the first ad is used, matching setAdCount(1); 10 * 1000 gives 10000 between
                // carousel slides.
                expressAd = ads.get(0);
                expressAd.setSlideIntervalTime(10 * 1000);//设置轮播间隔 ms
                // Listeners are attached before render() so the render-success callback, which
                // places the view, cannot be missed; the time is stamped just before rendering for
                // the timing logs.
                bindExpressAd(expressAd);
                expressLoadTime = System.currentTimeMillis();
                expressAd.render();//调用render开始渲染广告
            }
        });

    }

    /**
     * Wires the banner's callbacks: on render success the rendered view replaces whatever the
     * container holds, render failures are only logged with the elapsed time, and the dislike
     * handling is attached. Download-type ads also get a listener that sets downloading on first
     * progress.
     */
    private void bindExpressAd(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {

            }

            @Override
            public void onAdShow(View view, int type) {

            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                Log.e("ExpressView","render fail:"+(System.currentTimeMillis() - expressLoadTime));
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                Log.e("ExpressView","render suc:"+(System.currentTimeMillis() - expressLoadTime));

                // Clearing before addView keeps at most one banner view in the container.
                if (mExpressContainer != null) {
                    mExpressContainer.removeAllViews();
                    mExpressContainer.addView(view);
                }
            }
        });
        //dislike设置
        bindDislike(ad, false);
        // Ads that do not download an app stop here, so the download listener is attached only to
        // INTERACTION_TYPE_DOWNLOAD ads.
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                if (!downloading) {
                    downloading = true;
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
            }
        });
    }

    /**
     * With customStyle true, a DislikeDialog built from the ad's filter words is used and an ad
     * without filter words gets none; with false, as bindExpressAd passes, the template's default
     * dislike popup is used. Either way, picking a reason removes the banner from the container.
     */
    private void bindDislike(TTNativeExpressAd ad, boolean customStyle) {
        if (customStyle) {
            //使用自定义样式
            List<FilterWord> words = ad.getFilterWords();
            if (words == null || words.isEmpty()) {
                return;
            }
            final DislikeDialog dislikeDialog = new DislikeDialog(appContext, words);
            dislikeDialog.setOnDislikeItemClick(new DislikeDialog.OnDislikeItemClick() {
                @Override
                public void onItemClick(FilterWord filterWord) {
                    if (mExpressContainer != null) {
                        mExpressContainer.removeAllViews();//当点击关闭时移除广告
                    }
                }
            });
            ad.setDislikeDialog(dislikeDialog);
            return;
        }
        //使用默认模板中默认dislike弹出样式
        ad.setDislikeCallback(getActivity(), new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value) {
                if (mExpressContainer != null) {
                    mExpressContainer.removeAllViews();//当点击关闭时移除广告
                }
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * Loads one reward video for the logged-in account and stores it in rewardVideoAd with its
     * listeners attached; setUserID reads loginUser, and the only caller, onResume, checks it
     * first. A load error leaves rewardVideoAd as it was, so a box click then shows the load-first
     * toast unless an earlier video is still waiting.
     */
    private void loadRewardVideo(String adId,int orientation){
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setUserID(loginUser.getAccount())
                .setMediaExtra("media_extra")
                .setOrientation(orientation)
                .build();
        adNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
            }

            @Override
            public void onRewardVideoCached() {
                Log.e(TAG,"rewardVideoAd video cached");
            }

            @Override
            public void onRewardVideoAdLoad(final TTRewardVideoAd ad) {
                Log.e(TAG,"rewardVideoAd loaded");
                // Replaces any unshown earlier video; the listeners are set on the new one before
                // it can be shown.
                rewardVideoAd=ad;
                rewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        Log.e(TAG,"rewardVideoAd show");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Log.e(TAG,"rewardVideoAd bar click");
                    }

                    // The box is opened on close rather than on verify, so the popup appears after
                    // the video is gone. Example: the user taps silver (pendingBoxLevel 2),
                    // watches to the end, onRewardVerify(true) arrives, and on close rewardHandled
                    // becomes true and openBox(2) runs; a repeated close would find rewardHandled
                    // true and do nothing. A skipped, unverified video leaves rewardVerified false
                    // and opens nothing.
                    @Override
                    public void onAdClose() {
                        Log.e(TAG,"rewardVideoAd close");
                        downloadRewarded=false;
                        installRewarded=false;
                        if (rewardVerified && !rewardHandled){
                            rewardHandled=true;
                            rewardVerified=false;
                            // All three buttons stay disabled until openBox fails or the
                            // countdown's 0 tick enables them again, so no second video can start
                            // for the same reward.
                            gold_box_do.setEnabled(false);
                            silver_box_do.setEnabled(false);
                            copper_box_do.setEnabled(false);
                            openBox(pendingBoxLevel);
                        }
                    }

                    // Each completed play reports event 2, whatever the reward verdict.
                    @Override
                    public void onVideoComplete() {
                        Log.e(TAG,"rewardVideoAd complete");
                        reportAdEvent(2,"激励广告");
                    }

                    @Override
                    public void onVideoError() {
                        Log.e(TAG,"rewardVideoAd error");
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                        Log.e(TAG,"verify:"+rewardVerify+" amount:"+ rewardAmount +" name:"+rewardName);
                        // Only stores the verdict; acting on it waits for onAdClose.
                        rewardVerified = rewardVerify;
                    }

                    @Override
                    public void onSkippedVideo() {
                        Log.e(TAG,"rewardVideoAd has onSkippedVideo");
                    }
                });
                rewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                        downloading = false;
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        if (!downloading) {
                            downloading = true;
                            Log.e(TAG, "下载中，点击下载区域暂停");
                        }
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.e(TAG, "下载暂停，点击下载区域继续");
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.e(TAG, "下载失败，点击下载区域重新下载");
                    }

                    // Reports event 3 at most once per shown video even if the finish callback
                    // fires again; the flag is reset in onAdClose.
                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        Log.e(TAG, "下载完成，点击下载区域重新下载");
                        if (!downloadRewarded){
                            reportAdEvent(3,"激励广告");
                            downloadRewarded=true;
                        }
                    }

                    // Same once-per-video rule for the installed report, event 4.
                    @Override
                    public void onInstalled(String fileName, String appName) {
                        Log.e(TAG, "安装完成，点击下载区域打开");
                        if (!installRewarded){
                            installRewarded=true;
                            reportAdEvent(4,"激励广告");
                        }
                    }
                });
            }
        });
    }

    /**
     * Shows the waiting reward video if the network is up and one is loaded, otherwise toasts the
     * reason. The reference is dropped right after showing, so a second click before the next
     * onResume reload gets the load-first toast instead of replaying the same ad. rewardVerified
     * is cleared first so only a verify callback from this showing can open a box.
     */
    private void showRewardVideo(){
        if (CheckNetwork.isNetworkConnected(getContext())) {
            if (rewardVideoAd != null){
                rewardVerified = false;
                rewardVideoAd.showRewardVideoAd(getActivity(), TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
                rewardVideoAd = null;
            }else {
                showToast("请先加载广告");
            }
        } else {
            showToast("当前没有网络");
        }
    }

    /**
     * Releases the banner ad; the view-bound work has already been stopped in onDestroyView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (expressAd != null) {
            expressAd.destroy();
        }
    }

    /**
     * Requests the question categories and parses them into ClassId; only a code of 1 counts as
     * success, and failures are logged.
     */
    private void fetchCategories() {
        OkGo.<String>get("https://www.service.example/getQuestionCate")
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String data = response.body().toString();
                        Log.e(TAG, "获取分类id data:" + data);
                        Gson gson = new Gson();
                        ClassId answerCategories = gson.fromJson(data, ClassId.class);
                        if (answerCategories.getCode() == 1) {
                            List<ClassId.ResultBean> result = answerCategories.getResult();
                            for (ClassId.ResultBean bean : result) {
                                bean.getId();
                                bean.getName();
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Log.e(TAG, response.code() + "获取分类id失败:" + response.body());
                    }
                });

    }

    /**
     * Posts an ad event for the logged-in account, with cate set to the event type (the reward
     * listeners send 2 for complete, 3 for download finished and 4 for installed) and category set
     * to the label. Without a user nothing is sent, and the response is only logged.
     */
    private void reportAdEvent(int type,String progress){
        if (loginUser!=null){
            OkGo.<String>post("https://www.service.example/playEventAdvert")
                    .tag(this)
                    .params("account",loginUser.getAccount())
                    .params("cate",type)
                    .params("category",progress)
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
    }
    //获取闯关次数和复活次数
    private void fetchRestartNumber() {
        // Returns at once without a logged-in user, so onResume can call it unconditionally; the
        // response fills both counters and hasChances.
        if (loginUser != null) {
            OkGo.<String>post("https://www.service.example/getUserRestartNumber")
                    .params("uid", loginUser.getId())
                    .tag(this)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String data = response.body().toString();
                            Log.e(TAG, "获取答题次数 data:" + data);
                            Gson gson = new Gson();
                            RestartAnswer answer = gson.fromJson(data, RestartAnswer.class);
                            if (answer.getCode() == 1) {
                                RestartAnswer.ResultBean result = answer.getResult();
                                int restart_num = result.getRestart_num();
                                // Counts below 10 get a leading zero and larger ones are shown as
                                // they are: 7 becomes 07, 12 stays 12.
                                if (restart_num > 9) {
                                    reliveOnlyLeft.setText(restart_num + "");
                                } else {
                                    reliveOnlyLeft.setText("0" + restart_num);
                                }
                                // Attempts left today are the daily count plus the extra count;
                                // for example 0 daily and 2 extra give 2, shown as 02, which sets
                                // hasChances, while a total of 0 shows 00 and blocks start_answer.
                                int restart_num_day = result.getRestart_num_day() + result.getExtra_restart_num();
                                if (restart_num_day < 1) {
                                    hasChances = false;
                                } else {
                                    hasChances = true;
                                }
                                if (restart_num_day > 9) {
                                    answerOnlyLeft.setText(restart_num_day + "");
                                } else {
                                    answerOnlyLeft.setText("0" + restart_num_day);
                                }

                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            Log.e(TAG, response.code() + "获取答题次数失败:" + response.body());
                        }
                    });
        }

    }

    //获取分享文档
    private void fetchShareDoc() {
        // Loads the share content that shareTo reads. On a code of 1 all six fields are replaced
        // together; otherwise they keep their previous values, zero and null before the first
        // success.
        OkGo.<String>post("https://www.service.example/shareDoc")
                .params("apply", 1)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String data = response.body().toString();
                        Log.e(TAG, " 获取分享文档data:" + data);
                        Gson gson = new Gson();
                        ShareDoc doc = gson.fromJson(data, ShareDoc.class);
                        if (doc.getCode() == 1) {
                            shareType = doc.getResult().getType();
                            shareTitle = doc.getResult().getTitle();
                            shareDescribe = doc.getResult().getDescribe();
                            shareImage = doc.getResult().getImg();
                            shareUrl = doc.getResult().getUrl();
                            taskId = doc.getResult().getId();
                            Log.e(TAG, "TASK_ID:" + taskId);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Log.e(TAG, response.code() + "获取分享文档请求失败:" + response.body());
                    }
                });
    }

    //分享到第三方App
    private void shareTo(SHARE_MEDIA platform) {
        // shareType 1 shares the image at the service address plus shareImage, and 2 shares
        // shareUrl as a web card with title, description and the app icon as thumbnail. Any other
        // value, such as 0 before fetchShareDoc succeeds, shares nothing and shareListener is not
        // called.
        if (shareType == 1) {
            UMImage image = new UMImage(getActivity(), "https://www.service.example" + shareImage);
            UMImage thumb = new UMImage(getActivity(), R.drawable.icon);
            image.setThumb(thumb);
            new ShareAction(getActivity())
                    .withMedia(image)
                    .setPlatform(platform)//传入平台
                    .setCallback(shareListener)//回调监听器
                    .share();
        } else if (shareType == 2) {
            UMWeb web = new UMWeb(shareUrl);
            web.setTitle(shareTitle);
            UMImage thumb = new UMImage(getActivity(), R.drawable.icon);
            web.setThumb(thumb);
            web.setDescription(shareDescribe);
            new ShareAction(getActivity())
                    .withMedia(web)
                    .setPlatform(platform)//传入平台
                    .setCallback(shareListener)//回调监听器
                    .share();

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every activity result to UMShareAPI so the share SDK can finish the hand-off to
        // the platform app and call shareListener; the fragment itself handles no request codes.
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
        Log.e(TAG, "=========================");
    }

    @Override
    public void onDestroyView() {
        // The cooldown and the answers still on their way would reach the released views.
        if (countdown != null) {
            // running is cleared before the interrupt: the interrupt only breaks the sleep, and
            // the loop then ends because running is false, without sending another tick.
            countdown.setRunning(false);
            countdownThread.interrupt();
        }
        // Every request in this class is tagged with this fragment, so this one call drops all
        // that are still pending.
        OkGo.getInstance().cancelTag(this);
        if (timerHandler != null) {
            // Removing queued ticks keeps a message the worker has already sent from reaching
            // handleMessage after the views are unbound.
            timerHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroyView();
        // After unbinding, the ButterKnife fields can no longer be used, which is why the timer
        // and requests are stopped first.
        unbinder.unbind();
    }

    /**
     * Every control goes through isNotFastClick first. The three box buttons share one rule:
     * rewardHandled is reset, then a box with count 0 shows the no-box toast, a box during
     * cooldown shows the rest toast, and otherwise its level (copper 1, silver 2, gold 3) goes
     * into pendingBoxLevel before the video is shown.
     */
    @OnClick({R.id.start_answer, R.id.answer_train, R.id.get_answer_counts, R.id.view_rules,
            R.id.answer_pass_rule,R.id.copper_box_do, R.id.silver_box_do, R.id.gold_box_do})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.start_answer:
                if (isNotFastClick()) {
                    if (hasChances) {
                        startActivity(new Intent(getActivity(), AnswerActivity.class));
                    } else {
                        showToast("您今日的闯关次数已用完... ");
                    }
                }
                break;
            case R.id.answer_train:
                if (isNotFastClick()) {
                    startActivity(new Intent(getActivity(), AnswerTrainingActivity.class));
                }
                break;
            case R.id.get_answer_counts:
                if (isNotFastClick()) {
                    // Only API level 26 (Android 8.0, VERSION_CODES.O) is refused; 8.1 and every
                    // other level open the share menu.
                    if (android.os.Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
                        showToast("目前该系统暂不支持分享哦！");
                    } else {
                        showShareMenu();
                    }

                }
                break;
            case R.id.view_rules:
            case R.id.answer_pass_rule:
                if (isNotFastClick()) {
                    openPassRules();
                }
                break;
            case R.id.copper_box_do:
                if (isNotFastClick()) {
                    // Cleared before the checks so a video started by this click can open a box
                    // even if an earlier reward was already consumed.
                    rewardHandled=false;
                    if (copperCount > 0) {
                        if (!boxCooling) {
                            pendingBoxLevel=1;
                            showRewardVideo();
                        }else {
                            Toast.makeText(appContext, "休息一下再开吧", Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        Toast.makeText(appContext, "您暂时没有该宝箱哦，可以答题获得哦", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.silver_box_do:
                if (isNotFastClick()) {
                    rewardHandled=false;
                    if (silverCount > 0) {
                        if (!boxCooling) {
                            pendingBoxLevel=2;
                            showRewardVideo();
                        }else {
                            Toast.makeText(appContext, "休息一下再开吧", Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        Toast.makeText(appContext, "您暂时没有该宝箱哦，可以答题获得哦", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.gold_box_do:
                if (isNotFastClick()) {
                    rewardHandled=false;
                    if (goldCount > 0) {
                        if (!boxCooling) {
                            pendingBoxLevel=3;
                            showRewardVideo();
                        }else {
                            Toast.makeText(appContext, "休息一下再开吧", Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        Toast.makeText(appContext, "您暂时没有该宝箱哦，可以答题获得哦", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            default:
                break;
        }
    }

    //分享菜单
    private void showShareMenu() {
        // The three listeners are set again on each call, replacing those from the previous call
        // on the reused popup. Each one checks that the target app is installed, starts the share,
        // posts reportShareReward at once without waiting for shareListener's result, and
        // dismisses the menu; a missing app only shows a toast and leaves the menu open.
        sharePopup.showPopup();
        sharePopup.qqButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PackageUtils.isQQInstalled(getContext())) {
                    shareTo(SHARE_MEDIA.QQ);
                    reportShareReward();
                    sharePopup.dismiss();
                } else {
                    showToast("您还没有安装QQ，不能分享哦");
                }
            }
        });
        sharePopup.weixinButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PackageUtils.isWeChatInstalled(getContext())) {
                    shareTo(SHARE_MEDIA.WEIXIN);
                    reportShareReward();
                    sharePopup.dismiss();
                } else {
                    showToast("您还没有安装微信，不能分享哦");
                }
            }
        });
        sharePopup.circleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PackageUtils.isWeChatInstalled(getContext())) {
                    shareTo(SHARE_MEDIA.WEIXIN_CIRCLE);
                    reportShareReward();
                    sharePopup.dismiss();
                } else {
                    showToast("您还没有安装微信，不能分享朋友圈哦");
                }
            }
        });
    }

    /**
     * Reads the three box counts and redraws their labels and buttons; it dereferences loginUser,
     * so the caller must have a logged-in user. The body is parsed twice: first as AllResult to
     * check the code, then, only on code 1, as GameBoxAmountBean for the counts, and a code other
     * than 1 leaves counts and views unchanged.
     */
    private void fetchUserBoxes() {
        OkGo.<String>get("https://www.service.example/debris/getUserBox")
                .tag(this)
                .params("uid", loginUser.getId())
                .params("apply", 1)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String data = response.body().toString();
                        Log.e(TAG, "获取用户宝箱列表:" + data);
                        Gson gson = new Gson();
                        AllResult result = gson.fromJson(data, AllResult.class);
                        if (result.getCode() == 1) {
                            GameBoxAmountBean boxes = gson.fromJson(data, GameBoxAmountBean.class);
                            copperCount = boxes.getResult().getLevel_1();
                            silverCount = boxes.getResult().getLevel_2();
                            goldCount = boxes.getResult().getLevel_3();
                            Log.e(TAG, "level_copper:" + copperCount + "   level_silver:" + silverCount+" level_gold:" + goldCount);
                            // A positive count gets the orange label and the open-box background,
                            // zero gets the white label and the timer-style background. The text
                            // is 开启 either way and the enabled state is not touched, so a response
                            // arriving during a countdown is repainted by the next tick while the
                            // buttons stay disabled.
                            if (copperCount > 0) {
                                copper_box_amount.setTextColor(getResources().getColor(R.color.orange_ff6));
                                copper_box_amount.setText("x" + copperCount);
                                copper_box_do.setBackgroundResource(R.drawable.answer_open_box);
                                copper_box_do.setText("开启");
                            } else {
                                copper_box_amount.setTextColor(getResources().getColor(R.color.white_ee));
                                copper_box_amount.setText("x" + copperCount);
                                copper_box_do.setBackgroundResource(R.drawable.answer_open_time);
                                copper_box_do.setText("开启");
                            }
                            if (silverCount > 0) {
                                silver_box_amout.setTextColor(getResources().getColor(R.color.orange_ff6));
                                silver_box_amout.setText("x" + silverCount);
                                silver_box_do.setBackgroundResource(R.drawable.answer_open_box);
                                silver_box_do.setText("开启");
                            } else {
                                silver_box_amout.setTextColor(getResources().getColor(R.color.white_ee));
                                silver_box_amout.setText("x" + silverCount);
                                silver_box_do.setBackgroundResource(R.drawable.answer_open_time);
                                silver_box_do.setText("开启");
                            }
                            if (goldCount > 0) {
                                gold_box_amount.setTextColor(getResources().getColor(R.color.orange_ff6));
                                gold_box_amount.setText("x" + goldCount);
                                gold_box_do.setBackgroundResource(R.drawable.answer_open_box);
                                gold_box_do.setText("开启");
                            } else {
                                gold_box_amount.setTextColor(getResources().getColor(R.color.white_ee));
                                gold_box_amount.setText("x" + goldCount);
                                gold_box_do.setBackgroundResource(R.drawable.answer_open_time);
                                gold_box_do.setText("开启");
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Unlike the other requests, this failure is also shown to the user, as a
                        // long toast with the HTTP code.
                        Toast.makeText(appContext, response.code() + " 获取用户宝箱列表失败:" + response.body(), Toast.LENGTH_LONG).show();
                        Log.e(TAG, response.code() + " 获取用户宝箱列表失败:" + response.body());
                    }
                });

    }

    /**
     * Asks the server to open one box of the given level and, on code 1, shows the reward popup
     * half a second later with the artwork and fragment count for the returned level. Both a code
     * other than 1 and a request failure undo the lock set in onAdClose: rewardHandled is cleared
     * and all three buttons are enabled, so the user can try again after another video. It is
     * called only from onAdClose, and the video only loads for a logged-in user.
     */
    private void openBox(int level) {
        OkGo.<String>post("https://www.service.example/debris/open_box")
                .tag(this)
                .params("uid", loginUser.getId())
                .params("apply", 1)
                .params("level", level)
                .params("apply_edition", 101)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String data = response.body().toString();
                        Log.e(TAG, "打开宝箱:" + data);
                        Gson gson = new Gson();
                        AllResult result = gson.fromJson(data, AllResult.class);
                        if (result.getCode() == 1) {
                            GameShowDigBoxBean getBox = gson.fromJson(data, GameShowDigBoxBean.class);
                            boxLevel = getBox.getResult().getLevel();
                            serialNumber = getBox.getResult().getSerial_number();
                            // The popup is posted only while the activity is not finishing. On
                            // success the buttons stay disabled here, and the countdown started on
                            // dismissal enables them again.
                            if (!getActivity().isFinishing()) {
                                rootView.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        debrisPopup.showPopup();
                                        // A level other than 1, 2 or 3 shows the popup with
                                        // whatever image and text it held before.
                                        if (boxLevel == 1) {
                                            debrisPopup.debrisImage.setImageResource(R.drawable.pop_copper);
                                            debrisPopup.debrisText.setText(appContext.getResources().getString(R.string.get_debris_copper, serialNumber));
                                        } else if (boxLevel == 2) {
                                            debrisPopup.debrisImage.setImageResource(R.drawable.pop_silver);
                                            debrisPopup.debrisText.setText(appContext.getResources().getString(R.string.get_debris_silver, serialNumber));
                                        } else if (boxLevel == 3) {
                                            debrisPopup.debrisImage.setImageResource(R.drawable.pop_gold);
                                            debrisPopup.debrisText.setText(appContext.getResources().getString(R.string.get_debris_gold, serialNumber));
                                        }
                                        //Click the button to close the pop-up window
                                        debrisPopup.closeButton.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                debrisPopup.dismiss();
                                            }
                                        });
                                        debrisPopup.confirmButton.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                debrisPopup.dismiss();
                                            }
                                        });
                                        // Closing by either button, or any other dismissal, runs
                                        // this listener: a new 10-second countdown starts on its
                                        // own thread, rewardHandled is cleared for the next box,
                                        // the background alpha is restored and the counts are
                                        // fetched again.
                                        debrisPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                            @Override
                                            public void onDismiss() {
                                                // A new runnable and thread are made each time
                                                // because a finished Thread cannot be restarted;
                                                // setRunning(true) comes before start() so the loop
                                                // condition holds on its first check.
                                                countdown = new AnswerQuestionDownTime(10);
                                                countdownThread = new Thread(countdown);
                                                countdown.setRunning(true);
                                                countdownThread.start();
                                                rewardHandled=false;
                                                debrisPopup.setBackgroundAlpha(getActivity(), 1.0f);
                                                fetchUserBoxes();
                                            }
                                        });
                                    }
                                }, 500);
                            }

                        } else {
                            rewardHandled=false;
                            gold_box_do.setEnabled(true);
                            silver_box_do.setEnabled(true);
                            copper_box_do.setEnabled(true);
                            showToast(result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        rewardHandled=false;
                        gold_box_do.setEnabled(true);
                        silver_box_do.setEnabled(true);
                        copper_box_do.setEnabled(true);
                        Toast.makeText(appContext, response.code() + " 打开宝箱失败:" + response.body(), Toast.LENGTH_LONG).show();
                        Log.e(TAG, response.code() + " 打开宝箱失败:" + response.body());
                    }
                });

    }

    /**
     * Fetches the rule image path, parsed with RestartAnswer's shape, and loads it through Glide
     * as a bitmap into answerPassRule, sized to the screen width minus padding with the height
     * following the image's aspect ratio.
     */
    private void loadRuleImage() {
        OkGo.<String>get("https://www.service.example/debris/getDebrisImage")
                .tag(this)
                .params("apply", 1)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String data = response.body().toString();
                        Log.e(TAG, "获取奖励规则:" + data);
                        Gson gson = new Gson();
                        RestartAnswer answer = gson.fromJson(data, RestartAnswer.class);
                        if (answer.getCode() == 1) {
                            String image = answer.getResult().getImage();
                            Glide.with(appContext)
                                    .load("https://www.service.example" + image)
                                    .asBitmap()
                                    .into(new SimpleTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                            setRuleBitmap(resource, glideAnimation);
                                        }

                                        public void setRuleBitmap(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                                            // 按图片的比例设置ImageView的宽高
                                            int w = bitmap.getWidth();
                                            int h = bitmap.getHeight();
                                            int width = getActivity().getWindowManager().getDefaultDisplay().getWidth();
                                            int paddings = DisplayUtil.dip2px(getActivity(), 10f);
                                            width = width - paddings;
                                            // The product and division run in int arithmetic
                                            // before widening to float, so the height is
                                            // truncated. If the screen is 1080 px and the padding
                                            // comes to 20 px, width is 1060; a 750x1500 image
                                            // gives 1060*1500/750 = 2120, and a 700x1500 one gives
                                            // 2271 rather than 2271.43.
                                            float scale = width * h / w;
                                            // 将ImageView的高度设置为缩放后的高度
                                            ViewGroup.LayoutParams params = answerPassRule.getLayoutParams();
                                            params.height = (int) scale;
                                            params.width = width;
                                            answerPassRule.setImageBitmap(bitmap);
                                        }
                                    });
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Log.e(TAG, response.code() + " 获取奖励规则失败:" + response.body());
                    }
                });
    }

    /**
     * Tells the server a share happened for the logged-in user. It is sent when the share starts,
     * not when shareListener reports a result, and the response is only logged, so nothing on
     * screen changes until fetchRestartNumber runs again, for example on resume.
     */
    private void reportShareReward() {
        if (loginUser != null) {
            OkGo.<String>post("https://www.service.example/debris/updateUserRestart")
                    .tag(this)
                    .params("uid", loginUser.getId())
                    .params("apply", 1)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String data = response.body().toString();
                            Log.e(TAG, "分享后获取奖励:" + data);
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            Log.e(TAG, response.code() + " 分享后获取奖励失败:" + response.body());
                        }
                    });
        }
    }


    /**
     * Background runnable that counts down once per second and posts each remaining value to
     * timerHandler with what set to 6. Starting from 10 it decrements, sleeps, then posts, so the
     * ticks are 9, 8 and so on down to 0, about a second apart, and the loop ends after posting 0.
     */
    private class AnswerQuestionDownTime implements Runnable {
        private int seconds;
        /**
         * volatile because onDestroyView writes it on the main thread while the loop reads it on
         * the worker thread.
         */
        private volatile boolean running;

        public AnswerQuestionDownTime(int seconds) {
            this.seconds = seconds;
        }


        @Override
        public void run() {
            while (running && seconds > 0) {
                try {
                    seconds--;
                    Log.e(TAG, Thread.currentThread().getName() + ":" + seconds);
                    Thread.sleep(1000);
                    Message message = Message.obtain();
                    message.what = 6;
                    message.arg1 = seconds;
                    timerHandler.sendMessage(message);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }

        public int getSeconds() {
            return seconds;
        }

        public void setSeconds(int seconds) {
            this.seconds = seconds;
        }

        public boolean isRunning() {
            return running;
        }

        public void setRunning(boolean running) {
            this.running = running;
        }
    }

    //宝箱倒计时
    private Handler timerHandler = new Handler() {

        // The handler is built with no Looper argument, so it runs on the looper of the thread
        // that created the fragment; that is where the worker's ticks update the box views.
        @Override
        public void handleMessage(Message message) {
            if (message.what == 6) {
                int secondsLeft = message.arg1;
                // The first positive tick arrives about a second after dismissal; until then
                // boxCooling is still false, but the buttons remain disabled from onAdClose.
                if (secondsLeft > 0) {
                    boxCooling = true;
                }
                if (copperCount > 0) {
                    copper_box_do.setBackgroundResource(R.drawable.answer_open_time);
                    // The tick is written as 00:0 followed by the value, giving 00:09 down to
                    // 00:00 for the 10-second countdown; only boxes the user holds show the timer.
                    copper_box_do.setText("00:0" + secondsLeft);
                }
                if (silverCount > 0) {
                    silver_box_do.setBackgroundResource(R.drawable.answer_open_time);
                    silver_box_do.setText("00:0" + secondsLeft);
                }
                if (goldCount > 0) {
                    gold_box_do.setBackgroundResource(R.drawable.answer_open_time);
                    gold_box_do.setText("00:0" + secondsLeft);
                }
                // The 0 tick ends the cooldown: all three buttons read 开启 and are enabled again,
                // held boxes get the open background, and boxCooling is cleared so clicks can
                // start a video.
                if (secondsLeft == 0) {
                    copper_box_do.setText("开启");
                    silver_box_do.setText("开启");
                    gold_box_do.setText("开启");
                    gold_box_do.setEnabled(true);
                    silver_box_do.setEnabled(true);
                    copper_box_do.setEnabled(true);
                    if (copperCount > 0) {
                        copper_box_do.setBackgroundResource(R.drawable.answer_open_box);
                    }
                    if (silverCount > 0) {
                        silver_box_do.setBackgroundResource(R.drawable.answer_open_box);
                    }
                    if (goldCount > 0) {
                        gold_box_do.setBackgroundResource(R.drawable.answer_open_box);
                    }
                    boxCooling = false;
                }
            }
        }
    };



}
