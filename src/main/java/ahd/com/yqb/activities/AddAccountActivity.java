/*
 * Lets the user pick a payout method from an expandable list and then submits that method's
 * account details to a remote endpoint. initData builds one group with three children (bank card,
 * WeChat, Alipay); a child click ticks that child, shows the matching form and records payType,
 * while a group click empties every input. The confirm button reads the forms in a fixed order
 * (WeChat, then Alipay, then bank card) and posts the first complete one. On success the activity
 * finishes; on failure a toast is shown and the screen stays open.
 */
package ahd.com.yqb.activities;

import ahd.com.yqb.R;
import ahd.com.yqb.adpters.ChildHolder;
import ahd.com.yqb.adpters.DefaultAdapter;
import ahd.com.yqb.adpters.ParentHolder;
import ahd.com.yqb.models.PayInfoBean;
import ahd.com.yqb.utils.ToastUtil;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddAccountActivity extends BaseActivity {


    private static final String TAG = "AddAccountActivity";
    @BindView(R.id.et_card_holder_name)
    EditText etCardHolderName;
    @BindView(R.id.et_card_number)
    EditText etCardNumber;
    @BindView(R.id.et_bank_name)
    EditText etBankName;
    @BindView(R.id.et_phone_number)
    EditText etPhoneNumber;
    @BindView(R.id.er_bank_city)
    EditText erBankCity;
    @BindView(R.id.bank_pay)
    LinearLayout bankPay;
    @BindView(R.id.et_wechat_name)
    EditText etWechatName;
    @BindView(R.id.et_wechat_account)
    EditText etWechatAccount;
    @BindView(R.id.wechat_pay)
    LinearLayout wechatPay;
    @BindView(R.id.et_ali_name)
    EditText etAliName;
    @BindView(R.id.et_ali_account)
    EditText etAliAccount;
    @BindView(R.id.ali_pay)
    LinearLayout aliPay;
    @BindView(R.id.add_account_sure)
    Button addAccountSure;
    private ExpandableListView expandList;
    private ExpandableAdapter adapter;
    private List<PayInfoBean> payTypes = new ArrayList<>();
    /**
     * Keyed by the very group bean objects held in payTypes, so lookups must use those same
     * instances.
     */
    private Map<PayInfoBean, List<PayInfoBean>> childrenMap = new HashMap<>();
    /**
     * -1 means no child has been picked yet; otherwise it holds the group of the last picked
     * child.
     */
    private int selectedGroup = -1;
    private LinearLayout bankPayLayout;
    private LinearLayout wechatPayLayout;
    private LinearLayout aliPayLayout;
    //0-银行卡 1-微信 3-支付宝
    private int payType;

    @Override
    protected String getTitleText() {
        return getResources().getString(R.string.add_account);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initPayLayouts();

        // The list data must exist before the adapter below is built from payTypes and
        // childrenMap.
        initData();
        expandList = (ExpandableListView) findViewById(R.id.expanded_list);
        adapter = new ExpandableAdapter(this, payTypes, childrenMap);
        expandList.setAdapter(adapter);

        expandList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                Log.e(TAG, "子条目点击事件");
                // When the new pick is in a different group, the old group's children are all
                // unticked so only one tick shows across groups.
                if (selectedGroup != -1 && selectedGroup != groupPosition) {// 选中了别的组的选项
                    // 重置组数据，没有任何的勾选状态
                    selectChild(groupPosition, childPosition);
                    PayInfoBean pt = payTypes.get(selectedGroup);
                    List<PayInfoBean> ptl = childrenMap.get(pt);
                    for (PayInfoBean pti : ptl) {
                        pti.childItemSelect = false;
                    }
                    childrenMap.put(pt, ptl);
                } else {
                    selectChild(groupPosition, childPosition);
                }
                // Collapsing after a pick hides the list so the chosen form below it is visible.
                expandList.collapseGroup(groupPosition);
                Log.e(TAG, "childPosition" + childPosition);
                // The child position selects the form and matches the order initData adds children
                // in: 0 shows bank and sets payType 0, 1 shows WeChat and sets 1, 2 shows Alipay
                // and sets 3. Reordering the children in initData would change this mapping.
                if (childPosition == 0) {
                    payType=0;
                    bankPayLayout.setVisibility(View.VISIBLE);
                    wechatPayLayout.setVisibility(View.GONE);
                    aliPayLayout.setVisibility(View.GONE);
                } else if (childPosition == 1) {
                    payType=1;
                    wechatPayLayout.setVisibility(View.VISIBLE);
                    bankPayLayout.setVisibility(View.GONE);
                    aliPayLayout.setVisibility(View.GONE);
                } else if (childPosition == 2) {
                    payType=3;
                    aliPayLayout.setVisibility(View.VISIBLE);
                    wechatPayLayout.setVisibility(View.GONE);
                    bankPayLayout.setVisibility(View.GONE);
                }
                // Pushes the changed tick flags to the adapter so CHolder redraws the check
                // images.
                adapter.updateChildren(childrenMap);
                selectedGroup = groupPosition;
                // Returning false leaves the click unconsumed.
                return false;
            }
        });
        expandList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                Log.e(TAG, "Group点击事件");
                // Emptying every input on each group click stops text from a previously chosen
                // form from winning onClick's fixed WeChat-then-Alipay precedence.
                clearInputs();
                // false lets the list carry out its default expand or collapse.
                return false;
            }
        });
        // 隐藏默认的分组指示箭头
        expandList.setGroupIndicator(null);


    }

    
    private void initPayLayouts() {
        bankPayLayout = ((LinearLayout) findViewById(R.id.bank_pay));
        wechatPayLayout = ((LinearLayout) findViewById(R.id.wechat_pay));
        aliPayLayout = ((LinearLayout) findViewById(R.id.ali_pay));
    }

    /**
     * Ticks the child whose childItemId equals the clicked one and unticks all the others in the
     * same group. The ids from initData join the group title and child title, so within one group
     * each id is distinct and exactly one child ends up ticked.
     */
    private void selectChild(int groupPosition, int childPosition) {
        PayInfoBean pt = payTypes.get(groupPosition);
        List<PayInfoBean> ptl = childrenMap.get(pt);
        String selectedChildId = ptl.get(childPosition).childItemId;// 得到点击的某一个子条目id
        for (PayInfoBean pti : ptl) {
            if (selectedChildId.equals(pti.childItemId)) {// 找到你点击的条目id
                pti.childItemSelect = true;
            } else {
                pti.childItemSelect = false;
            }
        }
        childrenMap.put(pt, ptl);// 这个点击子条目值改变
    }

    private void expandFirstGroup() {
        if (adapter.getGroupCount() > 0) {
            expandList.expandGroup(0);
        }
    }

    /**
     * Runs only when canProceed() returns true. WeChat is submitted with cate 3 when both of its
     * fields are non-empty; otherwise Alipay with cate 2; otherwise the bank form with cate 1.
     * These cate values differ from payType, where WeChat is 1 and Alipay is 3.
     */
    @OnClick(R.id.add_account_sure)
    public void onClick() {
        if (canProceed()){
            String cardHolderName = etCardHolderName.getText().toString();
            String cardNumber = etCardNumber.getText().toString();
            String bankName = etBankName.getText().toString();
            String phoneNumber = etPhoneNumber.getText().toString();

            String wechatAccountName = etWechatName.getText().toString();
            String wechatAccount = etWechatAccount.getText().toString();
            if (wechatAccountName.length() > 0 && wechatAccount.length() > 0) {
                submitTradeAccount(3, wechatAccount, wechatAccountName);
            } else {
                String aliAccountName = etAliName.getText().toString();
                String aliAccount = etAliAccount.getText().toString();
                if (aliAccountName.length() > 0 && aliAccount.length() > 0) {
                    submitTradeAccount(2, aliAccount, aliAccountName);
                } else {
                    // The phone check applies only when the bank form was picked (payType 0); an
                    // invalid number there stops the submit with a toast.
                    if (!isValidPhone(phoneNumber)&&payType==0){
                        ToastUtil.show(context, "您输入的手机号码不符合，请重新输入！");
                        return;
                    }
                    String bankBranch = erBankCity.getText().toString();
                    // All five bank fields must be non-empty, or nothing is sent.
                    if (cardHolderName.length() > 0 && cardNumber.length() > 0 && bankName.length() > 0 && phoneNumber.length() > 0 && bankBranch.length() > 0) {
                        submitBankAccount(cardHolderName, cardNumber, bankName, phoneNumber, bankBranch);
                    }
                }
            }

        }

    }

    /**
     * Empty or null input is rejected. Otherwise the whole string must be three prefix digits from
     * the listed ranges followed by exactly eight digits. For example, 13812345678 passes through
     * 13[0-9] and then 12345678, while 15412345678 fails because 15[^4] excludes 4.
     */
    private boolean isValidPhone(String phone) {
        if (TextUtils.isEmpty(phone)){
            return false;
        }
        String regex = "^((13[0-9])|(14[5,7,9])|(15[^4])|(18[0-9])|(17[0,1,3,5,6,7,8]))\\d{8}$";
        return phone.matches(regex);

    }

    private void clearInputs() {
        etCardHolderName.setText("");
        etCardNumber.setText("");
        etBankName.setText("");
        etPhoneNumber.setText("");
        erBankCity.setText("");
        etWechatName.setText("");
        etWechatAccount.setText("");
        etAliName.setText("");
        etAliAccount.setText("");
    }

    /**
     * Posts the bank details with cate 1 and the current user's account. tag(this) groups the
     * request under this activity for cancellation by tag. On success it hides the loader and
     * finishes without inspecting the body; on error it hides the loader and shows a retry toast.
     */
    private void submitBankAccount(String cardHolderName, String cardNumber, String bankName, String phoneNumber, String bankBranch) {
        showLoading();
        OkGo.<String>post("https://www.payout-service.example/setUserTradeInfo")
                .tag(this)
                .params("account", userInfo.getAccount())
                .params("cate", 1)
                .params("trade_account", cardNumber)
                .params("name", bankName)
                .params("bank_branch", bankBranch)
                .params("cardholder", cardHolderName)
                .params("bank_mobile", phoneNumber)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {


                        Log.e(TAG, "设置提现信息 data:" + response.body().toString());

                        hideLoading();
                        finish();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Log.e(TAG, response.code() + "设置提现信息请求失败:" + response.body());
                        hideLoading();
                        showToast("提交失败，请稍后再试");
                    }
                });
    }

    /**
     * Shared by WeChat (cate 3) and Alipay (cate 2); despite the parameter names, the two strings
     * hold whichever account and name onClick passes. Success and error handling match
     * submitBankAccount.
     */
    private void submitTradeAccount(int cate, String wechatAccount, String wechatAccountName) {
        showLoading();
        OkGo.<String>post("https://www.payout-service.example/setUserTradeInfo")
                .tag(this)
                .params("account", userInfo.getAccount())
                .params("cate", cate)
                .params("trade_account", wechatAccount)
                .params("name", wechatAccountName)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {


                        Log.e(TAG, "设置提现信息 data:" + response.body().toString());

                        hideLoading();
                        finish();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Log.e(TAG, response.code() + "设置提现信息请求失败:" + response.body());
                        hideLoading();
                        showToast("提交失败，请稍后再试");
                    }
                });
    }

    /**
     * Builds exactly one group titled from R.string.add_type. Each group gets three children in
     * the fixed order bank card, WeChat, Alipay, all unticked. A childItemId is the group title
     * followed by the child title.
     */
    private void initData() {


        final PayInfoBean payInfoBean = new PayInfoBean(getResources().getString(R.string.add_type));

        payTypes.add(payInfoBean);



        // 给每个组设置子选项
        for (PayInfoBean payInfo : payTypes) {
            List<PayInfoBean> payChildList = new ArrayList<>();
            PayInfoBean bankCard = new PayInfoBean();//银行卡
            bankCard.itemTitle = getResources().getString(R.string.bank_card);
            bankCard.childItemId = payInfo.itemTitle + getResources().getString(R.string.bank_card);
            bankCard.childItemSelect = false;
            payChildList.add(bankCard);
            PayInfoBean wechat = new PayInfoBean();// 微信
            wechat.itemTitle = getResources().getString(R.string.wechat);
            wechat.childItemId = payInfo.itemTitle + getResources().getString(R.string.wechat);
            wechat.childItemSelect = false;
            payChildList.add(wechat);
            PayInfoBean aliPay = new PayInfoBean();//aliPay
            aliPay.itemTitle = getResources().getString(R.string.ali_pay);
            aliPay.childItemId = payInfo.itemTitle + getResources().getString(R.string.ali_pay);
            aliPay.childItemSelect = false;
            payChildList.add(aliPay);
            childrenMap.put(payInfo, payChildList);
        }


    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_account;
    }

    /**
     * Group row view: shows the group title, with a down arrow when expanded and a right arrow
     * when collapsed.
     */
    class PHolder extends ParentHolder<PayInfoBean> {
        TextView nameText;
        ImageView arrowImage;

        @Override
        public View createView() {

            //inflate and save the view
            View view = LayoutInflater.from(AddAccountActivity.this).inflate(R.layout.item_account_type_group, null, false);
            nameText = (TextView) findView(view, R.id.type_group_name);
            arrowImage = (ImageView) findView(view, R.id.type_group_right_image);

            return view;
        }

        @Override
        public void bindData(List<PayInfoBean> groups, int groupPosition, boolean isExpand) {
            PayInfoBean groupData = groups.get(groupPosition);

            //binding data
            nameText.setText(groupData.itemTitle);
            if (isExpand) {
                arrowImage.setImageResource(R.drawable.arrow_down);
            } else {
                arrowImage.setImageResource(R.drawable.arrows_right);
            }

        }
    }


    /**
     * Child row view: the check image follows childItemSelect, so ticks change only after
     * selectChild updates the flags and the adapter is refreshed.
     */
    class CHolder extends ChildHolder<PayInfoBean> {
        TextView nameText;
        ImageView checkImage;

        @Override
        public View createView() {
            //inflate and save the view
            View view = LayoutInflater.from(AddAccountActivity.this).inflate(R.layout.item_account_type_child, null, false);
            nameText = (TextView) findView(view, R.id.pay_child_name);
            checkImage = (ImageView) findView(view, R.id.pay_child_check);

            return view;
        }

        @Override
        public void bindData(List<PayInfoBean> childs, int position) {
            PayInfoBean childData = childs.get(position);

            //binding data
            nameText.setText(childData.itemTitle);
            if (childData.childItemSelect) {
                checkImage.setImageResource(R.drawable.pay_checked);
            } else {
                checkImage.setImageResource(R.drawable.pay_unchecked);
            }


        }
    }


    /**
     * Supplies DefaultAdapter with this activity's group and child holders; the group list and the
     * group-to-children map come from the constructor.
     */
    class ExpandableAdapter extends DefaultAdapter<PayInfoBean> {


        public ExpandableAdapter(Context context, List<PayInfoBean> groups, Map<PayInfoBean, List<PayInfoBean>> childrenMap) {
            super(context, groups, childrenMap);//groups代表组数组，childrenMap表示组-儿子键值对
        }

        @Override
        protected ParentHolder<PayInfoBean> createParentHolder() {
            return new PHolder();
        }

        @Override
        protected ChildHolder<PayInfoBean> createChildHolder() {
            return new CHolder();
        }

    }

}
