/*
 * Runs a treasure-digging screen whose rewards are gated behind a reward video, and shows a banner
 * ad. A tap on the dig button, for a logged-in user, locks paging, disables the button and plays a
 * hammer GIF; six seconds later a handler message posts the dig request. The reply opens either a
 * won-box popup or a no-box popup. From the won-box popup the user watches a reward video, and
 * only a verified reward opens the box through a second request that shows a fragment popup by
 * level. Boolean fields shared by the popup, ad and network callbacks keep these steps in order,
 * and every request is tagged with the fragment so it can be cancelled with the view.
 */
package ahd.com.yqb.fragments;

import ahd.com.lock.config.TTAdManagerHolder;
import ahd.com.yqb.MainActivity;
import ahd.com.yqb.R;
import ahd.com.yqb.activities.App;
import ahd.com.yqb.base.BaseFragment;
import ahd.com.yqb.models.DigDebrisBean;
import ahd.com.yqb.models.GameShowDigBoxBean;
import ahd.com.yqb.utils.CheckNetwork;
import ahd.com.yqb.view.DislikeDialog;
import ahd.com.yqb.view.GetDebrisPopupWindow;
import ahd.com.yqb.view.NoDigBoxPopupWindow;
import ahd.com.yqb.view.StrokeTextView;
import ahd.com.yqb.view.TreasureBoxPopupWindow;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.bumptech.glide.request.target.Target;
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

import java.util.List;

/**
 * Fragment lifecycle drives the ads: onCreate builds the popups and ad loader, createView binds
 * views, onResume (re)loads both ads, and onDestroyView/onDestroy release requests, views and the
 * banner.
 */
public class DigTreasureFragment extends BaseFragment {
    private static final String TAG = "DigTreasureFragment";
    Unbinder unbinder;
    @BindView(R.id.treasure_box)
    ImageView treasureBox;
    @BindView(R.id.treasure_box_count_down)
    TextView treasureBoxCountDown;
    @BindView(R.id.prop)
    RelativeLayout prop;
    @BindView(R.id.box_number)
    StrokeTextView boxNumber;
    @BindView(R.id.treasure_box_re)
    RelativeLayout treasureBoxRe;
    @BindView(R.id.gold_count)
    TextView goldCount;
    @BindView(R.id.dig_count_down)
    TextView digCountDown;
    @BindView(R.id.dig_once)
    RelativeLayout digOnce;
    @BindView(R.id.dig_gif)
    ImageView digGif;
    @BindView(R.id.hammer_type)
    ImageView hammerType;
    /**
     * The three popups are created once in onCreate and reused for every dig; their click and
     * dismiss listeners are reassigned each time one is shown.
     */
    private TreasureBoxPopupWindow treasureBoxPopup;
    private GetDebrisPopupWindow getDebrisPopup;
    private NoDigBoxPopupWindow noDigBoxPopup;
    private View rootView;
    private App app;
    /**
     * Looked up in createView and null-checked at every use, because ad callbacks can reach this
     * field before it is assigned.
     */
    private FrameLayout bannerContainer;
    //banner广告
    private TTNativeExpressAd expressAd;
    //广告是否在下载
    private boolean isDownloading = false;
    //banner广告加载时间
    private long lastBannerLoadTime = 0;

    /**
     * Created in onCreate and used for both the banner and the reward video loads.
     */
    private TTAdNative adNative;
    //激励广告
    private TTRewardVideoAd rewardVideoAd;
    //是否正在挖宝
    private boolean isDigging = false;
    //是否继续挖，挖宝奖励弹窗点击的选择判断
    private boolean isDigAgain;
    //是否已经请求打开宝箱
    private boolean isDebrisRewardShowing;
    //激励视频是否已验证奖励
    private boolean isRewardVerified;
    /**
     * These two flags make the download event (cate 3) and install event (cate 4) report at most
     * once per video; onAdClose clears them for the next video.
     */
    private boolean isDownloadRewardSent;
    private boolean isInstallRewardSent;

