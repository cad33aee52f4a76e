/*
 * Runs a nine-slot lucky-wheel screen, loading the share text and the wheel layout on creation and
 * refreshing today's activity value on each resume. loadTurntable fills prizeImages slots 0 to 7
 * from the server's entries and slot 8 with an active or disabled centre image, chosen by the
 * draws left, then hands the array to luckpan. When a spin animation ends, drawPrize asks the
 * server for the outcome and shows a prize or no-prize popup. Dismissing that popup, or a failed
 * draw, re-enables the pan and reloads the layout so the counter and centre image stay current.
 * Sharing goes through Umeng ShareAction using fields that loadShareDoc filled earlier, and a
 * share that goes through reports activity to the server.
 */
package ahd.com.yqb.activities;

import ahd.com.yqb.R;
import ahd.com.yqb.base.BaseActivity;
import ahd.com.yqb.deserialize.ShareDoc;
import ahd.com.yqb.models.LivenessValueBean;
import ahd.com.yqb.models.TurntableListBean;
import ahd.com.yqb.models.TurntablePrizeBean;
import ahd.com.yqb.utils.PackageUtils;
import ahd.com.yqb.utils.Utils;
import ahd.com.yqb.view.BabushkaText;
import ahd.com.yqb.view.NineLuckPan;
import ahd.com.yqb.view.SharePopupWindow;
import ahd.com.yqb.view.SweepsNoPrizePopupWindow;
import ahd.com.yqb.view.SweepstakePopupWindow;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.utils.SocializeUtils;

import java.util.List;

//大转盘抽奖
public class SweeptakeActivity extends BaseActivity {
    /**
     * These view fields are filled by SweeptakeActivity_ViewBinding during ButterKnife.bind in
     * onCreate; they are null before that call and after unbind.
     */
    @BindView(R.id.sweepstake_back)
    ImageView sweepstakeBack;
    /**
     * Its background must be an AnimationDrawable, because onResume casts it and starts it on
     * every resume.
     */
    @BindView(R.id.sweepstake_flash)
    RelativeLayout sweepstakeFlash;
    /**
     * Gets its slot images through setmImgs and its selected slot through setmLuckNum, and reports
     * each finished spin through onAnimEnd.
     */
    @BindView(R.id.luckpan)
    NineLuckPan luckpan;
    @BindView(R.id.sweepstake_value_img)
    ImageView sweepstakeValueImg;
    @BindView(R.id.sweepstake_value)
    TextView sweepstakeValue;
    @BindView(R.id.sweepstake_share_img)
    ImageView sweepstakeShareImg;
    @BindView(R.id.sweepstake_share)
    TextView sweepstakeShare;
    /**
     * Shows the draws left, formatted through the sweepstake_can_click string resource.
     */
    @BindView(R.id.sweepstake_new_count_value)
    TextView sweepstake_new_count_value;

    private SweepstakePopupWindow sweepstakePopup;//中奖弹窗
    /**
     * Shown when a draw reply has a code other than 1; its dismiss handler frees the pan and
     * reloads the layout.
     */
    private SweepsNoPrizePopupWindow noPrizePopup;
    private SharePopupWindow sharePopup;

    /**
     * Holds this activity, for listeners that need a Context or cast it back to Activity.
     */
    private Context context;
    private int taskId;
    /**
     * 1 selects image sharing and 2 web-page sharing; it stays 0 until loadShareDoc succeeds, and
     * with any other value shareTo sends nothing.
     */
    private int shareType;
    private String shareUrl;
    private String shareImg;
    private String shareTitle;
    private String shareDescribe;

    /**
     * Slots 0 to 7 follow the server's entry order; slot 8 holds the centre button image.
     */
    private int[] prizeImages = new int[9];//存放九个图片的数组
    /**
     * Draws left, taken from the last loadTurntable reply; it only sets whether the pan is
     * clickable and fills the counter.
     */
    private int winningCount = 0;
    private int totalLively = 0;
    /**
     * Opened when a share starts and closed by shareListener on result, error or cancel.
     */
    private ProgressDialog progressDialog;
    private static final String TAG = "SweeptakeActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e(TAG, "onCreate");
        setContentView(R.layout.activity_sweeptake);

