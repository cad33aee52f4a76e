/*
 * Adds to AllResult a list of winner entries under result. Each entry carries the hour text, an
 * account, an integer amount and a level, and all of them are read only through getters after
 * parsing.
 */
package ahd.com.yqb.models;

import ahd.com.yqb.deserialize.AllResult;

import java.util.List;

/**
 * 中奖名单的json解析类
 */
public class PrizeGetBean extends AllResult {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        // 开奖的整点
        private String times;
        private String account;
        private int amount;
        private int level;

        public String getTimes() {
            return times;
        }

        public String getAccount() {
            return account;
        }

        public int getAmount() {
            return amount;
        }

        public int getLevel() {
            return level;
        }
    }
}
