/*
 * Extends AllResult where result is an array of questions, each with a list of answers carrying an
 * int correct flag; the shape follows GameAnswerBean's questions, but here the answer list key is
 * answer rather than answer_list.
 */
package ahd.com.yqb.models;

import ahd.com.yqb.deserialize.AllResult;

import java.util.List;

/**
 * 答题训练 /debris/replyProblemDrill 的json解析类
 */
public class GameAnswerTrainBean extends AllResult {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private String question;
        private List<AnswerBean> answer;

        public String getQuestion() {
            return question;
        }

        public List<AnswerBean> getAnswer() {
            return answer;
        }

        public static class AnswerBean {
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
