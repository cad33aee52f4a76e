/*
 * Shows the signed-in user's fragments for three card tiers (level 1 copper, 2 silver, 3 gold, ten
 * numbered slots each), how many whole cards they own per tier, a banner slideshow and a scrolling
 * notice line, and lets them ask the server to combine fragments into a card of one tier. Each
 * loader sends an OkGo request tagged with this fragment and parses the JSON with Gson. It first
 * reads the result code, where that loader checks one, and writes into the ButterKnife-bound views
 * only when the code is 1. Banner and notice load once in onActivityCreated. Fragment and card
 * counts reload whenever the fragment becomes visible, and again after each successful combine.
 * onDestroyView cancels every tagged request before the bindings are released.
 */
package ahd.com.yqb.fragments;

import ahd.com.yqb.R;
import ahd.com.yqb.activities.App;
import ahd.com.yqb.activities.SkinShowActivity;
import ahd.com.yqb.base.BaseFragment;
import ahd.com.yqb.deserialize.AllResult;
import ahd.com.yqb.models.GameBannerSkinBean;
import ahd.com.yqb.models.GameCardAmountBean;
import ahd.com.yqb.models.GameShowDebrisBean;
import ahd.com.yqb.models.TipsBean;
import ahd.com.yqb.utils.SharedConfig;
import ahd.com.yqb.utils.Utils;
import ahd.com.yqb.view.CanComplexWindow;
import ahd.com.yqb.view.CompleteDataPopupWindow;
import ahd.com.yqb.view.ComplexPopupWindow;
import ahd.com.yqb.view.ImageSlideshow;
import ahd.com.yqb.view.MarqueeTextView;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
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

import java.util.ArrayList;
import java.util.List;

/**
 * The inherited base class supplies createView and loadData as hooks, since both are overridden
 * here. It also supplies the loginUser field and the isNotFastClick check that the loaders and
 * click handlers rely on.
 */
public class GoodsFragment extends BaseFragment {

    private static final String TAG = "GoodsFragment";
    /**
     * Whole-card counts per tier, shown as plain numbers. loadCardAmount sets all three to "0" on
     * any successful response and then fills them from the list it receives.
     */
    @BindView(R.id.copper_unuse)
    TextView copperUnuse;

    @BindView(R.id.silver_unuse)
    TextView silverUnuse;

    @BindView(R.id.gole_unuse)
    TextView goleUnuse;

    /**
     * Combine buttons for tiers 1, 2 and 3. loadUserDebris swaps their background between
     * answer_open_box and answer_open_time from the to_card counts, and onClick maps each one to
     * its tier.
     */
    @BindView(R.id.copper_complex)
    TextView copperComplex;

    @BindView(R.id.silver_complex)
    TextView silverComplex;

    @BindView(R.id.gold_complex)
    TextView goldComplex;

    /**
     * Copper slots 1 to 10 match entries with level 1 and serial_number 1 to 10. resetDebrisViews
     * sets each to "x0" in gray_99, and loadUserDebris sets held ones to "xN" in orange_ff6.
     */
    @BindView(R.id.copper_debris_1)
    TextView copperDebris1;

    @BindView(R.id.copper_debris_2)
    TextView copperDebris2;

    @BindView(R.id.copper_debris_3)
    TextView copperDebris3;

    @BindView(R.id.copper_debris_4)
    TextView copperDebris4;

    @BindView(R.id.copper_debris_5)
    TextView copperDebris5;

    @BindView(R.id.copper_debris_6)
    TextView copperDebris6;

    @BindView(R.id.copper_debris_7)
    TextView copperDebris7;

    @BindView(R.id.copper_debris_8)
    TextView copperDebris8;

    @BindView(R.id.copper_debris_9)
    TextView copperDebris9;

    @BindView(R.id.copper_debris_10)
    TextView copperDebris10;

    /**
     * Silver slots, the level 2 counterpart of the copper slots above, indexed by serial_number 1
     * to 10.
     */
    @BindView(R.id.silver_debris_1)
    TextView silverDebris1;

    @BindView(R.id.silver_debris_2)
    TextView silverDebris2;

    @BindView(R.id.silver_debris_3)
    TextView silverDebris3;

    @BindView(R.id.silver_debris_4)
    TextView silverDebris4;

    @BindView(R.id.silver_debris_5)
    TextView silverDebris5;

    @BindView(R.id.silver_debris_6)
    TextView silverDebris6;

