/*
 * Extends AllResult with a result object whose data list holds one DataBean per withdrawal:
 * amount, status, creation time, trade type, trade name and trade account, all kept as strings.
 * DataBean has a no-argument constructor for parsing and a six-argument one for building rows in
 * code, and both leave it readable only through getters.
 */
package ahd.com.yqb.deserialize;

import java.util.List;

/**
 * 提现记录的json解析类
 */

public class WithdrawRecord extends AllResult {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            /**
             * The amount is a String, so any sum or number format must parse it first.
             */
            private String amount_money;
            private String status;
            private String created_at;
            private String trade_type;
            private String trade_name;
            private String trade_account;

            public DataBean() {
            }

            /**
             * Arguments follow field order; swapping two still compiles because all six are
             * Strings, so keep the order when calling.
             */
            public DataBean(String amount_money, String status, String created_at, String trade_type,
                            String trade_name, String trade_account) {
                this.amount_money = amount_money;
                this.status = status;
                this.created_at = created_at;
                this.trade_type = trade_type;
                this.trade_name = trade_name;
                this.trade_account = trade_account;
            }

            public String getAmount_money() {
                return amount_money;
            }

            public String getStatus() {
                return status;
            }

            public String getCreated_at() {
                return created_at;
            }

            public String getTrade_type() {
                return trade_type;
            }

            public String getTrade_name() {
                return trade_name;
            }

            public String getTrade_account() {
                return trade_account;
            }
        }
    }
}
