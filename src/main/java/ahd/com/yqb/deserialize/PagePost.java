/*
 * Maps the follow-account task reply: a result wraps a data list, and each DataBean is one task,
 * shown as a row by PagePostAdapter. A task carries an id, a name, an image URL and an is_receive
 * status that sets the claim button's state.
 */
package ahd.com.yqb.deserialize;

import java.util.List;

/**
 * 关注公众号任务列表的json解析类
 */
public class PagePost extends AllResult {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            /**
             * PagePostAdapter does not read id; it passes positions, and the id is found at that
             * position in the same list.
             */
            private int id;
            private String name;
            private String image;
            /**
             * 0 open, 1 screenshot sent, 2 gold claimed
             */
            private int is_receive;

            public DataBean() {
            }

            public DataBean(int id, String name, String image, int is_receive) {
                this.id = id;
                this.name = name;
                this.image = image;
                this.is_receive = is_receive;
            }

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getImage() {
                return image;
            }

            public int getIs_receive() {
                return is_receive;
            }
        }
    }
}