    @BindView(R.id.silver_debris_7)
    TextView silverDebris7;

    @BindView(R.id.silver_debris_8)
    TextView silverDebris8;

    @BindView(R.id.silver_debris_9)
    TextView silverDebris9;

    @BindView(R.id.silver_debris_10)
    TextView silverDebris10;

    /**
     * Gold slots, the level 3 counterpart, indexed by serial_number 1 to 10.
     */
    @BindView(R.id.gold_debris_1)
    TextView goldDebris1;

    @BindView(R.id.gold_debris_2)
    TextView goldDebris2;

    @BindView(R.id.gold_debris_3)
    TextView goldDebris3;

    @BindView(R.id.gold_debris_4)
    TextView goldDebris4;

    @BindView(R.id.gold_debris_5)
    TextView goldDebris5;

    @BindView(R.id.gold_debris_6)
    TextView goldDebris6;

    @BindView(R.id.gold_debris_7)
    TextView goldDebris7;

    @BindView(R.id.gold_debris_8)
    TextView goldDebris8;

    @BindView(R.id.gold_debris_9)
    TextView goldDebris9;

    @BindView(R.id.gold_debris_10)
    TextView goldDebris10;

    @BindView(R.id.goods_name)
    ImageView goodsName;

    @BindView(R.id.my_goods_name)
    ImageView myGoodsName;

    /**
     * Looked up by id in onActivityCreated rather than bound, and written only from tipsHandler.
     */
    private MarqueeTextView tipsTextView;

    /**
     * Used only in onResume, where isConsentChecked decides whether card counts reload on every
     * resume.
     */
    private App app;
    //轮播图的控件
    private ImageSlideshow bannerSlideshow;
    //banner地址
    private List<String> bannerUrls = new ArrayList<>();
    //合成皮肤提示窗口
    private ComplexPopupWindow complexPopupWindow;
    //完善资料提示窗口
    private CompleteDataPopupWindow completeDataPopupWindow;
    //可合成皮肤提示窗口
    private CanComplexWindow canComplexWindow;

    /**
     * Mirrors the is_first preference. While it is false, onResume schedules the
     * profile-completion popup and writes the preference.
     */
    private boolean firstLaunch;

    /**
     * Kept so that onActivityCreated can find the slideshow and notice views. Its postDelayed also
     * queues the delayed popups onto the UI thread.
     */
    private View rootView;

    /**
     * Built with the no-argument constructor, so it is bound to the Looper of the thread that
     * creates the fragment. loadTips's worker thread hands the joined notice text here so that the
     * view is written on that thread.
     */
    private Handler tipsHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only message code 7, sent by loadTips, is acted on; any other what value is ignored.
            switch (msg.what) {
                //显示轮播的公告
                case 7:
                    // Appending "" turns the message object into the text shown; loadTips always
                    // puts a String here.
                    tipsTextView.setText(msg.obj + "");
                    break;
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.applyActivityStyle(getActivity(), false);
        // The cast assumes the application object is an App; any other class throws
        // ClassCastException here.
        app = (App) getActivity().getApplication();
        // All three popups are created once per fragment instance and reused for every later show.
        completeDataPopupWindow = new CompleteDataPopupWindow(getContext());//完善资料
        complexPopupWindow = new ComplexPopupWindow(getActivity());
        canComplexWindow = new CanComplexWindow(getContext());
        // Defaults to false when the preference was never written, which makes onResume show the
        // profile popup.
        firstLaunch = SharedConfig.getInstance(getActivity().getApplicationContext()).getBoolean("is_first", false);
    }

