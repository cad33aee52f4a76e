/*
 * Lets an ordinary user view and edit their profile, and upload a new avatar. onCreate parses the
 * province, city and district names from an XML asset; each onResume uploads any avatar picked in
 * the image picker, reloads the profile from Constants.GET_USER_INFO into the views and rebuilds
 * the address picker from the parsed names. Row clicks open the keyboard, a birth-date wheel, an
 * industry popup, the address picker or the signature screen, each only when
 * MainActivity.isRegistered is true. The save button checks the fields in a fixed order and posts
 * them with the account to Constants.UPDATE, sending the address as "province-city-district". The
 * handlers share account, gender, avatarPath and addressChanged.
 */
package ahd.com.yqb.activities;

import ahd.com.yqb.MainActivity;
import ahd.com.yqb.R;
import ahd.com.yqb.adpters.IndustryAdapter;
import ahd.com.yqb.constants.Constants;
import ahd.com.yqb.deserialize.AllResult;
import ahd.com.yqb.deserialize.UserInfo;
import ahd.com.yqb.domian.CityModel;
import ahd.com.yqb.domian.DistrictModel;
import ahd.com.yqb.domian.ProvinceModel;
import ahd.com.yqb.entity.PickerData;
import ahd.com.yqb.fragments.MineFragment;
import ahd.com.yqb.fragments.WelfareFragment;
import ahd.com.yqb.listener.OnPickerClickListener;
import ahd.com.yqb.utils.ActivityManager;
import ahd.com.yqb.utils.GlideImageLoader;
import ahd.com.yqb.utils.SharedConfig;
import ahd.com.yqb.utils.ToastUtil;
import ahd.com.yqb.view.IndustryPopupWindow;
import ahd.com.yqb.view.PickerView;
import ahd.com.yqb.view.SendPicturesPopupWindow;
import ahd.com.yqb.view.XmlParserHandler;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.AppCompatRadioButton;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.util.Util;
import com.google.gson.Gson;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

/**
 * 普通用户账户信息界面
 */
public class UserInformationActivity extends BaseActivity {
    private static final String TAG = "UserInformationActivity";
    @BindView(R.id.info_icon)
    CircleImageView infoIcon;//头像
    @BindView(R.id.info_item)
    TextView infoItem;//个性签名
    @BindView(R.id.info_item_account)    //账号
    TextView infoItemAccount;
    @BindView(R.id.info_item_nick)
    EditText infoItemNick;
    @BindView(R.id.info_item_age)
    TextView infoItemAge;
    @BindView(R.id.info_item_income)//月收入
    EditText infoItemIncome;
    @BindView(R.id.info_item_profession)//行业
    TextView infoItemProfession;

    @BindView(R.id.info_item_address)//地址
    TextView infoItemAddress;

    @BindView(R.id.info_right_icon)
    ImageView infoRightIcon;

    @BindView(R.id.user_man)
    AppCompatRadioButton userMan;//男
    @BindView(R.id.user_women)
    AppCompatRadioButton userWomen;

    @BindView(R.id.item_info_right_account)
    ImageView itemInfoRightAccount;//右侧箭头

    @BindView(R.id.item_info_right_nick)
    ImageView itemInfoRightNick;//右侧箭头

    @BindView(R.id.item_info_right_age)
    ImageView itemInfoRightAge;//右侧箭头

    @BindView(R.id.item_info_right_income)
    ImageView itemInfoRightIncome;//右侧箭头

    @BindView(R.id.item_info_right_profession)
    ImageView itemInfoRightProfession;//右侧箭头

    @BindView(R.id.item_info_right_address)
    ImageView itemInfoRightAddress;//右侧箭头

    @BindView(R.id.item_info_right_signature)
    ImageView itemInfoRightSignature;//右侧箭头

    @BindView(R.id.item_user_account)
    RelativeLayout itemUserAccount;

