/*
 * Shows a promotion screen that loads a share document and a help image from the app server, lets
 * the user send that document to a social platform through the Umeng share SDK, and uploads an
 * image as proof of a welfare task. onCreate starts two independent requests: loadShareDoc fills
 * shareType, shareTitle, shareDescribe, shareImg, shareUrl and taskId, and loadHelpText loads an
 * image into shareExplain. Each share button in onClick checks that the platform app is installed
 * and then calls shareByType, which reads the fields loadShareDoc set. The up_cut button opens
 * SendPicturesPopupWindow. The chosen image comes back through onActivityResult and goes to
 * uploadTaskImage with welfareId from the launching Intent and taskId from the share document.
 */
package ahd.com.yqb.activities;

import ahd.com.yqb.R;
import ahd.com.yqb.deserialize.PagePostShot;
import ahd.com.yqb.deserialize.ShareDoc;
import ahd.com.yqb.deserialize.TxtContent;
import ahd.com.yqb.deserialize.TxtHelp;
import ahd.com.yqb.share.Defaultcontent;
import ahd.com.yqb.utils.BitmapUtil;
import ahd.com.yqb.utils.PackageUtils;
import ahd.com.yqb.utils.ToastUtil;
import ahd.com.yqb.utils.UriUtil;
import ahd.com.yqb.view.SendPicturesPopupWindow;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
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
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.SocializeUtils;

import java.io.File;
import java.util.ArrayList;

public class PopularizeActivity extends BaseActivity {
    private static final String TAG = "PopularizeActivity";
    @BindView(R.id.platform_container)
    LinearLayout platformContainer;

    @BindView(R.id.qq_share)
    ImageView qqShare;
    @BindView(R.id.wechat_share)
    ImageView wechatShare;
    @BindView(R.id.up_cut)
    ImageView upCut;
    @BindView(R.id.share_explain)
    ImageView shareExplain;
    @BindView(R.id.qq_zone_share)
    ImageView qqZoneShare;
    @BindView(R.id.wechat_circle_share)
    ImageView wechatCircleShare;
    @BindView(R.id.sina_share)
    ImageView sinaShare;


    private ProgressDialog progressDialog;

