/*
 * Holds one withdrawal account, either filled by a parser through the empty constructor or built
 * with all four values at once. It has no setters, so the values cannot change after construction.
 */
package ahd.com.yqb.models;

/**
 * 提现账户的json解析类，type 1 银行卡，2 支付宝，3 微信
 */

public class ManageAccountBean {

    private int id;
    private int type;
    private String name;
    private String trade_account;

    public ManageAccountBean() {
    }

    public ManageAccountBean(int id, int type, String name, String trade_account) {
        this.id = id;
        this.type = type;
        this.name = name;
        this.trade_account = trade_account;
    }

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getTrade_account() {
        return trade_account;
    }
}
