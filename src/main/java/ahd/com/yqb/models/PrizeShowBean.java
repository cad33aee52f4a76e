/*
 * Immutable display row whose account, text and time are all strings fixed in the constructor. Any
 * formatting of amounts or hours therefore has to happen before a row is built.
 */
package ahd.com.yqb.models;

/**
 * 中奖名单的一行
 */
public class PrizeShowBean {
    private String account;
    private String text;
    private String time;

    public PrizeShowBean(String account, String text, String time) {
        this.account = account;
        this.text = text;
        this.time = time;
    }

    public String getAccount() {
        return account;
    }

    public String getText() {
        return text;
    }

    public String getTime() {
        return time;
    }
}
