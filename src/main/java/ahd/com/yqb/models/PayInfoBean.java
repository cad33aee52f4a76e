/*
 * Mutable row model with public fields. The one-argument constructor sets only the title, leaving
 * childItemId null and childItemSelect false.
 */
package ahd.com.yqb.models;

/**
 * 添加账户界面的分组和子选项
 */

public class PayInfoBean {

    public String itemTitle;
    public String childItemId;
    public boolean childItemSelect;

    public PayInfoBean() {
    }

    public PayInfoBean(String itemTitle) {
        this.itemTitle = itemTitle;
    }
}
