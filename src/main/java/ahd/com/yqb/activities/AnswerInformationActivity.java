/*
 * Runs a quiz lobby screen. It shows a four-column grid of eight fixed categories, server tips,
 * the user's remaining plays and revives, a banner ad and a share popup. onCreate starts three
 * separate OkGo requests (tips, share text, play counts), and their callbacks fill views and
 * fields later, so those values stay empty or zero until each response arrives. The play-count
 * reply sets canAnswer, which startAnswerQuiz checks before opening a category, and the share-doc
 * reply fills the fields that shareToPlatform reads when a platform button is pressed. Each banner
 * load destroys the previous ad, and onDestroy destroys the last one.
 */
package ahd.com.yqb.activities;

import ahd.com.lock.config.TTAdManagerHolder;
import ahd.com.yqb.R;
import ahd.com.yqb.adpters.AnswerInforAdapter;
import ahd.com.yqb.deserialize.ShareDoc;
import ahd.com.yqb.models.AnswerInfoBean;
import ahd.com.yqb.models.AppTips;
import ahd.com.yqb.models.ClassId;
import ahd.com.yqb.models.RestartAnswer;
import ahd.com.yqb.utils.PackageUtils;
import ahd.com.yqb.utils.ToastUtil;
import ahd.com.yqb.view.DislikeDialog;
import ahd.com.yqb.view.SharePopupWindow;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.utils.SocializeUtils;

import java.util.ArrayList;
import java.util.List;

public class AnswerInformationActivity extends AppCompatActivity {

    private static final String TAG = "AnswerActivity";

    private FrameLayout bannerContainer;
    private RecyclerView answerRecycler;

    private Context context;
    /**
     * Holds the most recently loaded banner. A successful load destroys the old one before
     * replacing it, and onDestroy destroys whatever is held at the end.
     */
    private TTNativeExpressAd bannerAd;
    private TTAdDislike dislikeHandler;
    /**
     * Created in onCreate before the first loadBannerAd call, which dereferences it; onResume
     * relies on onCreate having already set it.
     */
    private TTAdNative adNative;

    private TextView warmTipView;
    private TextView answerLeftView;
    private TextView reliveLeftView;
    private TextView closeText;

    private App app;

    /**
     * List shared with the adapter. Its index order is what onItemClick positions map to, so
     * reordering loadCategories changes which quiz each tile opens.
     */
    private List<AnswerInfoBean> answerInfos = new ArrayList<>();

    /**
     * Milliseconds timestamp taken just before render(); the render callbacks only use it to log
     * how long rendering took.
     */
    private long adLoadTime = 0;

    /**
     * Set to true on the first download progress callback and never reset while this activity
     * lives.
     */
    private boolean downloadStarted = false;


    private ImageView rulesView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applied before setContentView so the window flags are in place when the layout is first
        // drawn.
        setTransparentStatusBar();
        this.supportRequestWindowFeature(1);
        // Must precede every findViewById below; before it, those lookups find no views.
        setContentView(R.layout.activity_answer_information);
        bannerContainer = (FrameLayout) this.findViewById(R.id.banner_container);
        answerRecycler = (RecyclerView) this.findViewById(R.id.answer_recycler);
        warmTipView = (TextView) findViewById(R.id.answer_warm_tip);
        answerLeftView = (TextView) findViewById(R.id.answer_only_left);
        reliveLeftView = (TextView) findViewById(R.id.relive_only_left);
        closeText = (TextView) findViewById(R.id.answer_left_copy);
        context = AnswerInformationActivity.this;

        // Assumes the Application object is an App. loadRestartNumber and reportAdEvent read the
        // logged-in user and account from it.
        app = (App) getApplication();
        loadTips();
        loadShareDoc();
        // Until this request succeeds canAnswer stays false, so tapping any quiz tile except
        // training shows the "no plays left" toast.
        loadRestartNumber();
        // Created before loadBannerAd so the load has a native-ad loader. onResume runs right
        // after onCreate and starts a second load; whichever result arrives later destroys the
        // earlier ad.
        adNative = TTAdManagerHolder.get().createAdNative(this);
        loadBannerAd("YOUR_BANNER_AD_CODE_ID");

