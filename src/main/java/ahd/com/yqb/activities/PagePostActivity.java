/*
 * Shows the task list for one welfare id and lets the user act on each row. onCreate reads the id
 * from the intent extras and calls loadPage, which fills the shared dataList and calls setupList
 * to build the adapter and its three row callbacks. A focus tap launches an external app. A shot
 * tap opens a picture popup and records clickedPosition, and the picture comes back through
 * onActivityResult into uploadImage. A gold tap posts receiveReward. A successful upload or reward
 * reloads the page, so the list always reflects the latest server response.
 */
package ahd.com.yqb.activities;

import ahd.com.yqb.R;
import ahd.com.yqb.adpters.PagePostAdapter;
import ahd.com.yqb.adpters.SpaceItemDecoration;
import ahd.com.yqb.deserialize.PagePost;
import ahd.com.yqb.deserialize.PagePostShot;
import ahd.com.yqb.utils.ToastUtil;
import ahd.com.yqb.utils.UriUtil;
import ahd.com.yqb.view.SendPicturesPopupWindow;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PagePostActivity extends BaseActivity {
    private RecyclerView recyclerView;
    private PagePostAdapter adapter;
    /**
     * Read once in onCreate, then sent with every request and reused for each reload.
     */
    private int welfareId;
    private File imageFile;
    private static final String TAG = "PagePostActivity";
    private SendPicturesPopupWindow popupWindow;
    /**
     * Set by the shot callback before the popup opens. onActivityResult later uses it to pick the
     * task id from dataList.
     */
    private int clickedPosition;
    /**
     * A single list instance handed to each new adapter. It is cleared and refilled on every
     * successful load.
     */
    private List<PagePost.ResultBean.DataBean> dataList = new ArrayList<>();
    @Override
    protected String getTitleText() {
        return getResources().getString(R.string.page_post);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_page_post;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        recyclerView = (RecyclerView) findViewById(R.id.wechat_account_re);
        Bundle bundle = this.getIntent().getExtras();
        // Bundle.getInt returns 0 when the "id" key is absent.
        welfareId = bundle.getInt("id");
        loadPage(welfareId);
    }


    @Override
    public void onRightViewClick(View v) {
        super.onRightViewClick(v);
        // The right-hand title text opens the rules screen.
        startActivity(new Intent(this, PagePostExplainActivity.class));
    }

    @Override
    public String getRightText() {
        return "规则";
    }

    /**
     * 加载模块信息
     */
    private void loadPage(int id) {
        // The loading view stays up until setupList finishes, or until a failure branch hides it.
        showLoading();
        // tag(this) ties the request to this activity, so OkGo can cancel it by that tag.
        OkGo.<String>get("https://api.example/userWelfareListTask").tag(this)
                .params("account", userInfo.getAccount())
                .params("welfare_id", id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String data = response.body();
                        Log.e(TAG, " 公众号推广data:" + data);
                        PagePost pagePost = new Gson().fromJson(data, PagePost.class);
                        // Only code 1 counts as success. Any other code logs, hides loading and
                        // leaves the current rows in place.
                        if (pagePost.getCode() == 1) {
                            // Cleared before refilling, so repeated loads do not duplicate rows.
                            dataList.clear();
                            List<PagePost.ResultBean.DataBean> list = pagePost.getResult().getData();
                            if (list.size() > 0) {
                                for (int i = 0; i < list.size(); i++) {
                                    PagePost.ResultBean.DataBean rb = list.get(i);
                                    int id = rb.getId();
                                    String image = rb.getImage();
                                    String name = rb.getName();
                                    int is_receive = rb.getIs_receive();
                                    // Each new bean copies only id, name, image and is_receive
                                    // from the parsed item. An empty list leaves dataList empty,
                                    // and setupList still runs and shows no rows.
                                    PagePost.ResultBean.DataBean dataBean = new PagePost.ResultBean.DataBean(id, name, image, is_receive);
                                    dataList.add(dataBean);
                                }
                            }
                            setupList();
                        } else {
                            hideLoading();
                            Log.e(TAG, response.code() + "公众号推广失败:" + response.body());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Log.e(TAG, response.code() + "公众号推广请求失败:" + response.body());
                        hideLoading();
                    }
                });
    }

    private void setupList() {
        // A new adapter is built on every load, so the three listeners are attached again each
        // time.
        adapter = new PagePostAdapter(context, dataList);
        adapter.notifyDataSetChanged();
        recyclerView.setAdapter(adapter);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        // setupList runs after every reload. Without this check a new spacing decoration would be
        // added each time and the gaps would add up.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new SpaceItemDecoration(0, 20));
        }
        adapter.setFocusListener(new PagePostAdapter.PagePostFocusListener() {
            @Override
            public void onFocus(int position) {
                openWeChat();
            }
        });
        adapter.setShotListener(new PagePostAdapter.PagePostShotListener() {
            @Override
            public void onShot(int position) {
                popupWindow = new SendPicturesPopupWindow(context, PagePostActivity.this);
                popupWindow.show();
                // The position is stored so the result handler knows which row's task the picture
                // belongs to.
                clickedPosition = position;
            }
        });
        adapter.setGetGoldListener(new PagePostAdapter.PagePostGetGoldListener() {
            @Override
            public void onGetGold(int position) {
                // The row position is mapped to that row's server id, which is sent as the task
                // id.
                receiveReward(welfareId, dataList.get(position).getId());
            }
        });
        hideLoading();
    }

    /**
     * 打开微信
     */
    private void openWeChat() {
        try {
            // MAIN with the LAUNCHER category and an explicit component opens that package's
            // launcher activity. NEW_TASK starts it in its own task. If the app is not installed,
            // startActivity throws ActivityNotFoundException and a toast is shown instead.
            Intent intent = new Intent(Intent.ACTION_MAIN);
            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(PagePostActivity.this, "检查到您手机没有安装微信，请安装后使用该功能", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 上传关注公众号截图
     */
    private void uploadImage(int welfareId, int taskId, File img) {
        // On success loading stays visible, because loadPage shows it again and setupList hides
        // it. On a non-1 code or an error it is hidden here and the user gets a toast.
        showLoading();
        // The File is passed as a param, so OkGo sends the request as a multipart upload.
        OkGo.<String>post("https://api.example/actionWelfare").tag(this)
                .params("account", userInfo.getAccount())
                .params("welfare_id", welfareId)
                .params("welfare_task_id", taskId)
                .params("img", img)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String data = response.body();
                        Log.e(TAG, " 完成福利任务操作data:" + data);
                        PagePostShot pagePostShot = new Gson().fromJson(data, PagePostShot.class);
                        if (pagePostShot.getCode() == 1) {
                            ToastUtil.show(context, "上传图片成功");
                            // The field is named explicitly because the welfareId parameter
                            // shadows it. Both hold the same value here.
                            loadPage(PagePostActivity.this.welfareId);
                        } else {
                            hideLoading();
                            ToastUtil.show(context, pagePostShot.getMsg());
                            Log.e(TAG, response.code() + "完成福利任务操作失败:" + response.body());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Log.e(TAG, response.code() + "完成福利任务操作请求失败:" + response.body());
                        hideLoading();
                        ToastUtil.show(context, "上传图片失败，请稍后再试");
                    }
                });
    }

    /**
     * 领取金币奖励
     */
    private void receiveReward(int welfareId, int taskId) {
        // No loading view is shown, and the body's code is not read. Any successful HTTP response
        // triggers a reload.
        OkGo.<String>post("https://api.example/userWelfareReceive").tag(this)
                .params("account", userInfo.getAccount())
                .params("welfare_id", welfareId)
                .params("welfare_task_id", taskId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String data = response.body();
                        Log.e(TAG, " 二级任务完成后领取金币操作data:" + data);
                        // Emptied at once, before the reload arrives. The adapter still holds this
                        // same list.
                        dataList.clear();
                        loadPage(PagePostActivity.this.welfareId);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Log.e(TAG, response.code() + "二级任务完成后领取金币请求失败:" + response.body());
                    }
                });
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent resultIntent) {
        // resultCode is not examined, so each case decides from its own data whether there is a
        // picture.
        switch (requestCode) {
            case 20:
                // Case 20 takes the file the popup stored in photoFile and uploads only when that
                // file is set.
                if (popupWindow.photoFile != null) {
                    uploadImage(welfareId, dataList.get(clickedPosition).getId(), popupWindow.photoFile);
                }

                break;
            case 10:
                // Case 10 reads the content Uri from the result intent and turns it into a file
                // path with UriUtil before uploading.
                if (resultIntent != null) {
                    Uri uri = resultIntent.getData();
                    String path = UriUtil.getPath(context, uri);
                    Log.e(TAG, "path:" + path);
                    imageFile = new File(path);
                    // The task id comes from the row saved in clickedPosition by the last shot
                    // tap.
                    uploadImage(welfareId, dataList.get(clickedPosition).getId(), imageFile);
                }

                break;
        }
    }
}