    @BindView(R.id.item_user_adderss)
    RelativeLayout itemUserAdderss;
    @BindView(R.id.item_user_age)
    RelativeLayout itemUserAge;
    @BindView(R.id.item_user_icon)
    RelativeLayout itemUserIcon;
    @BindView(R.id.item_user_income)
    RelativeLayout itemUserIncome;
    @BindView(R.id.item_user_nick)
    RelativeLayout itemUserNick;
    @BindView(R.id.item_user_profession)
    RelativeLayout itemUserProfession;
    @BindView(R.id.item_user_sex)
    RelativeLayout itemUserSex;


    @BindView(R.id.item_user_signature)
    RelativeLayout itemUserSignature;
    @BindView(R.id.user_signature_tv)
    TextView userSignatureTv;
    @BindView(R.id.quit_account)
    Button quitAccount;//提交保存
    /**
     * Read once in onCreate and sent with every request, so all loads and updates target the same
     * user for the life of the activity.
     */
    private String account;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_information;
    }

    @Override
    protected String getTitleText() {
        return getResources().getString(R.string.person_infomation);
    }

    private SendPicturesPopupWindow picturesPopup;
    /**
     * A new popup is created on each profession-row click, and the adapter listener reads the
     * chosen industry from this instance's list.
     */
    private IndustryPopupWindow industryPopup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before onResume, which hands provinceNames, cityMap and districtMap to the
        // PickerView; if parsing throws, provinceNames can stay null.
        loadProvinceData();//加载地址信息数据
        ActivityManager.getInstance().addActivity(this);
        account = userManager.getUser().getAccount();
        initBirthPicker();//生日时间选择器
        // While false, saving splits the address text already shown instead of reading the
        // picker's own province, city and district views.
        addressChanged = false;
        imagePicker = ImagePicker.getInstance();
        // The picker is a shared instance, so its image loader is set here before any row click
        // opens ImageGridActivity.
        imagePicker.setImageLoader(new GlideImageLoader());

    }

    /**
     * 回到界面时上传已选择的头像（如有），并重新加载用户信息
     */
    @Override
    protected void onResume() {
        super.onResume();
        Log.e(TAG, "onResume()");
        // When returning from the image picker, onActivityResult runs before onResume, so a path
        // chosen there is uploaded here. uploadIcon clears it once the server has taken it.
        if (avatarPath != null) {
            Log.e(TAG, "path");
            uploadIcon(new File(avatarPath));
        }
        // Both callbacks of loadUserInfo call hideLoading, which pairs with this call.
        showLoading();
        loadUserInfo();


        // Rebuilt on every resume from the maps filled in onCreate; the empty fourth-level map
        // keeps the picker to three levels.
        PickerData data = new PickerData(); //三级联动数据
        data.setProvinceData(provinceNames);
        data.setCityData(cityMap);
        data.setDistrictData(districtMap);
        data.setFourthLevelData(new HashMap<>());
        addressPicker = new PickerView(UserInformationActivity.this, data);//只包含省份 城市 区县
        addressPicker.setOnPickerClickListener(new OnPickerClickListener() {
            // Confirming writes the picker's combined selection text into the address view, which
            // the save path later splits on "-" when the address row was not tapped.
            @Override
            public void onPickerConfirm(PickerData data) {
              //点击确定

                infoItemAddress.setText(data.getSelectText());
                addressPicker.dismiss();
            }

            // Scrolling also updates the address view, so it shows the current wheel position even
            // before confirm.
            @Override
            public void onPickerScroll(PickerData data) {
                //滚动

                infoItemAddress.setText(data.getSelectText());
            }

        });

    }
    /**
     * Dispatches by view id. The arrow ids are bound here but have no case of their own, so a
     * click on one of them ends the switch without effect; only the row ids, the save button and
     * the two radio buttons do work.
     */
    @OnClick({R.id.info_right_icon, R.id.item_user_icon, R.id.item_info_right_nick, R.id.item_user_nick,
            R.id.item_info_right_account, R.id.item_user_account, R.id.item_info_right_age, R.id.item_user_age,
            R.id.item_user_sex, R.id.item_info_right_profession, R.id.item_user_profession,
            R.id.item_info_right_address, R.id.item_user_adderss, R.id.item_user_income,
            R.id.item_info_right_signature, R.id.item_user_signature, R.id.quit_account,
            R.id.user_man, R.id.user_women})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.item_user_icon://更改用户头像
                // When there is no connection, nothing further happens in this branch.
                if (isNetworkConnected()) {
                    if (MainActivity.isRegistered) {
                        //打开图片选择器
                        imagePicker.setMultiMode(false);
                        imagePicker.setStyle(CropImageView.Style.RECTANGLE); //矩形裁剪框
                        imagePicker.setCrop(true);
                        // The same value is used for focus width and height, so the crop box is a
                        // square as wide as the display.
                        int width = getWindowManager().getDefaultDisplay().getWidth();
                        imagePicker.setFocusWidth(width);
                        imagePicker.setFocusHeight(width);
                        Intent intent = new Intent(UserInformationActivity.this, ImageGridActivity.class);
                        // The previous picker result is passed back in so the picker can start
                        // from it.
                        intent.putExtra("IMAGES", selectedImages);
                        // Request code 100 is the only one onActivityResult accepts.
                        startActivityForResult(intent, 100);
                    } else {
                        ToastUtil.showToast(mContext, "您还没有注册，无法更改用户信息");
                    }
                }

                break;

            case R.id.item_user_nick:
                if (MainActivity.isRegistered) {
                    //显示键盘
                    showKeyboard(infoItemNick);
                    // The field is emptied so the user types a whole new nickname; leaving it
                    // empty makes save stop with the empty-nickname toast.
                    infoItemNick.setText("");
                    //限制昵称的位数不能超过16位
                    infoItemNick.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            // A 17th character empties the whole field rather than trimming it;
                            // the setText("") call fires this method again, but with length 0, so
                            // it does not repeat.
                            if (infoItemNick.getText().toString().length() > 16) {
                                infoItemNick.setText("");
                                ToastUtil.showToast(mContext, "昵称的位数不能大于16");
                            }
                        }
                    });

                } else {
                    ToastUtil.showToast(mContext, "您还没有注册，无法更改用户信息");
                }

                break;
            case R.id.item_user_age://更改出生年龄
                //生日滚轮
                if (MainActivity.isRegistered) {
                    // Cleared before the wheel opens; if the user closes it without choosing, the
                    // field stays empty and save stops at the birthday check.
                    infoItemAge.setText("");
                    hideKeyboard();
                    birthPicker.show();
                } else {
                    ToastUtil.showToast(mContext, "您还没有注册，无法更改用户信息");
                }
                break;
            // Gender is not set by the row itself but by the user_man and user_women cases below.
            case R.id.item_user_sex://性别通过单选按钮更改
                break;
            case R.id.item_user_income://更改月收入 情况

                if (MainActivity.isRegistered) {
                    infoItemIncome.setText("");
                    //显示键盘
                    showKeyboard(infoItemIncome);

                } else {
                    ToastUtil.showToast(mContext, "您还没有注册，无法更改用户信息");
                }
                break;
            case R.id.item_user_profession://更改用户行业
                //何种行业
                if (isNetworkConnected()) {
                    if (MainActivity.isRegistered) {
                        //去掉键盘
                        hideKeyboard();
                        // Cleared first, so dismissing the popup without a choice leaves it empty
                        // and save stops at the industry check.
                        infoItemProfession.setText("");
                        //输入，选择
                        industryPopup = new IndustryPopupWindow(mContext);
                        industryPopup.showPopup();
                        // The listener is attached to the adapter of the popup just shown; a tap
                        // copies that item's industry into the view and closes the popup.
                        industryPopup.industryAdapter.setIndustryListener(new IndustryAdapter.IndustryListener() {
                            @Override
                            public void onItemClick(int position) {
                                String industry = industryPopup.industryList.get(position).getIndustry();
                                infoItemProfession.setText(industry);
                                industryPopup.dismiss();
                            }
                        });
                    } else {
                        ToastUtil.showToast(mContext, "您还没有注册，无法更改用户信息");
                    }
                }

                break;
            case R.id.item_user_signature://更改用户个性签名
                if (MainActivity.isRegistered) {
                    // The signature is edited in another screen; on return, onResume reloads the
                    // profile and shows the new one.
                    startActivity(new Intent(this, UpdateSignatureActivity.class));
                } else {
                    ToastUtil.showToast(mContext, "您还没有注册，无法更改用户信息");
                }
                break;
            case R.id.item_user_adderss://联系地址

                //出现滚轮
                if (MainActivity.isRegistered) {
                    // Marks that the picker now holds the address, so save reads its province,
                    // city and district views.
                    addressChanged = true;
                    infoItemAddress.setText("");
                    hideKeyboard();
                    addressPicker.showAt(itemUserAdderss);
                } else {
                    ToastUtil.showToast(mContext, "您还没有注册，无法更改用户信息");
                }

                break;

            case R.id.quit_account://提交保存
                if (isNetworkConnected()) {

                    if (MainActivity.isRegistered) {
                        // Checks run in the order nickname, industry, income, birthday, address;
                        // the first failure shows a toast and returns without sending anything.
                        String nick = infoItemNick.getText().toString();

                        if (nick.equals("")) {
                            ToastUtil.showToast(mContext, "昵称不能为空");
                            return;
                        }
                        String profession = infoItemProfession.getText().toString();
                        if (profession.length() <= 0) {
                            ToastUtil.showToast(mContext, "请输入行业");
                            return;
                        }
                        String income = infoItemIncome.getText().toString();
                        if (income.equals("")) {
                            ToastUtil.showToast(mContext, "请输入月收入");
                            return;
                        }
                        // The text is parsed only to check its range; the original string, not
                        // pri, is what gets sent.
                        double pri;
                        try {
                            pri = Double.parseDouble(income);
                        } catch (NumberFormatException e) { // such as "." or "-"
                            pri = -1;
                        }
                        // Accepts 0 to 100000 inclusive: "5000" passes, "100000.5" fails, and "-"
                        // fails through the catch, which sets pri to -1.
                        if (pri < 0 || pri > 100000) {
                            ToastUtil.showToast(mContext, "输入的月收入不合法");
                            return;
                        }
                        // This view holds the age in years from the birth picker or the server,
                        // not a date, and it is sent as the "age" parameter.
                        String birth = infoItemAge.getText().toString();
                        if (birth.equals("")) {
                            ToastUtil.showToast(mContext, "请输入生日");
                            return;
                        }

                        String address_str = infoItemAddress.getText().toString();
                        if (address_str.equals("")) {
                            ToastUtil.showToast(mContext, "请输入地址");
                            return;
                        }

                        if (addressChanged) {
                            String province = addressPicker.provinceTv.getText().toString();

                            if (province.equals("")) {
                                ToastUtil.showToast(mContext, "请输入省份");
                                return;
                            }

                            String city = addressPicker.cityTv.getText().toString();
                            Log.e(TAG, "CITY:" + city);
                            if (city.equals("")) {
                                ToastUtil.showToast(mContext, "请输入城市");
                                return;
                            }

                            // Unlike province and city, the district is passed on without an
                            // emptiness check.
                            String district = addressPicker.districtTv.getText().toString();
                            updateUserInfo(nick, gender, profession, income, birth, province, city, district);
                        } else {
                            // Splits the shown text at the first and last "-": "A-B-C" gives p
                            // "A", city "B", district "C", and "A-B-C-D" gives city "B-C". With no
                            // dash or only one, substring throws and the catch shows the address
                            // toast.
                            try {
                                String address_old = infoItemAddress.getText().toString();
                                Log.e(TAG,"address_old:"+address_old);
                                int i_1=address_old.indexOf("-");//第一个-
                                String p=address_old.substring(0,i_1);
                                int i_2=address_old.lastIndexOf("-");
                                String district=address_old.substring(i_2+1,address_old.length());
                                String city=address_old.substring(i_1+1,i_2);
                                Log.e(TAG,"p:"+p+"  c"+city+"  distrct"+district);
                                updateUserInfo(nick, gender, profession, income, birth, p, city, district);

                            } catch (Exception e) {
                                ToastUtil.showToast(mContext, "地址操作错误");
                            }
                        }

                    } else {
                        ToastUtil.showToast(mContext, "您还没有注册，无法更改用户信息");
                    }
                }


                break;
            case R.id.user_man:
                // 1 is the male code and 2 the female code, matching how loadUserInfo maps the
                // server value.
                gender = 1;
                break;

            case R.id.user_women:
                gender = 2;
                break;
        }
    }

    /**
     * Set from the loaded profile and by the radio buttons.
     */
    private int gender = 1;//默认初始性别为男

    /**
     * Filled from the picker result and passed back to the picker as the "IMAGES" extra on the
     * next open.
     */
    ArrayList<ImageItem> selectedImages = null;
    private ImagePicker imagePicker;

    /**
     * Set by onActivityResult and uploaded in onResume; it is cleared only after a successful
     * upload, so a failed upload is tried again on the next resume. While it is set, loadUserInfo
     * does not overwrite the avatar with the server icon.
     */
    private String avatarPath;
    private Bitmap avatarBitmap;
    private File avatarFile;
    /**
     * Handles only the picker's RESULT_CODE_ITEMS; other result codes, such as a cancelled pick,
     * leave avatarPath unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == 100) {
                selectedImages = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);

                // Each item overwrites avatarPath, so the last path wins; single mode is set
                // before launch, so normally there is one item.
                for (ImageItem it : selectedImages) {
                    avatarPath = it.path;//照片路径
                    Log.e(TAG, "图片地址：" + it.path);
                }
            } else {
                Toast.makeText(UserInformationActivity.this, "没有数据", Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * Posts the profile fields as form parameters and joins the address with "-", the same format
     * the save path splits. On code 1 it sets MineFragment.needRefresh and closes the screen; on
     * any other code it only shows the server message, leaving the user on the form.
     */
    private void updateUserInfo(final String nickname,final int gender,final String industry,final String income,
                                final String birth,final String province,final String city,final String district) {
        showLoading();
        OkGo.<String>post(Constants.UPDATE)
                .params("account", account)
                .params("nickname", nickname)
                .params("gender", gender)
                .params("industry", industry)
                .params("income", income)
                .params("age", birth)
                .params("address", province + "-" + city + "-" + district)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        hideLoading();
                        Log.e(TAG, "更新用户信息data:" + response.body());
                        AllResult result = new Gson().fromJson(response.body(), AllResult.class);
                        ToastUtil.showToast(mContext, result.getMsg());
                        if (result.getCode() == 1) {
                            MineFragment.needRefresh = true;
                            finish();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Failures only hide the loading indicator and log; the user stays on the
                        // form with their input.
                        hideLoading();
                        Log.e(TAG, response.code() + "更新用户信息请求失败:" + response.body());
                    }
                });
    }

    /**
     * In the same order as the provinces in the XML; also the keys of cityMap.
     */
    private String[] provinceNames;
    private Map<String, String[]> cityMap = new HashMap<>();//省份 -> 城市
    /**
     * Keyed by city name alone, with no province in the key.
     */
    private Map<String, String[]> districtMap = new HashMap<>();//城市 -> 区县
    private PickerView addressPicker;
    /**
     * Reset in onCreate and set when the address row is clicked.
     */
    private boolean addressChanged;
    private TimePickerView birthPicker;

    /**
     * 从 assets/province_data.xml 读出省份、城市、区县的名称
     */
    private void loadProvinceData() {
        AssetManager asset = getAssets();
        try {
            InputStream input = asset.open("province_data.xml");
            SAXParser parser = SAXParserFactory.newInstance().newSAXParser();
            XmlParserHandler handler = new XmlParserHandler();
            parser.parse(input, handler);
            input.close();
            List<ProvinceModel> provinceList = handler.getDataList();
            provinceNames = new String[provinceList.size()];
            for (int i = 0; i < provinceList.size(); i++) {
                provinceNames[i] = provinceList.get(i).getName();
                List<CityModel> cityList = provinceList.get(i).getCityList();
                String[] cityNames = new String[cityList.size()];
                for (int j = 0; j < cityList.size(); j++) {
                    cityNames[j] = cityList.get(j).getName();
                    List<DistrictModel> districtList = cityList.get(j).getDistrictList();
                    String[] districtNames = new String[districtList.size()];
                    for (int k = 0; k < districtList.size(); k++) {
                        districtNames[k] = districtList.get(k).getName();
                    }
                    districtMap.put(cityNames[j], districtNames);
                }
                cityMap.put(provinceNames[i], cityNames);
            }
        } catch (Exception e) {
            Log.e(TAG, "加载地址数据失败:" + e);
        }
    }

    /**
     * 生日选择器：选定日期后显示周岁年龄
     */
    private void initBirthPicker() {
        Calendar start = Calendar.getInstance();
        start.set(1900, Calendar.JANUARY, 1);
        birthPicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                Calendar now = Calendar.getInstance();
                Calendar birthday = Calendar.getInstance();
                birthday.setTime(date);
                int age = now.get(Calendar.YEAR) - birthday.get(Calendar.YEAR);
                birthday.add(Calendar.YEAR, age);
                if (birthday.after(now)) {
                    age--;//今年的生日还没到
                }
                infoItemAge.setText(String.valueOf(age));
            }
        }).setRangDate(start, Calendar.getInstance()).build();
    }

    /**
     * 从 /getUserInfo 加载用户信息并显示
     */
    private void loadUserInfo() {
        OkGo.<String>post(Constants.GET_USER_INFO)
                .params("account", account)
                .isMultipart(true)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        hideLoading();
                        Log.e(TAG, "加载用户信息data:" + response.body());
                        UserInfo info = new Gson().fromJson(response.body(), UserInfo.class);
                        if (info.getCode() != 1) {
                            ToastUtil.showToast(mContext, "加载用户信息失败");
                            return;
                        }
                        UserInfo.ResultBean result = info.getResult();
                        infoItemAccount.setText(account);
                        infoItemNick.setText(result.getNickname());
                        // An age of 0 or less shows an empty field, so save asks for a birthday.
                        infoItemAge.setText(result.getAge() > 0 ? String.valueOf(result.getAge()) : "");
                        // Any value other than 2, such as 0, is treated as male, so one radio
                        // button is always checked.
                        gender = result.getGender() == 2 ? 2 : 1;
                        (gender == 2 ? userWomen : userMan).setChecked(true);
                        infoItemProfession.setText(result.getIndustry());
                        infoItemAddress.setText(result.getAddress());
                        userSignatureTv.setText(result.getSign());
                        // While an avatar upload is pending, the server icon would be the old one,
                        // so it is not loaded over the view.
                        if (avatarPath == null) {
                            Glide.with(mContext).load(result.getIcon()).into(infoIcon);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        hideLoading();
                        Log.e(TAG, response.code() + "加载用户信息请求失败:" + response.body());
                    }
                });
    }

    /**
     * 把选好的头像作为 icon 上传到 /update
     */
    private void uploadIcon(final File file) {
        OkGo.<String>post(Constants.UPDATE)
                .params("account", account)
                .params("icon", file)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e(TAG, "上传头像data:" + response.body());
                        AllResult result = new Gson().fromJson(response.body(), AllResult.class);
                        ToastUtil.showToast(mContext, result.getMsg());
                        if (result.getCode() == 1) {
                            avatarPath = null;
                            Glide.with(mContext).load(file).into(infoIcon);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // avatarPath stays set here, so the upload runs again on the next
                        // onResume.
                        Log.e(TAG, response.code() + "上传头像请求失败:" + response.body());
                    }
                });
    }
}
