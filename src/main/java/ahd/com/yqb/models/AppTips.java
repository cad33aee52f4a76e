package ahd.com.yqb.models;

/**
 * 提示文案(/getTips)的json解析类
 */
public class AppTips {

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
        private String tips;

        public String getTips() {
            return tips;
        }
    }
}
