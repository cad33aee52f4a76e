/*
 * Extends AllResult where result is an array of exchangeable items, each with an id, a name, an
 * image path, a card tier, the number of cards required and the number the user holds. Comparing
 * select_num with fragment shows whether an item can be exchanged; for example, holding 3 against
 * 5 needed falls short.
 */
package ahd.com.yqb.models;

import ahd.com.yqb.deserialize.AllResult;

import java.util.List;

/**
 * 可兑换物品列表的json解析类
 */
public class GameShowSkinBean extends AllResult {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private int id;
        private String name;
        // 图片路径，不含域名
        private String img;
        // 卡片档位：1 铜，2 银，3 金
        private int level;
        // 兑换需要的卡片数
        private int fragment;
        // 用户持有该档位的卡片数
        private int select_num;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImg() {
            return img;
        }

        public int getLevel() {
            return level;
        }

        public int getFragment() {
            return fragment;
        }

        public int getSelect_num() {
            return select_num;
        }
    }
}