    /**
     * Returned by ButterKnife.bind and held until onDestroyView, where unbind releases the bound
     * views.
     */
    private Unbinder unbinder;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_goods, container, false);
        // Fills every @BindView field from rootView. The request callbacks write into those
        // fields, so they depend on this having run.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected void loadData() {
        // Nothing is loaded here; all requests start from onActivityCreated, setUserVisibleHint,
        // onResume and the click handlers.
        Log.e(TAG, "initData");
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // rootView must already hold the inflated layout from createView. loadBanner and loadTips
        // run next, and their callbacks write into these two views.
        bannerSlideshow = (ImageSlideshow) rootView.findViewById(R.id.goods_banner);
        tipsTextView = (MarqueeTextView) rootView.findViewById(R.id.game_tips);
        loadBanner();
        loadTips();
    }

    /**
     * Each time the fragment becomes visible to the user, both the fragment slots and the card
     * counts are requested again. Becoming hidden only logs.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            Log.e(TAG, "=====visible");
            loadUserDebris();
            loadCardAmount();
        } else {
            Log.e(TAG, "===== invisibale");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The preference is written so the popup appears on a single resume. firstLaunch then
        // takes whatever value putBoolean returns, and that value decides whether later resumes in
        // this instance skip the block.
        if (!firstLaunch) {
            firstLaunch = SharedConfig.getInstance(getActivity().getApplicationContext()).putBoolean("is_first", true);
            // After 800 ms the activity may have started finishing, or the fragment be detached, so
            // the check runs inside the runnable, not before posting.
            rootView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        completeDataPopupWindow.showWindow();
                        // The confirm button only dismisses. The work that follows is in the
                        // dismiss listener, so any way of closing the popup leads to the same
                        // result.
                        completeDataPopupWindow.confirmButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                completeDataPopupWindow.dismiss();
                            }
                        });
                        // On every dismissal the activity background alpha goes back to 1.0 and
                        // SkinShowActivity starts.
                        completeDataPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                completeDataPopupWindow.setBackgroundAlpha(getActivity(), 1.0f);
                                startActivity(new Intent(getActivity(), SkinShowActivity.class));

                            }
                        });
                    }
                }
            }, 800);
        }
        // Card counts reload on every resume, but only when the App reports the consent check as
        // true.
        if (app.isConsentChecked()) loadCardAmount();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // The slideshow's resources are released first, while its view is still attached.
        bannerSlideshow.releaseResource();
        // Answers still on their way would reach the released views: they are cancelled.
        OkGo.getInstance().cancelTag(this);
        super.onDestroyView();
        // ButterKnife clears the bound fields here. That is why the cancel by tag must come
        // earlier: late callbacks would otherwise write into released views.
        unbinder.unbind();
    }

    /**
     * Routes each combine button to its tier. For example, tapping silver_complex calls
     * synthesizeCard(2) when isNotFastClick returns true.
     */
    @OnClick({R.id.copper_complex, R.id.gold_complex, R.id.silver_complex})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.copper_complex:
                if (isNotFastClick()) synthesizeCard(1);
                break;
            case R.id.silver_complex:
                if (isNotFastClick()) synthesizeCard(2);
                break;
            case R.id.gold_complex:
                if (isNotFastClick()) synthesizeCard(3);
                break;
        }
    }

    //	查看用户对应档位的碎片列表
    private void loadUserDebris() {
        // Without a signed-in user no request is sent and only a log line is written.
        if (loginUser != null) {
            // The fixed params apply=1, currency=1 and toCard=1 are sent on every call along with
            // the user id. tag(this) lets onDestroyView cancel the request.
            OkGo.<String>get("https://www.game-server.example/debris/getUserDebrisList")
                    .tag(this)
                    .params("uid", loginUser.getId())
                    .params("apply", 1)
                    .params("currency", 1)
                    .params("toCard", 1)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                            String s = response.body().toString();
                            Log.e(TAG, "获取用户碎片:" + s);
                            Gson gson = new Gson();
                            // Parsed twice: once into AllResult just to read the code, then again
                            // into GameShowDebrisBean for the data. Any code other than 1 leaves
                            // every view as it was.
                            AllResult allResult = gson.fromJson(s, AllResult.class);
                            int code = allResult.getCode();
                            if (code == 1) {
                                // Clearing all 30 slots first means a slot missing from this
                                // answer shows x0 in gray. Without it, the count from an earlier
                                // answer would stay on screen.
                                resetDebrisViews();
                                GameShowDebrisBean gameShowDebrisBean = gson.fromJson(s, GameShowDebrisBean.class);
                                GameShowDebrisBean.ResultBean resultBean = gameShowDebrisBean.getResult();
                                // A to_card count above zero marks that tier as ready to combine
                                // and calls showCanComplexWindow. For example, level_1 = 2,
                                // level_2 = 0 and level_3 = 1 gives box backgrounds on copper and
                                // gold, the time background on silver, and two queued shows of the
                                // same window.
                                int level_1 = resultBean.getTo_card().getLevel_1();
                                int level_2 = resultBean.getTo_card().getLevel_2();
                                int level_3 = resultBean.getTo_card().getLevel_3();
                                if (level_1 > 0) {
                                    copperComplex.setBackgroundResource(R.drawable.answer_open_box);
                                    showCanComplexWindow();
                                } else {
                                    copperComplex.setBackgroundResource(R.drawable.answer_open_time);
                                }
                                if (level_2 > 0) {
                                    silverComplex.setBackgroundResource(R.drawable.answer_open_box);
                                    showCanComplexWindow();
                                } else {
                                    silverComplex.setBackgroundResource(R.drawable.answer_open_time);
                                }
                                if (level_3 > 0) {
                                    goldComplex.setBackgroundResource(R.drawable.answer_open_box);
                                    showCanComplexWindow();
                                } else {
                                    goldComplex.setBackgroundResource(R.drawable.answer_open_time);
                                }
                                // Each entry lights at most one slot, chosen by level and
                                // serial_number. For example, level 2, serial_number 4, amount 3
                                // sets silverDebris4 to "x3" in orange. Entries with amount 0 or
                                // below, a level outside 1 to 3, or a serial outside 1 to 10
                                // change nothing. If the same slot appears twice, the later entry
                                // wins.
                                List<GameShowDebrisBean.ResultBean.DebrisBean> debrisBeanList = resultBean.getDebris();
                                int size = debrisBeanList.size();
                                if (size > 0) {
                                    for (int i = 0; i < size; i++) {
                                        int level = debrisBeanList.get(i).getLevel();
                                        int serial_number = debrisBeanList.get(i).getSerial_number();
                                        int amount = debrisBeanList.get(i).getAmount();
                                        if (level == 1 && amount > 0) {
                                            if (serial_number == 1) {
                                                copperDebris1.setTextColor(getResources().getColor(R.color.orange_ff6));
                                                copperDebris1.setText("x" + amount);
                                            } else if (serial_number == 2) {
                                                copperDebris2.setTextColor(getResources().getColor(R.color.orange_ff6));
                                                copperDebris2.setText("x" + amount);
                                            } else if (serial_number == 3) {
                                                copperDebris3.setTextColor(getResources().getColor(R.color.orange_ff6));
                                                copperDebris3.setText("x" + amount);
                                            } else if (serial_number == 4) {
                                                copperDebris4.setTextColor(getResources().getColor(R.color.orange_ff6));
                                                copperDebris4.setText("x" + amount);
                                            } else if (serial_number == 5) {
                                                copperDebris5.setTextColor(getResources().getColor(R.color.orange_ff6));
                                                copperDebris5.setText("x" + amount);
                                            } else if (serial_number == 6) {
                                                copperDebris6.setTextColor(getResources().getColor(R.color.orange_ff6));
                                                copperDebris6.setText("x" + amount);
                                            } else if (serial_number == 7) {
                                                copperDebris7.setTextColor(getResources().getColor(R.color.orange_ff6));
                                                copperDebris7.setText("x" + amount);
                                            } else if (serial_number == 8) {
                                                copperDebris8.setTextColor(getResources().getColor(R.color.orange_ff6));
                                                copperDebris8.setText("x" + amount);
                                            } else if (serial_number == 9) {
                                                copperDebris9.setTextColor(getResources().getColor(R.color.orange_ff6));
                                                copperDebris9.setText("x" + amount);
                                            } else if (serial_number == 10) {
                                                copperDebris10.setTextColor(getResources().getColor(R.color.orange_ff6));
                                                copperDebris10.setText("x" + amount);
                                            }
                                        } else if (level == 2 && amount > 0) {
                                            if (serial_number == 1) {
                                                silverDebris1.setTextColor(getResources().getColor(R.color.orange_ff6));
                                                silverDebris1.setText("x" + amount);
                                            } else if (serial_number == 2) {
                                                silverDebris2.setTextColor(getResources().getColor(R.color.orange_ff6));
                                                silverDebris2.setText("x" + amount);
                                            } else if (serial_number == 3) {
                                                silverDebris3.setTextColor(getResources().getColor(R.color.orange_ff6));
                                                silverDebris3.setText("x" + amount);
                                            } else if (serial_number == 4) {
                                                silverDebris4.setTextColor(getResources().getColor(R.color.orange_ff6));
                                                silverDebris4.setText("x" + amount);
                                            } else if (serial_number == 5) {
                                                silverDebris5.setTextColor(getResources().getColor(R.color.orange_ff6));
                                                silverDebris5.setText("x" + amount);
                                            } else if (serial_number == 6) {
                                                silverDebris6.setTextColor(getResources().getColor(R.color.orange_ff6));
                                                silverDebris6.setText("x" + amount);
                                            } else if (serial_number == 7) {
                                                silverDebris7.setTextColor(getResources().getColor(R.color.orange_ff6));
                                                silverDebris7.setText("x" + amount);
                                            } else if (serial_number == 8) {
                                                silverDebris8.setTextColor(getResources().getColor(R.color.orange_ff6));
                                                silverDebris8.setText("x" + amount);
                                            } else if (serial_number == 9) {
                                                silverDebris9.setTextColor(getResources().getColor(R.color.orange_ff6));
                                                silverDebris9.setText("x" + amount);
                                            } else if (serial_number == 10) {
                                                silverDebris10.setTextColor(getResources().getColor(R.color.orange_ff6));
                                                silverDebris10.setText("x" + amount);
                                            }
                                        } else if (level == 3 && amount > 0) {
                                            if (serial_number == 1) {
                                                goldDebris1.setTextColor(getResources().getColor(R.color.orange_ff6));
                                                goldDebris1.setText("x" + amount);
                                            } else if (serial_number == 2) {
                                                goldDebris2.setTextColor(getResources().getColor(R.color.orange_ff6));
                                                goldDebris2.setText("x" + amount);
                                            } else if (serial_number == 3) {
                                                goldDebris3.setTextColor(getResources().getColor(R.color.orange_ff6));
                                                goldDebris3.setText("x" + amount);
                                            } else if (serial_number == 4) {
                                                goldDebris4.setTextColor(getResources().getColor(R.color.orange_ff6));
                                                goldDebris4.setText("x" + amount);
                                            } else if (serial_number == 5) {
                                                goldDebris5.setTextColor(getResources().getColor(R.color.orange_ff6));
                                                goldDebris5.setText("x" + amount);
                                            } else if (serial_number == 6) {
                                                goldDebris6.setTextColor(getResources().getColor(R.color.orange_ff6));
                                                goldDebris6.setText("x" + amount);
                                            } else if (serial_number == 7) {
                                                goldDebris7.setTextColor(getResources().getColor(R.color.orange_ff6));
                                                goldDebris7.setText("x" + amount);
                                            } else if (serial_number == 8) {
                                                goldDebris8.setTextColor(getResources().getColor(R.color.orange_ff6));
                                                goldDebris8.setText("x" + amount);
                                            } else if (serial_number == 9) {
                                                goldDebris9.setTextColor(getResources().getColor(R.color.orange_ff6));
                                                goldDebris9.setText("x" + amount);
                                            } else if (serial_number == 10) {
                                                goldDebris10.setTextColor(getResources().getColor(R.color.orange_ff6));
                                                goldDebris10.setText("x" + amount);
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        @Override
                        public void onError(com.lzy.okgo.model.Response<String> response) {
                            super.onError(response);
                            // Unlike the other loaders, a failure here also shows a toast with the
                            // HTTP code and body.
                            Toast.makeText(getContext(), response.code() + " 获取碎片失败:" + response.body(), Toast.LENGTH_SHORT).show();
                            Log.e(TAG, response.code() + " 获取用户碎片失败:" + response.body());
                        }
                    });
        } else Log.e(TAG, "Loguser null");
    }

    /**
     * Returns all 30 slots, ten per tier, to the empty look: text "x0" and colour gray_99.
     * loadUserDebris calls it before applying each successful answer.
     */
    private void resetDebrisViews() {
        copperDebris1.setText("x0");
        copperDebris1.setTextColor(getResources().getColor(R.color.gray_99));

        copperDebris2.setText("x0");
        copperDebris2.setTextColor(getResources().getColor(R.color.gray_99));

        copperDebris3.setText("x0");
        copperDebris3.setTextColor(getResources().getColor(R.color.gray_99));

        copperDebris4.setText("x0");
        copperDebris4.setTextColor(getResources().getColor(R.color.gray_99));

        copperDebris5.setText("x0");
        copperDebris5.setTextColor(getResources().getColor(R.color.gray_99));

        copperDebris6.setText("x0");
        copperDebris6.setTextColor(getResources().getColor(R.color.gray_99));

        copperDebris7.setText("x0");
        copperDebris7.setTextColor(getResources().getColor(R.color.gray_99));

        copperDebris8.setText("x0");
        copperDebris8.setTextColor(getResources().getColor(R.color.gray_99));

        copperDebris9.setText("x0");
        copperDebris9.setTextColor(getResources().getColor(R.color.gray_99));

        copperDebris10.setText("x0");
        copperDebris10.setTextColor(getResources().getColor(R.color.gray_99));

        silverDebris1.setText("x0");
        silverDebris1.setTextColor(getResources().getColor(R.color.gray_99));

        silverDebris2.setText("x0");
        silverDebris2.setTextColor(getResources().getColor(R.color.gray_99));

        silverDebris3.setText("x0");
        silverDebris3.setTextColor(getResources().getColor(R.color.gray_99));

        silverDebris4.setText("x0");
        silverDebris4.setTextColor(getResources().getColor(R.color.gray_99));

        silverDebris5.setText("x0");
        silverDebris5.setTextColor(getResources().getColor(R.color.gray_99));

        silverDebris6.setText("x0");
        silverDebris6.setTextColor(getResources().getColor(R.color.gray_99));

        silverDebris7.setText("x0");
        silverDebris7.setTextColor(getResources().getColor(R.color.gray_99));

        silverDebris8.setText("x0");
        silverDebris8.setTextColor(getResources().getColor(R.color.gray_99));

        silverDebris9.setText("x0");
        silverDebris9.setTextColor(getResources().getColor(R.color.gray_99));

        silverDebris10.setText("x0");
        silverDebris10.setTextColor(getResources().getColor(R.color.gray_99));

        goldDebris1.setText("x0");
        goldDebris1.setTextColor(getResources().getColor(R.color.gray_99));

        goldDebris2.setText("x0");
        goldDebris2.setTextColor(getResources().getColor(R.color.gray_99));

        goldDebris3.setText("x0");
        goldDebris3.setTextColor(getResources().getColor(R.color.gray_99));

        goldDebris4.setText("x0");
        goldDebris4.setTextColor(getResources().getColor(R.color.gray_99));

        goldDebris5.setText("x0");
        goldDebris5.setTextColor(getResources().getColor(R.color.gray_99));

        goldDebris6.setText("x0");
        goldDebris6.setTextColor(getResources().getColor(R.color.gray_99));

        goldDebris7.setText("x0");
        goldDebris7.setTextColor(getResources().getColor(R.color.gray_99));

        goldDebris8.setText("x0");
        goldDebris8.setTextColor(getResources().getColor(R.color.gray_99));

        goldDebris9.setText("x0");
        goldDebris9.setTextColor(getResources().getColor(R.color.gray_99));

        goldDebris10.setText("x0");
        goldDebris10.setTextColor(getResources().getColor(R.color.gray_99));
    }

    //	用户合成卡片
    private void synthesizeCard(final int level) {
        if (loginUser != null) {
            // Sent as a POST with the chosen level plus the same fixed apply and currency values
            // as the fragment query, and also apply_edition=101.
            OkGo.<String>post("https://www.game-server.example/debris/userCardSynthetize")
                    .tag(this)
                    .params("uid", loginUser.getId())
                    .params("apply", 1)
                    .params("level", level)//卡片几档：1,2,3
                    .params("currency", 1)
                    .params("apply_edition", 101)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                            String s = response.body().toString();
                            Log.e(TAG, "用户碎片合成:" + s);
                            Gson gson = new Gson();
                            AllResult allResult = gson.fromJson(s, AllResult.class);
                            int code = allResult.getCode();
                            // On code 1, the reward popup for the combined tier is queued 500 ms
                            // later. Its card image and title depend on the level, and its amount
                            // always reads "x1".
                            if (code == 1) {//成功
                                if (level == 1) {//铜色卡片
                                    // The finishing check runs when the answer arrives; the
                                    // runnable itself shows the popup without checking again.
                                    if (!getActivity().isFinishing()) {
                                        rootView.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                complexPopupWindow.showWindow();
                                                complexPopupWindow.cardImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.goods_copper_card));
                                                complexPopupWindow.amountText.setText("x1");
                                                complexPopupWindow.titleText.setText("获得铜色卡片");
                                                // Confirming closes the reward popup and opens
                                                // SkinShowActivity.
                                                complexPopupWindow.confirmButton.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        complexPopupWindow.dismiss();
                                                        startActivity(new Intent(getActivity(), SkinShowActivity.class));
                                                    }
                                                });
                                            }
                                        }, 500);
                                    }
                                } else if (level == 2) {//银色卡片
                                    if (!getActivity().isFinishing()) {
                                        rootView.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                complexPopupWindow.showWindow();
                                                complexPopupWindow.cardImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.goods_silver_card));
                                                complexPopupWindow.amountText.setText("x1");
                                                complexPopupWindow.titleText.setText("获得银色卡片");
                                                complexPopupWindow.confirmButton.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        complexPopupWindow.dismiss();
                                                        startActivity(new Intent(getActivity(), SkinShowActivity.class));
                                                    }
                                                });
                                            }
                                        }, 500);
                                    }
                                } else if (level == 3) {//金色卡片
                                    if (!getActivity().isFinishing()) {
                                        rootView.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                complexPopupWindow.showWindow();
                                                complexPopupWindow.cardImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.goods_gold_card));
                                                complexPopupWindow.amountText.setText("x1");
                                                complexPopupWindow.titleText.setText("获得金色卡片");
                                                complexPopupWindow.confirmButton.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        complexPopupWindow.dismiss();
                                                        startActivity(new Intent(getActivity(), SkinShowActivity.class));
                                                    }
                                                });
                                            }
                                        }, 500);
                                    }
                                }
                                //更新碎片合成列表
                                loadUserDebris();
                                //刷新用户卡片列表
                                loadCardAmount();
                            } else {
                                // A code other than 1 shows the server's msg text as a toast, and
                                // nothing is reloaded.
                                Toast.makeText(getContext(), allResult.getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onError(com.lzy.okgo.model.Response<String> response) {
                            super.onError(response);
                            // Network failures are only logged here; the user sees no toast.
                            Log.e(TAG, response.code() + " 用户碎片合成失败:" + response.body());
                        }
                    });
        }
    }

    //加载轮播图
    private void loadBanner() {
        // IF_NONE_CACHE_REQUEST makes OkGo answer from its cache when an entry exists and go to
        // the network only when none does.
        OkGo.<String>get("https://www.game-server.example/debris/getArticlesBanner")
                .tag(this)
                .params("apply", 1)
                .cacheMode(CacheMode.IF_NONE_CACHE_REQUEST)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                        String s = response.body().toString();
                        Log.e(TAG, "banner展示:" + s);
                        Gson gson = new Gson();
                        AllResult allResult = gson.fromJson(s, AllResult.class);
                        int code = allResult.getCode();
                        if (code == 1) {
                            GameBannerSkinBean gameBannerSkinBean = gson.fromJson(s, GameBannerSkinBean.class);
                            GameBannerSkinBean.ResultBean resultBean = gameBannerSkinBean.getResult();
                            List<GameBannerSkinBean.ResultBean.DataBean> dataBeen = resultBean.getData();
                            int size = dataBeen.size();
                            if (size > 0) {
                                // The list is rebuilt from scratch on each success. Each image
                                // path from the answer is prefixed with the server host to form a
                                // full URL.
                                bannerUrls.clear();
                                for (int i = 0; i < size; i++) {
                                    String url = "https://www.game-server.example" + dataBeen.get(i).getImage();
                                    bannerUrls.add(url);
                                }
                                // At most three images reach the slideshow, even though bannerUrls
                                // keeps every URL. For example, 5 entries give 5 URLs, of which
                                // the first 3 are added. An empty data list skips this whole
                                // block, so the slideshow is never committed.
                                if (size <= 3) {//banner图不超过3个，全部加载
                                    for (int i = 0; i < size; i++) {
                                        bannerSlideshow.addImageUrl(bannerUrls.get(i));
                                    }
                                } else {//超过3，只加载前三个banner
                                    for (int i = 0; i < 3; i++) {
                                        bannerSlideshow.addImageUrl(bannerUrls.get(i));
                                    }
                                }
                                // Dot spacing and size are both 12, and the delay between slides
                                // is 8000.
                                bannerSlideshow.setDotSpace(12);
                                bannerSlideshow.setDotSize(12);
                                bannerSlideshow.setDelay(8000);   //间隔时间
                                bannerSlideshow.setOnItemClickListener(new ImageSlideshow.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(View imageView, int position) {
                                        // Every banner opens SkinShowActivity; the tapped position
                                        // is not used.
                                        if (isNotFastClick()) {
                                            startActivity(new Intent(getActivity(), SkinShowActivity.class));
                                        }
                                    }
                                });
                                // Called last, after every image URL and setting has been given to
                                // the slideshow.
                                bannerSlideshow.commit();
                            }
                        } else {
                            Toast.makeText(getContext(), allResult.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onCacheSuccess(com.lzy.okgo.model.Response<String> response) {
                        // Cached answers go through the same parsing and display path as network
                        // ones.
                        onSuccess(response);
                    }

                    @Override
                    public void onError(com.lzy.okgo.model.Response<String> response) {
                        super.onError(response);
                        Log.e(TAG, response.code() + "banner展示失败:" + response.body());
                    }
                });
    }

    private void loadTips() {
        OkGo.<String>post("https://www.game-server.example/debris/getRollANotice")
                .tag(this)
                .params("apply", 1)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                        String s = response.body().toString();
                        Log.e(TAG, "获取滚动提示:" + s);
                        Gson gson = new Gson();
                        // Parsed straight into TipsBean; its own getCode decides, with no
                        // AllResult step.
                        TipsBean tipsBean = gson.fromJson(s, TipsBean.class);
                        int code = tipsBean.getCode();
                        if (code == 1) {
                            final List<String> tips = tipsBean.getResult();
                            // The notices are joined on a new thread. The result goes through
                            // tipsHandler because the marquee view must be written on the
                            // handler's thread.
                            new Thread() {
                                @Override
                                public void run() {
                                    super.run();
                                    Message msg = Message.obtain();
                                    msg.what = 7;
                                    String tipsStr = "";
                                    // Each notice is followed by four spaces. For example, ["A",
                                    // "B"] gives "A    B    ", trailing spaces included. An empty
                                    // list sends "", which clears the marquee.
                                    if (tips.size() > 0) {
                                        for (int i = 0; i < tips.size(); i++) {
                                            tipsStr += tips.get(i) + "    ";
                                        }
                                    }
                                    msg.obj = tipsStr;
                                    // Sent with what = 7, the only code tipsHandler acts on.
                                    tipsHandler.sendMessage(msg);
                                }
                            }.start();
                        }
                    }

                    @Override
                    public void onError(com.lzy.okgo.model.Response<String> response) {
                        // Failures are only logged, and the marquee keeps whatever text it had.
                        Log.e(TAG, response.code() + "  获取滚动提示失败:" + response.body());
                    }
                });
    }

    //拉去卡片列表
    private void loadCardAmount() {
        if (loginUser != null) {
            // Sends the user id with apply=1 and apply_edition=101 as a GET request, tagged for
            // cancellation.
            OkGo.<String>get("https://www.game-server.example/debris/getUserCard")
                    .tag(this)
                    .params("uid", loginUser.getId())
                    .params("apply", 1)
                    .params("apply_edition", 101)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                            String s = response.body().toString();
                            // The three counts are zeroed before the code is checked. Any
                            // successful response, even one with a code other than 1, therefore
                            // shows 0 for tiers it does not list.
                            copperUnuse.setText("0");
                            silverUnuse.setText("0");
                            goleUnuse.setText("0");
                            Log.e(TAG, "获取卡片列表:" + s);
                            Gson gson = new Gson();
                            GameCardAmountBean gameCardAmountBean = gson.fromJson(s, GameCardAmountBean.class);
                            int code = gameCardAmountBean.getCode();
                            if (code == 1) {
                                List<GameCardAmountBean.ResultBean> resultBeen = gameCardAmountBean.getResult();
                                int size = resultBeen.size();
                                if (size > 0) {
                                    for (int i = 0; i < size; i++) {
                                        // Levels 1, 2 and 3 go to the copper, silver and gold
                                        // counts; other levels are ignored. For example, a result
                                        // of just {level 3, amount 2} shows 2 for gold and 0 for
                                        // the others. If a level repeats, the last entry wins.
                                        int level = resultBeen.get(i).getLevel();
                                        int amount = resultBeen.get(i).getAmount();
                                        if (level == 1) {
                                            copperUnuse.setText(amount + "");
                                        } else if (level == 2) {
                                            silverUnuse.setText(amount + "");
                                        } else if (level == 3) {
                                            goleUnuse.setText(amount + "");
                                        }
                                    }
                                }
                            }
                        }

                        @Override
                        public void onError(com.lzy.okgo.model.Response<String> response) {
                            super.onError(response);
                            Log.e(TAG, response.code() + " 获取卡片列表失败:" + response.body());
                        }
                    });
        }
    }

    /**
     * loadUserDebris calls this once for each tier whose to_card count is above zero, so one
     * answer can queue up to three shows of the same window. The finishing check runs when the
     * show is posted; the window then appears 500 ms later.
     */
    private void showCanComplexWindow() {
        if (!getActivity().isFinishing()) {
            rootView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    canComplexWindow.showWindow();
                }
            }, 500);
        }
    }

}
