/*
 * Reads three box counts from one result object, exposed as getLevel_1 to getLevel_3 in the order
 * of the copper, silver and gold comment; this class does not extend AllResult.
 */
package ahd.com.yqb.models;

/**
 * 用户宝箱数量的json解析类
 */
public class GameBoxAmountBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        // 铜、银、金宝箱数量
        private int level_1;
        private int level_2;
        private int level_3;

        public int getLevel_1() {
            return level_1;
        }

        public int getLevel_2() {
            return level_2;
        }

        public int getLevel_3() {
            return level_3;
        }
    }
}
