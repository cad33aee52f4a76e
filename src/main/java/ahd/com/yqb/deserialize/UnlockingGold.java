/*
 * Holds the paged list of gold that is still unlocking: a result object with a total_gold string
 * and a list object whose data array has one entry per amount and its expected time. Fields are
 * only read through getters, while the two-argument DataBean constructor lets code build an entry
 * directly.
 */
package ahd.com.yqb.deserialize;

import java.util.List;

/**
 * 解锁中金币分页列表的json解析类(list 为带 data 数组的对象)
 */

public class UnlockingGold {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String total_gold;
        private ListBean list;

        public String getTotal_gold() {
            return total_gold;
        }

        public ListBean getList() {
            return list;
        }

        /**
         * An object wraps the array, so entries are reached as getResult().getList().getData()
         * rather than straight from the result.
         */
        public static class ListBean {
            private List<DataBean> data;

            public List<DataBean> getData() {
                return data;
            }

            public static class DataBean {
                private int amount;
                private String expect_time;

                public DataBean() {
                }

                public DataBean(int amount, String expect_time) {
                    this.amount = amount;
                    this.expect_time = expect_time;
                }

                public int getAmount() {
                    return amount;
                }

                public String getExpect_time() {
                    return expect_time;
                }
            }
        }
    }
}
