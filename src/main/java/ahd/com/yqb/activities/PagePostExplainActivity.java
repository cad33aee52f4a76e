/*
 * Shows the rules picture for the post-following tasks. onCreate finds the ImageView and asks the
 * help-text endpoint for a fixed category and title. On success the response's texts string is
 * trimmed and parsed again as a TxtContent object, whose img URL Glide loads as a bitmap. The
 * bitmap is scaled to the screen width before it is shown.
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

public class PagePostExplainActivity extends BaseActivity {
    private ImageView ruleImage;
    private static final String TAG = "PagePostExplainActivity";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_page_post_explain;
    }

    @Override
    protected String getTitleText() {
        return "关注公众号规则";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ruleImage = (ImageView) findViewById(R.id.pagePost_rule);
        // The fixed category number and title together pick which help document the server
        // returns.
        loadHelpText(5, "关注公众号规则");
    }

    /**
     * 获取说明和规则
     */
    private void loadHelpText(int cate, String title) {
        OkGo.<String>get("https://api.example/getHelpText").tag(this)
                .params("account", userInfo.getAccount())
                .params("cate", cate)
                .params("title", title)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The body is already a String, so toString returns the same value.
                        String data = response.body().toString();
                        Log.e(TAG, " 获取文档data:" + data);
                        TxtHelp txtHelp = new Gson().fromJson(data, TxtHelp.class);
                        // On any code other than 1 nothing is shown and nothing is logged.
                        if (txtHelp.getCode() == 1) {
                            String texts = txtHelp.getResult().getTexts();
                            // Removes exactly one character from each end. For example, a texts
                            // value of length 10 keeps indices 1 to 8, which is 8 characters.
                            // texts must be at least 2 characters long, and what remains must be
                            // JSON matching TxtContent.
                            String jsonStr = texts.substring(1, texts.length() - 1);
                            TxtContent txtContent = new Gson().fromJson(jsonStr, TxtContent.class);
                            String imgUrl = txtContent.getImg();
                            Glide.with(context)
                                    .load(imgUrl)
                                    .asBitmap()
                                    .into(new SimpleTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                            setBitmap(resource, glideAnimation);
                                        }

                                        public void setBitmap(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                            // The float cast avoids integer division. For a
                                            // 1080-pixel display and a 720-pixel bitmap, scale is
                                            // 1.5 rather than 1, and a 540-pixel bitmap gives 2.0.
                                            float scale = (float) getWindowManager().getDefaultDisplay().getWidth() / resource.getWidth();
                                            Bitmap bitmap = BitmapUtil.scale(resource, scale);
                                            ruleImage.setImageBitmap(bitmap);
                                        }
                                    });
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // On a request error the failure is only logged, and the ImageView stays
                        // empty.
                        Log.e(TAG, response.code() + "获取文档请求失败:" + response.body());
                    }
                });
    }
}
