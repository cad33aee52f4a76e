/*
 * Shows the user's withdrawable balance and lets them pick a payout account and withdraw either
 * the whole balance or a typed amount. onCreate starts two asynchronous requests: loadUserWealth
 * fills allowCashOut and limit, and loadTradeAccounts fills cashBeans. It also restores the last
 * chosen account from SharedConfig. onClick reads these fields, so until the responses arrive the
 * balance and limit are 0 and the account list is empty. Choosing an account in the popup sets
 * tradeId and stores it. A valid amount opens the password popup, whose completion calls
 * requestWithdraw. On success, requestWithdraw reloads the balance.
 */
package ahd.com.yqb.activities;

import ahd.com.yqb.R;
import ahd.com.yqb.adpters.CashAdapter;
import ahd.com.yqb.deserialize.AllResult;
import ahd.com.yqb.deserialize.GetCashInfo;
import ahd.com.yqb.deserialize.ShowGold;
import ahd.com.yqb.models.CashBean;
import ahd.com.yqb.models.ManageAccountBean;
import ahd.com.yqb.utils.SharedConfig;
import ahd.com.yqb.view.CashPopupWindow;
import ahd.com.yqb.view.InputPasswordPopupWindow;
import ahd.com.yqb.view.PassWordLayout;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class WithdrawCashActivity extends BaseActivity {

    private static final String TAG = "WithdrawCashActivity";

    @BindView(R.id.withdraw_cash_re)
    RelativeLayout withdrawCashRe;
    @BindView(R.id.can_get_cash)
    TextView canGetCash;
    @BindView(R.id.cash_all)
    TextView cashAll;
    @BindView(R.id.et_wechat_account)
    EditText etWechatAccount;
    @BindView(R.id.sure_get_money)
    Button sureGetMoney;
    @BindView(R.id.withdraw_cash_bank)
    TextView withdrawCashBank;
    @BindView(R.id.withdraw_cash_bank_number)
    TextView withdrawCashBankNumber;
    @BindView(R.id.withdraw_cash_right)
    ImageView withdrawCashRight;
    @BindView(R.id.get_money_explain)
    TextView getMoneyExplain;
    @BindView(R.id.get_money_low)
    TextView getMoneyLow;
    @BindView(R.id.cash_l)
    LinearLayout cashL;
    @BindView(R.id.char_yuan)
    TextView charYuan;
    @BindView(R.id.withdraw_ll)
    LinearLayout withdrawLl;
    @BindView(R.id.money_get_re)
    RelativeLayout moneyGetRe;

    /**
     * Payout accounts filled by loadTradeAccounts; the popup adapter shows this same list, and
     * selection positions index into it.
     */
    private List<CashBean> cashBeans = new ArrayList<>();
    private CashPopupWindow cashPopup;
    private InputPasswordPopupWindow passwordPopup;
    /**
     * Id of the chosen payout account; 0 or less means none chosen, and both withdraw paths refuse
     * to continue until one is chosen.
     */
    private int tradeId;
    /**
     * Withdrawable amount from the last successful balance response; it is the upper bound for a
     * typed amount.
     */
    private double allowCashOut;
    /**
     * Minimum withdrawal from the balance response; it stays 0 until that response arrives.
     */
    private int limit;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw_cash;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both loads only start requests here; their callbacks fill the fields later, not before
        // onCreate returns.
        loadUserWealth();//加载用户余额
        loadTradeAccounts();//加载用户的所有交易号

        //sp存储直接显示
        String bank_name = SharedConfig.getInstance(context).getString("bank_name", null);
        String bank_number = SharedConfig.getInstance(context).getString("bank_number", null);
        int trade_id = SharedConfig.getInstance(context).getInt("trade_id", 0);
        // The saved account is restored only when name, number and a positive id were all stored;
        // otherwise tradeId stays 0 and the user must pick an account first.
        if (bank_name != null && bank_number != null && trade_id > 0) {
            withdrawCashBank.setText(bank_name);
            withdrawCashBankNumber.setText(bank_number);
            tradeId = trade_id;
        }
    }

    @Override
    protected String getTitleText() {
        return getResources().getString(R.string.withdraw_cash);
    }

    @Override
    public String getRightViewText() {
        return getString(R.string.withdraw_record);
    }

    @Override
    public void onRightViewClick(View view) {
        startActivity(new Intent(this, WithdrawRecordActivity.class));
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @OnClick({R.id.withdraw_cash_re, R.id.sure_get_money, R.id.cash_all})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.withdraw_cash_re://选择提现账号
                // The list is empty if loadTradeAccounts has not returned yet or failed, so in
                // that case only the toast is shown.
                if (cashBeans.size() > 0) {
                    cashPopup = new CashPopupWindow(this);
                    cashPopup.init();
                    cashPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            // Puts the window background alpha back to 1 when the account popup
                            // closes, whichever way it is dismissed.
                            cashPopup.setBackgroundAlpha((Activity) context, 1);
                        }
                    });
                    // The popup is shown before showCashAccountList runs; that method fills
                    // cashPopup's recyclerView, so cashPopup must already exist.
                    cashPopup.showAsDropDown(view, 0, 10, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                    //显示交易账号
                    showCashAccountList();
                } else {
                    showToast("您还没有设置账户哦!");
                }
                break;
            case R.id.cash_all://全部提现
                if (tradeId <= 0) {
                    showToast("请先选择交易账户");
                    return;
                }
                // Cast to int drops the fraction, so "withdraw all" asks for whole units only:
                // 123.75 available gives 123, which passes if limit is 100 or lower.
                int cashMoney = (int) allowCashOut;
                if (cashMoney >= limit) {
                    //显示支付密码框
                    showPasswordDialog(cashMoney);
                } else {
                    showToast("低于最低提现金额，不能提现哦，去赚更多的金币吧！");
                }
                break;
            case R.id.sure_get_money://提现按钮
                String cashMoney1 = etWechatAccount.getText().toString();
                // An empty field is caught here; non-numeric text such as "abc" fails in parseInt
                // below and lands in the catch instead.
                if (cashMoney1.length() <= 0) {
                    showToast("请输入提现金额");
                    return;
                }
                if (tradeId <= 0) {
                    showToast("请先选择交易账户");
                    return;
                }
                try {
                    int cash = Integer.parseInt(cashMoney1);
                    // Both bounds are inclusive: with limit 100 and allowCashOut 250, an input of
                    // 100 or 250 is accepted, while 99 or 251 shows the toast.
                    if (cash >= limit && cash <= allowCashOut) {
                        //显示支付密码框
                        showPasswordDialog(cash);
                    } else {
                        showToast("输入的金额不符合要求");
                    }
                } catch (Exception e) {
                    showToast("输入的金额不符合要求");
                }
                break;
        }
    }

    /**
     * Opens a new password popup for each attempt; cash is captured here, but tradeId is read only
     * when the password is finished, so the account chosen at that moment is used.
     */
    private void showPasswordDialog(final int cash) {
        passwordPopup = new InputPasswordPopupWindow(context);
        passwordPopup.showPopup();
        passwordPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                passwordPopup.setBackgroundAlpha((Activity) context, 1);
            }
        });
        passwordPopup.passWordLayout.setPwdChangeListener(new PassWordLayout.pwdChangeListener() {
            @Override
            public void onFinished(String pwd) {
                // The password is read from the layout rather than from the callback argument, and
                // the popup is closed before the request starts.
                String password = passwordPopup.passWordLayout.getPassString();
                passwordPopup.dismiss();
                //发起提现
                requestWithdraw(cash, tradeId, password);
            }

            @Override
            public void onChange(String pwd) {

            }

            @Override
            public void onNull() {

            }
        });
    }

    /**
     * Posts the account, amount, trade id and password. Code 1 reloads the balance so allowCashOut
     * and the shown amount drop, and clears the input. Code -1 shows the server's message.
     */
    private void requestWithdraw(int cashMoney, int tradeID, final String password) {//发起提现
        showLoading();
        OkGo.<String>post("https://www.app-server.example/userCashOut")
                .tag(this)
                .params("account", userInfo.getAccount())//登录用户的用户名
                .params("money", cashMoney)//提现的金钱
                .params("trade_id", tradeID)//选择的提现账户id
                .params("password", password)//提现的密码
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The body is parsed with Gson into AllResult; only the code and message
                        // fields are read.
                        String data = response.body().toString();
                        Log.e(TAG, "发起提现 data:" + data);
                        AllResult allResult = new Gson().fromJson(data, AllResult.class);
                        if (allResult.getCode() == 1) {//提现成功
                            loadUserWealth();
                            etWechatAccount.setText("");
                            hideLoading();
                            showToast("提现操作成功，等待审核");
                        } else if (allResult.getCode() == -1) {//提现失败
                            hideLoading();
                            String msg = allResult.getMsg();
                            showToast(msg);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Log.e(TAG, response.code() + "发起提现请求失败:" + response.body());
                        hideLoading();
                        showToast("提现失败，请稍后再试");
                    }
                });
    }

    /**
     * Gets every payout account for the logged-in account. Each result becomes a CashBean of name,
     * trade account and id, appended to cashBeans in response order.
     */
    private void loadTradeAccounts() {//加载用户所有提现账号信息
        showLoading();
        OkGo.<String>get("https://www.app-server.example/getTradeInfoList")
                .tag(this)
                .params("account", userInfo.getAccount())//登录用户的用户名
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String data = response.body().toString();
                        Log.e(TAG, "获取提现账号信息 data:" + data);
                        GetCashInfo getCashInfo = new Gson().fromJson(data, GetCashInfo.class);
                        if (getCashInfo.getCode() == 1) {
                            List<ManageAccountBean> results = getCashInfo.getResult();
                            // An empty result leaves cashBeans unchanged, so the account row keeps
                            // showing the "no account" toast.
                            if (results.size() > 0) {
                                for (int i = 0; i < results.size(); i++) {
                                    String name = results.get(i).getName();
                                    String tradeAccount = results.get(i).getTrade_account();
                                    int id = results.get(i).getId();
                                    CashBean bean = new CashBean(name, tradeAccount, id);
                                    cashBeans.add(bean);
                                }
                            }
                            hideLoading();
                        } else {
                            hideLoading();
                            // A non-1 code is only logged; the user sees no toast for it.
                            Log.e(TAG, response.code() + "获取提现账号信息失败:" + response.body());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Log.e(TAG, response.code() + "获取提现账号信息请求失败:" + response.body());
                        hideLoading();
                        showToast("加载失败，请稍后再试");
                    }
                });
    }

    /**
     * Binds a new vertical adapter over cashBeans each time the popup opens. Picking an item shows
     * the account's name and number, sets tradeId, and saves all three values under the keys
     * onCreate reads back on the next launch.
     */
    private void showCashAccountList() {
        CashAdapter adapter = new CashAdapter(context, cashBeans);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        cashPopup.recyclerView.setLayoutManager(layoutManager);
        cashPopup.recyclerView.setAdapter(adapter);
        adapter.setCashListener(new CashAdapter.CashListener() {
            @Override
            public void onCashItemClick(int position) {

                final String name = cashBeans.get(position).getName();
                withdrawCashBank.setText(name);
                //存储银行名字
                SharedConfig.getInstance(context).putString("bank_name", name);
                String cashBeansNumber = cashBeans.get(position).getNumber();
                withdrawCashBankNumber.setText(cashBeansNumber);
                //存储卡号
                SharedConfig.getInstance(context).putString("bank_number", cashBeansNumber);
                //选择的是哪个银行卡
                tradeId = cashBeans.get(position).getId();
                SharedConfig.getInstance(context).putInt("trade_id", tradeId);
                Log.e(TAG, "trade_id:" + tradeId);
                // Closing the popup here also triggers its dismiss listener, which restores the
                // background alpha.
                cashPopup.dismiss();
            }
        });
    }

    /**
     * Fetches the balance for the logged-in account. Code 1 stores allowCashOut and limit and
     * formats them into the two labels. Any other code shows the server message and leaves the
     * previous values in place.
     */
    private void loadUserWealth() {//加载用户余额
        showLoading();
        OkGo.<String>post("https://www.app-server.example/showUserWealth")
                .tag(this)
                .params("account", userInfo.getAccount())//登录用户的用户名
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String data = response.body().toString();
                        Log.e(TAG, " data:" + data);
                        ShowGold showGold = new Gson().fromJson(data, ShowGold.class);
                        if (showGold.getCode() == 1) {
                            ShowGold.Gold result = showGold.getResult();
                            double wealthToCash = result.getAllowCashOutMoney();
                            allowCashOut = wealthToCash;
                            limit = result.getLimit();
                            // limit is an int and allowCashOut a double, so the two format strings
                            // receive different argument types.
                            getMoneyLow.setText(getResources().getString(R.string.get_money_low, limit));//最低提现金额
                            canGetCash.setText(getResources().getString(R.string.can_get_cash, allowCashOut));//可提现金额
                            hideLoading();
                        } else {
                            hideLoading();
                            showToast(showGold.getMsg());
                            Log.e(TAG, response.code() + "显示财富失败:" + response.body());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Log.e(TAG, response.code() + "显示财富请求失败:" + response.body());
                        hideLoading();
                        showToast("加载失败，请稍后再试");
                    }
                });
    }
}
