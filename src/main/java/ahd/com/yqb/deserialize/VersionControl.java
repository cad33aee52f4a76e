/*
 * Extends AllResult with the version-check result: an updated status, a download address, a
 * description text and a type flag, each read through its getter and never changed after parsing.
 */
package ahd.com.yqb.deserialize;

/**
 * 版本检查(/getAppVersion)的json解析类
 */
public class VersionControl extends AllResult {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        /** 0 up to date, 1 forced update, 2 optional update */
        private int updated;
        private String down_url;
        private String describe;
        /** 1 forced */
        private int type;

        public int getUpdated() {
            return updated;
        }

        public String getDown_url() {
            return down_url;
        }

        public String getDescribe() {
            return describe;
        }

        public int getType() {
            return type;
        }
    }
}
