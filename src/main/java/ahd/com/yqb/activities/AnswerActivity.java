/*
 * Runs a five-gate timed quiz. It reads a serialized user from external storage, fetches each
 * gate's questions from the quiz server and shows them one at a time with a 20-second countdown; a
 * background Runnable posts each tick to a main-thread Handler. After three correct answers a
 * popup lets the user claim the gate's box rewards or watch a rewarded video to reach the next
 * gate, while gate 5 shows a final pass popup instead. A wrong answer or a timeout offers a revive
 * through a video when both server revive counters allow it, and otherwise offers a share popup.
 * The video's close callback is the only place that acts on pendingNextGate and pendingRevive, and
 * adClosedHandled limits it to one action per watch; the server's symbol from each question
 * response is sent back with the next question and revive requests.
 */
package ahd.com.yqb.activities;

import ahd.com.lock.config.TTAdManagerHolder;
import ahd.com.yqb.R;
import ahd.com.yqb.deserialize.AllResult;
import ahd.com.yqb.deserialize.ShareDoc;
import ahd.com.yqb.models.GameAnswerBean;
import ahd.com.yqb.models.LoginUser;
import ahd.com.yqb.utils.PackageUtils;
import ahd.com.yqb.view.AnswerCorrectPopupWindow;
import ahd.com.yqb.view.AnswerErrorPopupWindow;
import ahd.com.yqb.view.AnswerInviteFriendsPopupWindow;
import ahd.com.yqb.view.AnswerPassPopupWindow;
import ahd.com.yqb.view.BabushkaText;
import ahd.com.yqb.view.DislikeDialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.util.List;

public class AnswerActivity extends AppCompatActivity {

    private static final String TAG = "AnswerActivity";

    /**
     * Prefix for every endpoint path below and for the relative share image path in shareResult.
     */
    private static final String BASE_URL = "https://www.quiz.example";
    /**
     * Answer endpoint: returns the questions, revive counters, symbol and per-gate rewards for one
     * gate.
     */
    private static final String REPLY_PROBLEM_TO_DEBRIS = "/debris/replyProblemToDebris";
    private static final String ADD_USER_ARTICLE_BOX = "/debris/addUserArticleBox";
    private static final String PROCEED = "/debris/proceed";
    private static final String SHARE_DOC = "/shareDoc";
    private static final String PLAY_EVENT_ADVERT = "/playEventAdvert";

    private Context context;
    /**
     * Position of the current question inside the gate: 1 to 3 while answering. It briefly reaches
     * 4 when the third answer is correct and is then reset to 1.
     */
    private int questionStep = 1; // 答题的步骤
    /**
     * Current gate, 1 to 5. rewards is indexed by gate - 1, and gate 5 triggers the final pass
     * popup.
     */
    private int gate; // 第几关
    /**
     * Passed to requestQuestions, but that method does not add it to the request parameters.
     */
    private int category = 0; // 题目类型 默认0

    private Animation enterFromLeftAnim;
    private Animation enterFromRightAnim;
    private boolean initialized = true;
    private boolean downloadActive = false;
    /**
     * Set by a revive button; consumed in the reward video's onAdClose, which then calls
     * reviveProceed.
     */
    private boolean pendingRevive;

    /**
     * Limits onAdClose to one handling per video watch. Each path that shows a video clears it
     * first, and so does showing the third question.
     */
    private boolean adClosedHandled = false;
    private AlertDialog.Builder exitDialogBuilder;

    // 广告相关
    private TTAdNative adNative;
    /**
     * Holds the most recently loaded reward video. showRewardVideo nulls it after one show, so the
     * next video comes from the reload in onResume.
     */
    private TTRewardVideoAd rewardVideoAd;
    /**
     * Ensure the download-finished and installed events are each recorded once per video; both are
     * cleared when the video closes.
     */
    private boolean downloadRewarded = false;
    private boolean installRewarded = false;
    /**
     * Set by the gate-pass continue button; consumed in onAdClose, which moves to the next gate.
     */
    private boolean pendingNextGate;
    /**
     * Start time of the banner render, used only to log elapsed milliseconds when the render
     * succeeds or fails.
     */
    private long renderStartTime = 0;
    private FrameLayout bannerContainer;
    /**
     * Kept so that onDestroy can destroy the last loaded banner.
     */
    private TTNativeExpressAd expressAd;

    /**
     * Questions for the current gate; showQuestion reads indices 0 to 2, chosen by questionStep -
     * 1.
     */
    private List<GameAnswerBean.ResultBean.QuestionBean> questions;
    /**
     * Rewards per gate, read at index gate - 1, so the list needs at least five entries by the
     * time gate 5 is passed.
     */
    private List<GameAnswerBean.ResultBean.RewardBean> rewards;
    private List<GameAnswerBean.ResultBean.QuestionBean.AnswerListBean> answerList;

    private GameAnswerBean.ResultBean.QuestionBean currentQuestion; // 当前展示的题目
    /**
     * Options bound to rows A to D by showQuestion; a row click checks its option's correct flag.
     */
    private GameAnswerBean.ResultBean.QuestionBean.AnswerListBean optionA, optionB, optionC, optionD; // 当前展示的答案列表

    /**
     * Token from the last answer response. It is sent back when the next gate is requested and
     * with revive requests.
     */
    private String symbol; // 提交答案时使用
    /**
     * Revives left as reported by the server; it is shown in reviveCount and must be above 0 for a
     * revive to be offered.
     */
    private int proceedNum; // 复活次数
    /**
     * Second server flag for revives: a revive popup appears only when both this value and
     * proceedNum are greater than 0.
     */
    private int allowProceed;

    private App app;
    /**
     * Each successful question response replaces downTime and starts a new thread for it; the
     * click and popup code only reaches the latest timer.
     */
    private Thread countDownThread;
    private AnswerQuestionDownTime downTime;
    private AnswerInviteFriendsPopupWindow inviteFriendsPopup;
    private AnswerCorrectPopupWindow correctPopup;
    private AnswerErrorPopupWindow errorPopup;
    private AnswerPassPopupWindow passPopup;

    private int shareType;// 分享类型 1:图片，2：网页
    // 分享参数
    private String shareTitle, shareDescription, shareUrl, shareImage;

    private ProgressDialog progressDialog;
    private LoginUser loginUser;

    private int taskId; // 任务id

    /**
     * Time of the last click accepted by isClickAllowed, in milliseconds; 0 means the first click
     * always passes.
     */
    private long lastClickTime = 0;

