/*
 * Holds the user's fragment inventory: a to_card object with one mergeable-card count per tier and
 * a debris list of level, serial number and amount entries. Callers read getResult().getDebris()
 * for the slots and getResult().getTo_card() for the merge counts; this class does not extend
 * AllResult.
 */
package ahd.com.yqb.models;

import java.util.List;

/**
 * 用户碎片列表的json解析类
 */
public class GameShowDebrisBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private ToCardBean to_card;
        private List<DebrisBean> debris;

        public ToCardBean getTo_card() {
            return to_card;
        }

        public List<DebrisBean> getDebris() {
            return debris;
        }

        /**
         * 各档位可合成的卡片数
         */
        public static class ToCardBean {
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

        /**
         * One entry per fragment kind, identified by level together with serial_number, with
         * amount as its count.
         */
        public static class DebrisBean {
            private int level;
            private int serial_number;
            private int amount;

            public int getLevel() {
                return level;
            }

            public int getSerial_number() {
                return serial_number;
            }

            public int getAmount() {
                return amount;
            }
        }
    }
}
