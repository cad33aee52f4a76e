/*
 * Holds a gold-detail reply as a list of entries, each with source type, amount, time, coin value
 * and running total, all kept as strings. Unlike the sibling reply classes it does not extend
 * AllResult, so code and msg are not read.
 */
package ahd.com.yqb.deserialize;

import java.util.List;

/**
 * 金币明细(总趣币、解锁、币值)的json解析类
 */

public class GetMoney {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private String from_type;
        private String amount;
        private String date_time;
        private String gold_value;
        private String total_gold;

        public ResultBean() {
        }

        /**
         * Builds an entry in code; gold_value is not a parameter and stays null.
         */
        public ResultBean(String amount, String date_time, String from_type, String total_gold) {
            this.amount = amount;
            this.date_time = date_time;
            this.from_type = from_type;
            this.total_gold = total_gold;
        }

        public String getFrom_type() {
            return from_type;
        }

        public String getAmount() {
            return amount;
        }

        public String getDate_time() {
            return date_time;
        }

        public String getGold_value() {
            return gold_value;
        }

        public String getTotal_gold() {
            return total_gold;
        }
    }
}
