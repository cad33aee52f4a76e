/*
 * A read-only holder filled from JSON, with an int id and four strings, each with a getter and no
 * setter, so values come only from parsing.
 */
package ahd.com.yqb.deserialize;

/**
 * The registered user in the /register reply.
 */
public class User {

    private int id;
    private String account;
    private String nickname;
    private String icon;
    private String mobile;

    public int getId() {
        return id;
    }

    public String getAccount() {
        return account;
    }

    public String getNickname() {
        return nickname;
    }

    public String getIcon() {
        return icon;
    }

    public String getMobile() {
        return mobile;
    }
}
