/*
 * Runs the app's start-up sequence and then hosts the five main pages. onCreate first tests
 * several emulator signals; if any of them hits, a blocking dialog closes the activity. Otherwise
 * each step starts the next from its own callback: a server check, then a permission check, then
 * initLoginUser reads or creates a saved device code, then registerDevice posts it and saves the
 * returned user, then checkAppVersion decides whether to offer an update, and only then setupTabs
 * builds the pages. A failure at any step stops the sequence and leaves the screen without tabs.
 * downloadUrl and updateDescription are set by the version response and read later by the popup's
 * buttons and by downloadApk.
 */
package ahd.com.yqb;

import ahd.com.yqb.base.BaseActivity;
import ahd.com.yqb.deserialize.AllResult;
import ahd.com.yqb.deserialize.Register;
import ahd.com.yqb.deserialize.User;
import ahd.com.yqb.deserialize.VersionControl;
import ahd.com.yqb.fragments.DigTreasureFragment;
import ahd.com.yqb.fragments.GoodsFragment;
import ahd.com.yqb.fragments.MineFragment;
import ahd.com.yqb.fragments.PassFragment;
import ahd.com.yqb.fragments.WelfareFragment;
import ahd.com.yqb.models.LoginUser;
import ahd.com.yqb.utils.FileUtil;
import ahd.com.yqb.utils.MobileInfoUtil;
import ahd.com.yqb.utils.NoSimulator;
import ahd.com.yqb.utils.PackageUtils;
import ahd.com.yqb.utils.SharedConfig;
import ahd.com.yqb.utils.TimeStampUtils;
import ahd.com.yqb.utils.Utils;
import ahd.com.yqb.view.NoScrollViewPager;
import ahd.com.yqb.view.UpdatePopupWindow;

