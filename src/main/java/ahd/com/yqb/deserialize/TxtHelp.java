package ahd.com.yqb.deserialize;

/**
 * 帮助文档(/getHelpText)的json解析类
 */
public class TxtHelp extends AllResult {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private int type;
        /** A JSON object of TxtContent wrapped in one extra character at each end. */
        private String texts;

        public int getType() {
            return type;
        }

        public String getTexts() {
            return texts;
        }
    }
}
