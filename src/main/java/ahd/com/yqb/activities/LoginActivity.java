/*
 * Lets the user bind a phone number with an SMS code and then stores the returned user as the
 * logged-in user. Typing in the phone field restyles the login button through isValidPhone.
 * Tapping identify posts the number, and on a nested success reply starts a DownTime thread that
 * posts one message per second to countDownHandler, which updates the countdown label and finally
 * brings the identify button back. Tapping login posts the phone, the code and the device code
 * read in onCreate; on success it saves the user to SharedConfig and App and closes the screen.
 * onDestroy cancels requests tagged with the activity and stops the countdown.
 */
package ahd.com.yqb.activities;

import ahd.com.yqb.R;
import ahd.com.yqb.deserialize.AllResult;
import ahd.com.yqb.deserialize.Identify2;
import ahd.com.yqb.deserialize.IdentifyCode;
import ahd.com.yqb.deserialize.Register;
import ahd.com.yqb.deserialize.User;
import ahd.com.yqb.fragments.WelfareFragment;
import ahd.com.yqb.models.LoginUser;
import ahd.com.yqb.utils.ActivityManager;
import ahd.com.yqb.utils.FileUtil;
import ahd.com.yqb.utils.MobileInfoUtil;
import ahd.com.yqb.utils.SharedConfig;
import ahd.com.yqb.utils.ToastUtil;
import ahd.com.yqb.utils.Utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.StatFs;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.format.Formatter;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

//登录
public class LoginActivity extends AppCompatActivity {
    private static final String TAG = "LoginActivity";

