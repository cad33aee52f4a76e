/*
 * Shows the user's activity score against three prize-draw tiers (1, 2 and 3) and lets the user
 * join a tier's draw or open its prize list. onCreate reads the score from the intent and asks the
 * server which tiers the user has already joined. That reply stores the draw time in lotteryTime,
 * writes it onto each joined tier's button and triggers a win check. onResume decides for each
 * tier whether the join button or the not-eligible label shows. joinLottery reads lotteryTime, so
 * a successful join relabels its button only once the participation reply has arrived.
 */
package ahd.com.yqb.activities;

import ahd.com.yqb.R;
import ahd.com.yqb.deserialize.AllResult;
import ahd.com.yqb.models.CheckUserGetPrizeBean;
import ahd.com.yqb.models.LivenessJoinBean;
import ahd.com.yqb.utils.Utils;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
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

public class LivenessActivity extends ahd.com.yqb.base.BaseActivity {

	private static final String LOG_TAG = "LivenessActivity";
	
	/**
	 * Score passed in under "liveness_values"; it is read from the intent only in onCreate, and
	 * onResume compares it to each tier's threshold.
	 */
	private int livenessValue = 0;
	/**
	 * Draw time from the participation reply. It stays null until loadPartakeStatus gets a code-1
	 * reply, and joinLottery leaves the button text alone while it is null.
	 */
	private String lotteryTime;

	/**
	 * All 25 view fields are filled by ButterKnife.bind in onCreate, which has to run after
	 * setContentView so that every id exists in the layout.
	 */
	@BindView(R.id.liveness_copper_card)
	ImageView livenessCopperCard;

	@BindView(R.id.liveness_sweep_back)
	ImageView liveness_sweep_back;

	@BindView(R.id.liveness_copper_prize)
	TextView livenessCopperPrize;

	@BindView(R.id.copper_hour)
	TextView copperHour;

	@BindView(R.id.copper_lucky)
	TextView copperLucky;

	@BindView(R.id.liveness_amount_copper)
	TextView livenessAmountCopper;

	@BindView(R.id.liveness_amount_copper_today)
	TextView livenessAmountCopperToday;

	@BindView(R.id.liveness_no_copper)
	TextView livenessNoCopper;

	@BindView(R.id.liveness_join_copper)
	TextView livenessJoinCopper;

	@BindView(R.id.liveness_silver_card)
	ImageView livenessSilverCard;

	@BindView(R.id.liveness_silver_prize)
	TextView livenessSilverPrize;

	@BindView(R.id.silver_hour)
	TextView silverHour;

	@BindView(R.id.silver_lucky)
	TextView silverLucky;

	@BindView(R.id.liveness_amount_silver)
	TextView livenessAmountSilver;

	@BindView(R.id.liveness_amount_silver_today)
	TextView livenessAmountSilverToday;

	@BindView(R.id.liveness_no_silver)
	TextView livenessNoSilver;

	@BindView(R.id.liveness_join_silver)
	TextView livenessJoinSilver;

	@BindView(R.id.liveness_gold_card)
	ImageView livenessGoldCard;

	@BindView(R.id.liveness_gold_prize)
	TextView livenessGoldPrize;

	@BindView(R.id.gold_hour)
	TextView goldHour;

	@BindView(R.id.gold_lucky)
	TextView goldLucky;

	@BindView(R.id.liveness_amount_gold)
	TextView livenessAmountGold;

	@BindView(R.id.liveness_amount_gold_today)
	TextView livenessAmountGoldToday;

	@BindView(R.id.liveness_no_gold)
	TextView livenessNoGold;

