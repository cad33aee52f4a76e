/*
 * Runs a quiz-training screen: it fetches a batch of questions from the server, shows them one at
 * a time with three or four choices, and marks the tapped choice right or wrong. The "next" button
 * advances through the batch and loads a new batch once it passes the end. Every third advance
 * alternately loads a full-screen video ad or a reward video ad. Ad interactions are posted back
 * to the server under the account read from a serialized user file. Ads and event reports share
 * the user, the once-per-ad flags and the turn flag.
 */
package ahd.com.yqb.activities;

import ahd.com.lock.config.TTAdManagerHolder;
import ahd.com.yqb.R;
import ahd.com.yqb.models.GameAnswerTrainBean;
import ahd.com.yqb.models.LoginUser;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.util.List;

public class AnswerTrainingActivity extends AppCompatActivity {

    @BindView(R.id.answer_a_l)
    RelativeLayout answerAL;
    @BindView(R.id.answer_b_l)
    RelativeLayout answerBL;
    @BindView(R.id.answer_c_l)
    RelativeLayout answerCL;
    @BindView(R.id.answer_d_l)
    RelativeLayout answerDL;
    @BindView(R.id.question_order)
    TextView questionOrder;
    @BindView(R.id.question_content)
    TextView questionContent;
    @BindView(R.id.answer_a)
    TextView answerA;
    @BindView(R.id.answer_b)
    TextView answerB;
    @BindView(R.id.answer_c)
    TextView answerC;
    @BindView(R.id.answer_d)
    TextView answerD;
    @BindView(R.id.question_bg)
    RelativeLayout questionBg;
    @BindView(R.id.answer_next)
    TextView answerNext;
    @BindView(R.id.answer_a_ok)
    ImageView answerAOk;
    @BindView(R.id.answer_b_ok)
    ImageView answerBOk;
    @BindView(R.id.answer_c_ok)
    ImageView answerCOk;
    @BindView(R.id.answer_d_ok)
    ImageView answerDOk;
    @BindView(R.id.answer_a_error)
    ImageView answerAError;
    @BindView(R.id.answer_b_error)
    ImageView answerBError;
    @BindView(R.id.answer_c_error)
    ImageView answerCError;
    @BindView(R.id.answer_d_error)
    ImageView answerDError;

    private static final String TAG = "AnswerTrainingActivity";
    /**
     * Position in questions of the question on screen; advanced by the next button and reset to 0
     * when it passes the end of the batch.
     */
    private int questionIndex = 0;

    /**
     * Null until the first successful fetch, then replaced wholesale by each new batch.
     */
    private List<GameAnswerTrainBean.ResultBean> questions;

    private GameAnswerTrainBean.ResultBean currentQuestion;
    private List<GameAnswerTrainBean.ResultBean.AnswerBean> currentAnswers;

    private long lastClickTime = 0; // 上次点击的时间

    private Context context;
    private Animation enterLeftAnim;
    private Animation enterRightAnim;

    /**
     * Answer beans shown in slots A to D, filled by showQuestion; they stay null until the first
     * question is shown, which is why showAnswerResult checks for null.
     */
    private GameAnswerTrainBean.ResultBean.AnswerBean choiceA;
    private GameAnswerTrainBean.ResultBean.AnswerBean choiceB;
    private GameAnswerTrainBean.ResultBean.AnswerBean choiceC;
    private GameAnswerTrainBean.ResultBean.AnswerBean choiceD;

    @BindView(R.id.title_answer)
    RelativeLayout titleAnswer;
    @BindView(R.id.answer_left_gate_copy)
    TextView answerLeftGateCopy;
    @BindView(R.id.answer_left_gate)
    ImageView answerLeftGate;

    /**
     * Created in onCreate and used by both ad loaders.
     */
    private TTAdNative adNative;
    /**
     * Each ad field holds a loaded ad from its load callback until it is shown, then is cleared so
     * the same ad object is shown at most once.
     */
    private TTRewardVideoAd rewardAd;
    private TTFullScreenVideoAd fullScreenAd;

