/*
 * Shows the user's activity points for the day and lets the user share to SHARE_MEDIA.QQ, WEIXIN
 * or WEIXIN_CIRCLE, open the points page, or open the sweepstake screen. onCreate starts the
 * share-content request and onResume refreshes the points. Both answers arrive in callbacks: one
 * fills the share* fields, the other writes the bound views. The share fields are read later, when
 * the user picks a platform in the popup. A successful share then reports to the server through
 * reportShareLively. Views are bound in onCreateView and released in onDestroyView.
 */
package ahd.com.yqb.fragments;

import ahd.com.yqb.R;
import ahd.com.yqb.activities.LivenessActivity;
import ahd.com.yqb.activities.SweeptakeActivity;
import ahd.com.yqb.base.BaseFragment;
import ahd.com.yqb.deserialize.AllResult;
import ahd.com.yqb.deserialize.ShareDoc;
import ahd.com.yqb.models.LivenessValueBean;
import ahd.com.yqb.utils.PackageUtils;
import ahd.com.yqb.view.SharePopupWindow;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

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

public class WelfareFragment extends BaseFragment {
    /**
     * Set to true in onCreate and to false when setUserVisibleHint reports the fragment hidden;
     * nothing sets it back to true.
     */
    private boolean userVisible = false;
    /** Set by LoginActivity after a phone is bound; onResume reloads the value on every return. */
    public static boolean needRefresh;
    /**
     * The last total from fetchLiveness. It stays 0 until an answer with code 1 arrives, and
     * onClick passes it to LivenessActivity.
     */
    private int livenessPoints = 0;
    /**
     * A value of 1 shares an image and 2 shares a web card (see shareTo). The default 0, used
     * before fetchShareDoc succeeds, or any other value makes a share do nothing.
     */
    private int shareType;
    /**
     * This field and the ones below are filled together from one successful shareDoc answer and
     * stay null until then.
     */
    private String shareTitle;
    private String shareDescribe;
    private String shareImg;
    private String shareUrl;
    private int shareTaskId;
    private static final String TAG = "WelfareFragment";
    /**
     * Created once in onCreate and reused for every share; setupSharePopup replaces its button
     * handlers on each call.
     */
    private SharePopupWindow sharePopupWindow;
    private ProgressDialog progressDialog;


    /**
     * The share-content request starts before any view exists. This is possible because its
     * callback only writes fields.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fetchShareDoc();
        userVisible = true;
        sharePopupWindow = new SharePopupWindow(getContext());

    }

    /**
     * needRefresh is cleared here whether or not it was set, and the points are then fetched
     * again.
     */
    @Override
    public void onResume() {
        super.onResume();
        needRefresh = false;
        fetchLiveness();
    }


