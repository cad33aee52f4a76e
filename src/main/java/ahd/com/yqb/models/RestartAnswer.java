/*
 * Adds to AllResult one nested result object holding three integer counters and an image string,
 * all read only through getters. A counter that nothing sets stays 0, and an unset image stays
 * null.
 */
package ahd.com.yqb.models;

import ahd.com.yqb.deserialize.AllResult;

/**
 * 闯关次数、复活次数和奖励规则图片的json解析类
 */
public class RestartAnswer extends AllResult {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        // 复活次数
        private int restart_num;
        // 今日闯关次数
        private int restart_num_day;
        // 分享得到的额外闯关次数
        private int extra_restart_num;
        // 奖励规则图片
        private String image;

        public int getRestart_num() {
            return restart_num;
        }

        public int getRestart_num_day() {
            return restart_num_day;
        }

        public int getExtra_restart_num() {
            return extra_restart_num;
        }

        public String getImage() {
            return image;
        }
    }
}
