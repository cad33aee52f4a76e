/*
 * Adds to AllResult the outcome of one draw: a result object with a prize name and level, plus a
 * list of DataBean entries. Each entry pairs a serial_number with an amount.
 */
package ahd.com.yqb.models;

import ahd.com.yqb.deserialize.AllResult;

import java.util.List;

/**
 * 大转盘抽奖结果的json解析类
 */
public class TurntablePrizeBean extends AllResult {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String name;
        private int level;
        private List<DataBean> data;

        public String getName() {
            return name;
        }

        public int getLevel() {
            return level;
        }

        public List<DataBean> getData() {
            return data;
        }

        /**
         * Holds one serial_number and amount pair. Both are ints, so a value that nothing sets
         * reads as 0.
         */
        public static class DataBean {
            private int serial_number;
            private int amount;

            public int getSerial_number() {
                return serial_number;
            }

            public int getAmount() {
                return amount;
            }
        }
    }
}