    //碎片的品质
    private int debrisLevel;
    //碎片的编号
    private int debrisSerialNumber;
    /**
     * A no-argument Handler binds to the looper of the thread constructing the fragment; message 1
     * is the delayed dig trigger posted by playHammerGif and removed in onDestroyView.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Only what == 1 is handled; any other message is ignored.
                case 1:
                    requestDigBox();
                    break;
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e(TAG, "=====onCreate");
        app = (App) getActivity().getApplication();


        // The ad loader takes the application context rather than the activity.
        adNative = TTAdManagerHolder.get().createAdNative(getActivity().getApplicationContext());

        //获取挖到宝箱的弹窗
        treasureBoxPopup = new TreasureBoxPopupWindow(getContext());
        //获取领取碎片的弹窗
        getDebrisPopup = new GetDebrisPopupWindow(getContext());
        //提示没有挖到宝箱的弹窗
        noDigBoxPopup = new NoDigBoxPopupWindow(getContext());
        //默认没有发送
        isDebrisRewardShowing = false;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected View createView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_dig_treasure, container, false);
        unbinder = ButterKnife.bind(this, view);
        rootView = view;
        bannerContainer = (FrameLayout) rootView.findViewById(R.id.banner_container);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e(TAG, "======onResume");
        //加载广告
        loadBannerAd("YOUR_BANNER_CODE_ID");
        // loginUser comes from BaseFragment; the reward slot needs the account for setUserID, so
        // no video is loaded for a logged-out user and showRewardVideo later finds rewardVideoAd
        // null.
        if (this.loginUser != null) {
            loadRewardVideo("YOUR_REWARD_VIDEO_CODE_ID", TTAdConstant.VERTICAL);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.e(TAG, "======onViewCreated");

    }


    /**
     * Pending dig requests are removed and the requests in flight cancelled before the view is
     * torn down, so neither requestDigBox nor an answer runs after the bound views are gone.
     */
    @Override
    public void onDestroyView() {
        if (handler != null) {
            handler.removeMessages(1);
        }
        // Matches the .tag(this) set on every OkGo request in this class, so dig, open-box and
        // event reports are all dropped together.
        OkGo.getInstance().cancelTag(this);
        super.onDestroyView();
        // Unbinding happens after the pending dig message is removed and the requests are
        // cancelled above, so no callback touches the released views.
        unbinder.unbind();
    }

    @OnClick({R.id.treasure_box, R.id.dig_once, R.id.treasure_box_re})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dig_once:
                //判断是否已经登录
                if (this.loginUser != null) {

                    startDigging();

                } else {
                    Toast.makeText(getContext(), "信息为空，不能挖宝哦", Toast.LENGTH_SHORT).show();
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.e(TAG, "onPause");
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.e(TAG, "onStop");
    }

