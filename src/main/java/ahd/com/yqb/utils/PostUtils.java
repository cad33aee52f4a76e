/*
 * Sends the account plus one key and value as a POST to Constants.UPDATE through OkGo, and the
 * method returns at once. Both callbacks only log, so callers receive no success or failure
 * signal.
 */
package ahd.com.yqb.utils;

import ahd.com.yqb.constants.Constants;

import android.util.Log;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

/**
 * 修改用户的单项信息（/update），不等待结果
 */
public class PostUtils {
    private static final String TAG = "PostUtils";

    public static void postUserInfo(String account, String key, String value) {
        OkGo.<String>post(Constants.UPDATE)
                .params("account", account)
                .params(key, value)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // key is captured from the enclosing method by the anonymous callback,
                        // which requires it to be effectively final.
                        Log.e(TAG, "更新用户信息 " + key + ":" + response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Log.e(TAG, response.code() + "更新用户信息请求失败:" + response.body());
                    }
                });
    }
}
