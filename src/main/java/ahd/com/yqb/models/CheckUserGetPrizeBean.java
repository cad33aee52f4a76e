/*
 * Extends AllResult with a result object holding one int flag, reached as
 * getResult().getIs_winning(), where only 0 has a stated meaning.
 */
package ahd.com.yqb.models;

import ahd.com.yqb.deserialize.AllResult;

/**
 * 检查用户是否中奖的json解析类
 */
public class CheckUserGetPrizeBean extends AllResult {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        // 0 未中奖
        private int is_winning;

        public int getIs_winning() {
            return is_winning;
        }
    }
}
