/*
 * Adds a User-typed result to the code and message that AllResult reads from every reply.
 */
package ahd.com.yqb.deserialize;

/**
 * 注册(/register)的json解析类
 */
public class Register extends AllResult {

    private User result;

    public User getResult() {
        return result;
    }
}