        // Fills answerInfos before setupAnswerList hands the list to the adapter, so the first
        // layout already has all eight tiles.
        loadCategories();

        // Four columns, so the eight categories lay out as two rows of four.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        answerRecycler.setLayoutManager(gridLayoutManager);

        setupAnswerList();
        closeText.requestFocus();
        closeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        rulesView = (ImageView) findViewById(R.id.view_rules);
        rulesView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The rules screen receives a fixed "cate" value and title through the same extras
                // keys the quiz screens use.
                bundle.putInt("cate", 11);
                bundle.putString("title", "答题闯关");
                Intent intent = new Intent(AnswerInformationActivity.this, PlayExplainActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });


        shareText = (TextView) findViewById(R.id.get_answer_counts);
        shareText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new popup is built on each tap, and the three platform listeners are attached
                // to that instance after it is shown.
                sharePopup = new SharePopupWindow(context);
                sharePopup.showPopup();
                sharePopup.qqButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Shares only when the messaging app's package is installed. Otherwise it
                        // shows a toast and leaves the popup open so another platform can be
                        // picked.
                        if (PackageUtils.isInstalled(AnswerInformationActivity.this.context, "com.tencent.mobileqq")){
                            shareToPlatform(SHARE_MEDIA.QQ);
                            sharePopup.dismiss();
                        }else {
                            ToastUtil.show(AnswerInformationActivity.this.context, "您还没有安装QQ，不能分享哦");
                        }
                    }
                });
                sharePopup.weixinButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (PackageUtils.isInstalled(AnswerInformationActivity.this.context, "com.tencent.mm")) {
                            shareToPlatform(SHARE_MEDIA.WEIXIN);
                            sharePopup.dismiss();
                        } else {
                            ToastUtil.show(AnswerInformationActivity.this.context, "您还没有安装微信，不能分享哦");
                        }
                    }
                });
                sharePopup.circleButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The timeline target is served by the same app as the chat button, so it
                        // checks the same package name.
                        if (PackageUtils.isInstalled(AnswerInformationActivity.this.context, "com.tencent.mm")) {
                            shareToPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
                            sharePopup.dismiss();
                        } else {
                            ToastUtil.show(AnswerInformationActivity.this.context, "您还没有安装微信，不能分享朋友圈哦");
                        }
                    }
                });
            }
        });
    }

    /**
     * setStatusBarColor needs API 21, so older devices keep their default bar. The layout flags
     * let content draw under the status bar while insets stay stable.
     */
    protected void setTransparentStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            );
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the banner each time the screen returns to the foreground. loadBannerAd clears
        // the container first, so the old view is gone until the new ad renders.
        loadBannerAd("YOUR_BANNER_AD_CODE_ID");
    }

    private void loadTips(){
        OkGo.<String>get("https://www.quizapp.example/getTips?tips=answer&os=android")
                .params("edition","yyb")
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String data = response.body().toString();
                        Log.e(TAG, "获取答题的提示 data:"+data);
                        Gson gson = new Gson();
                        AppTips appTips = gson.fromJson(data,AppTips.class);
                        int code = appTips.getCode();
                        // The tip view is made visible and filled only for code 1 with a non-empty
                        // msg. Any other reply leaves it as the layout declares.
                        if (code == 1) {
                            if (!appTips.getMsg().equals("")) {
                                AppTips.ResultBean resultBean = appTips.getResult();
                                warmTipView.setVisibility(View.VISIBLE);
                                warmTipView.setText(""+resultBean.getTips());
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        int code = response.code();
                        // Failures are only logged; the screen keeps working without tips.
                        Log.e(TAG, code+"获取答题的提示失败:"+response.body());
                    }
                });
    }

    private void setupAnswerList () {
        AnswerInforAdapter adapter = new AnswerInforAdapter(AnswerInformationActivity.this, answerInfos);
        answerRecycler.setAdapter(adapter);
        adapter.setAnswerInforListener(new AnswerInforAdapter.AnswerInforListener() {
            @Override
            public void onItemClick(int position) {
                // Position 0 opens training directly and skips the canAnswer check. Positions 1 to
                // 7 pass a fixed category id to startAnswerQuiz, and any other position does
                // nothing.
                switch (position) {
                    case 0:
                        startActivity(new Intent(AnswerInformationActivity.this, AnswerTrainingActivity.class));
                        break;
                    case 1:
                        startAnswerQuiz(16, AnswerActivity.class);
                        break;
                    case 2:
                        startAnswerQuiz(9, AnswerActivity.class);
                        break;
                    case 3:
                        startAnswerQuiz(8, AnswerActivity.class);
                        break;
                    case 4:
                        startAnswerQuiz(0, AnswerActivity.class);
                        break;
                    case 5:
                        startAnswerQuiz(14, AnswerActivity.class);
                        break;
                    case 6:
                        startAnswerQuiz(5, AnswerActivity.class);
                        break;
                    case 7:
                        startAnswerQuiz(7, AnswerActivity.class);
                        break;
                }
            }
        });
    }

    /**
     * Written only by the play-count callback: true when the combined remaining count is at least
     * 1.
     */
    private boolean canAnswer;

    /**
     * Passes the id under the "cate" extra to the target activity, e.g. tile 2 opens
     * AnswerActivity with cate 9. With canAnswer false it only toasts.
     */
    private void startAnswerQuiz(int id, Class<?> cls) {
        if (canAnswer) {
            Bundle bundle = new Bundle();
            bundle.putInt("cate", id);
            Intent intent = new Intent(AnswerInformationActivity.this, cls);
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            ToastUtil.show(context, "您今日的闯关次数已用完，，，");
        }
    }

    private void loadCategories() {
        // Clearing first keeps repeated calls from duplicating tiles, because the adapter holds
        // this same list.
        answerInfos.clear();
        AnswerInfoBean training = new AnswerInfoBean(R.drawable.train,"训练");
        answerInfos.add(training);
        AnswerInfoBean military = new AnswerInfoBean(R.drawable.geography,"军事");
        answerInfos.add(military);
        AnswerInfoBean life = new AnswerInfoBean(R.drawable.life,"生活");
        answerInfos.add(life);
        AnswerInfoBean science = new AnswerInfoBean(R.drawable.chemistry,"科学");
        answerInfos.add(science);
        AnswerInfoBean random = new AnswerInfoBean(R.drawable.random,"随机");
        answerInfos.add(random);
        AnswerInfoBean sports = new AnswerInfoBean(R.drawable.sports,"体育");
        answerInfos.add(sports);
        AnswerInfoBean literature = new AnswerInfoBean(R.drawable.chinese,"文学");
        answerInfos.add(literature);
        AnswerInfoBean show_art = new AnswerInfoBean(R.drawable.art,"艺术");
        answerInfos.add(show_art);
    }

    private void loadBannerAd(final String adId) {
        // Clears any banner view before loading, so a failed or empty load leaves the container
        // blank.
        bannerContainer.removeAllViews();
        // The display width in pixels is passed as the accepted express-view width, so the banner
        // spans the screen.
        int expressViewWidth = getWindowManager().getDefaultDisplay().getWidth();
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adId) //广告位id
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(expressViewWidth, 0)
                .setImageAcceptedSize(640, 320)
                .build();
        adNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {

            @Override
            public void onError(int i, String s) {
                bannerContainer.removeAllViews();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty or null result returns early and keeps the previous bannerAd object,
                // whose view was already removed above.
                if (ads == null || ads.size() == 0){
                    return;
                }
                if (bannerAd != null) {
                    // Destroyed before the reference is overwritten; after this line the old ad is
                    // no longer reachable.
                    bannerAd.destroy();
                }
                bannerAd = ads.get(0);
                // 10 * 1000 gives a 10000 ms slide interval for carousel banners.
                bannerAd.setSlideIntervalTime(10 * 1000);
                // Listeners are attached before render() so the render success or failure callback
                // reaches them.
                bindBannerAd(bannerAd);
                adLoadTime = System.currentTimeMillis();
                bannerAd.render();
            }
        });
    }

    private void bindBannerAd(TTNativeExpressAd ad){
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                // Reports event category 1 to the server on each banner click.
                reportAdEvent(1,"banner广告");
            }

            @Override
            public void onAdShow(View view, int type) {

            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                Log.e("ExpressView","render fail:"+(System.currentTimeMillis() - adLoadTime));
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                Log.e("ExpressView","render suc:"+(System.currentTimeMillis() - adLoadTime));
                // Removing before adding keeps at most one banner view in the container, even when
                // renders overlap.
                bannerContainer.removeAllViews();
                bannerContainer.addView(view);
            }
        });
        //绑定dislike事件
        setupDislike(ad, false);
        // 只有下载类广告才监听下载状态
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            // Only download-type ads get a download listener, so install reporting applies only to
            // them.
            return;
        }
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                if (!downloadStarted){
                    downloadStarted = true;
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
                // Reports event category 3 once the downloaded app is installed.
                reportAdEvent(3,"banner广告");

            }
        });
    }


    /**
     * 设置广告的不喜欢
     * @param ad
     * @param customStyle 是否自定义样式，true:样式自定义
     */
    private void setupDislike(TTNativeExpressAd ad, boolean customStyle) {
        // bindBannerAd passes false, so the SDK's default dislike popup is the branch in use. The
        // custom branch returns without a dialog when the ad has no filter words.
        if (customStyle) {
            //使用自定义样式
            List<FilterWord> words = ad.getFilterWords();
            if (words == null || words.isEmpty()) {
                return;
            }

            final DislikeDialog mDislikeDialog = new DislikeDialog(this, words);
            mDislikeDialog.setOnDislikeItemClick(new DislikeDialog.OnDislikeItemClick() {
                @Override
                public void onItemClick(FilterWord filterWord) {
                    //用户选择不喜欢原因后，移除广告展示
                    bannerContainer.removeAllViews();
                }
            });
            ad.setDislikeDialog(mDislikeDialog);
        } else {
            //使用默认模板中默认dislike弹出样式
            ad.setDislikeCallback(this, new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onSelected(int i, String s) {
                    // Picking a reason hides the banner view; the ad object stays held until the
                    // next load or onDestroy.
                    bannerContainer.removeAllViews();
                }

                @Override
                public void onCancel() {

                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the last banner held. Ads replaced earlier were destroyed when their successors
        // arrived.
        if (bannerAd != null) {
            bannerAd.destroy();
        }
    }

    private void loadQuestionCategories(){
        OkGo.<String>get("https://www.quizapp.example/getQuestionCate")
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String data = response.body().toString();
                        Log.e(TAG, "获取分类id data:"+data);
                        Gson gson = new Gson();
                        ClassId classId = gson.fromJson(data,ClassId.class);
                        int code = classId.getCode();
                        if (code == 1){
                            List<ClassId.ResultBean> categories = classId.getResult();
                            for (ClassId.ResultBean category :
                                    categories) {
                                int id = category.getId();
                                String name = category.getName();
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        int code = response.code();
                        Log.e(TAG, code+"获取分类id失败:"+response.body());
                    }
                });
    }


    //分享文档加载
    private int shareType;
    private String shareTitle;
    private String shareDescribe;
    private String shareImage;
    private String shareUrl;
    private int taskId;

    /**
     * Fills the share fields read by shareToPlatform. Before success shareType is 0, which matches
     * neither branch, so a share tap then does nothing.
     */
    private void loadShareDoc(){
        OkGo.<String>post("https://www.quizapp.example/shareDoc")
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String data = response.body().toString();
                        Log.e(TAG, " 获取分享文档"+"data:"+data);
                        Gson gson = new Gson();
                        ShareDoc shareDoc = gson.fromJson(data,ShareDoc.class);
                        int code = shareDoc.getCode();
                        if (code == 1){
                            // Only a code-1 reply overwrites the fields; any other reply keeps the
                            // previous values.
                            shareType = shareDoc.getResult().getType();
                            shareTitle = shareDoc.getResult().getTitle();
                            shareDescribe = shareDoc.getResult().getDescribe();
                            shareImage = shareDoc.getResult().getImg();
                            shareUrl = shareDoc.getResult().getUrl();
                            taskId = shareDoc.getResult().getId();
                            Log.e(TAG, "TASK_ID:"+taskId);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        int code = response.code();
                        Log.e(TAG, code+"获取分享文档请求失败:"+response.body());
                    }
                });
    }


    //分享方法
    private TextView shareText;
    private SharePopupWindow sharePopup;
    private ProgressDialog progressDialog;

    /**
     * Type 1 shares a network image whose URL is the site root plus the returned image path, with
     * the app icon as thumbnail. Type 2 shares a web link with title, description and icon
     * thumbnail. The caller dismisses the popup whichever branch runs.
     */
    private void shareToPlatform(SHARE_MEDIA media){
        if (shareType == 1){
            UMImage image = new UMImage(context,"https://www.quizapp.example"+shareImage); // 网络图片
            UMImage thumbImage = new UMImage(context, R.drawable.icon);
            image.setThumb(thumbImage);
            new ShareAction(AnswerInformationActivity.this)
                    .withMedia(image)
                    .setPlatform(media)
                    .setCallback(shareListener)
                    .share();
        }else if (shareType == 2){
            UMWeb web = new UMWeb(shareUrl);
            web.setTitle(shareTitle);
            UMImage thumb =  new UMImage(context, R.drawable.icon);
            web.setThumb(thumb);
            web.setDescription(shareDescribe);
            new ShareAction(AnswerInformationActivity.this)
                    .withMedia(web)
                    .setPlatform(media)
                    .setCallback(shareListener)
                    .share();
        }
    }

    /**
     * Shows the progress dialog when a share starts and closes it on success, failure or cancel,
     * so every outcome ends with it closed.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA media) {
            SocializeUtils.safeShowDialog(progressDialog);
        }

        @Override
        public void onResult(SHARE_MEDIA media) {
            SocializeUtils.safeCloseDialog(progressDialog);
        }

        @Override
        public void onError(SHARE_MEDIA media, Throwable throwable) {
            SocializeUtils.safeCloseDialog(progressDialog);
        }

        @Override
        public void onCancel(SHARE_MEDIA media) {
            SocializeUtils.safeCloseDialog(progressDialog);
        }
    };


    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the share SDK so it receives replies from the platform apps the
        // share opened.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Sends the logged-in user's id. The response sets both counters and canAnswer, the only gate
     * on starting a quiz from this screen.
     */
    private void loadRestartNumber(){
        OkGo.<String>post("https://www.quizapp.example/getUserRestartNumber")
                .params("uid",app.getLoginUser().getId())
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String data = response.body().toString();
                        Log.e(TAG,"获取答题次数 data:"+data);
                        Gson gson = new Gson();
                        RestartAnswer restartAnswer = gson.fromJson(data,RestartAnswer.class);
                        int code = restartAnswer.getCode();
                        if (code == 1){
                            RestartAnswer.ResultBean resultBean = restartAnswer.getResult();
                            int reliveLeft = resultBean.getRestart_num();
                            // Pads to two digits: 5 shows as "05", 12 shows as "12".
                            if (reliveLeft > 9) {
                                reliveLeftView.setText("" + reliveLeft);
                            } else {
                                reliveLeftView.setText("0" + reliveLeft);
                            }
                            // The plays left are the extra count plus the daily count, e.g. 2 + 1
                            // = 3 shows "03" and allows play, while 0 + 0 shows "00" and blocks
                            // it.
                            int answerLeft = resultBean.getExtra_restart_num() + resultBean.getRestart_num_day();
                            if (answerLeft < 1) {
                                canAnswer = false;
                            } else {
                                canAnswer = true;
                            }
                            if (answerLeft > 9) {
                                answerLeftView.setText(""+answerLeft);
                            }else {
                                answerLeftView.setText("0"+answerLeft);
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        int code = response.code();
                        // On failure canAnswer keeps its last value, false if no reply has
                        // succeeded yet.
                        Log.e(TAG, code+"获取答题次数失败:"+response.body());
                    }
                });
    }

    /**
     * Posts an ad event with the account, a numeric category and a label. The reply is only
     * logged, so the caller's flow never waits on or reacts to it.
     */
    private void reportAdEvent(int cate, String title){
        OkGo.<String>post("https://www.quizapp.example/playEventAdvert")
                .tag(this)
                .params("account",app.getAccount())
                .params("cate",cate)
                .params("category",title)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String data = response.body().toString();
                        Log.e(TAG,"记录用户点击和播放视频的接口 data:"+data);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        int code = response.code();
                        Log.e(TAG, code+"记录用户点击和播放视频的接口请求失败:"+response.body());
                    }
                });
    }
}