    /**
     * Sends one ad event for the current account; cate is 2 when a video completes, 3 when its
     * download finishes and 4 when its app installs. The reply is only logged, and a failed report
     * changes no state.
     */
    private void reportPlayEvent(final int cate, String category) {
        if (this.loginUser != null) {
            String account = loginUser.getAccount();
            String url = "https://www.game-server.example/playEventAdvert";
            OkGo.<String>post(url)
                    .tag(this)
                    .params("account", account)
                    .params("cate", cate)
                    .params("category", category)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String data = response.body().toString();
                            Log.e(TAG, "cate:" + cate + "记录用户点击和播放视频的接口 data:" + data);
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            String data = response.body();
                            Log.e(TAG, response.code() + "记录用户点击和播放视频的接口请求失败:" + data);
                        }
                    });

        }
    }

    /**
     * Locks the screen for one dig: paging off, hammer image swapped, button disabled so a second
     * tap cannot queue another dig message, and isDigging set. These are undone by the popup
     * dismiss listeners or by requestDigBox when the server refuses or the request fails.
     */
    private void startDigging() {
        ((MainActivity) getActivity()).setScrollEnabled(false);
        hammerType.setImageResource(R.drawable.silver_hammer_copy);
        digOnce.setEnabled(false);
        isDigging = true;
        playHammerGif(R.drawable.normal_hammer_gif);
    }

    //播放普通铁锤的gif图
    private void playHammerGif(int resId) {
        digGif.setVisibility(View.VISIBLE);
        // Both listener methods return false, which lets Glide place the resource or error
        // drawable itself; the second target argument caps the GIF at two loops.
        Glide.with(getContext()).load(resId).diskCacheStrategy(DiskCacheStrategy.SOURCE).listener(new RequestListener() {
            @Override
            public boolean onException(Exception e, Object o, Target target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Object o, Object o2, Target target, boolean isFromMemoryCache, boolean isFirstResource) {
                return false;
            }
        }).into(new GlideDrawableImageViewTarget(digGif, 2));
        //向服务器挖宝
        handler.sendEmptyMessageDelayed(1, 6 * 1000);

    }

    //显示宝箱的弹窗
    private void showTreasureBoxPopup() {
        // A finishing activity gets no popup, since showing a window on it would fail.
        if (getActivity().isFinishing()) {
            return;
        }
        // The popup appears half a second after the reply, and its listeners are attached inside
        // the runnable so they always belong to this show.
        this.rootView.postDelayed(new Runnable() {
            @Override
            public void run() {
                treasureBoxPopup.show();
                treasureBoxPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        treasureBoxPopup.setBackgroundAlpha(getActivity(), 1.0f);
                        // Re-enables the button only while a dig is marked active, then clears the
                        // mark so a later dismiss does not repeat it.
                        if (isDigging) {
                            digOnce.setEnabled(true);
                        }
                        isDigging = false;
                        hammerType.setImageResource(R.drawable.normal_hammer);
                        //解锁滑动
                        ((MainActivity) getActivity()).setScrollEnabled(true);
                    }
                });
                treasureBoxPopup.cancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The cancel path goes through the popup's own onCancel, so the box is
                        // given up without a video.
                        treasureBoxPopup.onCancel();
                    }
                });
                treasureBoxPopup.watchVideoButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dismissing first runs the dismiss listener, which restores the hammer,
                        // button and scrolling before the video starts. Without a video to show,
                        // the popup stays, so the won box is not lost.
                        if (rewardVideoAd != null && CheckNetwork.isNetworkConnected(getContext())) {
                            treasureBoxPopup.dismiss();
                        }
                        // Called even when the popup stays open, so the user sees the toast
                        // explaining why no video played.
                        showRewardVideo();


                    }
                });

            }
        }, 500);
    }


    /**
     * 加载广告
     *
     * @param id 广告id
     */
    private void loadRewardVideo(String id, int orientation) {

        // The account set as user id ties the reward to the user on the ad side; the media extra
        // is passed through unchanged.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(id)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setUserID(loginUser.getAccount())//用户id
                .setMediaExtra("media_extra") //附加参数
                .setOrientation(orientation)//期望视频的播放方向
                .build();

        adNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onRewardVideoCached() {
                Log.e(TAG, "rewardVideoAd video cached");
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                Log.e(TAG, "rewardVideoAd loaded");
                // Kept until showRewardVideo consumes it; the next ad only arrives from the load
                // started by a later onResume.
                rewardVideoAd = ad;
                rewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        Log.e(TAG, "rewardVideoAd show");

                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Log.e(TAG, "rewardVideoAd bar click");
                    }

                    @Override
                    public void onAdClose() {
                        Log.e(TAG, "rewardVideoAd close");
                        // Download and install reports are counted per video, so closing one
                        // resets both guards before the next.
                        isDownloadRewardSent = false;
                        isInstallRewardSent = false;
                        //打开挖到的宝箱: only a video whose reward was verified opens it
                        if (isRewardVerified && !isDebrisRewardShowing) {
                            isDebrisRewardShowing = true;
                            openDigBox();

                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        Log.e(TAG, "rewardVideoAd complete");
                        //发送视频播放完成事件
                        reportPlayEvent(2, "激励广告");
                    }

                    @Override
                    public void onVideoError() {
                        Log.e(TAG, "rewardVideoAd error");
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                        Log.e(TAG, "verify:" + rewardVerify + " amount:" + rewardAmount +
                                " name:" + rewardName);
                        // Stored rather than acted on here; onAdClose reads it once the video
                        // closes to decide whether the box opens.
                        isRewardVerified = rewardVerify;
                    }

                    @Override
                    public void onSkippedVideo() {
                        Log.e(TAG, "rewardVideoAd has onSkippedVideo");
                    }

                });
                // Reward-video downloads share isDownloading with the banner's listener; only the
                // finished and installed events send reports.
                rewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                        isDownloading = false;
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        if (!isDownloading) {
                            isDownloading = true;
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

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        Log.e(TAG, "下载完成，点击下载区域重新下载");
                        if (!isDownloadRewardSent) {
                            //发送下载事件
                            reportPlayEvent(3, "激励广告");
                            isDownloadRewardSent = true;
                        }
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                        Log.e(TAG, "安装完成，点击下载区域打开");
                        if (!isInstallRewardSent) {
                            isInstallRewardSent = true;
                            //发送安装事件
                            reportPlayEvent(4, "激励广告");
                        }
                    }
                });
            }

            // A failed load leaves rewardVideoAd as it was, so if none was loaded the watch button
            // shows the "load first" toast.
            @Override
            public void onError(int code, String message) {

            }
        });
    }


    //显示广告
    private void showRewardVideo() {
        if (CheckNetwork.isNetworkConnected(getContext())) {
            if (rewardVideoAd != null) {
                // Cleared before each show so a true left from an earlier video cannot open a box
                // for one that is skipped or closed early.
                isRewardVerified = false;
                rewardVideoAd.showRewardVideoAd(getActivity(), TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
                // A reward ad is shown once; nulling it makes a second tap toast instead of
                // replaying the same object.
                rewardVideoAd = null;
            } else {
                Toast.makeText(getContext(), "请先加载广告", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getContext(), "当前没有网络", Toast.LENGTH_SHORT).show();
        }
    }

    //显示没有挖中宝箱的提示弹窗
    private void showNoBoxPopup() {
        if (getActivity().isFinishing()) {
            return;
        }
        this.rootView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Starts true, so any dismiss not caused by the dig-again button counts as
                // stopping; the dig-again button sets it false before dismissing.
                isDigAgain = true;
                noDigBoxPopup.show();
                noDigBoxPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // Whichever button closed the popup, the dismiss listener restores the
                        // normal hammer, the dig button and paging.
                        noDigBoxPopup.setBackgroundAlpha(getActivity(), 1.0f);
                        boolean digAgain = isDigAgain;
                        //恢复正常铁锤图片
                        hammerType.setImageResource(R.drawable.normal_hammer);
                        digOnce.setEnabled(true);
                        ((MainActivity) getActivity()).setScrollEnabled(true);
                    }
                });

                noDigBoxPopup.closeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the close button clears isDigging; the dig-again path keeps it true
                        // because startDigging sets it again right away.
                        isDigging = false;
                        noDigBoxPopup.dismiss();
                    }
                });
                noDigBoxPopup.digAgainButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        isDigAgain = false;
                        noDigBoxPopup.dismiss();
                        // This runs after dismiss() because the dismiss listener re-enables the
                        // dig button and scrolling. Calling startDigging last leaves them locked
                        // for the new dig.
                        startDigging();
                    }
                });

            }
        }, 500);
    }


    private void loadBannerAd(String codeId) {
        if (bannerContainer != null) {
            // The previous banner is removed before the new request, so the container stays empty
            // if loading fails or returns nothing.
            bannerContainer.removeAllViews();
        }

        // The banner is requested at the full display width in pixels.
        int expressViewWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId) //广告id
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(expressViewWidth, 0) //期望模板广告view的size
                .setImageAcceptedSize(640, 320)
                .build();
        //请求广告
        adNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                if (bannerContainer != null) {
                    bannerContainer.removeAllViews();
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty or null list leaves the container cleared and expressAd unchanged.
                if (ads == null || ads.size() == 0) {
                    return;
                }

                expressAd = ads.get(0);
                // The banner rotates its creatives every ten seconds.
                expressAd.setSlideIntervalTime(10 * 1000);
                bindExpressAd(expressAd);
                // Taken just before render so the render callbacks log how long rendering took in
                // milliseconds.
                lastBannerLoadTime = System.currentTimeMillis();
                expressAd.render();
            }
        });
    }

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
                Log.e("ExpressView", "render fail:" + (System.currentTimeMillis() - lastBannerLoadTime));
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                Log.e("ExpressView", "render suc:" + (System.currentTimeMillis() - lastBannerLoadTime));
                // The rendered view replaces anything still in the container, so only one banner
                // is shown at a time.
                if (bannerContainer != null) {
                    bannerContainer.removeAllViews();
                    bannerContainer.addView(view);
                }
            }
        });
        //设置dislike弹窗


        setupDislike(ad, false);


        // Only download-type banners get a download listener; its only effect is to set
        // isDownloading when a download starts.
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {

            return;
        }
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {

            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                if (!isDownloading) {
                    isDownloading = true;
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
     * 设置广告的不喜欢处理
     */
    private void setupDislike(TTNativeExpressAd ad, boolean mHasShowDownloadActive) {
        if (mHasShowDownloadActive) {
            List<FilterWord> words = ad.getFilterWords();
            // With no filter words there is nothing to show, so no custom dialog is attached.
            if (words == null || words.isEmpty()) {
                return;
            }
            // context is the field from BaseFragment; picking any reason removes the banner from
            // the container.
            final DislikeDialog dislikeDialog = new DislikeDialog(context, words);
            dislikeDialog.setOnDislikeItemClick(new DislikeDialog.OnDislikeItemClick() {
                @Override
                public void onItemClick(FilterWord filterWord) {
                    if (bannerContainer != null) {
                        bannerContainer.removeAllViews();
                    }
                }
            });
            ad.setDislikeDialog(dislikeDialog);
        } else {
            ad.setDislikeCallback(getActivity(), new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onSelected(int position, String value) {
                    // Choosing a dislike reason removes the banner until the next onResume loads
                    // another.
                    if (bannerContainer != null) {
                        bannerContainer.removeAllViews();
                    }
                }

                @Override
                public void onCancel() {

                }
            });
        }


    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The banner is released only when the fragment is destroyed, not when its view is, so it
        // outlives view recreation.
        if (expressAd != null) {
            expressAd.destroy();
        }
    }

    //向服务器发送挖宝请求
    private void requestDigBox() {

        // Every path here starts from a dig whose tap passed the loginUser check in onClick.
        Log.e(TAG, "uid：" + this.loginUser.getId());

        String url = "https://www.game-server.example/debris/getBox";
        Log.e(TAG, url);

        OkGo.<String>post(url)
                .tag(this)
                .params("uid", this.loginUser.getId())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The reply ends the animation whatever the outcome.
                        digGif.setVisibility(View.GONE);
                        String data = response.body().toString();
                        Log.e(TAG, "发送挖宝请求:" + data);
                        Gson gson = new Gson();
                        DigDebrisBean bean = gson.fromJson(data, DigDebrisBean.class);
                        // code 1 means the server accepted the dig; then hit 1 means a box was won
                        // and any other hit means nothing was found.
                        if (bean.getCode() == 1) {
                            //判断用户是否挖中宝箱
                            if (bean.getResult().getHit() == 1) {
                                // hit = 1 为普通铁锤挖到了宝箱
                                showTreasureBoxPopup();
                            } else {
                                showNoBoxPopup();
                            }
                        } else {
                            // A refused dig shows no popup, so the button, hammer and paging are
                            // restored here instead of in a dismiss listener.
                            hammerType.setImageResource(R.drawable.normal_hammer);
                            digOnce.setEnabled(true);
                            ((MainActivity) getActivity()).setScrollEnabled(true);
                            Toast.makeText(context, bean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A failed request gets the same restore as a refusal, and the HTTP code
                        // and body are shown to the user.
                        hammerType.setImageResource(R.drawable.normal_hammer);
                        digOnce.setEnabled(true);
                        ((MainActivity) getActivity()).setScrollEnabled(true);
                        String data = response.body();
                        Toast.makeText(context, response.code() + "发送挖宝请求失败:" + data, Toast.LENGTH_SHORT).show();
                        Log.e(TAG, response.code() + "发送挖宝请求失败:" + data);
                    }
                });


    }

    //开挖到的碎片盒子
    private void openDigBox() {

        // Sent only from onAdClose after a verified reward, with isDebrisRewardShowing already set
        // so a second close cannot send it twice.
        String url = "https://www.game-server.example/debris/digBoxOpen";

        OkGo.<String>post(url)
                .tag(this)
                .params("uid", this.loginUser.getId())
                .params("apply", 1)
                .params("apply_edition", 101)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        digGif.setVisibility(View.GONE);
                        String data = response.body().toString();
                        Log.e(TAG, "打开挖到的宝箱:" + data);

                        Gson gson = new Gson();


                        GameShowDigBoxBean bean = gson.fromJson(data, GameShowDigBoxBean.class);

                        // Level and serial number are saved in fields before the finishing check
                        // so the delayed runnable can read them.
                        debrisLevel = bean.getResult().getLevel();

                        debrisSerialNumber = bean.getResult().getSerial_number();

                        if (getActivity().isFinishing()) {
                            return;
                        }
                        rootView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                getDebrisPopup.showPopup();

                                // Levels 1, 2 and 3 pick the copper, silver and gold image and
                                // text; any other level keeps whatever the popup showed last.
                                if (debrisLevel == 1) {
                                    getDebrisPopup.debrisImage.setImageResource(R.drawable.pop_copper);
                                    getDebrisPopup.debrisText.setText(context.getResources().getString(R.string.get_debris_copper, debrisSerialNumber));
                                } else if (debrisLevel == 2) {
                                    getDebrisPopup.debrisImage.setImageResource(R.drawable.pop_silver);
                                    getDebrisPopup.debrisText.setText(context.getResources().getString(R.string.get_debris_silver, debrisSerialNumber));
                                } else if (debrisLevel == 3) {
                                    getDebrisPopup.debrisImage.setImageResource(R.drawable.pop_gold);
                                    getDebrisPopup.debrisText.setText(context.getResources().getString(R.string.get_debris_gold, debrisSerialNumber));
                                }

                                getDebrisPopup.closeButton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Both buttons only dismiss; the cleanup lives in the
                                        // dismiss listener so it runs however the popup closes.
                                        getDebrisPopup.dismiss();
                                    }
                                });
                                getDebrisPopup.confirmButton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        getDebrisPopup.dismiss();

                                    }
                                });
                                getDebrisPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                    @Override
                                    public void onDismiss() {
                                        // Clearing the flag lets the next verified reward video
                                        // open another box.
                                        isDebrisRewardShowing = false;
                                        //恢复正常铁锤图片
                                        hammerType.setImageResource(R.drawable.normal_hammer);
                                        getDebrisPopup.setBackgroundAlpha(getActivity(), 1.0f);
                                    }
                                });
                            }
                        }, 500);


                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        String data = response.body();
                        // A failed open also clears the flag, so a later verified video can try
                        // again; the won box is not retried automatically.
                        isDebrisRewardShowing = false;
                        Toast.makeText(context, response.code() + "领取碎片请求失败:" + data, Toast.LENGTH_SHORT).show();
                        Log.e(TAG, response.code() + "领取碎片请求失败:" + data);
                    }
                });


    }
}
