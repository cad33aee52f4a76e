/*
 * Extends AllResult with one answer round's result: a symbol string, proceed_num and allow_proceed
 * counters, a reward list giving box counts per level, and a question list in which each question
 * carries its answer choices with an int correct flag. Every nested class exposes its parsed
 * fields through getters only, so callers walk getResult().getQuestion().get(i).getAnswer_list().
 */
package ahd.com.yqb.models;

import ahd.com.yqb.deserialize.AllResult;

import java.util.List;

/**
 * 闯关答题 /debris/replyProblemToDebris 的json解析类
 */
public class GameAnswerBean extends AllResult {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String symbol;
        private int proceed_num;
        private int allow_proceed;
        /**
         * Both are JSON arrays, so each becomes a List, and each stays null if never set by
         * parsing.
         */
        private List<RewardBean> reward;
        private List<QuestionBean> question;

        public String getSymbol() {
            return symbol;
        }

        public int getProceed_num() {
            return proceed_num;
        }

        public int getAllow_proceed() {
            return allow_proceed;
        }

        public List<RewardBean> getReward() {
            return reward;
        }

        public List<QuestionBean> getQuestion() {
            return question;
        }

        /**
         * Each reward entry gives three box counts, one per box level.
         */
        public static class RewardBean {
            private int box_level_1;
            private int box_level_2;
            private int box_level_3;

            public int getBox_level_1() {
                return box_level_1;
            }

            public int getBox_level_2() {
                return box_level_2;
            }

            public int getBox_level_3() {
                return box_level_3;
            }
        }

        public static class QuestionBean {
            private String question;
            private List<AnswerListBean> answer_list;

            public String getQuestion() {
                return question;
            }

            public List<AnswerListBean> getAnswer_list() {
                return answer_list;
            }

            /**
             * correct is an int, not a boolean, so code must compare its value instead of testing
             * it as true or false.
             */
            public static class AnswerListBean {
                private String answer;
                private int correct;

                public String getAnswer() {
                    return answer;
                }

                public int getCorrect() {
                    return correct;
                }
            }
        }
    }
}
