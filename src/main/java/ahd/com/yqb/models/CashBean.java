/*
 * Immutable entry holding a display name, an account number string and an int id, all set in the
 * constructor and read only through getters.
 */
package ahd.com.yqb.models;

/**
 * 提现账户下拉列表的一项
 */

public class CashBean {

    private String name;
    private String number;
    private int id;

    public CashBean(String name, String number, int id) {
        this.name = name;
        this.number = number;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public int getId() {
        return id;
    }
}