    // 布局
    @BindView(R.id.answer_rule)
    TextView answerRule;
    @BindView(R.id.answer_left_gate)
    ImageView answerLeftGate;
    @BindView(R.id.answer_left_gate_copy)
    TextView answerLeftGateCopy;
    @BindView(R.id.answer_ok)
    TextView answerOk;
    @BindView(R.id.answer_count_down)
    TextView answerCountDown;
    @BindView(R.id.title_answer)
    RelativeLayout titleAnswer;
    @BindView(R.id.question_order)
    TextView questionOrder;
    @BindView(R.id.answer_explain)
    TextView answerExplain;
    @BindView(R.id.revive_count)
    TextView reviveCount;
    @BindView(R.id.question_content)
    TextView questionContent;
    @BindView(R.id.answer_a)
    TextView answerA;
    @BindView(R.id.answer_a_error)
    ImageView answerAError;
    @BindView(R.id.answer_a_l)
    RelativeLayout answerAL;
    @BindView(R.id.answer_a_ok)
    ImageView answerAOk;
    @BindView(R.id.answer_b)
    TextView answerB;
    @BindView(R.id.answer_b_error)
    ImageView answerBError;
    @BindView(R.id.answer_b_l)
    RelativeLayout answerBL;
    @BindView(R.id.answer_b_ok)
    ImageView answerBOk;
    @BindView(R.id.answer_c)
    TextView answerC;
    @BindView(R.id.answer_c_error)
    ImageView answerCError;
    @BindView(R.id.answer_c_l)
    RelativeLayout answerCL;
    @BindView(R.id.answer_c_ok)
    ImageView answerCOk;
    @BindView(R.id.answer_d)
    TextView answerD;
    @BindView(R.id.answer_d_error)
    ImageView answerDError;
    @BindView(R.id.answer_d_l)
    RelativeLayout answerDL;
    @BindView(R.id.answer_d_ok)
    ImageView answerDOk;


