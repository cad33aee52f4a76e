package ahd.com.yqb.deserialize;

/**
 * 注册(/register)的json解析类
 */
public class Register {

    private int code;
    private User result;

    public int getCode() {
        return code;
    }

    public User getResult() {
        return result;
    }
}
