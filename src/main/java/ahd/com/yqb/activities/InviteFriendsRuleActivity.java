/*
 * Fetches help text for category 3 with a fixed title, reads an image URL out of JSON nested
 * inside that text, loads the image with Glide and shows it scaled to the screen width. Control
 * runs from onCreate to loadHelpText. The success callback parses TxtHelp, trims the texts string,
 * parses it as TxtContent, and then hands the bitmap to showRuleBitmap.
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

public class InviteFriendsRuleActivity extends BaseActivity {
    private static final String TAG = "InviteFriends";
    private ImageView ruleImageView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ruleImageView = (ImageView) findViewById(R.id.invite_friends_rule);
        loadHelpText(3,"群发规则");
    }



    /**
     * 加载帮助文档
     */
    private void loadHelpText(int cate, final String title) {
        // The request is tagged with this activity, so it can be cancelled through OkGo by that
        // tag.
        OkGo.<String>get("https://www.server.example/getHelpText")
                .tag(this)
                .params("account", userInfo.getAccount())
                .params("cate", cate)
                .params("title", title)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String result = response.body().toString();
                        Log.e(TAG, " 获取文档" + "data:" + result);
                        Gson gson = new Gson();
                        TxtHelp txtHelp = gson.fromJson(result, TxtHelp.class);
                        // For any code other than 1, the image view stays empty and no message is
                        // shown.
                        if (txtHelp.getCode() == 1){
                            String texts = txtHelp.getResult().getTexts();
                            // texts holds a JSON object wrapped in one extra character on each
                            // side. Dropping the first and last characters turns
                            // "[{\"img\":\"u\"}]" into "{\"img\":\"u\"}". A string shorter than
                            // two characters would make substring throw.
                            texts = texts.substring(1,texts.length()-1);
                            TxtContent txtContent = gson.fromJson(texts,TxtContent.class);
                            String img = txtContent.getImg();
                            Glide.with(context)
                                    .load(img)
                                    .asBitmap()
                                    .into(new SimpleTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                                            showRuleBitmap(bitmap,glideAnimation);
                                        }
                                        public void showRuleBitmap(Bitmap glideBitmap,GlideAnimation<? super Bitmap> glideAnimation){
                                            //计算宽高比例
                                            float wRatio;
                                            // The ratio of screen width to bitmap width, for
                                            // example 1080 / 540 = 2.0, is passed to
                                            // BitmapUtil.scale so the image is sized to the screen
                                            // width.
                                            wRatio = (float) getWindowManager().getDefaultDisplay().getWidth() / glideBitmap.getWidth();
                                            //缩略图
                                            Bitmap bmp = BitmapUtil.scale(glideBitmap,wRatio);
                                            ruleImageView.setImageBitmap(bmp);
                                        }
                                    });
                        }


                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Log.e(TAG, response.code() + "获取文档" + "请求失败:" + response.body());
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite_friends_rule;
    }

    @Override
    protected String getTitleText() {
        return "邀请好友规则";
    }
}
