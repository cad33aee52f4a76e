package ahd.com.yqb.models;

/**
 * 检查用户是否中奖的json解析类
 */
public class CheckUserGetPrizeBean {
    private int code;
    private String msg;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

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
