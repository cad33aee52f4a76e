/*
 * Loads the group-send rule image for the signed-in user and shows it scaled to the screen width.
 * On creation, when a user is present, it requests help text for category 4 with the page title,
 * then parses the JSON reply with Gson. A reply with code 1 carries a nested JSON string that is
 * parsed a second time to get an image URL. Glide loads that URL as a bitmap, which is scaled and
 * placed in the rule image view. Request failures are only logged.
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

/**
 * 群发规则
 */
public class ShareExplainActivity extends BaseActivity {

    /**
     * Log tag used by both request callbacks.
     */
    private static final String TAG = "ShareExplainActivity";
    /**
     * Found in onCreate before the request is sent, so the asynchronous Glide target can write
     * into it.
     */
    private ImageView ruleImageView;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_share_explain;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ruleImageView = (ImageView)findViewById(R.id.share_explain_rule);

        // The request sends user.getAccount(), so it is skipped when there is no user, and the
        // image view stays empty.
        if(user!=null){
            loadHelpText(4,"群发规则");
        }
    }

    @Override
    protected String getActivityTitle() {
        return "群发规则";
    }

    /**
     * Sends the account, cate and matching (as "title") as query parameters; the tag ties the
     * request to this activity so OkGo can cancel it by tag.
     */
    private void loadHelpText(int cate, String matching) {
        GetRequest<String> stringGetRequest = OkGo.<String>get("https://www.service.example/getHelpText")
                .tag(this).
                        params("account",user.getAccount()).
                        params("cate",cate).
                        params("title",matching);
        stringGetRequest.execute(
                new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String data = response.body().toString();
                        Log.e(TAG," 获取文档data:"+data);
                        TxtHelp txtHelp = new Gson().fromJson(data, TxtHelp.class);
                        // Any code other than 1 leaves the view unchanged and logs nothing beyond
                        // the raw data.
                        if(txtHelp.getCode() == 1){
                            TxtContent content;
                            String texts = txtHelp.getResult().getTexts();
                            // the texts value is wrapped in one extra character on each side
                            String substring = texts.substring(1, texts.length() - 1);
                            // The trimmed inner string is itself JSON, parsed again into
                            // TxtContent to reach the image URL.
                            content = new Gson().fromJson(substring,TxtContent.class);
                            String imgUrl = content.getImg();

                            // asBitmap makes Glide deliver a Bitmap, which the cast in
                            // onResourceReady relies on.
                            Glide.with(context)
                                    .load(imgUrl)
                                    .asBitmap()
                                    .into(new SimpleTarget() {

                                        @Override
                                        public void onResourceReady(Object resource, GlideAnimation glideAnimation) {
                                            showBitmap((Bitmap) resource, glideAnimation);
                                        }

                                        public void showBitmap(Bitmap loadedImage, GlideAnimation<? super Bitmap> animation) {
                                            // scale the image to the screen width
                                            float width = getWindowManager().getDefaultDisplay().getWidth();
                                            // The factor is display width over image width; for
                                            // example, a 540-pixel image on a 1080-pixel display
                                            // passes 2.0.
                                            Bitmap bitmap = BitmapUtil.scale(loadedImage, width / ((float) loadedImage.getWidth()));

                                            ruleImageView.setImageBitmap(bitmap);
                                        }
                                    });


                        }


                    }


                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Logs the status code and body only; there is no retry and no message to
                        // the user.
                        Log.e(TAG,response.code()+"获取文档请求失败:"+response.body());
                    }
                });
    }
}
