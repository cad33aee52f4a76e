/*
 * Adds to AllResult the wheel layout: one result object holding the remaining draw count,
 * total_lively and a list of DataBean cells. Each cell has a select flag, a name and a level. The
 * fields are filled only by parsing, since the class has neither setters nor checks.
 */
package ahd.com.yqb.models;

import ahd.com.yqb.deserialize.AllResult;

import java.util.List;

/**
 * 大转盘物品排列的json解析类
 */
public class TurntableListBean extends AllResult {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        // 剩余抽奖次数
        private int winning;
        private int total_lively;
        private List<DataBean> data;

        public int getWinning() {
            return winning;
        }

        public int getTotal_lively() {
            return total_lively;
        }

        public List<DataBean> getData() {
            return data;
        }

        /**
         * Describes one cell of the data list. Only its values are held here, so choosing the
         * highlighted cell is left to whoever reads select.
         */
        public static class DataBean {
            // 1 转盘停在这一格
            private int select;
            // thanks、debris 或 card
            private String name;
            private int level;

            public int getSelect() {
                return select;
            }

            public String getName() {
                return name;
            }

            public int getLevel() {
                return level;
            }
        }
    }
}
