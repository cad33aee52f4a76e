package ahd.com.yqb.deserialize;

/**
 * 短信发送结果的json解析类，code 0 表示发送成功
 */

public class Identify2 {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
