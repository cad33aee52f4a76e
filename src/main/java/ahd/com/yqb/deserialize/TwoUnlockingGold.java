/*
 * Maps the reply for gold that is still unlocking: result holds the total as a string and a list
 * of ListBean entries, each an int amount with the time it is expected to unlock.
 */
package ahd.com.yqb.deserialize;

import java.util.List;

/**
 * 财富界面解锁中金币的json解析类(list 为数组)
 */

public class TwoUnlockingGold extends AllResult {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String total_gold;
        private List<ListBean> list;

        public String getTotal_gold() {
            return total_gold;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private int amount;
            private String expect_time;

            public ListBean() {
            }

            /**
             * The empty constructor leaves both fields unset; this one fills them so entries can
             * be built in code.
             */
            public ListBean(int amount, String expect_time) {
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
