/*
 * Holds a result object whose data list gives one image path per banner entry, reached as
 * getResult().getData(); this class does not extend AllResult.
 */
package ahd.com.yqb.models;

import java.util.List;

/**
 * 物品页banner的json解析类
 */
public class GameBannerSkinBean {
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
            // 图片路径，不含域名
            private String image;

            public String getImage() {
                return image;
            }
        }
    }
}