    /**
     * Shows the popup first and then attaches the three platform handlers. Each handler checks
     * that the client app is installed before sharing. Only a share that was started dismisses the
     * popup, so a missing app leaves it open and shows a toast.
     */
    private void setupSharePopup(){
        sharePopupWindow.showPopup();
        //添加微信、朋友圈、QQ点击事件
        sharePopupWindow.qqButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PackageUtils.isQQInstalled(getContext())) {
                    shareTo(SHARE_MEDIA.QQ);
                    sharePopupWindow.dismiss();

                } else {
                    showToast("您还没有安装QQ，不能分享哦");
                }

            }
        });

        sharePopupWindow.weixinButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PackageUtils.isWeixinInstalled(getContext())) {
                    shareTo(SHARE_MEDIA.WEIXIN);
                    sharePopupWindow.dismiss();
                } else {
                    showToast("您还没有安装微信，不能分享哦");
                }
            }
        });

        sharePopupWindow.circleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moments uses the same WeChat install check as the chat button.
                if (PackageUtils.isWeixinInstalled(getContext())) {
                    shareTo(SHARE_MEDIA.WEIXIN_CIRCLE);
                    sharePopupWindow.dismiss();
                } else {
                    showToast("您还没有安装微信，不能分享朋友圈哦");
                }
            }
        });
    }

    /**
     * Builds the media from the fields fetchShareDoc filled. Type 1 sends an image whose address
     * is the server base address followed by shareImg, so shareImg is a path on that server. Type
     * 2 sends a web card with shareUrl, the title, the description and the app icon as thumbnail.
     * The outcome arrives in shareListener.
     */
    private void shareTo(SHARE_MEDIA platform){
        if (shareType == 1){
            UMImage image = new UMImage(getActivity(), "https://www.app-server.example" + shareImg);
            image.setThumb(new UMImage(getActivity(), R.drawable.icon));
            new ShareAction(getActivity()).withMedia(image).setPlatform(platform)
                    .setCallback(shareListener).share();
        }else if (shareType == 2){
            UMWeb web = new UMWeb(shareUrl);//url地址
            web.setTitle(shareTitle);     //标题
            web.setThumb(new UMImage(getActivity(), R.drawable.icon)); //缩略图
            web.setDescription(shareDescribe);   //描述
            new ShareAction(getActivity()).withMedia(web).setPlatform(platform)
                    .setCallback(shareListener).share();

        }
    }

    /**
     * Only onResult counts as success and triggers the points report; error and cancel close the
     * dialog and log.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            SocializeUtils.safeShowDialog(progressDialog);
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.e(TAG,"onResult=========================");
            SocializeUtils.safeCloseDialog(progressDialog);
            onShareFinished();      //分享成功操作
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            SocializeUtils.safeCloseDialog(progressDialog);
            Log.e(TAG,"onError=========================");

        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            SocializeUtils.safeCloseDialog(progressDialog);
            Log.e(TAG,"onCancel=========================");
        }
    };

    /**
     * Every activity result is passed to the share API so it can complete shares that went through
     * another app's activity. No result is handled here otherwise, including the one from the
     * sweepstake screen.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
        Log.e(TAG,"=========================");
    }

    /**
     * Nothing is loaded here; requests start from onCreate and onResume instead.
     */
    @Override
    protected void loadData() {

    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_welfare, container, false);
        return rootView;
    }

    /**
     * Only a hide is recorded; becoming visible leaves userVisible unchanged.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (!isVisibleToUser) {
            userVisible = false;
        }
    }

    /**
     * Set in onCreateView and used in onDestroyView. Its unbind throws if called twice, so each
     * bind pairs with exactly one destroy.
     */
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binding has to follow super.onCreateView, because the @BindView ids must exist in the
        // returned tree.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this,rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Answers still on their way would reach the released views: they are cancelled.
        OkGo.getInstance().cancelTag(this);
        super.onDestroyView();
        // After this call the @BindView fields are null until the next onCreateView.
        unbinder.unbind();
    }

    private View rootView;
    @BindView(R.id.liveness_back) ImageView livenessBack;
    @BindView(R.id.liveness_name) TextView livenessName;
    @BindView(R.id.liveness_rules) TextView livenessRules;
    @BindView(R.id.liveness_r1) RelativeLayout livenessR1;
    @BindView(R.id.liveness_value) TextView livenessValue;
    @BindView(R.id.liveness_share) ImageView livenessShare;
    @BindView(R.id.liveness_from_debris) TextView livenessFromDebris;
    @BindView(R.id.liveness_from_share) TextView livenessFromShare;
    @BindView(R.id.liveness_go) ImageView livenessGo;
    @BindView(R.id.sweepstake_go) ImageView sweepstakeGo;
    /**
     * Each of the three clicks must also pass isNotFastClick, on top of the binding's own
     * debouncing.
     */
    @OnClick({R.id.liveness_go, R.id.liveness_share, R.id.sweepstake_go})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.liveness_go:     //进入“活跃值”页面
                if (isNotFastClick()){
                    Bundle bundle = new Bundle();
                    // The value is 0 if no points answer with code 1 has arrived yet.
                    bundle.putInt("liveness_values",livenessPoints);
                    Intent intent = new Intent(getActivity(), LivenessActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                break;
            case R.id.sweepstake_go:
                if (isNotFastClick()){
                    // Started for a result, which onActivityResult only forwards to the share API.
                    startActivityForResult(new Intent(getActivity(), SweeptakeActivity.class),369);
                }
                break;
            case R.id.liveness_share:   //弹出分享界面
                if (isNotFastClick()) {
                    // Sharing is refused only on exactly API level 26; later levels still show the
                    // popup.
                    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O){
                        showToast("目前该系统暂不支持分享哦！");
                    }else {
                        setupSharePopup();      //显示分享界面
                    }
                }
                break;
        }
    }

    
    /**
     * Sends the user id after a successful share, and nothing when no user is logged in. The
     * answer is parsed and logged but changes no field or view. The shown points update only at
     * the next fetchLiveness.
     */
    private void reportShareLively() {
        if (loginUser != null) {
            //上报分享获得的活跃值
            OkGo.<String>get("https://www.app-server.example/debris/shareUserLively")
                    .params("uid",loginUser.getId())
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String data = response.body().toString();
                            Log.e(TAG, "分享获得活跃值:"+data);
                            AllResult allResult = new Gson().fromJson(data,AllResult.class);
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            Log.e(TAG, response.code()+"分享获得活跃值:"+response.body());
                        }
                    });
        }
    }

    /**
     * Tagged with this fragment so that onDestroyView can cancel it. Code 1 copies the day's total
     * to livenessPoints and the views; for example, lively 15 shows "+15", and the ad-play and
     * share parts are formatted into the two string resources. Code 0 shows zeros but leaves
     * livenessPoints unchanged. Any other code changes nothing. Without a logged-in user, no
     * request is made.
     */
    private void fetchLiveness() {
        if (loginUser != null) {
            //获取当天用户活跃力
            OkGo.<String>get("https://www.app-server.example/debris/getUserLively")
                    .tag(this)
                    .params("uid",loginUser.getId())
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String data = response.body().toString();
                            Log.e(TAG, "获取用户当天活跃值:"+data);
                            LivenessValueBean result = new Gson().fromJson(data,LivenessValueBean.class);
                            if (result.getCode() == 1){
                                LivenessValueBean.ResultBean resultBean = result.getResult();
                                livenessPoints = resultBean.getLively();        //获取当天的活跃值
                                livenessValue.setText("+"+livenessPoints);
                                livenessFromDebris.setText(getResources().getString(R.string.get_liveness_from_debris,
                                        resultBean.getLively_ad_play()));
                                livenessFromShare.setText(getResources().getString(R.string.get_liveness_from_share,
                                        resultBean.getLively_share()));
                            }else if (result.getCode() == 0){
                                livenessValue.setText("+"+0);
                                livenessFromDebris.setText(getResources().getString(R.string.get_liveness_from_debris,0));
                                livenessFromShare.setText(getResources().getString(R.string.get_liveness_from_share,0));
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            Log.e(TAG, response.code()+"获取用户当天活跃值:"+response.body());
                        }
                    });
        }
    }


    private void onShareFinished(){     //分享成功后操作
        reportShareLively();
    }




    /**
     * Posts apply=1 and, on code 1, copies type, title, description, image, url and id into the
     * share fields. Any other code or a failed request leaves the fields as they were. shareTo
     * then uses earlier values, or does nothing if none ever arrived.
     */
    private void fetchShareDoc() {

        OkGo.<String>post("https://www.app-server.example/shareDoc")
                .params("apply",1)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String data = response.body().toString();
                        Log.e(TAG, " 获取分享文档data:"+data);
                        ShareDoc shareDoc = new Gson().fromJson(data,ShareDoc.class);
                        if (shareDoc.getCode() == 1){
                            shareType = shareDoc.getResult().getType();
                            shareTitle = shareDoc.getResult().getTitle();
                            shareDescribe = shareDoc.getResult().getDescribe();
                            shareImg = shareDoc.getResult().getImg();
                            shareUrl = shareDoc.getResult().getUrl();
                            shareTaskId = shareDoc.getResult().getId();

                            Log.e(TAG, "TASK_ID:"+shareTaskId);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Log.e(TAG, response.code()+"获取分享文档请求失败:"+response.body());
                    }
                });
    }

}
