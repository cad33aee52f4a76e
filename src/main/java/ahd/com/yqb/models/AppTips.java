/*
 * Extends AllResult with a result object carrying one tips string, read as getResult().getTips().
 */
package ahd.com.yqb.models;

import ahd.com.yqb.deserialize.AllResult;

/**
 * 提示文案(/getTips)的json解析类
 */
public class AppTips extends AllResult {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String tips;

        public String getTips() {
            return tips;
        }
    }
}