        // Must run before any use of the @BindView fields below, including the popups' later work
        // on luckpan.
        ButterKnife.bind(this);
        Utils.setStatusBar(this, false, false);
        context = this;

        // The reply arrives asynchronously, so a share tapped before it lands uses the default
        // field values and sends nothing.
        loadShareDoc();//请求分享文档

        sweepstakePopup = new SweepstakePopupWindow(this);
        noPrizePopup = new SweepsNoPrizePopupWindow(this);
        sharePopup = new SharePopupWindow(this);
        progressDialog = new ProgressDialog(this);

        // Does nothing when no user is logged in; onResume's loadLiveness may call it again once
        // draws remain.
        loadTurntable();//获取大转盘上物品的排列顺序
    }

    //请求分享文档
    private void loadShareDoc() {
        // The request is tagged with this activity, so OkGo can cancel it by tag.
        PostRequest request = OkGo.post("https://www.lucky-wheel.example/shareDoc").tag(this);
        request.params("apply", 1);
        //回调
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String s = response.body().toString();
                Log.e(TAG, " 获取分享文档data:" + s);
                // A body that Gson cannot parse as ShareDoc makes fromJson throw inside this
                // callback.
                ShareDoc doc = new Gson().fromJson(s, ShareDoc.class);
                // Share fields are set only when code is 1; otherwise they keep their defaults and
                // shareTo sends nothing.
                if (doc.getCode() == 1) {
                    //合格
                    shareType = doc.getResult().getType();
                    shareTitle = doc.getResult().getTitle();
                    shareDescribe = doc.getResult().getDescribe();
                    shareImg = doc.getResult().getImg();
                    shareUrl = doc.getResult().getUrl();
                    taskId = doc.getResult().getId();
                    Log.e(TAG, "TASK_ID:" + taskId);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // A failure is only logged, and the share fields keep their defaults.
                Log.e(TAG, response.code() + "获取分享文档请求失败:" + response.body());
            }
        });
    }


    /**
     * Serves as the callback for every ShareAction built in shareTo.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            SocializeUtils.safeShowDialog(progressDialog);
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.e(TAG, "onResult=========================");
            SocializeUtils.safeCloseDialog(progressDialog);
            // Share activity is reported only for a share that went through.
            uploadShareLively();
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

    /**
     * Builds the share content from the fields loadShareDoc filled. Type 1 appends the server's
     * image path to the site base; type 2 shares shareUrl as a web page with title, description
     * and the app icon as thumbnail.
     */
    private void shareTo(SHARE_MEDIA share) {
        if (shareType == 1) {
            //图片分享
            UMImage image = new UMImage(this, "https://www.lucky-wheel.example" + shareImg);
            image.setThumb(new UMImage(this, R.drawable.icon));
            new ShareAction(this)
                    .withMedia(image)
                    .setPlatform(share)
                    .setCallback(shareListener)
                    .share();
        } else if (shareType == 2) {
            //网页分享
            UMWeb web = new UMWeb(shareUrl);
            web.setTitle(shareTitle);//标题
            web.setThumb(new UMImage(this, R.drawable.icon));  //缩略图
            web.setDescription(shareDescribe);//描述
            new ShareAction(this)
                    .withMedia(web)
                    .setPlatform(share)
                    .setCallback(shareListener)
                    .share();
        }
    }


    //  重写该方法
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Umeng needs this result forwarded so that shareListener hears back after the target app
        // returns.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        Log.e(TAG, "=========================");
    }

    /**
     * Each button first checks that the target app is installed, and only then shares and closes
     * the popup; shareListener reports share activity once the share went through. The Moments button checks for WeChat because Moments is
     * part of it.
     */
    private void setupShareButtons() {

        // The popup is shown first, and its three listeners are replaced on every tap of the share
        // button.
        sharePopup.showPopup();
        sharePopup.qqButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PackageUtils.isQQInstalled(context)) {
                    shareTo(SHARE_MEDIA.QQ);
                    sharePopup.dismiss();
                } else {
                    showToast("您还没有安装QQ，不能分享哦");
                }
            }
        });
        sharePopup.weixinButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PackageUtils.isWeixinInstalled(context)) {
                    shareTo(SHARE_MEDIA.WEIXIN);
                    sharePopup.dismiss();
                } else {
                    showToast("您还没有安装微信，不能分享哦");
                }
            }
        });
        sharePopup.circleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PackageUtils.isWeixinInstalled(context)) {
                    shareTo(SHARE_MEDIA.WEIXIN_CIRCLE);
                    sharePopup.dismiss();
                } else {
                    showToast("您还没有安装微信，不能分享朋友圈哦");
                }
            }
        });
    }

    /**
     * Sends the report and only logs the reply; skipped when no user is logged in.
     */
    private void uploadShareLively() {
        if (user != null) {

            GetRequest request = OkGo.get("https://www.lucky-wheel.example/debris/shareUserLively");
            request.params("uid", user.getId());
            //回调
            request.execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    Log.e(TAG, "分享获得活跃值:" + response.body().toString());
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    Log.e(TAG, response.code() + "分享获得活跃值:" + response.body());
                }
            });
        }
    }


    /**
     * 获取当天的活跃值
     */
    private void loadLiveness() {
        // Runs on every onResume and is skipped when no user is logged in.
        if (user != null) {
            GetRequest request = OkGo.get("https://www.lucky-wheel.example/debris/getUserLively");
            request.params("uid", user.getId());
            //回调
            request.execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    // RESULT_OK with extra result=ok is set for the caller on any successful
                    // reply, before the code is checked.
                    Intent intent = new Intent();
                    intent.putExtra("result", "ok");
                    setResult(RESULT_OK, intent);
                    String s = response.body().toString();
                    Log.e(TAG, "获取用户当天活跃值:" + s);
                    LivenessValueBean bean = new Gson().fromJson(s, LivenessValueBean.class);
                    if (bean.getCode() == 1) {
                        //合格
                        LivenessValueBean.ResultBean result = bean.getResult();
                        sweepstakeValue.setText("今日活跃:" + result.getLively());
                        // The layout is reloaded only while draws remain; with zero, the pan keeps
                        // its state from the last loadTurntable.
                        if (result.getWinning() > 0) {
                            loadTurntable();
                        }
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    Log.e(TAG, response.code() + "获取用户当天活跃值:" + response.body());
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e(TAG, "onResume");
        // The animation is restarted on each resume.
        AnimationDrawable animationDrawable = (AnimationDrawable) sweepstakeFlash.getBackground();
        animationDrawable.start();
        loadLiveness();
        // The listener is replaced on each resume, and sharing is offered only after checkLogin
        // passes.
        sweepstakeShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e(TAG, "0000000000000000000000000000");
                if (checkLogin()) {
                    // Only API level 26 exactly is blocked; other levels reach the share popup.
                    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
                        showToast("目前该系统暂不支持分享哦！");
                    } else {
                        setupShareButtons();
                    }
                }
            }
        });

        // Each finished spin sends one drawPrize request; the pan's index and prize are ignored
        // because the server decides the outcome.
        luckpan.setOnLuckPanAnimEndListener(new NineLuckPan.OnLuckPanAnimEndListener() {
            @Override
            public void onAnimEnd(int index, String prize) {//转盘动画结束后触发
                //抽奖
                drawPrize();
            }
        });

    }

    /**
     * 获取转盘中物品的排列顺序
     */
    private void loadTurntable() {
        // Called from onCreate, from loadLiveness when draws remain, after each draw popup is
        // dismissed and after a failed draw.
        if (user != null) {
            GetRequest request = OkGo.get("https://www.lucky-wheel.example/debris/getLotteryArticles");
            request.params("uid", user.getId());
            //回调
            request.execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    String s = response.body().toString();
                    Log.e(TAG, "显示大转盘上物品的排列顺序:" + s);
                    TurntableListBean bean = new Gson().fromJson(s, TurntableListBean.class);
                    if (bean.getCode() == 1) {
                        //合格
                        TurntableListBean.ResultBean result = bean.getResult();
                        //抽奖的机会
                        winningCount = result.getWinning();
                        if (winningCount > 0) {
                            luckpan.setCanClick(true);
                            prizeImages[8] = R.drawable.sweepstake_click;//可以点击
                        } else {
                            luckpan.setCanClick(false);
                            prizeImages[8] = R.drawable.sweepstake_no;
                        }
                        sweepstake_new_count_value.setText(getString(R.string.sweepstake_can_click, winningCount));
                        totalLively = result.getTotal_lively();
                        sweepstakeValue.setText("今日活跃:" + totalLively);

                        List<TurntableListBean.ResultBean.DataBean> data = result.getData();
                        // The layout is applied only for exactly eight entries; with any other
                        // count the pan is not given the array, although the counter and activity
                        // text above are already updated.
                        if (data.size() == 8) {
                            for (int i = 0; i < 8; i++) {
                                // If several entries have select 1, the last one wins; if none has
                                // it, setmLuckNum is not called.
                                if (data.get(i).getSelect() == 1) {
                                    //选中
                                    luckpan.setmLuckNum(i);
                                }
                                // For example, {name debris, level 2} at position 3 puts the
                                // silver debris image in slot 3. A name other than thanks, debris
                                // or card, or a level outside 1 to 3, leaves the slot with its
                                // earlier id, which is 0 on the first load.
                                if (data.get(i).getName().equals("thanks")) {
                                    prizeImages[i] = R.drawable.sweepstake_thanks;//谢谢
                                } else if (data.get(i).getName().equals("debris")) {
                                    if (data.get(i).getLevel() == 1) {
                                        prizeImages[i] = R.drawable.sweepstake_copper_debris;//铜碎片
                                    } else if (data.get(i).getLevel() == 2) {
                                        prizeImages[i] = R.drawable.sweepstake_silver_debris;//银碎片
                                    } else if (data.get(i).getLevel() == 3) {
                                        prizeImages[i] = R.drawable.sweepstake_gold_debris;//金碎片
                                    }
                                } else if (data.get(i).getName().equals("card")) {
                                    if (data.get(i).getLevel() == 1) {
                                        //铜牌
                                        prizeImages[i] = R.drawable.sweepstake_copper;//铜牌
                                    } else if (data.get(i).getLevel() == 2) {
                                        prizeImages[i] = R.drawable.sweepstake_silver;//银牌
                                    } else if (data.get(i).getLevel() == 3) {
                                        prizeImages[i] = R.drawable.sweepstake_gold;//金牌
                                    }
                                }
                            }
                            // Hands over all nine slots, the centre one included.
                            luckpan.setmImgs(prizeImages);
                        }
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    Log.e(TAG, response.code() + "显示大转盘上物品的排列顺序:" + response.body());
                }
            });
        }
    }

    /**
     * 获取抽奖信息
     */
    private void drawPrize() {
        if (user != null) {
            // Sends only uid and apply=1; the server picks the prize.
            GetRequest request = OkGo.get("https://www.lucky-wheel.example/debris/userLottery");
            request.params("uid", user.getId());
            request.params("apply", 1);
            //回调
            request.execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    String s = response.body().toString();
                    Log.e(TAG, "开始抽奖:" + s);
                    TurntablePrizeBean bean = new Gson().fromJson(s, TurntablePrizeBean.class);
                    if (bean.getCode() == 1) {
                        //合格
                        TurntablePrizeBean.ResultBean result = bean.getResult();
                        // Only debris at levels 1 to 3 fills the popup's image, title and detail
                        // list, but the popup is shown for every reply with code 1.
                        if (result.getName().equals("debris") && result.getLevel() == 1) {
                            //获得铜碎片
                            showPrizePopup(result, R.drawable.pop_copper, "恭喜获得铜碎片");
                        } else if (result.getName().equals("debris") && result.getLevel() == 2) {
                            //获得银碎片
                            showPrizePopup(result, R.drawable.pop_silver, "恭喜获得银碎片");
                        } else if (result.getName().equals("debris") && result.getLevel() == 3) {
                            //获得金碎片
                            showPrizePopup(result, R.drawable.pop_gold, "恭喜获得金碎片");
                        }

                        // The popup is shown first, and its close and dismiss listeners are set
                        // again on each draw.
                        sweepstakePopup.showPopup();
                        sweepstakePopup.closeButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                sweepstakePopup.dismiss();
                            }
                        });
                        // Dismissing restores the background alpha, frees the pan and reloads the
                        // layout, so the counter and centre image reflect the draw just used.
                        sweepstakePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                sweepstakePopup.setBackgroundAlpha((Activity) context, 1.0f);//显示背景
                                luckpan.setmTransparent(true);//可以点击转盘
                                loadTurntable();
                            }
                        });

                    } else {
                        noPrizePopup.showPopup();//弹窗
                        noPrizePopup.closeButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                noPrizePopup.dismiss();
                            }
                        });
                        noPrizePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                noPrizePopup.setBackgroundAlpha((Activity) context, 1.0f);//显示背景
                                luckpan.setmTransparent(true);//可以点击转盘
                                loadTurntable();
                            }
                        });
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    Log.e(TAG, response.code() + "开始抽奖:" + response.body());
                    // The wheel is freed and reloaded, as after a drawn prize.
                    luckpan.setmTransparent(true);//可以点击转盘
                    // This call updates the draw count and the centre image after the failure.
                    loadTurntable();
                    showToast("抽奖失败，请稍后再试");
                }
            });
        }
    }


    /**
     * 弹出中奖信息
     */
    private void showPrizePopup(TurntablePrizeBean.ResultBean resultBean, int sweepstake_new_pop_copper, String prize) {

        // The parameter is named for copper, but the caller passes the copper, silver or gold
        // popup background.
        sweepstakePopup.prizeBackground.setBackgroundResource(sweepstake_new_pop_copper);
        sweepstakePopup.prizeText.setText(prize);
        // Clears the pieces left from the previous draw before new ones are appended.
        sweepstakePopup.prizeDetail.reset();
        List<TurntablePrizeBean.ResultBean.DataBean> data = resultBean.getData();
        // Each entry adds two pieces: serial 5 with amount 2 gives "5号:" in white_ee, then a bold
        // "x2  " in #ff6f44. An empty list leaves the detail blank.
        if (data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                int serial_number = data.get(i).getSerial_number();
                int amount = data.get(i).getAmount();
                sweepstakePopup.prizeDetail.appendPiece(new BabushkaText.Piece.Builder(serial_number + "号:").textColor(getResources().getColor(R.color.white_ee)).build());
                sweepstakePopup.prizeDetail.appendPiece(new BabushkaText.Piece.Builder("x" + amount + "  ").textColor(Color.parseColor("#ff6f44")).style(Typeface.BOLD).build());
            }
        }
        // Renders the appended pieces; nothing shows until this runs.
        sweepstakePopup.prizeDetail.display();

    }


    /**
     * The back and share views both route here, but only back is handled; share taps are handled
     * by the listener set in onResume.
     */
    @OnClick({R.id.sweepstake_back, R.id.sweepstake_share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sweepstake_back:
                finish();
                break;
        }
    }


}
