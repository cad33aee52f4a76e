/*
 * Holds the single fragment from opening a box as a level and serial_number pair inside one result
 * object; this class does not extend AllResult.
 */
package ahd.com.yqb.models;

/**
 * 打开宝箱获得碎片的json解析类
 */
public class GameShowDigBoxBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        // 碎片品质 1 铜 2 银 3 金
        private int level;
        // 碎片编号
        private int serial_number;

        public int getLevel() {
            return level;
        }

        public int getSerial_number() {
            return serial_number;
        }
    }
}