    /**
     * Sets up the screen and then asks for gate 1 with an empty symbol and revive 0. loadLoginUser
     * has to run before that request because the request reads loginUser.getId().
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar style is applied before setContentView so the layout is drawn under a
        // transparent bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setStatusBarStyle();
        }
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_answer);
        ButterKnife.bind(this);

        loadLoginUser();

        enterFromLeftAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.answer_enter_from_left);
        enterFromRightAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.answer_enter_from_right);
        context = this;
        progressDialog = new ProgressDialog(this);
        exitDialogBuilder = new AlertDialog.Builder(context);
        exitDialogBuilder.setCancelable(false);
        // One ad loader created here is used for both the banner and the reward video loads in
        // onResume.
        adNative = TTAdManagerHolder.get().createAdNative(getApplicationContext());
        app = (App) getApplication();
        adClosedHandled = false;

        initialized = true;
        gate = 1;

        // Starts in the background; until it returns code 1, shareType stays 0 and shareResult
        // does nothing.
        loadShareDoc();

        bannerContainer = (FrameLayout) this.findViewById(R.id.banner_container);

        answerLeftGateCopy.requestFocus();
        // 错误弹窗
        errorPopup = new AnswerErrorPopupWindow(this);
        // 邀请好友弹窗
        inviteFriendsPopup = new AnswerInviteFriendsPopupWindow(this);
        // 正确弹窗
        correctPopup = new AnswerCorrectPopupWindow(this);

        // Without a saved user there is nobody to ask questions for.
        if (loginUser != null) {
            // gate is 1 here and the symbol is empty, which marks this as the first request of the
            // session.
            requestQuestions(gate, category, "", 0);
        } else {
            showToast("信息为空，不能答题哦");
        }
    }

    /**
     * Called on every resume. It asks for one banner sized to the full screen width, then binds
     * and renders the first ad returned.
     */
    private void loadBannerAd(String bannerId) {

        // Clears any banner left from an earlier resume before the new one loads.
        if (bannerContainer != null) {
            bannerContainer.removeAllViews();
        }

        // Current display width in pixels, passed as the accepted express view width.
        int width = getWindowManager().getDefaultDisplay().getWidth();
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(bannerId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(width, 0)
                .setImageAcceptedSize(640, 320)
                .build();

        adNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // On a load error the container is emptied, leaving no banner on screen.
                if (bannerContainer != null) {
                    bannerContainer.removeAllViews();
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty or null result leaves the container as it is.
                if (ads == null || ads.size() == 0) {
                    return;
                }

                expressAd = ads.get(0);
                // Sets the banner's rotation interval to 10 seconds (10 * 1000 ms).
                expressAd.setSlideIntervalTime(10 * 1000);
                bindExpressAd(expressAd);
                // Recorded just before render so that the render callbacks can log how long
                // rendering took.
                renderStartTime = System.currentTimeMillis();

                expressAd.render();
            }
        });

    }

    /**
     * Attaches the render, dislike and download listeners to a loaded banner. The banner view is
     * shown only after a render succeeds.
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
                Log.e("ExpressView", "render fail:" + (System.currentTimeMillis() - renderStartTime));
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                // The rendered view replaces whatever the container holds, so only one banner is
                // ever shown.
                Log.e("ExpressView", "render suc:" + (System.currentTimeMillis() - renderStartTime));
                if (bannerContainer != null) {
                    bannerContainer.removeAllViews();
                    bannerContainer.addView(view);
                }
            }});

        //dislike设置
        configureDislike(ad, false);

        // Only ads whose interaction type is download get a download listener; other ads stop
        // here.
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }

        // 下载监听设置
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() { }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                // Shared with the reward video's listener, so a download from either ad sets the
                // same flag.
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
            }
        });
    }

    /**
     * With true, builds a custom dialog from the ad's filter words; with false, uses the SDK's own
     * dislike callback. Both paths empty the banner container when the user picks a reason.
     */
    private void configureDislike(TTNativeExpressAd ad, boolean isCustomizeDislike) {

        if (isCustomizeDislike) {
            // 自定义dislike弹窗
            List<FilterWord> words = ad.getFilterWords();
            // Without filter words no custom dialog is attached, and the ad keeps its default
            // dislike behaviour.
            if (words == null || words.isEmpty()) {
                return;
            }
            DislikeDialog dialog = new DislikeDialog(context, words);
            dialog.setOnDislikeItemClick(new DislikeDialog.OnDislikeItemClick() {
                @Override
                public void onItemClick(FilterWord word) {
                    if (bannerContainer != null) {
                        bannerContainer.removeAllViews();
                    }
                }
            });
            ad.setDislikeDialog(dialog);

        } else {
            // This activity calls it with false, so this SDK callback path is the one in use.
            ad.setDislikeCallback(this, new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onSelected(int position, String option) {
                    if (bannerContainer != null) {
                        bannerContainer.removeAllViews();
                    }
                }
                @Override
                public void onCancel() { }
            });
        }
    }

    /**
     * Reads a serialized LoginUser from yqb/user.txt. Any IO failure, missing file or rejected
     * class is logged, and loginUser stays null, which blocks question requests and ads.
     */
    private void loadLoginUser() {
        FileInputStream fis = null;
        try {
            // From API 29 the file is read from the app's own Downloads folder on external
            // storage; before that, from the root of external storage.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {// 如果是android Q版本
                fis = new FileInputStream(new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + "/yqb/user.txt"));
            } else {
                fis = new FileInputStream(new File(Environment.getExternalStorageDirectory() + "/yqb/user.txt"));
            }
            // resolveClass runs for every class named in the stream. A name that isLoginUserClass
            // rejects throws InvalidClassException, which is an IOException and is caught below.
            ObjectInputStream ois = new ObjectInputStream(fis) {
                @Override
                protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                    if (!isLoginUserClass(desc.getName())) {
                        throw new InvalidClassException(desc.getName(), "unexpected class in user file");
                    }
                    return super.resolveClass(desc);
                }
            };
            // The cast expects the stream's root object to be a LoginUser.
            loginUser = (LoginUser) ois.readObject();
            Log.e(TAG, "loginUser account:" + loginUser.getAccount() + "   id:" + loginUser.getId());
        } catch (IOException e) {
            Log.e(TAG, "IOException:" + e.getMessage());
        } catch (ClassNotFoundException e) {
            Log.e(TAG, "ClassNotFoundException:" + e.getMessage());
        } finally {
            // Only the file stream is closed here, whether or not reading succeeded.
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    // 用户文件中只允许出现 LoginUser 及其基础字段类型
    private static boolean isLoginUserClass(String name) {
        // Accepts the exact LoginUser class, any array type (its name starts with "["), and
        // classes directly inside java.lang or java.util. For example "java.util.ArrayList"
        // passes, but "java.util.concurrent.ConcurrentHashMap" fails because another dot follows
        // the prefix.
        return name.equals(LoginUser.class.getName())
                || name.startsWith("[")
                || (name.startsWith("java.lang.") && name.indexOf('.', "java.lang.".length()) < 0)
                || (name.startsWith("java.util.") && name.indexOf('.', "java.util.".length()) < 0);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Reloads both ads on every resume, so a video used in showRewardVideo is replaced when the
     * user comes back to this screen.
     */
    @Override
    protected void onResume() {
        super.onResume();

        // Both loads need a user, and the reward slot reads loginUser.getAccount().
        if (loginUser != null) {
            loadBannerAd("YOUR_BANNER_CODE_ID");
            loadRewardVideo("YOUR_REWARD_VIDEO_CODE_ID", TTAdConstant.VERTICAL);
        }

        app.setConsentGiven(true);
    }

    /**
     * Loads a reward video for the given orientation under the user's account. Its listeners
     * record ad events and, on close, carry out a pending next-gate or revive action.
     */
    private void loadRewardVideo(String rewardId, int orientation) {

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(rewardId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setUserID(loginUser.getAccount())//用户id
                .setMediaExtra("media_extra") //附加参数
                .setOrientation(orientation) //视频播放方向
                .build();

        // A load error is ignored, so rewardVideoAd keeps its old value, which may be null.
        adNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int i, String s) { }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                Log.e(TAG, "rewardVideoAd loaded");
                // Stored as soon as it loads; the continue button checks this field before
                // playing.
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
                        // Clearing these lets the next video record its download and install
                        // events again.
                        downloadRewarded = false;
                        installRewarded = false;

                        // onAdClose may fire more than once for a single watch, and this flag
                        // keeps the gate change or revive from running twice.
                        if (!adClosedHandled) { // 每次看完视频只处理一次
                            adClosedHandled = true;

                            // Next gate: gate is advanced and questionStep reset before the
                            // request, because requestQuestions labels the question with
                            // questionStep.
                            if (pendingNextGate) { // 用户点击继续按钮，看视频进入下一关
                                pendingNextGate = false;
                                gate++;
                                questionStep = 1;
                                requestQuestions(gate, category, symbol, 0);
                            }

                            // Revive: reviveProceed uses the symbol from the last question
                            // response and on success asks again for the same gate.
                            if (pendingRevive) {
                                pendingRevive = false;
                                reviveProceed(symbol);
                                questionStep = 1;
                            }
                        }

                    }

                    @Override
                    public void onVideoComplete() {
                        Log.e(TAG, "rewardVideoAd complete");
                        // Event type 2 is sent when playback completes; types 3 and 4 below cover
                        // download finished and installed.
                        recordAdEvent(2, "激励广告");
                    }

                    @Override
                    public void onVideoError() {
                        Log.e(TAG, "rewardVideoAd error");
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                        Log.e(TAG, "verify:" + rewardVerify + " amount:" + rewardAmount + " name:" + rewardName);
                    }

                    @Override
                    public void onSkippedVideo() {
                        Log.e(TAG, "rewardVideoAd has onSkippedVideo");
                    }

                });
                // This listener and the banner's both write the activity-wide downloadActive flag.
                rewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                        downloadActive = false;
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        if (!downloadActive) {
                            downloadActive = true;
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
                        // The finished event is recorded at most once until the video closes, even
                        // if the SDK reports completion again.
                        if (!downloadRewarded) {
                            recordAdEvent(3, "激励广告");
                            downloadRewarded = true;
                        }
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                        Log.e(TAG, "安装完成，点击下载区域打开");
                        // The installed event is recorded at most once per video as well.
                        if (!installRewarded) {
                            installRewarded = true;
                            recordAdEvent(4, "激励广告");
                        }
                    }
                });
            }

            @Override
            public void onRewardVideoCached() {
                Log.e(TAG, "rewardVideoAd video cached");
            }
        });
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Passes the result to the share library so it can finish its share callback, then closes the
     * quiz whatever the request code.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

        finish();
    }


    /**
     * Blanks the question and all four option texts; the option beans and row states are left
     * unchanged.
     */
    private void clearQuestionTexts() {
        questionContent.setText("");
        answerA.setText("");
        answerB.setText("");
        answerC.setText("");
        answerD.setText("");
    }

    /**
     * Hides every right and wrong mark and gives all four rows the plain background colour again.
     */
    private void resetOptionViews() {

        answerAError.setVisibility(View.GONE);
        answerAOk.setVisibility(View.GONE);
        answerAL.setBackgroundColor(getResources().getColor(R.color.white_f5));
        answerBError.setVisibility(View.GONE);
        answerBOk.setVisibility(View.GONE);
        answerBL.setBackgroundColor(getResources().getColor(R.color.white_f5));
        answerCError.setVisibility(View.GONE);
        answerCOk.setVisibility(View.GONE);
        answerCL.setBackgroundColor(getResources().getColor(R.color.white_f5));
        answerDError.setVisibility(View.GONE);
        answerDOk.setVisibility(View.GONE);
        answerDL.setBackgroundColor(getResources().getColor(R.color.white_f5));
    }

    // 设置答案选项的点击与否
    private void setOptionsEnabled(boolean enabled) {
        // Turns all four option rows on or off together. A wrong answer turns them off so no
        // second choice can be made.
        if (enabled) {
            answerAL.setEnabled(true);
            answerBL.setEnabled(true);
            answerCL.setEnabled(true);
            answerDL.setEnabled(true);
        } else {
            answerAL.setEnabled(false);
            answerBL.setEnabled(false);
            answerCL.setEnabled(false);
            answerDL.setEnabled(false);
        }
    }

    /**
     * Plays the loaded video once and drops the reference so it cannot be shown again. With no
     * video it only shows a toast, so any pending flag set by the caller stays set.
     */
    private void showRewardVideo() {
        if (rewardVideoAd != null) {
            rewardVideoAd.showRewardVideoAd(
                    AnswerActivity.this,
                    TTAdConstant.RitScenes.CUSTOMIZE_SCENES,
                    "scenes_test");
            rewardVideoAd = null;
        } else {
            showToast("请先加载广告");
        }
    }

    // 设置沉浸式状态栏
    protected void setStatusBarStyle() {
        // Draws content under the status bar; on API 26 the bar is coloured green, on every other
        // version it is transparent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
                getWindow().setStatusBarColor(Color.GREEN);
            } else {
                getWindow().setStatusBarColor(Color.TRANSPARENT);
            }
        }
    }

    /**
     * Handles the back control and the four option rows. Back asks for confirmation only while a
     * countdown is running; otherwise it closes at once.
     */
    @OnClick({R.id.answer_left_gate_copy, R.id.answer_rule, R.id.answer_a_l, R.id.answer_b_l, R.id.answer_c_l, R.id.answer_d_l})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.answer_left_gate_copy:
                // downTime is null until the first successful question response, and in that case
                // back closes straight away.
                if (downTime != null && downTime.isRunning()) {
                    // 退出弹窗
                    exitDialogBuilder.setTitle("温馨提示：");
                    exitDialogBuilder.setMessage("您正在答题，确定退出？");
                    exitDialogBuilder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    });
                    exitDialogBuilder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    exitDialogBuilder.show();
                } else {
                    finish();
                }
                break;
            case R.id.answer_a_l:
                // Each row passes its own option and views, so one handler marks whichever row was
                // tapped.
                onOptionSelected(optionA, answerAL, answerAError, answerAOk);
                answerLeftGateCopy.requestFocus();
                break;
            case R.id.answer_b_l:
                onOptionSelected(optionB, answerBL, answerBError, answerBOk);
                answerLeftGateCopy.requestFocus();
                break;
            case R.id.answer_c_l:
                onOptionSelected(optionC, answerCL, answerCError, answerCOk);
                answerLeftGateCopy.requestFocus();
                break;
            case R.id.answer_d_l:
                onOptionSelected(optionD, answerDL, answerDError, answerDOk);
                answerLeftGateCopy.requestFocus();
                break;
        }
    }

    // 处理选项点击，本关三题答完后弹出过关或通关弹窗
    private void onOptionSelected(GameAnswerBean.ResultBean.QuestionBean.AnswerListBean option, RelativeLayout answerAL, ImageView answerAError, ImageView answerAOk) {
        // Grades one tapped option. Wrong: stops the timer, marks the row and offers a revive or a
        // share. Right: moves to the next question, and after the third question of a gate shows
        // either the gate-pass popup or, on gate 5, the final pass popup. A null option, such as
        // before questions load, does nothing.
        if (option != null) {
            // A correct value of 0 means a wrong answer; any other value counts as right.
            if (option.getCorrect() == 0) { // 答错题
                setOptionsEnabled(false);
                downTime.setRunning(false);
                answerAL.setBackground(getResources().getDrawable(R.drawable.answer_error_bk));
                answerAError.setVisibility(View.VISIBLE);
                // A revive needs both server counters above zero; otherwise only the share popup
                // is offered.
                if (proceedNum > 0 && allowProceed > 0) {
                    showWrongAnswerPopup();
                } else {
                    showWrongAnswerShare();
                }
            } else {
                // Incremented before refreshQuestionOrder, which reads it to decide which question
                // to show.
                questionStep++;
                // Each correct answer restarts the 20-second limit on the running timer instead of
                // starting a new thread.
                downTime.setSecondsLeft(20);
                refreshQuestionOrder();
                // Step 4 means all three answers were correct. For example, on gate 2 the third
                // correct answer moves the step from 3 to 4, stops the timer, resets the step to 1
                // and shows the gate-pass popup with rewards.get(1).
                if (questionStep == 4) { // 本关三题全部答对
                    downTime.setRunning(false);
                    // Gate 5 is the last gate, so it ends with the final popup and no option to
                    // continue.
                    if (gate == 5) {
                        showPassPopup();
                    } else {
                        setOptionsEnabled(true);
                        showOkMark();
                        // Reset here so that the request made after the video shows the next gate
                        // from its first question.
                        questionStep = 1;
                        showGatePassPopup();
                    }
                }
            }
        }
    }

    /**
     * Final popup after gate 5. It lists the silver and gold box counts from rewards.get(4) and
     * claims the reward before closing the activity.
     */
    private void showPassPopup() {
        //通关提示
        passPopup = new AnswerPassPopupWindow(context);
        passPopup.show();
        // rewards.get(4) requires the server to have returned at least five reward entries.
        int bin_b = rewards.get(4).getBox_level_2();
        int bin_c = rewards.get(4).getBox_level_3();
        passPopup.rewardText.reset();
        passPopup.rewardText.appendPiece(new BabushkaText.Piece.Builder("银宝箱:").textColor(getResources().getColor(R.color.white_ee)).build());
        passPopup.rewardText.appendPiece(new BabushkaText.Piece.Builder("x" + bin_b).textColor(Color.parseColor("#ff6f44")).style(Typeface.BOLD).build());
        passPopup.rewardText.appendPiece(new BabushkaText.Piece.Builder("金宝箱:").textColor(getResources().getColor(R.color.white_ee)).build());
        passPopup.rewardText.appendPiece(new BabushkaText.Piece.Builder("x" + bin_c).textColor(Color.parseColor("#ff6f44")).style(Typeface.BOLD).build());
        passPopup.rewardText.display();
        passPopup.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The claim request is sent and the activity finishes straight away, without
                // waiting for the response.
                claimGateReward();
                finish();
            }
        });
    }


    /**
     * Restores the four rows' background, plays their entry animations and re-enables them, then
     * shows question questionStep - 1 with its gate and step label. At step 4 no branch matches,
     * so only the row reset is applied.
     */
    private void refreshQuestionOrder() {

        // 重置四个选项的背景和动画
        answerAL.setBackground(getResources().getDrawable(R.drawable.answer_choice_bg));
        answerAL.startAnimation(enterFromLeftAnim);
        answerAL.postInvalidate();

        answerBL.setBackground(getResources().getDrawable(R.drawable.answer_choice_bg));
        answerBL.startAnimation(enterFromRightAnim);
        answerBL.postInvalidate();

        answerCL.setBackground(getResources().getDrawable(R.drawable.answer_choice_bg));
        answerDL.startAnimation(enterFromRightAnim);
        answerCL.startAnimation(enterFromLeftAnim);
        answerCL.postInvalidate();

        answerDL.setBackground(getResources().getDrawable(R.drawable.answer_choice_bg));
        answerDL.postInvalidate();
        // Rows are re-enabled before the next question so a new answer can be chosen.
        setOptionsEnabled(true);

        // Each step shows the matching question index, and the label gets the gate's Chinese
        // numeral and the step, e.g. gate 3 step 2 uses "三" and 2.
        if (questionStep == 1) {
            clearQuestionTexts();
            resetOptionViews();

            showQuestion(0);

            if (gate == 1) {
                questionOrder.setText(getResources().getString(R.string.answer_gate,
                        "一", 1));
            } else if (gate == 2) {
                questionOrder.setText(getResources().getString(R.string.answer_gate,
                        "二", 1));
            } else if (gate == 3) {
                questionOrder.setText(getResources().getString(R.string.answer_gate,
                        "三", 1));
            } else if (gate == 4) {
                questionOrder.setText(getResources().getString(R.string.answer_gate,
                        "四", 1));
            } else if (gate == 5) {
                questionOrder.setText(getResources().getString(R.string.answer_gate,
                        "五", 1));
            }
        } else if (questionStep == 2) {
            clearQuestionTexts();
            resetOptionViews();
            showQuestion(1);
            if (gate == 1) {
                questionOrder.setText(getResources().getString(R.string.answer_gate,
                        "一", 2));
            } else if (gate == 2) {
                questionOrder.setText(getResources().getString(R.string.answer_gate,
                        "二", 2));
            } else if (gate == 3) {
                questionOrder.setText(getResources().getString(R.string.answer_gate,
                        "三", 2));
            } else if (gate == 4) {
                questionOrder.setText(getResources().getString(R.string.answer_gate,
                        "四", 2));
            } else if (gate == 5) {
                questionOrder.setText(getResources().getString(R.string.answer_gate,
                        "五", 2));
            }
        } else if (questionStep == 3) {
            clearQuestionTexts();
            resetOptionViews();

            // Cleared as the last question appears, so a video watched after the gate or after a
            // wrong answer is handled by onAdClose.
            adClosedHandled = false;

            showQuestion(2);
            if (gate == 1) {
                questionOrder.setText(getResources().getString(R.string.answer_gate,
                        "一", 3));
            } else if (gate == 2) {
                questionOrder.setText(getResources().getString(R.string.answer_gate,
                        "二", 3));
            } else if (gate == 3) {
                questionOrder.setText(getResources().getString(R.string.answer_gate,
                        "三", 3));
            } else if (gate == 4) {
                questionOrder.setText(getResources().getString(R.string.answer_gate,
                        "四", 3));
            } else if (gate == 5) {
                questionOrder.setText(getResources().getString(R.string.answer_gate,
                        "五", 3));
            }
        }
    }

    // 过关时显示通过标记
    private void showOkMark() {
        // Shows the pass mark for any gate from 1 to 5; other gate values leave it as it is.
        if (gate == 1) {
            answerOk.setVisibility(View.VISIBLE);
        } else if (gate == 2) {
            answerOk.setVisibility(View.VISIBLE);
        } else if (gate == 3) {
            answerOk.setVisibility(View.VISIBLE);
        } else if (gate == 4) {
            answerOk.setVisibility(View.VISIBLE);
        } else if (gate == 5) {
            answerOk.setVisibility(View.VISIBLE);
        }
    }

    // 回答错误且有复活次数时弹出复活弹窗
    private void showWrongAnswerPopup() {
        // Shows the wrong-answer popup with a revive offer. Close ends the activity; revive plays
        // the video, and the video's close callback then makes the revive request.
        downTime.setRunning(false);
        // Cleared so that the video watched for this revive is acted on in onAdClose.
        adClosedHandled = false;

        errorPopup.show();
        errorPopup.titleText.setText("回答错误");
        errorPopup.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                errorPopup.dismiss();
                finish();
            }
        });
        errorPopup.reviveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // pendingRevive must be set before the video plays, because onAdClose reads it.
                pendingRevive = true;
                adClosedHandled = false;

                errorPopup.dismiss();
                showRewardVideo();

                Log.e(TAG, "复活:symbol_question:" + symbol + "   grade:" + gate);
            }
        });
    }

    // 过关弹窗，显示本关奖励的铜、银、金宝箱数量
    private void showGatePassPopup() {
        // Stops the timer and shows the gate-pass popup with that gate's box counts from
        // rewards.get(gate - 1). Close claims the reward and ends; continue plays a video that
        // leads to the next gate.
        downTime.setRunning(false);

        //过关通知
        correctPopup.show();

        // Gates 1 and 2 list copper and silver boxes, gates 3 and 4 list copper, silver and gold,
        // and gate 5 lists silver and gold.
        if (gate == 1) {
            correctPopup.titleText.setText(getResources().getString(R.string.pass_grade, "一"));
            int bin_a = rewards.get(0).getBox_level_1();
            int bin_b = rewards.get(0).getBox_level_2();
            correctPopup.rewardText.reset();
            correctPopup.rewardText.appendPiece(new BabushkaText.Piece.Builder("铜宝箱:").textColor(getResources().getColor(R.color.white_ee)).build());
            correctPopup.rewardText.appendPiece(new BabushkaText.Piece.Builder("x" + bin_a).textColor(Color.parseColor("#ff6f44")).style(Typeface.BOLD).build());
            correctPopup.rewardText.appendPiece(new BabushkaText.Piece.Builder("银宝箱:").textColor(getResources().getColor(R.color.white_ee)).build());
            correctPopup.rewardText.appendPiece(new BabushkaText.Piece.Builder("x" + bin_b).textColor(Color.parseColor("#ff6f44")).style(Typeface.BOLD).build());
            correctPopup.rewardText.display();

        } else if (gate == 2) {
            correctPopup.titleText.setText(getResources().getString(R.string.pass_grade, "二"));
            int bin_a = rewards.get(1).getBox_level_1();
            int bin_b = rewards.get(1).getBox_level_2();
            correctPopup.rewardText.reset();
            correctPopup.rewardText.appendPiece(new BabushkaText.Piece.Builder("铜宝箱:").textColor(getResources().getColor(R.color.white_ee)).build());
            correctPopup.rewardText.appendPiece(new BabushkaText.Piece.Builder("x" + bin_a).textColor(Color.parseColor("#ff6f44")).style(Typeface.BOLD).build());
            correctPopup.rewardText.appendPiece(new BabushkaText.Piece.Builder("银宝箱:").textColor(getResources().getColor(R.color.white_ee)).build());
            correctPopup.rewardText.appendPiece(new BabushkaText.Piece.Builder("x" + bin_b).textColor(Color.parseColor("#ff6f44")).style(Typeface.BOLD).build());
            correctPopup.rewardText.display();

        } else if (gate == 3) {
            correctPopup.titleText.setText(getResources().getString(R.string.pass_grade, "三"));
            int bin_a = rewards.get(2).getBox_level_1();
            int bin_b = rewards.get(2).getBox_level_2();
            int bin_c = rewards.get(2).getBox_level_3();
            correctPopup.rewardText.reset();
            correctPopup.rewardText.appendPiece(new BabushkaText.Piece.Builder("铜宝箱:").textColor(getResources().getColor(R.color.white_ee)).build());
            correctPopup.rewardText.appendPiece(new BabushkaText.Piece.Builder("x" + bin_a).textColor(Color.parseColor("#ff6f44")).style(Typeface.BOLD).build());
            correctPopup.rewardText.appendPiece(new BabushkaText.Piece.Builder("银宝箱:").textColor(getResources().getColor(R.color.white_ee)).build());
            correctPopup.rewardText.appendPiece(new BabushkaText.Piece.Builder("x" + bin_b).textColor(Color.parseColor("#ff6f44")).style(Typeface.BOLD).build());
            correctPopup.rewardText.appendPiece(new BabushkaText.Piece.Builder("金宝箱:").textColor(getResources().getColor(R.color.white_ee)).build());
            correctPopup.rewardText.appendPiece(new BabushkaText.Piece.Builder("x" + bin_c).textColor(Color.parseColor("#ff6f44")).style(Typeface.BOLD).build());
            correctPopup.rewardText.display();
        } else if (gate == 4) {
            correctPopup.titleText.setText(getResources().getString(R.string.pass_grade, "四"));
            int bin_a = rewards.get(3).getBox_level_1();
            int bin_b = rewards.get(3).getBox_level_2();
            int bin_c = rewards.get(3).getBox_level_3();
            correctPopup.rewardText.reset();
            correctPopup.rewardText.appendPiece(new BabushkaText.Piece.Builder("铜宝箱:").textColor(getResources().getColor(R.color.white_ee)).build());
            correctPopup.rewardText.appendPiece(new BabushkaText.Piece.Builder("x" + bin_a).textColor(Color.parseColor("#ff6f44")).style(Typeface.BOLD).build());
            correctPopup.rewardText.appendPiece(new BabushkaText.Piece.Builder("银宝箱:").textColor(getResources().getColor(R.color.white_ee)).build());
            correctPopup.rewardText.appendPiece(new BabushkaText.Piece.Builder("x" + bin_b).textColor(Color.parseColor("#ff6f44")).style(Typeface.BOLD).build());
            correctPopup.rewardText.appendPiece(new BabushkaText.Piece.Builder("金宝箱:").textColor(getResources().getColor(R.color.white_ee)).build());
            correctPopup.rewardText.appendPiece(new BabushkaText.Piece.Builder("x" + bin_c).textColor(Color.parseColor("#ff6f44")).style(Typeface.BOLD).build());
            correctPopup.rewardText.display();
        } else if (gate == 5) {
            correctPopup.titleText.setText(getResources().getString(R.string.pass_grade, "五"));
            int bin_b = rewards.get(4).getBox_level_2();
            int bin_c = rewards.get(4).getBox_level_3();
            correctPopup.rewardText.reset();
            correctPopup.rewardText.appendPiece(new BabushkaText.Piece.Builder("银宝箱:").textColor(getResources().getColor(R.color.white_ee)).build());
            correctPopup.rewardText.appendPiece(new BabushkaText.Piece.Builder("x" + bin_b).textColor(Color.parseColor("#ff6f44")).style(Typeface.BOLD).build());
            correctPopup.rewardText.appendPiece(new BabushkaText.Piece.Builder("金宝箱:").textColor(getResources().getColor(R.color.white_ee)).build());
            correctPopup.rewardText.appendPiece(new BabushkaText.Piece.Builder("x" + bin_c).textColor(Color.parseColor("#ff6f44")).style(Typeface.BOLD).build());
            correctPopup.rewardText.display();
        }

        // Giving up claims the current gate's rewards and then closes the activity.
        correctPopup.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 放弃
                correctPopup.dismiss();
                claimGateReward();
                finish();
            }
        });
        correctPopup.continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a loaded video the popup stays, so the next gate can still be reached.
                if (rewardVideoAd == null) {
                    showToast("请先加载广告");
                    return;
                }

                // Set before the video plays so onAdClose requests gate + 1 when it closes.
                pendingNextGate = true;
                adClosedHandled = false;

                // The popup is dismissed and the texts cleared only after a video has been
                // confirmed, so the screen is empty while the video plays.
                showRewardVideo();
                correctPopup.dismiss();

                clearQuestionTexts();
                resetOptionViews();

                Log.e(TAG, "继续闯关:symbol_question:" + symbol);
            }
        });
    }

    /**
     * Scans every installed package for one fixed package name; a null package list counts as not
     * installed.
     */
    public static boolean hasQqInstalled(Context context) {
        PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> packageInfoList = packageManager.getInstalledPackages(0);
        if (packageInfoList != null) {
            for (int i = 0; i < packageInfoList.size(); i++) {
                String pName = packageInfoList.get(i).packageName;
                if (pName.equals("com.tencent.mobileqq")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Binds the three share buttons of the invite popup. Each one checks that the target app is
     * installed, shares the server's share document and reports the share to the server.
     */
    private void bindShareButtons() { // 答错弹出窗口
        // QQ分享
        inviteFriendsPopup.qqButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The QQ branch dismisses the popup but leaves the activity open, while the two
                // WeChat branches also finish it.
                if (PackageUtils.isQQInstalled(getApplicationContext())) {
                    shareResult(SHARE_MEDIA.QQ);
                    // The share reward is reported as soon as sharing starts; the share listener's
                    // result is not awaited.
                    reportShareReward();
                    inviteFriendsPopup.dismiss();
                } else {
                    showToast("您还没有安装QQ，不能分享哦");
                }
            }
        });
        // 微信分享
        inviteFriendsPopup.weixinButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PackageUtils.isWeixinInstalled(getApplicationContext())) {
                    shareResult(SHARE_MEDIA.WEIXIN);
                    reportShareReward();
                    inviteFriendsPopup.dismiss();
                    finish();

                } else {
                    showToast("您还没有安装微信，不能分享哦");
                }
            }
        });

        // 微信朋友圈分享
        inviteFriendsPopup.weixinCircleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PackageUtils.isWeixinInstalled(getApplicationContext())) {

                    shareResult(SHARE_MEDIA.WEIXIN_CIRCLE);
                    reportShareReward();

                    inviteFriendsPopup.dismiss();
                    finish();

                } else {
                    showToast("您还没有安装微信，不能分享朋友圈哦");
                }
            }
        });
    }

    /**
     * Shows the share popup after a wrong answer when no revive is available; closing it ends the
     * activity.
     */
    private void showWrongAnswerShare() {
        inviteFriendsPopup.show();
        inviteFriendsPopup.titleText.setText("回答错误");
        inviteFriendsPopup.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inviteFriendsPopup.dismiss();
                finish();
            }
        });
        inviteFriendsPopup.inviteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On API 26 the share panel is never shown, only a toast.
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
                    showToast("目前该系统暂不支持分享哦！");
                } else {
                    inviteFriendsPopup.sharePanel.setVisibility(View.VISIBLE);
                }
            }
        });
        // Re-bound on each show so the buttons act on the current popup state.
        bindShareButtons();
    }

    private void showToast(String s) {
        Toast.makeText(context, s, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shares the server's share document to the chosen platform: type 1 as an image, type 2 as a
     * web link. Any other type, including 0 before loadShareDoc succeeds, shares nothing.
     */
    private void shareResult(SHARE_MEDIA platform) {
        if (shareType == 1) {
            // shareImage is a path on the quiz server, so the full URL is BASE_URL followed by
            // that path.
            UMImage image = new UMImage(this, BASE_URL + shareImage);
            UMImage thumb = new UMImage(this, R.drawable.icon);
            image.setThumb(thumb);

            new ShareAction(this).withMedia(image).setPlatform(platform)
                    .setCallback(shareListener).share();

        } else if (shareType == 2) {
            // A web share uses the server's own URL, title and description, with the app icon as
            // thumbnail.
            UMWeb web = new UMWeb(shareUrl);
            web.setTitle(shareTitle);
            UMImage thumb = new UMImage(this, R.drawable.icon);
            web.setThumb(thumb);
            web.setDescription(shareDescription);

            new ShareAction(this).withMedia(web).setPlatform(platform)
                    .setCallback(shareListener).share();
        }
    }

    // 倒计时结束时弹出超时弹窗
    private void handleTimeout() {

        // Called when the countdown reaches 0. It skips the popups if the activity is already
        // finishing, then picks the revive popup or the share popup by the same counter rule used
        // for wrong answers.
        if (!isFinishing()) {

            if (proceedNum > 0 && allowProceed > 0) {

                // Only one of the two popups is kept on screen; the other is dismissed if it is
                // showing.
                if (inviteFriendsPopup != null && inviteFriendsPopup.isShowing()) {
                    inviteFriendsPopup.dismiss();
                }

                errorPopup.show();
                errorPopup.titleText.setText("答题超时");

                errorPopup.closeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        errorPopup.dismiss();
                        finish();
                    }
                });

                errorPopup.reviveButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This timeout revive uses the same pendingRevive and onAdClose path as
                        // the wrong-answer revive.
                        pendingRevive = true;
                        adClosedHandled = false;

                        errorPopup.dismiss();
                        showRewardVideo();
                    }
                });
            } else {
                // With no revives left, the share popup replaces any wrong-answer popup.
                if (errorPopup != null && errorPopup.isShowing()) {
                    errorPopup.dismiss();
                }

                inviteFriendsPopup.show();
                inviteFriendsPopup.titleText.setText("答题超时");
                inviteFriendsPopup.closeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        inviteFriendsPopup.dismiss();
                        finish();
                    }
                });

                inviteFriendsPopup.inviteButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
                            showToast("目前该系统暂不支持分享哦！");
                        } else {
                            inviteFriendsPopup.sharePanel.setVisibility(View.VISIBLE);
                        }
                    }
                });
                bindShareButtons();
            }
        }
    }


    /**
     * 请求答题接口
     *
     * @param grade    关卡
     * @param category 题目类型
     * @param symbol   上一次接口返回的 symbol，首次请求传空
     * @param revive   复活参数
     */
    private void requestQuestions(int grade, int category, String symbol, int revive) {

        // Posts the user id, gate, symbol and revive value. On code 1 it starts a new 20-second
        // countdown, saves the symbol, questions, revive counters and rewards, and shows the first
        // question. Any other code only shows the server message.
        Log.e(TAG, BASE_URL + REPLY_PROBLEM_TO_DEBRIS + " uid" + loginUser.getId() + "   grade:" +
                grade + "  symbol:" + symbol + " revive:" + revive);
        // Tagging with this activity groups the request under the activity for OkGo's tag-based
        // cancellation.
        OkGo.<String>post(BASE_URL + REPLY_PROBLEM_TO_DEBRIS)
                .tag(this)
                .params("uid", loginUser.getId())
                .params("grade", grade)
                .params("apply", 1)
                .params("symbol", symbol)
                .params("revive", revive)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The body is parsed straight into GameAnswerBean; a body that is not JSON
                        // makes the Gson call throw.
                        String data = response.body().toString();
                        Log.e(TAG, "请求答题 data:" + data);
                        GameAnswerBean answerBean = new Gson().fromJson(data, GameAnswerBean.class);

                        if (answerBean.getCode() == 1) {
                            // 20秒倒计时, only with questions to answer
                            downTime = new AnswerQuestionDownTime(20);
                            downTime.setRunning(true);
                            // A new thread is started for every successful response, including
                            // each next-gate and revive request.
                            countDownThread = new Thread(downTime);
                            countDownThread.start();

                            GameAnswerBean.ResultBean result = answerBean.getResult();
                            // Stored on the activity field; the symbol parameter only holds the
                            // value sent with this request.
                            AnswerActivity.this.symbol = result.getSymbol();
                            questions = result.getQuestion();
                            proceedNum = result.getProceed_num();
                            allowProceed = result.getAllow_proceed();
                            rewards = result.getReward();        // 每一关的奖励
                            reviveCount.setText(getResources().getString(R.string.revive_count, proceedNum));

                            // The label uses the current questionStep, which callers reset to 1
                            // before a new gate or a revive.
                            if (grade == 1) {
                                questionOrder.setText(getResources().getString(R.string.answer_gate, "一", questionStep));
                            } else if (grade == 2) {
                                questionOrder.setText(getResources().getString(R.string.answer_gate, "二", questionStep));
                            } else if (grade == 3) {
                                questionOrder.setText(getResources().getString(R.string.answer_gate, "三", questionStep));
                            } else if (grade == 4) {
                                questionOrder.setText(getResources().getString(R.string.answer_gate, "四", questionStep));
                            } else if (grade == 5) {
                                answerExplain.setText("");
                                questionOrder.setText(getResources().getString(R.string.answer_gate, "五", questionStep));
                            }
                            // Always shows index 0, which matches questionStep 1 as set by every
                            // caller of this method.
                            showQuestion(0);
                        } else {
                            Toast.makeText(context, answerBean.getMsg(), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // The failure toast includes the HTTP status code and the response body.
                        Toast.makeText(context, response.code() + "请求答题失败:" + response.body(), Toast.LENGTH_LONG).show();
                        Log.e(TAG, response.code() + "请求答题失败:" + response.body());
                    }
                });


    }

    /**
     * Binds questions[step] to the screen. With four options all rows are filled; with three the D
     * row is hidden. Any other count blanks the four texts and leaves the option beans unchanged.
     */
    private void showQuestion(int step) {
        // step must be a valid index; a list shorter than step + 1 throws here.
        currentQuestion = questions.get(step);
        questionContent.setText(currentQuestion.getQuestion());

        answerList = currentQuestion.getAnswer_list();// 选项
        // The D row is made visible again in the four-option case because a three-option question
        // may have hidden it.
        if (answerList.size() == 4) {// 四个答案选项
            optionA = answerList.get(0); // 答案
            answerA.setText(optionA.getAnswer());
            answerAL.startAnimation(enterFromLeftAnim);

            optionB = answerList.get(1);
            answerB.setText(optionB.getAnswer());
            answerBL.startAnimation(enterFromRightAnim);

            optionC = answerList.get(2);
            answerC.setText(optionC.getAnswer());
            answerCL.startAnimation(enterFromLeftAnim);
            answerDL.setVisibility(View.VISIBLE);
            optionD = answerList.get(3);
            answerD.setText(optionD.getAnswer());
            answerDL.startAnimation(enterFromRightAnim);

        } else if (answerList.size() == 3) {
            optionA = answerList.get(0);
            answerA.setText(optionA.getAnswer());
            answerAL.startAnimation(enterFromLeftAnim);

            optionB = answerList.get(1);
            answerB.setText(optionB.getAnswer());
            answerBL.startAnimation(enterFromRightAnim);

            optionC = answerList.get(2);
            answerC.setText(optionC.getAnswer());
            answerCL.startAnimation(enterFromLeftAnim);
            // INVISIBLE, not GONE, so the D row keeps its space and the layout does not shift.
            answerDL.setVisibility(View.INVISIBLE);

        } else {
            // This branch does not reassign optionA to optionD.
            answerA.setText("");
            answerB.setText("");
            answerC.setText("");
            answerD.setText("");
        }
    }

    // 领取过关奖励
    private void claimGateReward() {
        // Posts the finished gate to claim its boxes. Code 1 is only logged, codes 0 and 5 show
        // the server message, and any other code is ignored.
        Log.e(TAG, BASE_URL + ADD_USER_ARTICLE_BOX);
        OkGo.<String>post(BASE_URL + ADD_USER_ARTICLE_BOX)
                .tag(this)
                .params("uid", loginUser.getId())
                .params("grade", gate)
                .params("apply", 1)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String data = response.body().toString();
                        Log.e(TAG, "获取过关奖励 data:" + data);
                        Gson gson = new Gson();
                        AllResult result = gson.fromJson(data, AllResult.class);
                        if (result.getCode() == 1) {// 奖励领取
                            Log.e(TAG, "奖励已经领取");
                        } else if (result.getCode() == 0 || result.getCode() == 5) {
                            showToast(result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        showToast("领取奖励失败");
                        Log.e(TAG, response.code() + "获取过关奖励失败:" + response.body());
                    }
                });
    }

    /**
     * 复活接口，成功后重新请求本关题目
     *
     * @param symbol 答题接口返回的 symbol
     */
    private void reviveProceed(String symbol) {
        // Asks the server to spend a revive for this symbol. On code 1 it resets the options and
        // asks again for the same gate, passing gate as the revive value; otherwise it shows the
        // server message.
        OkGo.<String>post(BASE_URL + PROCEED)
                .tag(this)
                .params("uid", loginUser.getId())
                .params("symbol", symbol)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String data = response.body().toString();
                        Log.e(TAG, "复活 data:" + data);
                        Gson gson = new Gson();
                        AllResult allResult = gson.fromJson(data, AllResult.class);
                        // The reset below makes the re-requested question start from a clean,
                        // enabled set of rows.
                        if (allResult.getCode() == 1) {
                            Log.e(TAG, "复活成功 " + " ,grade:" + gate + "  symbol_question:" + AnswerActivity.this.symbol);

                            clearQuestionTexts();
                            resetOptionViews();
                            setOptionsEnabled(true);

                            // Uses the activity's stored symbol, which is the same value onAdClose
                            // passed in.
                            requestQuestions(gate, category, AnswerActivity.this.symbol, gate);

                        } else {
                            showToast("复活失败" + allResult.getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        showToast("复活失败");
                        Log.e(TAG, response.code() + "复活失败:" + response.body());
                    }
                });
    }


    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the banner when the activity is destroyed; the reward video has no cleanup
        // here.
        if (expressAd != null) {
            expressAd.destroy();
        }

    }

    /**
     * Shows the progress dialog while a share runs and closes it on success, error or cancel.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            SocializeUtils.safeShowDialog(progressDialog);
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            SocializeUtils.safeCloseDialog(progressDialog);

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            SocializeUtils.safeCloseDialog(progressDialog);
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            SocializeUtils.safeCloseDialog(progressDialog);
        }
    };

    // 答题倒计时线程
    private class AnswerQuestionDownTime implements Runnable {

        /**
         * Both fields are volatile because the countdown thread and the main thread read and write
         * them.
         */
        private volatile boolean running;
        private volatile int secondsLeft; //剩余秒数

        /**
         * The timer starts stopped; requestQuestions calls setRunning(true) before starting the
         * thread.
         */
        public AnswerQuestionDownTime(int secondsLeft) {
            this.secondsLeft = secondsLeft;
        }

        @Override
        public void run() {
            // The loop exits when running is cleared or the count reaches 0. Clearing running is
            // seen only at the next check, so an iteration that is already sleeping still posts
            // its tick.
            while (running && secondsLeft > 0) {
                try {
                    // The value is decremented before the one-second sleep. Starting from 20, the
                    // first tick arrives after about a second and shows 19; the last tick, 0,
                    // arrives after about 20 seconds.
                    secondsLeft--;
                    Log.e(TAG, Thread.currentThread().getName() + ":" + secondsLeft);
                    Thread.sleep(1000);

                    // 发送倒计时消息
                    Message message = Message.obtain();
                    message.what = 4;
                    message.arg1 = secondsLeft;
                    // Ticks go to a Handler created while the activity was being built, so they
                    // are handled on the main thread, where views can be updated.
                    countDownHandler.sendMessage(message);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }

        public int getSecondsLeft() {
            return secondsLeft;
        }

        /**
         * A correct answer writes 20 here while the loop is running, which extends the loop
         * without starting a new thread.
         */
        public void setSecondsLeft(int secondsLeft) {
            this.secondsLeft = secondsLeft;
        }

        public boolean isRunning() {
            return running;
        }

        /**
         * Writing false ends the loop after the current iteration. Writing true on a timer whose
         * loop has already ended does not start it again.
         */
        public void setRunning(boolean running) {
            this.running = running;
        }
    }

    // 更新倒计时显示，归零时处理超时
    private Handler countDownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // What code 4 marks a countdown tick, and arg1 carries the seconds left.
            if (msg.what == 4) {
                // Single-digit values are padded to two digits, e.g. 7 is shown as "07" and 12 as
                // "12".
                if (msg.arg1 > 9) {
                    answerCountDown.setText(msg.arg1 + "");
                } else {
                    answerCountDown.setText("0" + msg.arg1);
                }
                // The tick for 0 triggers the timeout popup; the loop has ended by then, so there
                // is exactly one such tick per timer.
                if (msg.arg1 == 0) {
                    handleTimeout();
                }
            }
        }
    };

    /**
     * 加载分享文档
     */
    private void loadShareDoc() {

        // Fetches the share settings once, in onCreate, and stores the type, texts, image path,
        // URL and task id for shareResult.
        OkGo.<String>post(BASE_URL + SHARE_DOC)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String data = response.body().toString();
                        Log.e(TAG, " 获取分享文档data:" + data);
                        Gson gson = new Gson();
                        ShareDoc shareDoc = gson.fromJson(data, ShareDoc.class);
                        // With any code other than 1 the share fields stay unset and shareType
                        // stays 0.
                        if (shareDoc.getCode() == 1) {
                            shareType = shareDoc.getResult().getType();
                            shareTitle = shareDoc.getResult().getTitle();
                            shareDescription = shareDoc.getResult().getDescribe();
                            shareImage = shareDoc.getResult().getImg();
                            shareUrl = shareDoc.getResult().getUrl();
                            taskId = shareDoc.getResult().getId();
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

    // 防连点,两次点击间隔需大于1000ms
    private boolean isClickAllowed() {
        // Returns true at most once per second and records when. For example, taps at t, t + 500
        // ms and t + 1200 ms give true, false, true.
        if (System.currentTimeMillis() - lastClickTime > 1000) {
            lastClickTime = System.currentTimeMillis();
            return true;
        }
        return false;
    }

    /**
     * 记录用户点击和播放视频事件
     *
     * @param cate     事件类型
     * @param category 事件栏目
     */
    private void recordAdEvent(int cate, String category) {

        // Sends an ad event for the user's account with a type (2 complete, 3 downloaded, 4
        // installed) and a category label. Nothing is sent without a user.
        if (loginUser != null) {
            OkGo.<String>post(BASE_URL + PLAY_EVENT_ADVERT)
                    .tag(this)
                    .params("account", loginUser.getAccount())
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
    }

    /*
     * 分享后获取奖励
     */
    private void reportShareReward() {
        // Reports a share to the server so the user is rewarded. The result is only logged, and
        // this request has no activity tag.
        OkGo.<String>post(BASE_URL + "/debris/updateUserRestart")
                .params("uid", loginUser.getId())
                .params("apply", 1)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e(TAG, "分享后获取奖励:" + response.body().toString());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Log.e(TAG, response.code() + " 分享后获取奖励失败:" + response.body());
                    }
                });
    }
}
