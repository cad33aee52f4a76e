/*
 * Shows one help page as a full-width image. The category and title come from the intent and are
 * read in getTitleText. They are then sent with the user's account to the help-text endpoint. The
 * reply carries an embedded JSON string whose img URL is loaded as a bitmap and scaled to the
 * display width.
 */
package ahd.com.yqb.activities;

import ahd.com.yqb.R;
import ahd.com.yqb.deserialize.TxtContent;
import ahd.com.yqb.deserialize.TxtHelp;
import ahd.com.yqb.utils.BitmapUtil;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;

public class PlayExplainActivity extends BaseActivity {

	private static final String LOG_TAG = "PlayExplainActivity";
	private String title;
	private int category;
	private ImageView explainImage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		explainImage = (ImageView) findViewById(R.id.play_explain);

		// category and title are set only inside getTitleText, so this request carries them only
		// if that hook ran during super.onCreate. Without user info nothing is loaded.
		if (userInfo != null) {
			loadHelpText(category, title);
		}

	}

	@Override
	protected String getTitleText() {
		loadArguments();
		return title;
	}

	private void loadArguments() {
		Bundle extra = getIntent().getExtras();
		category = extra.getInt("cate");
		title = extra.getString("title");
	}

	private void loadHelpText(int category, String title) {
		GetRequest<String> request = OkGo.<String>get("https://www.app-server.example/getHelpText").tag(this)
				.params("account", userInfo.getAccount())
				.params("cate", category)
				.params("title", title);
		request.execute(new StringCallback() {

			@Override
			public void onSuccess(Response<String> response) {
				String res = response.body().toString();
				Log.e(LOG_TAG, " 获取文档data:" + res);
				Gson gson = new Gson();
				TxtHelp finalRes = gson.fromJson(res, TxtHelp.class);
				if (finalRes.getCode() == 1 && finalRes.getResult() != null) {
					String substring = finalRes.getResult().getTexts();
					// the texts field wraps the JSON object in one extra character on each side
					substring = substring.substring(1, substring.length() - 1);
					TxtContent content = gson.fromJson(substring, TxtContent.class);
					String imgUrl = content.getImg();
					// The reply can arrive after the activity has been destroyed, and in that case
					// the image load is skipped.
					if (!isDestroyed())
						Glide.with(context).load(imgUrl).asBitmap().into(new SimpleTarget<Bitmap>() {
							@Override
							public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
								// The scale factor is display width over bitmap width: a 540-pixel
								// image on a 1080-pixel display gives 2.0, which is passed to
								// BitmapUtil.scale.
								float widthRatio = ((float) getWindowManager().getDefaultDisplay().getWidth())
										/ resource.getWidth();
								Bitmap compress = BitmapUtil.scale(resource, widthRatio);
								explainImage.setImageBitmap(compress);
							}
						});
				}
			}

			@Override
			public void onError(Response<String> response) {
				super.onError(response);
				Log.e(LOG_TAG, response.code() + "获取文档请求失败:" + response.body());
			}
		});
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_play_explain;
	}
}