import android.app.ActivityManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MainActivity extends BaseActivity {

    private final static String TAG = "MainActivity";
    private Context context;
    public TabLayout tabLayout;
    /**
     * Tab titles, matched by index with tabIcons and with the fragment order in setupTabs.
     * setupTabs loops over tabTitles.length and indexes tabIcons with the same counter, so both
     * arrays must keep the same length and order.
     */
    private String[] tabTitles = new String[]{
            "挖宝",
            "闯关",
            "物品",
            "福利",
            "我的"
    };
    private int[] tabIcons = new int[]{
            R.drawable.tab_dig_treasure,
            R.drawable.tab_pass,
            R.drawable.tab_wealth,
            R.drawable.tab_welfare,
            R.drawable.tab_mine
    };
    /**
     * Public so that other classes holding this activity can reach the pager. setScrollEnabled
     * toggles its swiping through setScroll.
     */
    public NoScrollViewPager viewPager;
    /**
     * Filled once by collectDeviceInfo during onCreate. registerDevice reads osVersion and
     * deviceBrand from here, and uploadDeviceInfo sends all of them.
     */
    private String osVersion;
    private String serialNumber;
    private String imei;
    private String deviceBrand;
    private String macAddress;
    private String androidId;
    private String oaid;
    private String oaidMd5;
    /**
     * Created only in the non-emulator branch of onCreate. Every update method dereferences it,
     * which works because those methods run only after checkServerStatus, and that is called only
     * from that same branch.
     */
    private UpdatePopupWindow updatePopup;
    private String appVersion;
    /**
     * Set from the version response. The update buttons check it and downloadApk downloads from
     * it, so it must be assigned before either button can be clicked.
     */
    private String downloadUrl;
    private String updateDescription;
    /**
     * One shared, non-cancelable builder with a fixed title. The emulator path and the maintenance
     * path each set their own message and button on it before calling show.
     */
    private AlertDialog.Builder alertBuilder;
    /**
     * Null until setupTabs fills it. MainAdapter reads this list directly, so the adapter is
     * attached only after the list holds all five pages.
     */
    private List<Pair<String, Fragment>> fragmentPages;
    /**
     * Index 0 is read storage, 1 is write storage and 2 is phone state. checkPermissions requires
     * all three, but the result callbacks decide using index 0 alone.
     */
    private static String[] permissions = {
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_PHONE_STATE"
    };
    /**
     * Kept as a field so onActivityResult can dismiss the dialog once the user has granted the
     * permission in settings.
     */
    private android.app.AlertDialog storageDialog;
    public static boolean isRegistered;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e(TAG, "onCreate");
        setContentView(R.layout.activity_main);
        // The first flag passed to initSystemBar is true only on API 26 exactly; every other
        // level, including later ones, passes false.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            Utils.initSystemBar(MainActivity.this, true, false);
        } else {
            Utils.initSystemBar(MainActivity.this, false, false);
        }
        // The two memory classes are only logged; nothing else in this class reads them.
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        int memoryClass = am.getMemoryClass();//获得堆内存的大小
        int largeMemoryClass = am.getLargeMemoryClass();//获得最大的堆内存
        Log.e(TAG, "堆内存的大小：" + memoryClass + "    最大的堆内存:" + largeMemoryClass);

        // context must be assigned before collectDeviceInfo runs, because getImei and getAndroidId
        // are passed context.
        context = MainActivity.this;
        // Sent as the "version" parameter of the update check.
        appVersion = PackageUtils.getVersionName(context);
        collectDeviceInfo();
        viewPager = (NoScrollViewPager) findView(R.id.viewPager);
        tabLayout = (TabLayout) findView(R.id.tab);
        // Built before the emulator test because both outcomes of that test can end up showing
        // this dialog.
        alertBuilder = new AlertDialog.Builder(context);
        alertBuilder.setCancelable(false);
        alertBuilder.setTitle("温馨提示：");
        // The checks run in order and stop at the first one that returns true, so a single hit is
        // enough to block the app. In that case the dialog's only button finishes the activity,
        // and checkServerStatus is never called.
        if (NoSimulator.hasEmulatorBuild() || NoSimulator.hasEmulatorFiles() || NoSimulator.hasEmulatorDrivers()
                || NoSimulator.hasEmulatorPipes() || NoSimulator.hasEmulatorTelephony(MainActivity.this)) {
            alertBuilder.setMessage("检查到您的设备违规,将限制您的所有功能使用!");
            alertBuilder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
            alertBuilder.show();
        } else {
            // The popup is created here, before the network chain starts, so that every later
            // update step finds it ready.
            updatePopup = new UpdatePopupWindow(context);
            checkServerStatus();
        }
    }

    /**
     * 1. 检测后台服务是否有效
     */
    private void checkServerStatus() {
        // Any successful response moves on to checkPermissions; the body is never read.
        OkGo.<String>get("https://www.server.example/check_version5/check")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        checkPermissions();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Only status 550 shows the maintenance dialog, whose button closes the
                        // activity. Any other error is only logged, and the start-up sequence ends
                        // there without building the tabs.
                        if (response.code() == 550) {
                            alertBuilder.setMessage("后台正在维护中，请下次光临!");
                            alertBuilder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    finish();
                                }
                            });
                            alertBuilder.show();
                        }
                        Log.e(TAG, response.code() + " 检查后台是否有效失败:" + response.body());
                    }
                });
    }

    /**
     * 设置 nsvp 是否滚动
     *
     * @param isSroll
     */
    public void setScrollEnabled(boolean isSroll) {
        viewPager.setScroll(isSroll);
        setTabsClickable(isSroll);
    }

    private void setTabsClickable(boolean isSroll) {
        // Before setupTabs has added tabs, the count is zero and the loop does nothing. After it,
        // each tab holds the view from createTabView, and that view's parent is the tab view that
        // receives clicks.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            View tab = (View) tabLayout.getTabAt(i).getCustomView().getParent();
            tab.setClickable(isSroll);
        }
    }

    private View createTabView(String tabName, int iconId) {
        // Inflated with no parent, so the layout params of the XML root take effect only when
        // TabLayout attaches the view.
        View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.tab_main_view, null);
        TextView titleTv = (TextView) view.findViewById(R.id.textview);
        ImageView iconIv = (ImageView) view.findViewById(R.id.imageview);
        titleTv.setText(tabName);
        iconIv.setImageResource(iconId);
        return view;
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.e(TAG, "onStart");
    }

    /**
     * Reads each device value once through MobileInfoUtil into the fields above. The serial number
     * is read only on API 26 and later; on older levels it is set to an empty string instead.
     */
    private void collectDeviceInfo() {
        osVersion = MobileInfoUtil.getSystemVersion();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            serialNumber = MobileInfoUtil.getSerialNumber();
        } else {
            serialNumber = "";
        }
        imei = MobileInfoUtil.getImei(context);
        deviceBrand = MobileInfoUtil.getDeviceBrand();
        macAddress = MobileInfoUtil.getMacAddress();
        androidId = MobileInfoUtil.getAndroidId(context);
        oaid = MobileInfoUtil.getOaid();
        // Derived from the oaid read on the line above, so both fields describe the same
        // identifier.
        oaidMd5 = MobileInfoUtil.md5(oaid);
        Log.e(TAG, "os_version:" + osVersion + "\nsn:" + serialNumber + "\nimei:" + imei
                + "\ndevice_make:" + deviceBrand + "\nmac:" + macAddress + "\nandroid_id:" + androidId + "\noaid:" + oaid
                + "\noaid_md5:" + oaidMd5);
    }

    /**
     * 2. 动态获取手机权限
     */
    private void checkPermissions() {
        // 安卓版本大于23才动态获取权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            Log.e(TAG, "手机系统大于 23 时,开始动态获取权限");
            int permissionRead = ContextCompat.checkSelfPermission(getApplicationContext(), permissions[0]);//读权限
            int permissionRead2 = ContextCompat.checkSelfPermission(getApplicationContext(), permissions[1]);//写权限
            int permissionRead3 = ContextCompat.checkSelfPermission(getApplicationContext(), permissions[2]);//设备权限
            // All three permissions must already be granted to skip the prompt. If any one is
            // missing, all three are requested under code 123, and the answer arrives in
            // onRequestPermissionsResult.
            if (permissionRead == PackageManager.PERMISSION_GRANTED
                    && permissionRead2 == PackageManager.PERMISSION_GRANTED
                    && permissionRead3 == PackageManager.PERMISSION_GRANTED) {
                Log.e(TAG, "获取到手机权限后,initLoginUser()");
                initLoginUser();
            } else {
                // 动态申请权限
                requestPermissions(permissions, 123);
            }
        } else {
            Log.e(TAG, "手机系统小于 23 时,initLoginUser()");
            initLoginUser();
        }
    }

    /**
     * 检查APP是否需要更新
     */
    private void checkAppVersion(final String platform_name, String account) {
        OkGo.<String>post("https://www.server.example/getAppVersion")
                .params("account", account)
                .params("version", appVersion)
                .params("apply", 1)
                .params("os", platform_name)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        String data = response.body();
                        Log.e(TAG, " 获取应用版本data:" + data);
                        Gson gson = new Gson();
                        VersionControl versionControl = gson.fromJson(data, VersionControl.class);
                        if (versionControl.getCode() == 1) {
                            // 获取到是否需要升级的信息
                            int updated = versionControl.getResult().getUpdated();
                            // Stored in a field rather than a local variable because the button
                            // listeners run later and read it at click time.
                            downloadUrl = versionControl.getResult().getDown_url();
                            Log.e(TAG, "从后台传过来的下载路径:" + downloadUrl);
                            String describe = versionControl.getResult().getDescribe();
                            updateDescription = describe;
                            if (updated == 1) { // 强制更新
                                // In this forced branch only forceUpdateButton gets a listener,
                                // and setupTabs is never called, so the main pages are not built
                                // from here.
                                updatePopup.showPopup();
                                if (!TextUtils.isEmpty(updateDescription)) {
                                    // The server text is split into three lines at the first '2'
                                    // and the first '3' when it has a '2' before a '3'; otherwise
                                    // it is shown as it is.
                                    // Example: "1.fix 2.speed 3.new" becomes "1.fix ", "2.speed "
                                    // and "3.new", each on its own line. A '2' or '3' earlier in
                                    // the text, such as in a version number, moves the cut.
                                    int secondIndex = updateDescription.indexOf("2");
                                    int thirdIndex = updateDescription.indexOf("3");
                                    if (secondIndex < 0 || thirdIndex < secondIndex) {
                                        updatePopup.describeText.setText(updateDescription);
                                    } else {
                                        String oneStr = updateDescription.substring(0, secondIndex);
                                        String secondStr = updateDescription.substring(secondIndex, thirdIndex);
                                        String thirdStr = updateDescription.substring(thirdIndex, updateDescription.length());
                                        updatePopup.describeText.setText(oneStr + "\n" + secondStr + "\n" + thirdStr + "\n");
                                    }
                                }
                                // Resets the window alpha to 1.0 through the popup whenever the
                                // popup closes, whichever button closed it.
                                updatePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                    @Override
                                    public void onDismiss() {
                                        updatePopup.setBackgroundAlpha(MainActivity.this, 1.0f);
                                    }
                                });
                                updatePopup.forceUpdateButton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Downloads only when the URL is non-empty and starts with
                                        // the fixed download prefix checked here; any other value
                                        // shows a toast instead. The popup is dismissed in both
                                        // cases.
                                        if (!TextUtils.isEmpty(downloadUrl) && downloadUrl.startsWith("https://www.server.example/appDownload/")) {
                                            downloadApk();
                                        } else {
                                            Toast.makeText(context, "下载地址错误", Toast.LENGTH_SHORT).show();
                                        }
                                        updatePopup.dismiss();
                                    }
                                });
                            } else if (updated == 2) {// 用户选择是否更新
                                updatePopup.showPopup();
                                Log.e(TAG, "describe:" + updateDescription);
                                if (!TextUtils.isEmpty(updateDescription)) {
                                    // Splits the text into lines the same way as the forced branch
                                    // above.
                                    int secondIndex = updateDescription.indexOf("2");
                                    int thirdIndex = updateDescription.indexOf("3");
                                    if (secondIndex < 0 || thirdIndex < secondIndex) {
                                        updatePopup.describeText.setText(updateDescription);
                                    } else {
                                        String oneStr = updateDescription.substring(0, secondIndex);
                                        String secondStr = updateDescription.substring(secondIndex, thirdIndex);
                                        String thirdStr = updateDescription.substring(thirdIndex, updateDescription.length());
                                        updatePopup.describeText.setText(oneStr + "\n" + secondStr + "\n" + thirdStr + "\n");
                                    }
                                }
                                updatePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                    @Override
                                    public void onDismiss() {
                                        updatePopup.setBackgroundAlpha(MainActivity.this, 1.0f);
                                    }
                                });
                                updatePopup.forceUpdateButton.setVisibility(View.GONE);
                                updatePopup.optionalButtonsLayout.setVisibility(View.VISIBLE);
                                // Choosing update dismisses the popup without building the tabs,
                                // so the app waits on the download and install.
                                updatePopup.updateButton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (!TextUtils.isEmpty(downloadUrl) && downloadUrl.startsWith("https://www.server.example/appDownload/")) {
                                            downloadApk();
                                        } else {
                                            Toast.makeText(context, "下载地址错误", Toast.LENGTH_SHORT).show();
                                        }
                                        updatePopup.dismiss();
                                    }
                                });
                                // Ignoring is the only way from the optional prompt to the main
                                // pages.
                                updatePopup.ignoreButton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        updatePopup.dismiss();
                                        setupTabs();
                                    }
                                });
                            } else if (updated == 0) {//无需升级
                                setupTabs();
                            } else {//非法数据
                                setupTabs();
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Log.e(TAG, response.code() + "获取应用版本请求失败:" + response.body());
                    }

                });
    }

    /**
     * Shows the update popup only when serVersion differs from both getVersion and selVersion. For
     * example, "1.2" against "1.1" and "1.1" shows it, while "1.2" against a getVersion of "1.2"
     * shows nothing. A result type of 1 forces the update; any other type makes it optional. The
     * text and the link come from the updateDescription and downloadUrl fields, not from the
     * response argument, so those fields must be set before this is called. serVersion must not be
     * null, because equals is called on it.
     */
    private void showUpdateDialog(final String serVersion, String getVersion, String selVersion, VersionControl vc) {
        if (!serVersion.equals(getVersion)) {
            if (!serVersion.equals(selVersion)) {
                if (vc.getResult().getType() == 1) {
                    // 强制升级
                    updatePopup.showPopup();
                    if (!TextUtils.isEmpty(updateDescription)) {
                        int secondIndex = updateDescription.indexOf("2");
                        int thirdIndex = updateDescription.indexOf("3");
                        if (secondIndex < 0 || thirdIndex < secondIndex) {
                            updatePopup.describeText.setText(updateDescription);
                        } else {
                            String oneStr = updateDescription.substring(0, secondIndex);
                            String secondStr = updateDescription.substring(secondIndex, thirdIndex);
                            String thirdStr = updateDescription.substring(thirdIndex, updateDescription.length());
                            updatePopup.describeText.setText(oneStr + "\n" + secondStr + "\n" + thirdStr + "\n");
                        }
                    }
                    updatePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            updatePopup.setBackgroundAlpha(MainActivity.this, 1.0f);
                        }
                    });
                    updatePopup.forceUpdateButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!TextUtils.isEmpty(downloadUrl) && downloadUrl.startsWith("https://www.server.example/appDownload/")) {
                                downloadApk();
                            } else {
                                Toast.makeText(context, "下载地址错误", Toast.LENGTH_SHORT).show();
                            }
                            updatePopup.dismiss();
                        }
                    });
                } else {//可选更新
                    updatePopup.showPopup();
                    Log.e(TAG, "describe:" + updateDescription);
                    if (!TextUtils.isEmpty(updateDescription)) {
                        int secondIndex = updateDescription.indexOf("2");
                        int thirdIndex = updateDescription.indexOf("3");
                        if (secondIndex < 0 || thirdIndex < secondIndex) {
                            updatePopup.describeText.setText(updateDescription);
                        } else {
                            String oneStr = updateDescription.substring(0, secondIndex);
                            String secondStr = updateDescription.substring(secondIndex, thirdIndex);
                            String thirdStr = updateDescription.substring(thirdIndex, updateDescription.length());
                            updatePopup.describeText.setText(oneStr + "\n" + secondStr + "\n" + thirdStr + "\n");
                        }
                    }
                    updatePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            updatePopup.setBackgroundAlpha(MainActivity.this, 1.0f);
                        }
                    });
                    updatePopup.forceUpdateButton.setVisibility(View.GONE);
                    updatePopup.optionalButtonsLayout.setVisibility(View.VISIBLE);
                    updatePopup.updateButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!TextUtils.isEmpty(downloadUrl) && downloadUrl.startsWith("https://www.server.example/appDownload/")) {
                                downloadApk();
                            } else {
                                Toast.makeText(context, "下载地址错误", Toast.LENGTH_SHORT).show();
                            }
                            updatePopup.dismiss();
                        }
                    });
                    updatePopup.ignoreButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Saves the skipped version under the key "getVersion". When that
                            // saved value is passed back as getVersion, the same version is not
                            // offered again.
                            SharedConfig.getInstance(getApplicationContext()).putString("getVersion", serVersion);
                            updatePopup.dismiss();
                            setupTabs();
                        }
                    });
                }
            }
        }
    }

    /**
     * 4.下载APK
     */
    private void downloadApk() {
        // Below API 29 the file goes to a yqb folder at the root of shared external storage; from
        // API 29 on it goes to the app's own Downloads folder. The same path is reused below to
        // find the file.
        final String path;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            path = Environment.getExternalStorageDirectory().getPath() + "/yqb";
        } else {
            path = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + "/yqb";
        }
        OkGo.<File>get(downloadUrl)
                .execute(new FileCallback(path, "/友趣宝.apk") {
                    @Override
                    public void onStart(Request<File, ? extends Request> request) {
                        super.onStart(request);
                        Log.e(TAG, "APP正在加载中");
                    }

                    @Override
                    public void downloadProgress(Progress progress) {
                        super.downloadProgress(progress);
                        Log.e(TAG, "totalSize:" + progress.totalSize + "  currentSize:" + progress.currentSize);
                        // fraction runs from 0 to 1, so a fraction of 0.25 shows as "进度 25.0%".
                        showProgress("进度 " + progress.fraction * 100 + "%");
                    }

                    @Override
                    public void onError(Response<File> response) {
                        super.onError(response);
                        showToast("下载出错");
                        Log.e("gogogo", "APP下载出错");
                    }

                    @Override
                    public void onSuccess(Response<File> response) {
                        Log.e("gogogo", "下载成功,开始安装");
                        // 5.开始安装
                        String apkPath = path + "/友趣宝.apk";
                        // Installs only when hasSameSignature accepts the file; any other file
                        // gets the same error toast as a failed download.
                        if (hasSameSignature(apkPath)) {
                            installApk(apkPath);
                        } else {
                            showToast("下载出错");
                            Log.e("gogogo", "APP签名不一致");
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        Log.e("gogogo", "结束");
                    }
                });
    }

    /**
     * Returns true only when the archive can be parsed, has at least one signature, declares this
     * app's package name, and has a signature array equal to the installed one, element by element
     * and in the same order. If this package's own info cannot be found, the method returns false
     * instead of throwing.
     */
    private boolean hasSameSignature(String apkPath) {
        try {
            PackageManager pm = getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            return archive != null && archive.signatures != null && archive.signatures.length > 0
                    && getPackageName().equals(archive.packageName)
                    && Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 5.开始安装某个APK
     *
     * @param path
     */
    private void installApk(String path) {
        Log.e("file", "开始执行安装: " + path);
        File apkFile = new File(path);
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // 检查版本进行不同的安装
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Log.e("file", "版本大于 N ，开始使用 fileProvider 进行安装");
            i.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri contentUri = FileProvider.getUriForFile(this, "ahd.com.yqb.fileprovider", apkFile);
            i.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            Log.w("file", "正常进行安装");
            Uri contentUri = Uri.fromFile(apkFile);
            i.setDataAndType(contentUri, "application/vnd.android.package-archive");
        }
        startActivity(i);
    }

    /**
     * 3. 生产设备号
     */
    private void initLoginUser() {
        // Keeps one device code in config_game_2.txt so that each launch registers with the same
        // code. From API 29 on, the file lives in the app's own Downloads/yqb folder; below that,
        // in yqb at the root of shared storage. A new code is created and written only when the
        // file is missing. Both branches then call registerDevice with platform 0, which
        // registerDevice maps to its default prefix.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // 版本大于10
            // 查找缓存设备号文件---------------
            String old_device_code_path = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + "/yqb/config_game_2.txt";
            boolean isExit = FileUtil.isFileExists(old_device_code_path);// 文件是否存在
            if (!isExit) {
                // 自定义设备号
                String device_code = buildDeviceCode();
                Log.e(TAG, "device_code:" + device_code);
                // Writing the code here also places the yqb folder where saveLoginUser later
                // writes user.txt.
                FileUtil.writeToFile(device_code, getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + "/yqb/", "config_game_2.txt");
                registerDevice(device_code, 0);
            } else {
                Log.e(TAG, "文件已经存在了");
                String old_device_code = FileUtil.readFile(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + "/yqb/config_game_2.txt");
                Log.e(TAG, "old_device_code:" + old_device_code);
                registerDevice(old_device_code, 0);
            }
        } else {
            Log.e(TAG, "Android10版本以下");
            // 查找缓存设备号文件---------------
            String old_device_code_path = Environment.getExternalStorageDirectory() + "/yqb/config_game_2.txt";
            boolean isExit = FileUtil.isFileExists(old_device_code_path);// 文件是否存在
            if (!isExit) {
                // 自定义设备号
                String device_code = buildDeviceCode();
                Log.e(TAG, "device_code:" + device_code);
                FileUtil.writeToFile(device_code, Environment.getExternalStorageDirectory() + "/yqb/", "config_game_2.txt");
                registerDevice(device_code, 0);
            } else {
                Log.e(TAG, "文件已经存在了");
                String old_device_code = FileUtil.readFile(Environment.getExternalStorageDirectory() + "/yqb/config_game_2.txt");
                Log.e(TAG, "old_device_code:" + old_device_code);
                registerDevice(old_device_code, 0);
            }
        }
    }

    /**
     * 拼装设备号
     */
    private String buildDeviceCode() {
        // Joins a timestamp and 11 random characters with an underscore, giving codes of the form
        // timestamp_key.
        String key = MobileInfoUtil.getRandomString(11);
        String timer = TimeStampUtils.getTimeStamp();
        return timer + "_" + key;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 123:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                        //权限获取失败
                        if (permissions != null) {
                            // A false rationale after a denial means the user chose not to be
                            // asked again, so the activity closes. A true rationale instead shows
                            // the dialog that links to settings.
                            if (!shouldShowRequestPermissionRationale(permissions[0])) {
                                //false，用户彻底拒绝了权限申请，此功能关闭
                                finish();// 退出APP
                            } else {
                                // 提示手动打开权限
                                showStoragePermissionDialog();
                            }
                        }
                    } else {
                        // 权限获取成功
                        Log.e(TAG, "获取权限成功");
                        initLoginUser();
                    }
                } else {// 不用动态获取权限
                    Log.e(TAG, "不用动态获取权限");
                }
                break;
            default:
                break;
        }
    }

    /**
     * The dialog cannot be cancelled by touching outside it. The positive button opens the app
     * settings, while the negative one only closes the dialog, which leaves the start-up sequence
     * stopped.
     */
    private void showStoragePermissionDialog() {
        storageDialog = new android.app.AlertDialog
                .Builder(MainActivity.this)
                .setTitle("存储权限不可用")
                .setMessage("请在-应用设置-权限-中，允许应用使用存储权限来保存用户数据")
                .setPositiveButton("立即开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 带你去应用设置，手动开启
                        openAppSettings();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .setCancelable(false)
                .show();
    }

    /**
     * Opens this app's details page in system settings with request code 123, so onActivityResult
     * checks the permission again when the user comes back.
     */
    private void openAppSettings() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", this.getPackageName(), null));
        startActivityForResult(intent, 123);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 123:
                // 检查该权限是否已经获取
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ContextCompat.checkSelfPermission(this, permissions[0]) != PackageManager.PERMISSION_GRANTED) {
                        showStoragePermissionDialog();
                    } else {
                        if (storageDialog != null && storageDialog.isShowing()) {
                            storageDialog.dismiss();
                        }
                        // 权限获取成功
                        Toast.makeText(this, "权限获取成功", Toast.LENGTH_SHORT).show();
                        initLoginUser();
                    }
                } else {
                    // 小于Android6.0，检测手机权限是否获取
                    Log.e(TAG, "检查该权限是否已经获取+++++++++++++++++");
                }
                break;
            default:
                break;
        }
    }

    /**
     * The page list must be filled before the adapter is attached, because MainAdapter reads it.
     * Each call creates new fragments and adds tabs to whatever the TabLayout already holds.
     */
    private void setupTabs() {
        fragmentPages = new ArrayList<>();
        fragmentPages.add(new Pair(tabTitles[0], new DigTreasureFragment()));
        fragmentPages.add(new Pair(tabTitles[1], new PassFragment()));
        fragmentPages.add(new Pair(tabTitles[2], new GoodsFragment()));
        fragmentPages.add(new Pair(tabTitles[3], new WelfareFragment()));
        fragmentPages.add(new Pair(tabTitles[4], new MineFragment()));
        viewPager.setAdapter(new MainAdapter(getSupportFragmentManager()));
        for (int i = 0; i < tabTitles.length; i++) {
            tabLayout.addTab(tabLayout.newTab().setText(tabTitles[i]).setIcon(tabIcons[i]));
            // The custom view decides how each tab looks; the text and icon set on the line above
            // stay on the tab object.
            tabLayout.getTabAt(i).setCustomView(createTabView(tabTitles[i], tabIcons[i]));
        }
        // Tab to page: selecting a tab moves the pager. The page-change listener below covers page
        // to tab.
        tabLayout.addOnTabSelectedListener(new TabLayout.BaseOnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        // A limit equal to the page count keeps all five fragments alive instead of destroying
        // pages that are off screen.
        viewPager.setOffscreenPageLimit(fragmentPages.size());
        // Starts on the third page (index 2). The page listener is already attached at this point,
        // so the matching tab gets selected too.
        viewPager.setCurrentItem(2);
        viewPager.setScroll(true);
    }

    /**
     * An inner class, not static, so it can read fragmentPages from the activity. Each position is
     * an index into that list.
     */
    private class MainAdapter extends FragmentPagerAdapter {
        MainAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentPages.get(position).second;
        }

        @Override
        public int getCount() {
            return fragmentPages.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return fragmentPages.get(position).first;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e(TAG, "onResume");
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.e(TAG, "onPause");
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.e(TAG, "onStop");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Log.e(TAG, "onRestart");
    }

    @Override
    protected void onDestroy() {
        //销毁用户行为统计
        MobclickAgent.onProfileSignOff();
        super.onDestroy();
        Log.e(TAG, "onDestroy");
    }

    /**
     * 1. 登录成功，保存登录者信息
     */
    private void saveLoginUser(LoginUser loginUser) throws IOException {
        ObjectOutputStream oos;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            oos = new ObjectOutputStream(new FileOutputStream(new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
                    + "/yqb/user.txt")));
        } else {
            oos = new ObjectOutputStream(new FileOutputStream(new File(Environment.getExternalStorageDirectory()
                    + "/yqb/user.txt")));
        }
        oos.writeObject(loginUser);
        oos.close();
    }

    /**
     * 2.发送静默注册请求
     *
     * @param device_code 设备号
     */
    private void registerDevice(final String device_code, final int login_platform) {
        OkGo.<String>post("https://www.server.example/register")
                .tag(this)
                .params("brand", deviceBrand)   //品牌
                .params("model", MobileInfoUtil.getDeviceModel())     //型号
                .params("system", osVersion)    //系统
                .params("storage", MobileInfoUtil.getStorageSize(context))  //存储容量
                .params("device_code", device_code)
                .cacheMode(CacheMode.IF_NONE_CACHE_REQUEST)
                .isMultipart(true)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String data = response.body();
                        Log.e(TAG, " 发送静默注册请求data:" + data);
                        Gson gson = new Gson();
                        AllResult allResult = gson.fromJson(data, AllResult.class);
                        if (allResult.getCode() == 1) {
                            //成功
                            Register register = gson.fromJson(data, Register.class);
                            int code = register.getCode();
                            User user = register.getResult();
                            if (code == 1) { // 注册成功
                                try {
                                    String account = user.getAccount();
                                    String icon = user.getIcon();
                                    String nickname = user.getNickname();
                                    int id = user.getId();
                                    String mobile = user.getMobile();
                                    LoginUser loginUser = new LoginUser(account, icon, nickname, id, mobile);
                                    // Runs before the version check, so if saving fails the check
                                    // is skipped and the tabs are not built.
                                    saveLoginUser(loginUser);// 保存登录者信息(缓存)
                                    Log.e(TAG, "将登陆者的信息保存到本地=====>" + user.getAccount() + "    " + user.getId());
                                    //检查APP是否需要更新
                                    String platform_name;
                                    // Builds the platform name from a fixed prefix for each
                                    // platform code followed by the user id. Codes 1 to 10 each
                                    // have their own prefix; 0 and any other value use the
                                    // default. For example, platform 0 and id 42 give
                                    // "android_0000_0000_42".
                                    switch (login_platform) {
                                        case 1://91热游平台
                                            platform_name = "android_91_1001_" + id;
                                            break;
                                        case 2://360手机助手平台
                                            platform_name = "android_360_1002_" + id;
                                            break;
                                        case 3://oppo平台
                                            platform_name = "android_oppo_1003_" + id;
                                            break;
                                        case 4://pp平台
                                            platform_name = "android_pp_1004_" + id;
                                            break;
                                        case 5://VIVO平台
                                            platform_name = "android_vivo_1005_" + id;
                                            break;
                                        case 6://百度移动游戏平台
                                            platform_name = "android_baidu_1006_" + id;
                                            break;
                                        case 7://华为
                                            platform_name = "android_huawei_1007_" + id;
                                            break;
                                        case 8://应用宝
                                            platform_name = "android_yingyongbao_1008_" + id;
                                            break;
                                        case 9://豌豆荚
                                            platform_name = "android_wandoujia_1009_" + id;
                                            break;
                                        case 10://小米
                                            platform_name = "android_xiaomi_1010_" + id;
                                            break;
                                        case 0: //默认值
                                            platform_name = "android_0000_0000_" + id;
                                            break;
                                        default: //默认值
                                            platform_name = "android_0000_0000_" + id;
                                            break;
                                    }
                                    Log.e(TAG, "platform_name:" + platform_name);
                                    Log.e(TAG, "本应用的版本号:" + appVersion);
                                    // The request is asynchronous, so the first-run marker below
                                    // is written without waiting for the version reply.
                                    checkAppVersion(platform_name, user.getAccount());
                                    // Writes the "first.txt" marker only when it is absent. Below
                                    // API 29 it goes to the shared yqb folder; from API 29 on the
                                    // existence check uses the app's Documents/youqubao path, and
                                    // the file is written with writeToAppFile.
                                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                                        // 查找首次打开APP发送的设备信息
                                        String first_path = Environment.getExternalStorageDirectory() + "/yqb/first.txt";
                                        boolean isExit = FileUtil.isFileExists(first_path);// 文件是否存在
                                        if (!isExit) {
                                            //第一次
                                            FileUtil.writeToFile("first send device info", Environment.getExternalStorageDirectory() + "/yqb/", "first.txt");
                                        }
                                    } else {
                                        //Android10+
                                        String first_path = getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS) + "/youqubao/first.txt";
                                        boolean isExit_10 = FileUtil.isFileExists(first_path);// 文件是否存在
                                        Log.e(TAG, "isExit_10:" + isExit_10);
                                        if (!isExit_10) {
                                            //第一次
                                            FileUtil.writeToAppFile(context, "first.txt", "first send device info");
                                        }
                                    }
                                } catch (IOException e) {
                                    // Shown for any IOException in this block, including a failure
                                    // of saveLoginUser.
                                    Toast.makeText(context, "没有授予权限", Toast.LENGTH_LONG).show();
                                }
                            } else {
                                //注册失败
                                Log.e(TAG, "注册失败");
                                showToast("注册失败");
                            }
                        } else {
                            //失败
                            Log.e(TAG, "注册失败:" + allResult.getMsg());
                            showToast(allResult.getMsg());
                        }

                    }

                    @Override
                    public void onCacheSuccess(Response<String> response) {
                        // Sends a cached reply through the same steps as a network reply, so the
                        // user is saved and the version check runs either way.
                        onSuccess(response);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Log.e(TAG, response.code() + "发送静默注册请求请求失败:" + response.body());
                    }
                });
    }

    /**
     * 3. 上传设备信息
     */
    private void uploadDeviceInfo(int id, String account) {
        OkGo.<String>post("https://www.server.example/addUserDeviceInfo")
                .tag(this)
                .params("uid", id)
                .params("account", account)
                .params("os", 2)// 手机系统 1、IOS  2、Android
                .params("os_version", osVersion)
                .params("sn", serialNumber)
                .params("imei", imei)
                .params("device_make", deviceBrand)
                .params("mac", macAddress)
                .params("android_id", androidId)
                .params("oaid", oaid)
                .params("oaid_md5", oaidMd5)
                .params("action_type", 1)// 操作类型  1：登录
                .params("channel_type", "TT")
                .params("channel_num", "0000")
                .isMultipart(true)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String data = response.body();
                        Log.e(TAG, " 发送设备信息请求data:" + data);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Log.e(TAG, response.code() + "发送设备信息请求失败:" + response.body());
                    }
                });
    }

    /**
     * Starts at 0, so the first back press always shows the toast.
     */
    private long lastBackPressTime = 0;

    /**
     * Back closes the activity only when it is pressed twice within 2000 ms. For example, a press
     * at 10000 ms shows the toast; a second press at 11500 ms (1500 ms later) finishes the
     * activity, while one at 12500 ms (2500 ms later) shows the toast again. Returning true
     * consumes the key, so a single press does not close the activity.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        long time = System.currentTimeMillis();
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if ((time - lastBackPressTime) < 2000) {
                finish();
            } else {
                Toast.makeText(getApplicationContext(), "再按一次返回键退出", Toast.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