	@BindView(R.id.liveness_join_gold)
	TextView livenessJoinGold;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_liveness);
		ButterKnife.bind(this);
		Utils.configureWindow(this, false,false);
		Bundle extra = getIntent().getExtras();
		// getInt returns 0 when the key is absent, which leaves every tier below its threshold.
		livenessValue = extra.getInt("liveness_values");

		// Called after binding because its reply writes to the join buttons.
		loadPartakeStatus();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The same score goes into all three tiers' counters; the "" + turns the int into text so
		// setText does not treat it as a resource id.
		livenessAmountCopper.setText("" + livenessValue);
		livenessAmountSilver.setText("" + livenessValue);
		livenessAmountGold.setText("" + livenessValue);
		// Thresholds are 30, 50 and 100, and each is inclusive: a score of 60 shows the join
		// buttons for copper and silver and the not-eligible label for gold.
		if (livenessValue >= 30) {
			livenessNoCopper.setVisibility(View.GONE);
			livenessJoinCopper.setVisibility(View.VISIBLE);
		} else {
			livenessNoCopper.setVisibility(View.VISIBLE);
			livenessJoinCopper.setVisibility(View.GONE);
		}
		if (livenessValue >= 50) {
			livenessNoSilver.setVisibility(View.GONE);
			livenessJoinSilver.setVisibility(View.VISIBLE);
		} else {
			livenessNoSilver.setVisibility(View.VISIBLE);
			livenessJoinSilver.setVisibility(View.GONE);
		}
		if (livenessValue >= 100) {
			livenessNoGold.setVisibility(View.GONE);
			livenessJoinGold.setVisibility(View.VISIBLE);
		} else {
			livenessNoGold.setVisibility(View.VISIBLE);
			livenessJoinGold.setVisibility(View.GONE);
		}
	}

	@OnClick({ R.id.liveness_sweep_back, R.id.liveness_copper_prize, R.id.liveness_silver_prize, R.id.liveness_gold_prize,
			R.id.liveness_join_copper, R.id.liveness_join_silver, R.id.liveness_join_gold })
	public void onClick(View view) {
		switch (view.getId()) {

		/**
		 * 返回按钮
		 */
		case R.id.liveness_sweep_back:
			// When isClickAllowed returns false the click does nothing; every case below is gated
			// the same way.
			if (isClickAllowed())
				finish();
			break;

		/**
		 * 查看铜杯中奖列表
		 */
		case R.id.liveness_copper_prize:
			if (isClickAllowed())
				openPrizeList(1);
			break;

		/**
		 * 参与铜杯抽奖
		 */
		case R.id.liveness_join_copper:
			if (isClickAllowed())
				joinLottery(1);
			break;

		/**
		 * 查看银杯中奖列表
		 */
		case R.id.liveness_silver_prize:
			if (isClickAllowed())
				openPrizeList(2);
			break;

		/**
		 * 参与银杯抽奖
		 */
		case R.id.liveness_join_silver:
			if (isClickAllowed())
				joinLottery(2);
			break;

		/**
		 * 查看金杯中奖列表
		 */
		case R.id.liveness_gold_prize:
			if (isClickAllowed())
				openPrizeList(3);
			break;

		/**
		 * 参与金杯抽奖
		 */
		case R.id.liveness_join_gold:
			if (isClickAllowed())
				joinLottery(3);
			break;

		default:
			break;
		}
	}

	/**
	 * Opens PrizeListActivity with the tier number as the "level" extra; the copper, silver and
	 * gold buttons pass 1, 2 and 3.
	 */
	private void openPrizeList(int cate) {
		Bundle b = new Bundle();
		b.putInt("level", cate);
		Intent i = new Intent(this, PrizeListActivity.class);
		i.putExtras(b);
		startActivity(i);
	}

	/**
	 * Posts the user id and tier to the join endpoint, and sends nothing when no user is logged
	 * in. The reply JSON is parsed into AllResult; the error path only logs.
	 */
	private void joinLottery(final int level) {
		if(loginUser==null){
			return;
		}
		PostRequest<String> request = OkGo.<String>post("https://www.app-server.example/debris/timingWinning")
				.params("uid",loginUser.getId())
				.params("level",level );
		request.execute(new StringCallback() {
			@Override
			public void onSuccess(Response<String> response) {
				String res = response.body().toString();
				Log.e(LOG_TAG, "用户参与抽奖:" + res);
				Gson gson = new Gson();
				AllResult result = gson.fromJson(res, AllResult.class);
				// The button switches to the stored draw time only when the server took the join
				// and that time is known. The message reflects the outcome either way.
				if (result.getCode() == 1 && lotteryTime != null) {
					// level is captured from the call, so the reply updates the button that was
					// tapped even if another tier is tapped before it arrives.
					if (level == 1) {
						livenessJoinCopper.setText(lotteryTime);
					} else if (level == 2) {
						livenessJoinSilver.setText(lotteryTime);
					} else if (level == 3) {
						livenessJoinGold.setText(lotteryTime);
					}
				}
				showMessage(result.getMsg());

			}

			@Override
			public void onError(Response<String> response) {
				super.onError(response);
				Log.e(LOG_TAG, response.code()+"用户参与抽奖:" + response.body());
			}
		});
	}

	/**
	 * Asks the server whether the user has won. It shows a message only for a code-1 reply with
	 * is_winning 0, or for any other code, where the server's own message is shown; a win produces
	 * no message here.
	 */
	private void checkWinning() {
		if(loginUser==null){
			return;
		}
		PostRequest<String> request = OkGo.<String>post("https://www.app-server.example/debris/checkUserWinning")
				.params("uid",loginUser.getId());
		request.execute(new StringCallback() {
			@Override
			public void onSuccess(Response<String> response) {

				String res = response.body().toString();
				Log.e(LOG_TAG, "检查用户是否中奖:" + res);
				Gson gson = new Gson();
				CheckUserGetPrizeBean result = gson.fromJson(res, CheckUserGetPrizeBean.class);
				if(result.getCode()==1){
					if(result.getResult().getIs_winning()==0){
						showMessage("您还没有中奖哦，再接再厉！");
					}
				}else {
					showMessage(result.getMsg());
				}
			}

			@Override
			public void onError(Response<String> response) {
				super.onError(response);
				Log.e(LOG_TAG, response.code()+"检查用户是否中奖:" + response.body());
			}
		});
	}

	/**
	 * Fetches which tiers the user has joined. For each tier flagged 1 it writes lotteryTime onto
	 * that tier's button and calls checkWinning, so a user in all three tiers triggers three
	 * identical win checks.
	 */
	private void loadPartakeStatus(){
		if(loginUser==null){
			return ;
		}
		GetRequest<String> request = OkGo.<String>get("https://www.app-server.example/debris/userPartakeLottery")
				.params("uid",loginUser.getId());
		request.execute(new StringCallback() {
			@Override
			public void onSuccess(Response<String> response) {
				String res = response.body().toString();
				Log.e(LOG_TAG, "检查用户是否参与抽奖:" + res);
				Gson gson = new Gson();
				LivenessJoinBean result = gson.fromJson(res, LivenessJoinBean.class);
				if(result.getCode()==1){
					LivenessJoinBean.ResultBean reslut = result.getResult();
					// Stored before the tier checks so that a later joinLottery can reuse it.
					lotteryTime = reslut.getTime();
					int  level_1= reslut.getPartake().getLevel_1();
					int  level_2= reslut.getPartake().getLevel_2();
					int  level_3= reslut.getPartake().getLevel_3();
					if(level_1==1){
						livenessJoinCopper.setText(lotteryTime);
						checkWinning();
					}

					if(level_2==1){
						livenessJoinSilver.setText(lotteryTime);
						checkWinning();
					}

					if(level_3==1){
						livenessJoinGold.setText(lotteryTime);
						checkWinning();
					}

				}

			}

			@Override
			public void onError(Response<String> response) {
				super.onError(response);
				Log.e(LOG_TAG, response.code()+"检查用户是否中奖:" + response.body());
			}
		});
	}
}
