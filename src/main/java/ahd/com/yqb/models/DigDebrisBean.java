package ahd.com.yqb.models;

/**
 * 挖宝结果的json解析类
 */
public class DigDebrisBean {
    private int code;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        /**
         * 1 挖中宝箱
         */
        private int hit;

        public int getHit() {
            return hit;
        }
    }
}
