/*
 * Holds one reply about the user's gold: a status code, a message and a nested Gold result, all
 * plain fields with getters and setters and no logic of their own.
 */
package ahd.com.yqb.deserialize;

/**
 * 显示当前金币的json解析类
 */

public class ShowGold {

    private int code;
    private String msg;
    private Gold result;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Gold getResult() {
        return result;
    }

    public void setResult(Gold result) {
        this.result = result;
    }

    /**
     * Values of the result object; goldValue and totalGold are kept as strings while
     * allowCashOutMoney is a double, so arithmetic on the first two needs parsing first.
     */
    public static class Gold {
        private double allowCashOutMoney;
        private String goldValue;
        private int limit;
        /**
         * When filled by Gson with default settings, each field takes the JSON key of the same
         * spelling, so renaming unlock_total or totalGold changes which key fills it.
         */
        private int unlock_total;
        private String totalGold;

        public String getTotalGold() {
            return totalGold;
        }

        public void setTotalGold(String totalGold) {
            this.totalGold = totalGold;
        }

        public int getUnlock_total() {
            return unlock_total;
        }

        public void setUnlock_total(int unlock_total) {
            this.unlock_total = unlock_total;
        }

        public double getAllowCashOutMoney() {
            return allowCashOutMoney;
        }

        public void setAllowCashOutMoney(double allowCashOutMoney) {
            this.allowCashOutMoney = allowCashOutMoney;
        }

        public String getGoldValue() {
            return goldValue;
        }

        public void setGoldValue(String goldValue) {
            this.goldValue = goldValue;
        }

        public int getLimit() {
            return limit;
        }

        public void setLimit(int limit) {
            this.limit = limit;
        }
    }
}