    public ArrayList<SnsPlatform> sharePlatforms = new ArrayList<SnsPlatform>();
    /**
     * A value of 1 shares the image at shareImg and 2 shares the web page at shareUrl. It stays 0
     * until loadShareDoc succeeds, and for any other value shareByType does nothing.
     */
    private int shareType;
    String shareTitle;
    String shareDescribe;
    String shareImg;
    String shareUrl;
    /**
     * A new window is created on each up_cut click. onActivityResult reads its photoFile for
     * request code 20, so that case depends on the window having been opened first.
     */
    private SendPicturesPopupWindow sendPicturesWindow;
    /**
     * Task id from the share document. It is 0 until loadShareDoc succeeds, and uploadTaskImage
     * sends whatever value it holds when the image comes back.
     */
    private int taskId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_popularize;
    }

    @Override
    protected String getTitleText() {
        return getResources().getString(R.string.pop_method);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before any share can start, because shareListener shows and closes this dialog.
        progressDialog = new ProgressDialog(this);
        showLoading();
        loadShareDoc();
        // The launching Intent must carry extras, because getExtras() is dereferenced directly.
        // Bundle.getInt returns 0 when the "id" key is absent.
        welfareId=getIntent().getExtras().getInt("id");
        Log.e(TAG, "wealfare_id:"+welfareId);
        // cate 4 with this title selects the help entry whose image fills shareExplain.
        // onRightViewClick passes the same pair to PlayExplainActivity.
        loadHelpText(4, "群发规则");
    }

    @Override
    public void onRightViewClick(View v) {
        super.onRightViewClick(v);
        // Opens PlayExplainActivity with the same cate and title that onCreate passes to
        // loadHelpText, so the right-hand button and the inline image refer to one help entry.
        Bundle bundle = new Bundle();
        bundle.putInt("cate", 4);
        bundle.putString("title", "群发规则");
        Intent intent = new Intent(PopularizeActivity.this, PlayExplainActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public String getRightText() {
        return "规则";
    }

    private void loadHelpText(int cate, String title) {
        showLoading();
        // The tag ties the request to this activity, so OkGo can cancel it by tag.
        OkGo.<String>get("https://www.app-server.example/getHelpText")
                .tag(this)
                .params("account", userInfo.getAccount())
                .params("cate", cate)
                .params("title", title)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String result = response.body().toString();
                        Log.e(TAG, " 获取分享文档data:" + result);
                        dismissLoading();
                        Gson gson = new Gson();
                        // The body is parsed as TxtHelp, and only code 1 goes on to load the
                        // image. The loading indicator has already been dismissed, so any other
                        // code simply leaves shareExplain unchanged.
                        TxtHelp txtHelp = gson.fromJson(result, TxtHelp.class);
                        int code = txtHelp.getCode();
                        if (code == 1) {
                            String texts = txtHelp.getResult().getTexts();
                            // texts is expected to hold TxtContent JSON with one extra character
                            // on each side. substring drops the first and last character, so for
                            // example [{"img":"a.png"}] becomes {"img":"a.png"}. A texts value
                            // shorter than two characters makes substring throw.
                            String substring = texts.substring(1, texts.length() - 1);
                            final TxtContent txtContent = gson.fromJson(substring, TxtContent.class);
                            String img = txtContent.getImg();
                            // Glide delivers the decoded image to this target instead of straight
                            // into a view, so it can be rescaled before display.
                            final SimpleTarget target = new SimpleTarget() {
                                @Override
                                public void onResourceReady(Object o, GlideAnimation glideAnimation) {
                                    showBitmap((Bitmap) o, glideAnimation);
                                }

                                public void showBitmap(Bitmap loadedImage, GlideAnimation<? super Bitmap> glideAnimation) {
                                    Display display = getWindowManager().getDefaultDisplay();
                                    // 获取屏幕分辨率
                                    int screenW = display.getWidth();
                                    // 图片原始分辨率
                                    int drawableW = loadedImage.getWidth();
                                    // The float cast prevents integer division. For example, a
                                    // 540-pixel-wide image on a 1080-pixel display gives 1080 /
                                    // 540 = 2.0, and a 2160-pixel image gives 0.5, where int
                                    // division would give 0.
                                    float scale = (float) screenW / drawableW;
                                    Bitmap bitmap = BitmapUtil.scale(loadedImage, scale);
                                    shareExplain.setImageBitmap(bitmap);
                                }
                            };
                            // asBitmap makes Glide hand onResourceReady a Bitmap, which the cast
                            // in onResourceReady relies on.
                            Glide.with(context)
                                    .load(img)
                                    .asBitmap()
                                    .into(target);
                            dismissLoading();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Log.e(TAG, response.code() + "获取文档请求失败:" + response.body());
                        dismissLoading();
                    }
                });
    }

    /*初始化分享平台数据*/
    private void initSharePlatforms() {
        // Clearing first means repeated calls leave exactly these six SHARE_MEDIA platforms, with
        // no duplicates.
        sharePlatforms.clear();
        sharePlatforms.add(SHARE_MEDIA.WEIXIN.toSnsPlatform());
        sharePlatforms.add(SHARE_MEDIA.WEIXIN_CIRCLE.toSnsPlatform());
        sharePlatforms.add(SHARE_MEDIA.WEIXIN_FAVORITE.toSnsPlatform());
        sharePlatforms.add(SHARE_MEDIA.SINA.toSnsPlatform());
        sharePlatforms.add(SHARE_MEDIA.QQ.toSnsPlatform());
        sharePlatforms.add(SHARE_MEDIA.QZONE.toSnsPlatform());
    }

    /**
     * Every ShareAction in this activity uses this listener. The progress dialog opens when a
     * share starts and closes on success, failure or cancel.
     */
    private UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
            SocializeUtils.safeShowDialog(progressDialog);
        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            SocializeUtils.safeCloseDialog(progressDialog);
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            SocializeUtils.safeCloseDialog(progressDialog);
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            SocializeUtils.safeCloseDialog(progressDialog);
        }
    };
    private int welfareId;

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 10 is a gallery pick, whose content Uri UriUtil resolves to a file path.
        // Request code 20 is an image file kept by SendPicturesPopupWindow, and request code 0
        // does nothing.
        switch (requestCode) {
            case 0:
                break;
            // 相册选图
            case 10:
                // data is null when the picker returns nothing, and the upload is then skipped.
                if (data != null) {
                    Uri uri = data.getData();
                    String path = UriUtil.getPath(context,uri);
                    Log.e(TAG, "path:" + path);
                    imageFile = new File(path);
                    uploadTaskImage(welfareId, taskId, imageFile);
                }
                break;
            // 弹窗提供的图片文件
            case 20:
                // This reads the popup created by the most recent up_cut click, so
                // sendPicturesWindow must not be null when this request code arrives.
                if (sendPicturesWindow.photoFile != null) {
                    uploadTaskImage(welfareId,taskId,sendPicturesWindow.photoFile);
                }
                break;

        }
        super.onActivityResult(requestCode, resultCode, data);
        // This runs for every request code after the switch, so the Umeng share SDK receives
        // results from the platform apps it launched.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    private File imageFile;
    private void uploadTaskImage(int welfare_id, int id, File imageFile) {
        showLoading();
        // The File parameter is uploaded as the img part. welfare_id comes from the launching
        // Intent and welfare_task_id comes from the share document.
        OkGo.<String>post("https://www.app-server.example/actionWelfare")
                .params("account", userInfo.getAccount())
                .params("welfare_id", welfare_id)//福利ID
                .params("welfare_task_id", id)//福利任务ID
                .params("img", imageFile)//要上传的图片
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String result = response.body();
                        Log.e(TAG, " 完成福利任务操作data:" + result);
                        Gson gson = new Gson();
                        PagePostShot pagePostShot = gson.fromJson(result, PagePostShot.class);
                        int code = pagePostShot.getCode();
                        // Code 1 means the server accepted the image. Any other code shows the
                        // server's msg instead.
                        if (code == 1) {
                            dismissLoading();
                            ToastUtil.show(context, "上传图片成功");
                        }else {
                            dismissLoading();
                            ToastUtil.show(context, pagePostShot.getMsg());
                            Log.e(TAG, response.code() +"完成福利任务操作失败:"+response.body() );
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Log.e(TAG, response.code() +"完成福利任务操作请求失败:"+response.body() );
                        dismissLoading();
                        ToastUtil.show(context, "上传图片失败，请稍后再试");
                    }
                });
    }


    /**
     *分享文字到社交平台
     */
    public void shareText(SHARE_MEDIA share_media) {
        // Sends the fixed Defaultcontent.text, whatever loadShareDoc returned.
        new ShareAction(this).withText(Defaultcontent.text)
                .setPlatform(share_media)
                .setCallback(shareListener)
                .share();
    }



    /**
     * 分享图文
     */
    public  void shareImage(SHARE_MEDIA share_media) {
        // Shares the fixed Defaultcontent.image, with the bundled thumb drawable as its thumbnail.
        UMImage image = new UMImage(this, Defaultcontent.image);
        ////资源文件
        image.setThumb(new UMImage(this, R.drawable.thumb));
        new ShareAction(this).withMedia(image)
                .setPlatform(share_media)
                .setCallback(shareListener)
                .share();
    }

    /**
     * 分享网页
     */
    public  void shareWeb(SHARE_MEDIA share_media) {
        // Uses Defaultcontent.url and a literal title and description rather than the values
        // loaded by loadShareDoc.
        UMWeb web = new UMWeb(Defaultcontent.url);
        web.setTitle("This is web title");//标题
        web.setThumb(new UMImage(this, R.drawable.thumb));  //缩略图
        web.setDescription("my description");//描述
        new ShareAction(this)
                .withMedia(web)
                .setPlatform(share_media)
                .setCallback(shareListener)
                .share();
    }


    @Override
    protected void onResume() {
        super.onResume();

    }

    @OnClick({R.id.qq_share, R.id.wechat_share, R.id.up_cut,R.id.qq_zone_share,R.id.wechat_circle_share,R.id.sina_share})
    public void onClick(View v) {
        // Each share button first checks that the platform's app package is installed, because the
        // share is handed to that app. If the app is missing, only a toast appears. QQ and QZONE
        // check the same package, and so do WEIXIN and WEIXIN_CIRCLE.
        switch (v.getId()) {
            case R.id.qq_share:
                boolean qqAvailable = PackageUtils.isInstalled(context, "com.tencent.mobileqq");
                if (qqAvailable) {
                    shareByType(SHARE_MEDIA.QQ);
                } else {
                    ToastUtil.show(context, "您还没有安装QQ，不能分享哦");
                }
                break;
            case R.id.wechat_share:
                boolean wxAvailable = PackageUtils.isInstalled(context, "com.tencent.mm");
                if (wxAvailable) {
                    shareByType(SHARE_MEDIA.WEIXIN);
                } else {
                    ToastUtil.show(context, "您还没有安装微信，不能分享哦");
                }
                break;
            case R.id.up_cut:
                // Each click replaces the previous window, so onActivityResult always reads the
                // latest window's photoFile.
                sendPicturesWindow = new SendPicturesPopupWindow(context, this);
                sendPicturesWindow.show();
                break;
            case R.id.qq_zone_share:
                boolean qqAvailable1 = PackageUtils.isInstalled(context, "com.tencent.mobileqq");
                if (qqAvailable1) {
                    shareByType(SHARE_MEDIA.QZONE);
                } else {
                    ToastUtil.show(context, "您还没有安装QQ，不能分享到QQ空间哦");
                }
                break;
            case R.id.wechat_circle_share:
                boolean wxAvailable1 = PackageUtils.isInstalled(context, "com.tencent.mm");
                if (wxAvailable1) {
                    shareByType(SHARE_MEDIA.WEIXIN_CIRCLE);
                } else {
                    ToastUtil.show(context, "您还没有安装微信，不能分享朋友圈哦");
                }
                break;
            case R.id.sina_share:
                boolean sinaAvalible = PackageUtils.isInstalled(context, "com.sina.weibo");
                if (sinaAvalible) {
                    shareByType(SHARE_MEDIA.SINA);
                } else {
                    ToastUtil.show(context, "您还没有安装新浪微博，不能分享哦");
                }
                break;
        }
    }

    /**
     * 根据类型分享
     * @param share_media
     */
    private void shareByType(SHARE_MEDIA share_media) {
        // shareType 1 appends shareImg to the server host, so "/a.png" becomes the host followed
        // by "/a.png", and shares that image. shareType 2 shares a web link built from shareUrl,
        // shareTitle and shareDescribe. Any other value, including 0 before loadShareDoc succeeds,
        // shares nothing and shows no message.
        if (shareType == 1) {
            UMImage image = new UMImage(this, "https://www.app-server.example" + shareImg);
            ////资源文件
            image.setThumb(new UMImage(this, R.drawable.icon));
            new ShareAction(this).withMedia(image)
                    .setPlatform(share_media)
                    .setCallback(shareListener)
                    .share();
        } else if (shareType == 2) {
            UMWeb web = new UMWeb(shareUrl);
            web.setTitle(shareTitle);//标题
            web.setThumb(new UMImage(this, R.drawable.icon));  //缩略图
            web.setDescription(shareDescribe);//描述
            new ShareAction(this)
                    .withMedia(web)
                    .setPlatform(share_media)
                    .setCallback(shareListener)
                    .share();
        }
    }

    private void loadShareDoc() {
        // This request shows no loading indicator. If the code is not 1 or the request fails, the
        // share fields keep their defaults and shareByType does nothing.
        OkGo.<String>post("https://www.app-server.example/shareDoc")
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String result = response.body().toString();
                        Log.e(TAG, " 获取要分享文档data:" + result);
                        Gson gson = new Gson();
                        ShareDoc shareDoc = gson.fromJson(result, ShareDoc.class);
                        int code = shareDoc.getCode();
                        if (code == 1) {
                            // All six fields are copied from one result, so shareByType and
                            // uploadTaskImage see values from the same document.
                            shareType = shareDoc.getResult().getType();
                            shareTitle = shareDoc.getResult().getTitle();
                            shareDescribe = shareDoc.getResult().getDescribe();
                            shareImg = shareDoc.getResult().getImg();
                            shareUrl = shareDoc.getResult().getUrl();
                            taskId = shareDoc.getResult().getId();
                            Log.e(TAG, "TASK_ID:" + taskId);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Log.e(TAG, response.code()+"获取要分享文档请求失败:"+response.body() );
                    }
                });
    }

}
