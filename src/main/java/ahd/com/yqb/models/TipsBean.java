/*
 * Adds to AllResult the notice lines, kept as a plain list of strings under result.
 */
package ahd.com.yqb.models;

import ahd.com.yqb.deserialize.AllResult;

import java.util.List;

/**
 * 滚动公告的json解析类
 */
public class TipsBean extends AllResult {
    private List<String> result;

    public List<String> getResult() {
        return result;
    }
}
