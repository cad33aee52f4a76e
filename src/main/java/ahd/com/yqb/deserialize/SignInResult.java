/*
 * Reply to a check-in, carrying only the next allowed check time as an int in result, plus code
 * and message.
 */
package ahd.com.yqb.deserialize;

/**
 * 签到（完成福利任务）的json解析类
 */
public class SignInResult extends AllResult {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private int next_check_out_time;

        public int getNext_check_out_time() {
            return next_check_out_time;
        }
    }
}
