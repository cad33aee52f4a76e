package ahd.com.yqb.models;

import java.util.List;

/**
 * 滚动公告的json解析类
 */
public class TipsBean {
    private int code;
    private List<String> result;

    public int getCode() {
        return code;
    }

    public List<String> getResult() {
        return result;
    }
}
