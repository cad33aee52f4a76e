/*
 * Holds the list of the user's withdrawal accounts; result is an array read straight into
 * ManageAccountBean items.
 */
package ahd.com.yqb.deserialize;

import ahd.com.yqb.models.ManageAccountBean;

import java.util.List;

/**
 * 用户所有提现账户的json解析类
 */

public class GetCashInfo extends AllResult {

    private List<ManageAccountBean> result;

    public List<ManageAccountBean> getResult() {
        return result;
    }
}
