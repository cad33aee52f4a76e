/*
 * Runs a sign-in screen where signing in means watching a rewarded video ad. onCreate shows a
 * loading overlay and fires two requests: one loads the rules image into signInPlayExplain, the
 * other asks the server whether the account may sign in now. Depending on the answer, the screen
 * either shows the tappable sign image or starts a DownTime countdown thread. Tapping the sign
 * image plays the ad loaded in onResume; when the video completes, the event is recorded and
 * completeWelfareTask reports the task, which calls checkSignIn again. The countdown thread
 * reports each second to handler on the main thread, and onDestroy cancels tagged requests, stops
 * the thread and clears queued messages.
 */
package ahd.com.yqb.activities;

import ahd.com.lock.config.TTAdManagerHolder;
import ahd.com.yqb.R;
import ahd.com.yqb.deserialize.CanSignIn;
import ahd.com.yqb.deserialize.SignInResult;
import ahd.com.yqb.deserialize.TxtContent;
import ahd.com.yqb.deserialize.TxtHelp;
import ahd.com.yqb.utils.SVProgressHUD;
import ahd.com.yqb.utils.ToastUtil;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

public class SignInActivity extends AppCompatActivity {
    private static final String TAG = "SignInActivity";

    /**
     * Same object as this, stored in onCreate for callbacks that need a Context.
     */
    private Context context;
    @BindView(R.id.back_sign_in)
    ImageView back_sign_in;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.sign_r1)
    RelativeLayout signR1;
    @BindView(R.id.sign_time)
    TextView signTime;
    @BindView(R.id.sign_line)
    View signLine;
    @BindView(R.id.t1)
    TextView t1;
    @BindView(R.id.sign_re)
    RelativeLayout signRe;
    @BindView(R.id.sign_image)
    ImageView signImage;
    @BindView(R.id.unsign_image)
    ImageView unsignImage;
    @BindView(R.id.sign_in_play_explain)
    ImageView signInPlayExplain;

    private App app;
    /**
     * Welfare task id read from the launching intent's "id" extra and sent by completeWelfareTask.
     */
    private int activityId;

    /**
     * 穿山甲广告API
     */
    private TTAdNative adNative;
    /**
     * Ad loaded by loadRewardVideoAd and not yet shown; null before a load finishes and again
     * after each show.
     */
    private TTRewardVideoAd rewardVideoAd;


    //请求加载中对象
    private SVProgressHUD progressHud;
    //下一次签到的时间
    private DownTime downTime;
    //完成福利任务的返回对象
    private SignInResult signInResult;

    /**
     * Set on the first active-download callback and cleared on idle, so the downloading log is
     * written once per run instead of on every progress tick.
     */
    private  boolean isDownloading = false;
    //用来更新签到剩余时间
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only messages with what 5 come from DownTime, whose arg1 carries the seconds left
            // after each one-second sleep.
            if (msg.what == 5){
                int time = msg.arg1;
                //只显示一小时以内的剩余时间
                if (time < 3600  && time > 0){
                    // Minutes and seconds, two digits each: 125 seconds left gives 125/60 = 2 and
                    // 125%60 = 5, shown as "02:05". Values of an hour or more skip this and leave
                    // the text as it was.
                    signTime.setText(String.format("%1$02d:%2$02d", time/60, time%60));
                }
                //当剩余时间变为1s时, 1s后重新检查是否可以签到 (without holding up the main thread)
                if (time == 1){
                    // The countdown sends 1 and, one second later, 0; this delayed recheck lands
                    // about when the wait runs out, and the 0 message changes nothing on screen.
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            checkSignIn();
                        }
                    }, 1000);
                }
            }
        }
    };

    protected void setStatusBarTransparent() {
        // The layout flags and setStatusBarColor are used only from API 21, so older devices keep
        // the default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Lets the content draw under the status bar, and color 0 makes the bar fully
            // transparent.
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(0);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e(TAG, "==========onResume=============");
        // Runs on every resume, including the return from a shown ad, so a fresh ad replaces the
        // one consumed by showRewardVideoAd.
        loadRewardVideoAd("YOUR_AD_CODE_ID",TTAdConstant.VERTICAL);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window settings are applied before setContentView so the layout is inflated under them.
        setStatusBarTransparent();
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_sign_in);

        Log.e("dd","实际使用的smallestWidth :  "+getResources().getString(R.string.base_dpi));
        //绑定初始化ButterKnife
        ButterKnife.bind(this);
        context = this;
        // Precondition: the launching intent must carry extras; a missing "id" key reads as 0.
        activityId = getIntent().getExtras().getInt("id");
        // Created here because onResume, which calls loadRewardVideoAd, always runs after
        // onCreate.
        adNative = TTAdManagerHolder.get().createAdNative(this.context);

        // app supplies the account sent by every request, so it must be set before loadSignRules
        // and checkSignIn below.
        app = (App) this.getApplication();
        progressHud = new SVProgressHUD(context);
        // The overlay is hidden by whichever request reaches hideLoading: checkSignIn on any
        // response, loadSignRules only when it loads an image.
        showLoading();
        //加载签到规则
        loadSignRules();
        //判断是否可以签到
        checkSignIn();
    }
    public void showLoading(){
        // The guard makes repeated calls harmless, so overlapping requests never stack a second
        // overlay.
        if (!progressHud.isShowing()){
            progressHud.showWithStatus("加载中...");
        }
    }
    public void hideLoading(){
        if (progressHud.isShowing()){
            progressHud.dismiss();
        }
    }


    private void showRewardVideoAd() {
        if (rewardVideoAd != null) {
            rewardVideoAd.showRewardVideoAd(this, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
            // Clearing the reference keeps one loaded ad from being shown twice; a tap before the
            // next load finishes gets the toast instead.
            rewardVideoAd = null;
        } else {
            ToastUtil.showToast(this.context, "请先加载广告");
        }
    }

    /**
     * 加载激励广告
     */
    private void loadRewardVideoAd(String mCodeId, int orientation) {
        // Requests a 1080x1920 image size and deep-link support; the orientation comes from the
        // caller.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(mCodeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setOrientation(orientation)
                .build();
        adNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // Load errors are only logged, so rewardVideoAd stays null and a tap on the sign
                // image shows the toast.
                Log.e(TAG, "onError");
            }

            @Override
            public void onRewardVideoCached() {
                Log.e(TAG, "rewardVideoAd video cached");
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                Log.e(TAG, "rewardVideoAd loaded");
                // Stores the ad and attaches both listeners before it can be shown.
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
                    }

                    @Override
                    public void onVideoComplete() {
                        Log.e(TAG, "rewardVideoAd complete");
                        // Category 2 marks a completed reward video; here completion, not
                        // onRewardVerify, is what triggers the welfare task.
                        recordAdEvent(2,"激励广告");

                        //完成福利任务操作
                        completeWelfareTask(activityId);
                    }

                    @Override
                    public void onVideoError() {
                        Log.e(TAG, "onVideoError");
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                        Log.e(TAG, "verify:" + rewardVerify + " amount:" + rewardAmount +
                                " name:" + rewardName);
                    }

                    @Override
                    public void onSkippedVideo() {//点击了跳过按钮
                        Log.e(TAG, "onSkippedVideo");
                    }

                });
                rewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                        isDownloading = false;
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        if (!isDownloading) {
                            isDownloading = true;
                            Log.e(TAG,"下载中，点击下载区域暂停");
                        }
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.e(TAG,"下载暂停，点击下载区域继续");
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.e(TAG,"下载失败，点击下载区域重新下载");
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        // Category 3 is recorded when the download finishes and 4 on install,
                        // alongside 2 for playback.
                        recordAdEvent(3,"激励广告");
                        Log.e(TAG,"下载完成，点击下载区域重新下载");
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                        recordAdEvent(4,"激励广告");
                        Log.e(TAG,"安装完成，点击下载区域打开");
                    }
                });
            }

        });

    }
    /**
     * 判断是否可以签到
     */
    private void checkSignIn() {
        String url = "https://api.app.example/checkOut";
        // Tagged with the activity so onDestroy can cancel it.
        OkGo.<String>post(url)
                .tag(this)//
                .params("account",app.getAccount())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String data = response.body().toString();
                        Log.e(TAG, "是否可以签到 data:" + data);
                        Gson gson = new Gson();
                        // Code 1 means the query worked; residue_num must be above zero to go on;
                        // check_out 1 allows signing in now, otherwise next_check_out_time gives
                        // the seconds to wait.
                        CanSignIn canSignIn = gson.fromJson(data, CanSignIn.class);
                        // Hidden before branching so every successful response, whatever its code,
                        // removes the overlay.
                        hideLoading();
                        if (canSignIn.getCode() == 1) {
                            if (canSignIn.getResult().getResidue_num() > 0) {
                                //可以签到
                                if (canSignIn.getResult().getCheck_out() == 1){
                                    signImage.setVisibility(View.VISIBLE);
                                    unsignImage.setVisibility(View.GONE);
                                    signTime.setText(getResources().getString(R.string.sign_time));
                                }else {//获取签到下一次的时间戳
                                    unsignImage.setVisibility(View.VISIBLE);
                                    signImage.setVisibility(View.GONE);
                                    int next_check_out_time = canSignIn.getResult().getNext_check_out_time();
                                    // Only a positive wait starts a thread; 0 leaves the unsign
                                    // image with no countdown.
                                    if (next_check_out_time > 0){
                                        // For example, 125 starts a thread that reports 124 down
                                        // to 0, one value per second.
                                        downTime = new DownTime(next_check_out_time);
                                        downTimeThread = new Thread(downTime);
                                        downTimeThread.start();
                                    }

                                }
                            } else {
                                ToastUtil.showToast(SignInActivity.this, "您今天签到的次数已满，明天再继续吧");
                            }
                        } else {
                            Log.e(TAG, response.code()+"是否可以签到失败:" + response.body());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Log.e(TAG, response.code()+"是否可以签到请求失败:" + response.body());
                        hideLoading();
                        ToastUtil.showToast(SignInActivity.this, "加载失败，请稍后再试");
                    }
                });

    }

    @OnClick({R.id.back_sign_in, R.id.sign_image,R.id.unsign_image})
    public void onClick(View view) {
        // Dispatches by id for the three views that SignInActivity_ViewBinding routes here.
        switch (view.getId()) {
            case R.id.back_sign_in:
                finish();
                break;
            case R.id.sign_image:
                //展示激励广告
                showRewardVideoAd();
                break;
            case R.id.unsign_image:
                ToastUtil.showToast(this, "您已经签到了，休息一下吧！");
                break;
        }
    }

    private void setExplainSize(int width,int height){
        // Overwrites width and height in the view's current params and sets them back so the view
        // is laid out again at the new size.
        ViewGroup.LayoutParams  layoutParams =signInPlayExplain.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        signInPlayExplain.setLayoutParams(layoutParams);
    }

    /**
     * 完成福利任务接口
     */
    private void completeWelfareTask(int welfare_id) {
        String url = "https://api.app.example/actionWelfare";
        // Sends the account and welfare id; called from onVideoComplete with activityId.
        OkGo.<String>post(url)
                .params("account",app.getAccount())
                .params("welfare_id",welfare_id)
                .tag(this)//
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String data = response.body();
                        Log.e(TAG, " 完成福利任务操作data:" + data);
                        Gson gson = new Gson();
                        // Kept in a field; on code 1 the server message is shown and checkSignIn
                        // reloads the sign-in state.
                        signInResult = gson.fromJson(data, SignInResult.class);
                        if (signInResult.getCode() == 1 ) {
                            ToastUtil.showMessage(SignInActivity.this,""+signInResult.getMsg());
                            //重新检查是否可以签到
                            checkSignIn();
                            Log.e(TAG,"距离下一次的签到时间："+signInResult.getResult().getNext_check_out_time());
                        } else {
                            ToastUtil.showMessage(context, "error:" + response.body());
                            Log.e(TAG,response.code()+"完成福利任务操作请求失败:" + response.body());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A network failure is only logged, so the screen keeps its state until
                        // the next check.
                        Log.e(TAG, response.code()+"完成福利任务操作请求失败:" + response.body());
                    }
                });
    }

    /**
     * Countdown started by checkSignIn on its own thread; it posts the seconds left to handler as
     * what 5 messages because views may be changed only on the main thread.
     */
    private class DownTime implements Runnable{
        int time;
        public DownTime(int time) {
            this.time = time;
        }
        @Override
        public void run() {
            try {
                while (time > 0){
                    time -- ;
                    // time is decremented before sleeping, so the first message arrives after one
                    // second and carries the start value minus one.
                    Thread.sleep(1000);
                    Message message = Message.obtain();
                    message.what = 5;
                    message.arg1  = time;
                    handler.sendMessage(message);
                }
            }   catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }


    /** The running countdown, stopped when the screen goes. */
    private Thread downTimeThread;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (downTime != null){
            downTime = null;
        }
        // Cancels every in-flight request tagged with this activity, so no callback updates views
        // after destroy.
        OkGo.getInstance().cancelTag(this);
        if (downTimeThread != null) {
            downTimeThread.interrupt();
        }
        // Removes queued countdown messages and any pending delayed checkSignIn, which would
        // otherwise run after the screen is gone.
        handler.removeCallbacksAndMessages(null);
    }


    private void loadSignRules(){
        String url = "https://api.app.example/getHelpText";
        // GET request for help text of category 2 under the given title.
        OkGo.<String>get(url)
                .tag(this)//
                .params("account",app.getAccount())
                .params("cate",2)//2为签到规则
                .params("title","签到规则")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String data = response.body().toString();
                        Log.e(TAG, " 获取签到规则文档data:" + data);
                        Gson gson = new Gson();
                        TxtHelp txtHelp = gson.fromJson(data, TxtHelp.class);
                        if (txtHelp.getCode() == 1) {
                            int type = txtHelp.getResult().getType();
                            // Only type 2 is handled: texts then holds JSON with an image URL
                            // loaded into signInPlayExplain; other types leave hiding the overlay
                            // to checkSignIn.
                            if (type == 2){
                                String tests = txtHelp.getResult().getTexts();
                                // Drops the first and last character before parsing, so a value
                                // such as "[{...}]" becomes "{...}"; texts shorter than two
                                // characters make substring throw.
                                String sub = tests.substring(1,tests.length() - 1);
                                Gson g = new Gson();
                                TxtContent txtContent = g.fromJson(sub,TxtContent.class);
                                String url = txtContent.getImg();
                                Glide.with(SignInActivity.this.context).load(url).into(signInPlayExplain);

                                hideLoading();
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Log.e(TAG, response.code()+"获取签到规则文档请求失败:" + response.body());
                    }
                });
    }


    /**
     * 记录广告事件
     */
    private void recordAdEvent(int cate ,String category){
        // Posts an ad event for the account; the cate values used here are 2, 3 and 4, and
        // category names the ad kind.
        String url = "https://api.app.example/playEventAdvert";

        OkGo.<String>post(url)
                .tag(this)
                .params("account",app.getAccount())
                .params("cate",cate)//2表示播放激励视频
                .params("category",category)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String data = response.body().toString();
                        Log.e(TAG, "记录用户点击和播放视频的接口 data:" + data);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Log.e(TAG, response.code()+"记录用户点击和播放视频的接口请求失败:" + response.body());
                    }
                });

    }
}