    /**
     * Stays null when the user file can't be read or checked; reward ads and event reports are
     * then skipped.
     */
    private LoginUser loginUser;
    /**
     * Stops a second cate-4 report for the same reward ad; cleared when the reward ad closes.
     */
    private boolean rewardInstallCounted;
    /**
     * Decides which ad type the next third-question step loads; it flips on each such step.
     */
    private boolean fullScreenAdTurn;
    /**
     * Guards a single cate-3 report: set on a full-screen bar click or a finished reward download,
     * cleared when either ad closes.
     */
    private boolean fullScreenAdShown;
    private boolean adPending;

    /**
     * Lets the repeated download-active callback log only once per active stretch; onIdle clears
     * it.
     */
    private boolean downloadActive = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The system-UI flags and the no-title feature are both applied before setContentView,
        // which Android requires for window features.
        applyFullScreenLayout();
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_answer_training);
        ButterKnife.bind(this);
        // The user must be read before any ad step, since loadRewardAd and recordAdEvent depend on
        // it.
        loadLoginUser();
        context = this;
        enterLeftAnim = AnimationUtils.loadAnimation(context,R.anim.answer_enter_from_left);
        enterRightAnim = AnimationUtils.loadAnimation(context,R.anim.answer_enter_from_right);

        fullScreenAdTurn = false;

        // The fetch is asynchronous, so questions stays null and the slots stay empty until the
        // response arrives.
        loadQuestions();

        answerLeftGateCopy.requestFocus();

        // The ad loader is ready before any ad is needed, since ads are only requested from the
        // next button.
        adNative = TTAdManagerHolder.get().createAdNative(getApplicationContext());


    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * On API 21 and later, lays content out under a transparent status bar; on older versions the
     * window is left as it is.
     */
    protected void applyFullScreenLayout() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    @OnClick({R.id.answer_a_l,R.id.answer_b_l,R.id.answer_c_l,R.id.answer_d_l,R.id.answer_next,R.id.answer_left_gate_copy})
    public void onClick(View view){
        // Each answer slot passes its own bean, background and icons to showAnswerResult; focus
        // then goes to the back control.
        switch (view.getId()){
            case R.id.answer_a_l:
                showAnswerResult(choiceA,answerAL,answerAError,answerAOk);
                answerLeftGateCopy.requestFocus();
                break;
            case R.id.answer_b_l:
                showAnswerResult(choiceB,answerBL,answerBError,answerBOk);
                answerLeftGateCopy.requestFocus();
                break;
            case R.id.answer_c_l:
                showAnswerResult(choiceC,answerCL,answerCError,answerCOk);
                answerLeftGateCopy.requestFocus();
                break;
            case R.id.answer_d_l:
                showAnswerResult(choiceD,answerDL,answerDError,answerDOk);
                answerLeftGateCopy.requestFocus();
                break;
            case R.id.answer_left_gate_copy:
                finish();
                break;
            case R.id.answer_next:
                // Taps within a second of the last accepted one are dropped, so a double tap can't
                // skip a question or trigger two ads.
                if (isClickAllowed()){
                    // Resetting before animating matters: animateAnswersIn then sets the choice
                    // background and re-enables the slots that showAnswerResult disabled.
                    resetAnswerViews();
                    clearQuestionText();
                    animateAnswersIn();
                    questionIndex++;
                    // 每三题交替展示全屏广告和激励广告
                    if (questionIndex % 3 == 0){
                        if (fullScreenAdTurn == false) {
                            fullScreenAdTurn = true;
                            loadFullScreenAd("945072618",TTAdConstant.VERTICAL);
                        } else {
                            fullScreenAdTurn = false;

                            // The reward slot uses the account as its user id, so without a user
                            // that turn is skipped; the flag has still flipped, so the next turn
                            // is full-screen.
                            if (loginUser != null){
                                loadRewardAd("940299773",TTAdConstant.VERTICAL);
                            }
                        }
                    }
                    // With 10 questions, the tap that moves the index to 10 resets it to 0 and
                    // fetches a new batch, which is shown when it arrives. A null list, after a
                    // failed first fetch, also triggers a refetch.
                    if (questions != null && questionIndex <= questions.size()-1){
                        showQuestion();
                    } else {
                        questionIndex = 0;
                        loadQuestions();
                    }
                    answerLeftGateCopy.requestFocus();
                }
                break;
        }
    }

    /**
     * A click passes only if more than 1000 ms have passed since the last passing click; rejected
     * clicks don't move the timestamp. Example: pass at t=0, reject at 800, pass at 1001.
     */
    public boolean isClickAllowed() {
        if (System.currentTimeMillis() - lastClickTime > 1000) {
            lastClickTime = System.currentTimeMillis();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Marks the tapped choice and, on a wrong pick, also highlights the right one. All slots are
     * disabled first, so only one pick counts per question until the next button re-enables them.
     */
    private void showAnswerResult(GameAnswerTrainBean.ResultBean.AnswerBean answer,
                                  RelativeLayout answerL,
                                  ImageView answerError,
                                  ImageView answerOk){
        if (answer == null) { // tapped before the question arrived
            return;
        }
        setAnswersEnabled(false);
        // A correct value of 0 means wrong; any other value on the tapped bean shows it as right.
        if (answer.getCorrect() == 0){
            answerL.setBackground(getResources().getDrawable(R.drawable.answer_error_bk));
            answerError.setVisibility(View.VISIBLE);

            // Slot index i maps to A, B, C, D. Any answer flagged 1 gets the right-answer
            // background, so several can be highlighted. Lists of other sizes get no highlight.
            if (currentAnswers.size() == 4) {
                for (int i = 0; i< 4; i++){
                    if (currentAnswers.get(i).getCorrect() == 1) {
                        if (i == 0) {
                            answerAL.setBackground(getResources().getDrawable(R.drawable.answer_ok_bg));
                        } else if (i == 1 ) {
                            answerBL.setBackground(getResources().getDrawable(R.drawable.answer_ok_bg));
                        } else if (i == 2 ) {
                            answerCL.setBackground(getResources().getDrawable(R.drawable.answer_ok_bg));
                        } else if (i == 3 ) {
                            answerDL.setBackground(getResources().getDrawable(R.drawable.answer_ok_bg));
                        }
                    }
                }
            } else if (currentAnswers.size() == 3) {
                for (int i = 0; i< 3; i++){
                    if (currentAnswers.get(i).getCorrect() == 1) {
                        if (i == 0) {
                            answerAL.setBackground(getResources().getDrawable(R.drawable.answer_ok_bg));
                        } else if (i == 1 ) {
                            answerBL.setBackground(getResources().getDrawable(R.drawable.answer_ok_bg));
                        } else if (i == 2 ) {
                            answerCL.setBackground(getResources().getDrawable(R.drawable.answer_ok_bg));
                        }
                    }

                }
            }
        } else {
            answerL.setBackground(getResources().getDrawable(R.drawable.answer_ok_bg));
            answerOk.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Blanks the texts so the old question isn't seen while the next one is shown or fetched.
     */
    private void clearQuestionText(){
        questionContent.setText("");
        answerA.setText("");
        answerB.setText("");
        answerC.setText("");
        answerD.setText("");
    }

    /**
     * Hides every right and wrong icon and flattens every slot background. The reset is needed
     * because showAnswerResult changed them.
     */
    private void resetAnswerViews(){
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

    /**
     * Slots A and C slide in from the left, B and D from the right. The same two Animation objects
     * are shared by the slots.
     */
    private void animateAnswersIn(){
        answerAL.setBackground(getResources().getDrawable(R.drawable.answer_choice_bg));
        answerAL.startAnimation(enterLeftAnim);
        answerAL.postInvalidate();

        answerBL.setBackground(getResources().getDrawable(R.drawable.answer_choice_bg));
        answerBL.startAnimation(enterRightAnim);
        answerBL.postInvalidate();

        answerCL.setBackground(getResources().getDrawable(R.drawable.answer_choice_bg));
        answerCL.startAnimation(enterLeftAnim);
        answerCL.postInvalidate();

        answerDL.setBackground(getResources().getDrawable(R.drawable.answer_choice_bg));
        answerDL.startAnimation(enterRightAnim);
        answerDL.postInvalidate();

        // Undoes the disabling done by showAnswerResult so the new question can be answered.
        setAnswersEnabled(true);
    }

    private void setAnswersEnabled(boolean enabled){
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

    private void loadQuestions(){
        // Posts apply=1 and tags the request with this activity.
        final PostRequest request = OkGo.<String>post("https://api.example/debris/replyProblemDrill").params("apply", 1);
        request.tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String data = response.body().toString();
                        Log.e(TAG, "请求答题训练 data:" + data);
                        Gson gson = new Gson();
                        GameAnswerTrainBean trainBean = gson.fromJson(data,GameAnswerTrainBean.class);
                        // Only code 1 replaces the list and shows the question at the current
                        // index, which is 0 on start and after a reload. Other codes and network
                        // errors are only logged, leaving the slots blank until the next tap.
                        if (trainBean.getCode() == 1) {
                            questions = trainBean.getResult();
                            showQuestion();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Log.e(TAG, response.code() + " 请求答题训练失败:" + response.body());
                    }
                });
    }

    /**
     * Callers must ensure questions is non-null and questionIndex is within it; onClick checks the
     * range and loadQuestions calls it only after a successful fetch.
     */
    private void showQuestion(){
        currentQuestion = questions.get(questionIndex);
        questionContent.setText(currentQuestion.getQuestion());
        currentAnswers = currentQuestion.getAnswer();
        if (currentAnswers.size() == 4){
            choiceA = currentAnswers.get(0);
            answerA.setText(choiceA.getAnswer());
            answerAL.startAnimation(enterLeftAnim);

            choiceB = currentAnswers.get(1);
            answerB.setText(choiceB.getAnswer());
            answerBL.startAnimation(enterRightAnim);

            choiceC = currentAnswers.get(2);
            answerC.setText(choiceC.getAnswer());
            answerCL.startAnimation(enterLeftAnim);

            // Four answers need slot D visible again, since a three-answer question hid it.
            answerDL.setVisibility(View.VISIBLE);
            choiceD = currentAnswers.get(3);
            answerD.setText(choiceD.getAnswer());
            answerDL.startAnimation(enterRightAnim);


        }else if (currentAnswers.size() == 3){
            choiceA = currentAnswers.get(0);
            answerA.setText(choiceA.getAnswer());
            answerAL.startAnimation(enterLeftAnim);

            choiceB = currentAnswers.get(1);
            answerB.setText(choiceB.getAnswer());
            answerBL.startAnimation(enterRightAnim);

            choiceC = currentAnswers.get(2);
            answerC.setText(choiceC.getAnswer());
            answerCL.startAnimation(enterLeftAnim);

            // INVISIBLE rather than GONE keeps the slot's space, so the layout doesn't shift
            // between three- and four-answer questions.
            answerDL.setVisibility(View.INVISIBLE);

        } else {
            // For any other answer count only the texts are blanked.
            answerA.setText("");
            answerB.setText("");
            answerC.setText("");
            answerD.setText("");
        }
    }

    /**
     * Loads a full-screen video for the given slot id and orientation. It is shown only once the
     * video is cached, not when the ad object first arrives. Load errors are ignored.
     */
    private void loadFullScreenAd(String codeId, int orientation){
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setOrientation(orientation)
                .build();

        adNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {

                fullScreenAd = ttFullScreenVideoAd;
                fullScreenAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {

                    }

                    @Override
                    public void onAdVideoBarClick() {
                        // Repeated bar clicks during one display send cate 3 only once; onAdClose
                        // clears the flag.
                        if (!fullScreenAdShown) {
                            fullScreenAdShown = true;
                            recordAdEvent(3,"全屏广告");
                        }
                    }

                    @Override
                    public void onAdClose() {
                        fullScreenAdShown = false;
                        answerLeftGateCopy.requestFocus();
                    }

                    @Override
                    public void onVideoComplete() {
                        // Completion reports cate 2, and a skip reports cate 1.
                        recordAdEvent(2,"全屏广告");
                        Log.e(TAG, "全屏广告完成");
                    }

                    @Override
                    public void onSkippedVideo() {
                        recordAdEvent(1,"全屏广告");
                        Log.e(TAG, "跳过全屏广告");
                    }
                });

            }

            @Override
            public void onFullScreenVideoCached() {
                showLoadedFullScreenAd();
            }
        });
    }

    /**
     * Called from the cached callback; the ad is cleared after showing so a second cached callback
     * can't show it again, and a Toast appears instead.
     */
    private void showLoadedFullScreenAd(){
        if (fullScreenAd != null) {
            fullScreenAd.showFullScreenVideoAd(this);
            fullScreenAd = null;
        } else {
            Toast.makeText(context, "请先加载广告", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Reads one serialized LoginUser. On Android 10 and later it comes from the app's own external
     * Downloads directory, and before that from the shared external storage root. A missing file,
     * a rejected class or a read failure is logged and leaves loginUser null.
     */
    private void loadLoginUser(){
        ObjectInputStream ois = null;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ois = openUserStream(
                                new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + "/yqb/user.txt"));
            } else {
                ois = openUserStream(
                                new File(Environment.getExternalStorageDirectory() + "/yqb/user.txt"));
            }
            loginUser = (LoginUser) ois.readObject();
            Log.e(TAG,"loginUser account:" + loginUser.getAccount() +"   id:" + loginUser.getId());
        } catch (IOException e) {
            Log.e(TAG,"IOException:" + e.getMessage());
        } catch (ClassNotFoundException e) {
            Log.e(TAG,"ClassNotFoundException:" + e.getMessage());
        } finally {
            // The stream is closed in finally whether or not the read succeeded; a failing close
            // is ignored.
            if (ois != null) {
                try {
                    ois.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Opens an object stream that resolves only an allow-list of classes. modelPackage keeps the
     * trailing dot, so for ahd.com.yqb.models.LoginUser it is "ahd.com.yqb.models.".
     */
    private ObjectInputStream openUserStream(File file) throws IOException {
        final String modelName = LoginUser.class.getName();
        final String modelPackage = modelName.substring(0, modelName.lastIndexOf('.') + 1);
        return new ObjectInputStream(new FileInputStream(file)) {
            @Override
            protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                String name = desc.getName();
                int dims = 0;
                // Counts the leading '[' of an array descriptor: "[[I" gives 2 dimensions and base
                // "I".
                while (dims < name.length() && name.charAt(dims) == '[') {
                    dims++;
                }
                String base = name.substring(dims);
                // Object-array names wrap the class in L and ;. Example: "[Ljava.lang.String;"
                // gives dims 1 and base "java.lang.String". Non-array names are left untouched.
                if (dims > 0 && base.length() > 1 && base.charAt(0) == 'L' && base.endsWith(";")) {
                    base = base.substring(1, base.length() - 1);
                }
                // Allowed classes: primitive arrays (a one-letter base such as I), anything under
                // the model package or its subpackages, and classes directly in java.lang or
                // java.util. A further dot rejects names such as java.util.concurrent.X, while
                // nested classes such as java.util.HashMap$Node pass because '$' is not a dot.
                boolean allowed = (dims > 0 && base.length() == 1)
                        || base.startsWith(modelPackage)
                        || (base.startsWith("java.lang.") && base.indexOf('.', "java.lang.".length()) < 0)
                        || (base.startsWith("java.util.") && base.indexOf('.', "java.util.".length()) < 0);
                if (!allowed) {
                    // InvalidClassException is an IOException, so loadLoginUser's IOException
                    // handler catches it and loginUser stays null.
                    throw new InvalidClassException(name, "Unexpected class in user data");
                }
                return super.resolveClass(desc);
            }
        };
    }

    /**
     * Requires a non-null loginUser, since its account becomes the slot's user id; onClick checks
     * this. Like the full-screen ad, it is shown on the cached callback and load errors are
     * ignored.
     */
    private void loadRewardAd(String codeId, int orientation){
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setUserID(loginUser.getAccount())
                .setMediaExtra("media_extra")
                .setOrientation(orientation)
                .build();

        adNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int i, String s) {
            }

            @Override
            public void onRewardVideoCached() {
                Log.e(TAG, "rewardVideoAd video cached");
                showLoadedRewardAd();
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                Log.e(TAG, "rewardVideoAd loaded");

                rewardAd = ad;
                rewardAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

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
                        // Closing clears both once-flags so the next ad can report its click,
                        // download and install events again.
                        fullScreenAdShown = false;
                        rewardInstallCounted = false;
                        answerLeftGateCopy.requestFocus();
                        Log.e(TAG, "rewardVideoAd close");
                    }

                    @Override
                    public void onVideoComplete() {
                        Log.e(TAG, "rewardVideoAd complete");
                        // Only completion is reported here; show, skip, error and reward
                        // verification are just logged.
                        recordAdEvent(2,"激励广告");

                    }

                    @Override
                    public void onVideoError() {
                        Log.e(TAG, "rewardVideoAd error");
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                        Log.e(TAG, "verify:" + rewardVerify + " amount:" + rewardAmount +
                                " name:" + rewardName);
                    }

                    @Override
                    public void onSkippedVideo() {
                        Log.e(TAG, "rewardVideoAd has onSkippedVideo");
                    }
                });
                rewardAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                        downloadActive = false;
                    }

                    // This callback repeats while downloading; the flag limits the log to the
                    // first call until onIdle.
                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        if (!downloadActive) {
                            downloadActive = true;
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
                        Log.e(TAG,"下载完成，点击下载区域重新下载");
                        // Shares fullScreenAdShown with the full-screen bar click, so cate 3 is
                        // sent at most once until an ad closes.
                        if (!fullScreenAdShown) {
                            fullScreenAdShown = true;
                            recordAdEvent(3,"激励广告");
                        }

                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                        Log.e(TAG,"安装完成，点击下载区域打开");
                        // Sends cate 4 only once per reward ad.
                        if (!rewardInstallCounted) {
                            rewardInstallCounted = true;
                            recordAdEvent(4,"激励广告");
                        }
                    }
                });
            }
        });

    }

    /**
     * Same show-once pattern as showLoadedFullScreenAd, using a custom scene and the name
     * "scenes_test".
     */
    private void showLoadedRewardAd(){
        if (rewardAd != null) {
            rewardAd.showRewardVideoAd(this, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
            rewardAd = null;
        } else {
            Toast.makeText(context, "请先加载广告", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Posts the account with the event code and the ad-type label. Without a user nothing is sent,
     * and the server response is only logged.
     */
    private void recordAdEvent(int cate, String category){

        if (loginUser == null) {
            return;
        }

        final PostRequest request = OkGo.<String>post(
                "https://api.example/playEventAdvert").tag(this)
                .params("account", loginUser.getAccount())
                .params("cate",cate)
                .params("category",category);
        request.execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e(TAG, "记录用户点击和播放视频的接口 data:" + response.body().toString());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Log.e(TAG, response.code() + "记录用户点击和播放视频的接口请求失败:" + response.body());
                    }
                });
    }

}
