/*
 * Extends AllResult with a result object of four ints, lively, winning, lively_ad_play and
 * lively_share, each read through its own getter with nothing derived.
 */
package ahd.com.yqb.models;

import ahd.com.yqb.deserialize.AllResult;

/**
 * 用户当天活跃值的json解析类
 */
public class LivenessValueBean extends AllResult {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private int lively;
        // 剩余抽奖次数
        private int winning;
        private int lively_ad_play;
        private int lively_share;

        public int getLively() {
            return lively;
        }

        public int getWinning() {
            return winning;
        }

        public int getLively_ad_play() {
            return lively_ad_play;
        }

        public int getLively_share() {
            return lively_share;
        }
    }
}
