/*
 * Extends AllResult with a result object holding a single int hit, read as getResult().getHit().
 */
package ahd.com.yqb.models;

import ahd.com.yqb.deserialize.AllResult;

/**
 * 挖宝结果的json解析类
 */
public class DigDebrisBean extends AllResult {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        /**
         * 1 挖中宝箱
         */
        private int hit;

        public int getHit() {
            return hit;
        }
    }
}
