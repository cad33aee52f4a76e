/*
 * Holds the SMS code reply; result.data stays a raw string for a second parse, and nothing here
 * reads inside it.
 */
package ahd.com.yqb.deserialize;

/**
 * 获取短信验证码的json解析类，result.data 是又一层json字符串(见 Identify2)
 */

public class IdentifyCode extends AllResult {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String data;

        public String getData() {
            return data;
        }
    }
}
