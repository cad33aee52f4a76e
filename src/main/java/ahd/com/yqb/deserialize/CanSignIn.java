/*
 * Holds the check-in status reply: AllResult's code and message, plus a result with the remaining
 * count, the check state and the next check time, all ints. Fields come only from the reply, since
 * there are no setters.
 */
package ahd.com.yqb.deserialize;

/**
 * 是否可以签到的json解析类
 */
public class CanSignIn extends AllResult {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private int residue_num;
        private int check_out;
        private int next_check_out_time;

        public int getResidue_num() {
            return residue_num;
        }

        public int getCheck_out() {
            return check_out;
        }

        public int getNext_check_out_time() {
            return next_check_out_time;
        }
    }
}
