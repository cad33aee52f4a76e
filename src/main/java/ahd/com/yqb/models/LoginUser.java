package ahd.com.yqb.models;

import java.io.Serializable;

/**
 * The registered user, kept as a serialized object in yqb/user.txt. Flat on purpose: readers
 * only accept this class and java.lang/java.util types.
 */
public class LoginUser implements Serializable {

    private static final long serialVersionUID = 1L;

    private String account;
    private String icon;
    private String nickname;
    private int id;
    private String mobile;

    public LoginUser(String account, String icon, String nickname, int id, String mobile) {
        this.account = account;
        this.icon = icon;
        this.nickname = nickname;
        this.id = id;
        this.mobile = mobile;
    }

    public String getAccount() {
        return account;
    }

    public String getIcon() {
        return icon;
    }

    public String getNickname() {
        return nickname;
    }

    public int getId() {
        return id;
    }

    public String getMobile() {
        return mobile;
    }
}
