/*
 * Extends AllResult where result is an array of level and amount pairs, one per card tier, so a
 * tier absent from the array has no entry at all rather than a zero count.
 */
package ahd.com.yqb.models;

import ahd.com.yqb.deserialize.AllResult;

import java.util.List;

/**
 * 用户未使用卡片数量的json解析类
 */
public class GameCardAmountBean extends AllResult {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        // 1 铜卡，2 银卡，3 金卡
        private int level;
        private int amount;

        public int getLevel() {
            return level;
        }

        public int getAmount() {
            return amount;
        }
    }
}