    private static String[] PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };


    @BindView(R.id.input_phone)
    EditText inputPhone;
    @BindView(R.id.input_identify)
    EditText inputIdentify;
    @BindView(R.id.identify)
    TextView identify;
    @BindView(R.id.l1)
    LinearLayout l1;
    @BindView(R.id.login)
    Button login;
    @BindView(R.id.identify_count_down)
    TextView identifyCountDown;
    @BindView(R.id.login_left)
    ImageView login_left;
    /**
     * Set in onCreate so the request callbacks and the preference helpers can reach the activity
     * as a Context.
     */
    private Context context;
    /**
     * Filled once in onCreate and sent as the device_code field by bindPhone.
     */
    private String deviceCode;
    /**
     * The application object cast to App; it receives the logged-in user after a successful bind.
     */
    private App app;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature must be requested before setContentView, or the window refuses the
        // request at runtime.
        this.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        Utils.setupWindow(this);
        setContentView(R.layout.activity_login);
        // Binding must come before setupPhoneWatcher, because the watcher is attached to
        // inputPhone, which is null until ButterKnife assigns it.
        ButterKnife.bind(this);
        ActivityManager.getInstance().addActivity(this);
        setupPhoneWatcher();
        context = LoginActivity.this;
        app = (App) getApplication();
        // From API 29 the device code comes from MobileInfoUtil. Older versions read it from
        // yqb/config_game_2.txt under the external storage root, where MainActivity writes it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            deviceCode = MobileInfoUtil.getDeviceCode();
        } else {
            deviceCode = FileUtil.readFile(Environment.getExternalStorageDirectory() + "/yqb" + "/config_game_2.txt");
        }

        Log.e(TAG, "device_code:" + deviceCode);

        login_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Returns 1 when the permission is already granted to the given activity and 0 otherwise,
     * logging which case applied.
     */
    public int checkPermission(Activity activity, String permission) {
        if (ActivityCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            Log.e(TAG, "已经同意权限");
            return 1;
        } else {
            Log.e(TAG, "没有同意权限");
            return 0;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    //输入框变化
    private void setupPhoneWatcher() {
        inputPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Re-checked after every edit. For example, "13812345678" gives the button the
                // login shape, and deleting one digit leaves ten digits, which fail the regex and
                // restore the default background.
                if (isValidPhone(s.toString())) {
                    login.setBackgroundResource(R.drawable.login_background_shape);
                } else {
                    login.setBackgroundResource(R.drawable.btn_background);
                }
            }
        });

    }

    /** The running countdown, stopped when the screen goes. */
    private Thread countDownThread;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels every OkGo request tagged with this activity, so their callbacks no longer run
        // against a destroyed screen.
        OkGo.getInstance().cancelTag(this);
        if (countDownThread != null) {
            // The interrupt makes Thread.sleep in DownTime throw, which ends its loop.
            countDownThread.interrupt();
        }
        // Drops countdown messages that are already queued, so the handler does not touch views
        // after the activity is gone.
        countDownHandler.removeCallbacksAndMessages(null);
    }

    @OnClick({R.id.identify, R.id.login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.identify:
                String phone = inputPhone.getText().toString();
                // getText().toString() does not return null here, and isValidPhone also rejects
                // the empty string. An invalid number only shows a toast and sends nothing.
                if (phone != null && phone.length() > 0 && isValidPhone(phone)) {
                    sendIdentifyCode(phone);
                } else {
                    ToastUtil.showToast(this, "请输入正确的手机号码！！！");
                }
                break;
            case R.id.login:
                String sendPhone = inputPhone.getText().toString();
                String code = inputIdentify.getText().toString();
                // Both fields must be filled and the phone must pass isValidPhone. The code is
                // only checked for being non-empty; its format is left to the server.
                if (sendPhone != null && sendPhone.length() > 0 && isValidPhone(sendPhone) && code != null && code.length() > 0) {
                    bindPhone(sendPhone, code);
                } else {
                    ToastUtil.showToast(this, "请输入正确的手机号码和验证码");
                }

                break;
        }
    }

    //验证手机号码否合法
    private boolean isValidPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return false;
        }
        // Accepts exactly 11 digits: a listed 13x, 14x, 15x, 17x or 18x prefix followed by eight
        // digits. For example, "15512345678" matches, "15412345678" fails because 15[0-35-9]
        // excludes 4, and a twelve-digit number fails on the $ anchor.
        String phoneRegex = "^((13[0-9])|(14[579])|(15[0-35-9])|(18[0-9])|(17[0135678]))\\d{8}$";
        return phone.matches(phoneRegex);

    }

    //发送验证码
    private void sendIdentifyCode(String phone) {
        // Sent as a multipart form and tagged with the activity so that onDestroy can cancel it.
        OkGo.<String>post("https://www.app.example/getLoginCode").tag(this).params("mobile", phone).isMultipart(true).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                final String res = response.body().toString();
                Log.e(TAG, "发送验证码的请求data:" + res);

                Gson gson = new Gson();

                // The reply is parsed in two stages. Outer code 1 only means the request went
                // through; result.data holds a second JSON string, parsed into Identify2, whose
                // own code 0 means the code was sent.
                IdentifyCode identifyCode = gson.fromJson(res, IdentifyCode.class);
                if (identifyCode.getCode() == 1) {

                    Log.e(TAG, "identifyCode.getResult().getData():" + identifyCode.getResult().getData());
                    String s = identifyCode.getResult().getData();
                    Identify2 identify2 = gson.fromJson(s, Identify2.class);
                    if (identify2.getCode() == 0) {
                        // Counts down 120 seconds. The identify button stays hidden until the
                        // handler receives the final 0 and shows it again.
                        DownTime downTime = new DownTime(120);
                        countDownThread = new Thread(downTime);
                        countDownThread.start();
                        //开启倒计时
                        identify.setVisibility(View.GONE);
                        identifyCountDown.setVisibility(View.VISIBLE);


                    } else {
                        // A non-zero inner code shows the server's message and does not start the
                        // countdown.
                        ToastUtil.showToast(LoginActivity.this, "" + identify2.getMsg());
                    }
                } else {
                    // An outer failure is only logged, so the user gets no toast in this case.
                    Log.e(TAG, "发送验证码的失败:" + response.code() + response.body());
                }

            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                Log.e(TAG, "发送验证码的请求失败:" + response.code() + response.body());

            }
        });
    }

    //绑定手机号码
    private void bindPhone(String phone, String code) {

        // Sends the phone, the entered code and deviceCode as multipart fields, tagged for
        // cancellation in onDestroy.
        OkGo.<String>post("https://www.app.example/register").tag(this)
                .params("mobile", phone).params("captcha", code).params("device_code", deviceCode).isMultipart(true).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String data = response.body();
                Log.e(TAG, " 绑定手机data:" + data);
                Gson gson = new Gson();
                // The body is first read as AllResult only to check code and msg. On code 1 the
                // same string is parsed again as Register to get the User.
                AllResult allResult = gson.fromJson(data, AllResult.class);
                if (allResult.getCode() == 1) {
                    Register register = gson.fromJson(data, Register.class);

                    User user = register.getResult();
                    // Copies account, icon, nickname, id and mobile into one LoginUser, which is
                    // both persisted through SharedConfig and set on App.
                    LoginUser loginUser = new LoginUser(user.getAccount(), user.getIcon(), user.getNickname(), user.getId(), user.getMobile());
                    SharedConfig.getInstance(context).saveLoginUser(loginUser);
                    app.setLoginUser(loginUser);
                    // Raises the static needRefresh flag on WelfareFragment before the screen
                    // closes.
                    WelfareFragment.needRefresh = true;
                    ToastUtil.showToast(LoginActivity.this, "绑定成功");
                    finish();
                } else {
                    // On any code other than 1 the server's msg is shown, and the screen stays
                    // open for another try.
                    ToastUtil.showToast(LoginActivity.this, allResult.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                Log.e(TAG, response.code() + "绑定手机请求失败:" + response.body());
            }
        });

    }

    /**
     * Stores the number under phone_number in its own PhoneNumber preferences file. commit writes
     * synchronously and returns only when the write is done.
     */
    private void savePhoneNumber(String phone) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("PhoneNumber", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("phone_number", phone);
        editor.commit();
    }

    /**
     * Same pattern as savePhoneNumber: a single key in a dedicated preferences file, written with
     * commit.
     */
    private void saveAccount(String account) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("Account", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("account", account);
        editor.commit();
    }

    private void saveId(int id) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("ID", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("id", id);
        editor.commit();
    }

    /**
     * A no-argument Handler binds to the looper of the thread that builds the activity, the main
     * thread. DownTime can therefore post from its worker thread while the views are changed on
     * the UI thread.
     */
    private Handler countDownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only what 3, the value DownTime uses, is handled, and arg1 carries the seconds left.
            // For example, arg1 45 sets the label from R.string.identify_down with 45 filled in,
            // while arg1 0 hides the label and restores the identify button.
            if (msg.what == 3) {
                int second = msg.arg1;
                if (second != 0) {
                    identifyCountDown.setText(getResources().getString(R.string.identify_down, second));
                } else {
                    identifyCountDown.setVisibility(View.GONE);
                    identify.setVisibility(View.VISIBLE);

                }

            }
        }
    };

    /**
     * Runs on a worker thread and posts each remaining second to countDownHandler.
     */
    private class DownTime implements Runnable {

        int second;

        public DownTime(int second) {
            this.second = second;
        }

        @Override
        public void run() {

            try {
                // The decrement comes before the sleep, so a start of 120 posts 119, 118 and so on
                // down to 0, one per second, with the final 0 arriving after 120 seconds.
                while (second > 0) {
                    second--;
                    Thread.sleep(1000);
                    Message message = Message.obtain();
                    message.what = 3;
                    message.arg1 = second;
                    countDownHandler.sendMessage(message);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

        }
    }



    /**
     * Reports the total size of the data partition as readable text.
     */
    public static String getRomTotalSize(Context context) {
        String path = Environment.getDataDirectory().getPath();
        Log.d(TAG, "root path is " + path);
        //获得一个磁盘状态对象
        StatFs stat = new StatFs(path);
        //获得一个扇区的大小
        long blockSize = stat.getBlockSize();
        //获得扇区的总数
        long totalBlocks = stat.getBlockCount();
        //获得可用的扇区数量
        long availableBlocks = stat.getAvailableBlocks();
        //计算总空间大小
        long romTotalSize = blockSize * totalBlocks;
        // romTotalSize is blockSize times totalBlocks held in a long, so large partitions do not
        // wrap. For example, 4096-byte blocks times 1,000,000 blocks gives 4,096,000,000 bytes,
        // which formatFileSize turns into a size string for the given context.
        String total = Formatter.formatFileSize(context, romTotalSize);
        return total;
    }


}
