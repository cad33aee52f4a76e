package ahd.com.yqb.activities;

import android.app.Application;
import android.os.Build;
import android.os.Environment;
import android.os.StrictMode;
import android.util.Log;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;

import ahd.com.lock.config.TTAdManagerHolder;
import ahd.com.yqb.models.LoginUser;
import ahd.com.yqb.utils.MobileInfoUtil;
import ahd.com.yqb.utils.SharedConfig;

/**
 * The application: sets up the SDKs and holds the user and the flags the screens share.
 */
public class App extends Application {

    private static final String TAG = "App";

    private LoginUser loginUser;
    private int launchCount;
    /** Set while the quiz screen is shown: back from it, the box and card counts are reloaded. */
    private boolean consentGiven;

    @Override
    public void onCreate() {
        super.onCreate();
        // GetPictureActivity hands file:// uris to the camera and the cropper.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        OkGo.getInstance().init(this);
        UMConfigure.init(this, "YOUR_UMENG_APPKEY", "yyb", UMConfigure.DEVICE_TYPE_PHONE, "");
        PlatformConfig.setWeixin("YOUR_WEIXIN_APPID", "YOUR_WEIXIN_SECRET");
        PlatformConfig.setQQZone("YOUR_QQ_APPID", "YOUR_QQ_APPKEY");
        PlatformConfig.setSinaWeibo("YOUR_SINA_APPKEY", "YOUR_SINA_SECRET", "https://sns.example/callback");
        TTAdManagerHolder.init(this);
        MobileInfoUtil.init(this);
        SharedConfig config = SharedConfig.getInstance(this);
        launchCount = config.getInt("launch_count", 0) + 1;
        config.putInt("launch_count", launchCount);
    }

    /** Launches of the app so far, this one included: 1 on the first. */
    public int getLaunchCount() {
        return launchCount;
    }

    /**
     * The user: the one set by LoginActivity (also kept in SharedConfig), else the one MainActivity
     * registered into yqb/user.txt; null before registration.
     */
    public LoginUser getLoginUser() {
        if (loginUser == null) {
            String json = SharedConfig.getInstance(this).getString("login_user", null);
            loginUser = json != null ? new Gson().fromJson(json, LoginUser.class) : readUserFile();
        }
        return loginUser;
    }

    public void setLoginUser(LoginUser loginUser) {
        this.loginUser = loginUser;
    }

    public String getAccount() {
        LoginUser user = getLoginUser();
        return user == null ? null : user.getAccount();
    }

    public boolean isConsentGiven() {
        return consentGiven;
    }

    public boolean isConsentChecked() {
        return isConsentGiven();
    }

    public void setConsentGiven(boolean consentGiven) {
        this.consentGiven = consentGiven;
    }

    private LoginUser readUserFile() {
        File file;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            file = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + "/yqb/user.txt");
        } else {
            file = new File(Environment.getExternalStorageDirectory() + "/yqb/user.txt");
        }
        try (ObjectInputStream ois = openUserFile(file)) {
            return (LoginUser) ois.readObject();
        } catch (Exception e) {
            Log.e(TAG, "no user yet:" + e.getMessage());
            return null;
        }
    }

    /** Opens the user file for reading its LoginUser: any other class in it is refused. */
    public static ObjectInputStream openUserFile(File file) throws IOException {
        FileInputStream in = new FileInputStream(file);
        try {
            return new ObjectInputStream(in) {
                @Override
                protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                    if (!desc.getName().equals(LoginUser.class.getName())) {
                        throw new InvalidClassException(desc.getName(), "not a user");
                    }
                    return super.resolveClass(desc);
                }
            };
        } catch (IOException e) {
            in.close();
            throw e;
        }
    }
}
