/*
 * Extends AllResult with a result object giving a draw time string and a partake object with one
 * participation flag per tier, read as getResult().getPartake().getLevel_1() to getLevel_3().
 */
package ahd.com.yqb.models;

import ahd.com.yqb.deserialize.AllResult;

/**
 * 用户参与活跃值抽奖情况的json解析类
 */
public class LivenessJoinBean extends AllResult {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        // 开奖时间
        private String time;
        /**
         * A nested object rather than a list, so every tier always has a field, and a tier that
         * parsing never sets reads 0.
         */
        private PartakeBean partake;

        public String getTime() {
            return time;
        }

        public PartakeBean getPartake() {
            return partake;
        }

        /**
         * 各档位是否已参与：1 已参与
         */
        public static class PartakeBean {
            private int level_1;
            private int level_2;
            private int level_3;

            public int getLevel_1() {
                return level_1;
            }

            public int getLevel_2() {
                return level_2;
            }

            public int getLevel_3() {
                return level_3;
            }
        }
    }
}
