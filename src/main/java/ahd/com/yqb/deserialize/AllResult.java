package ahd.com.yqb.deserialize;

/**
 * The code and message every reply carries; result differs per endpoint and is read by the
 * endpoint's own class.
 */
public class AllResult {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
