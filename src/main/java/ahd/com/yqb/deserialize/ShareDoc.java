/*
 * Holds the share-text reply: one result with an id, a type, a title, a description, an image and
 * a URL.
 */
package ahd.com.yqb.deserialize;

/**
 * 分享文案(/shareDoc)的json解析类
 */
public class ShareDoc extends AllResult {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    /**
     * There are no setters or constructor arguments, so the fields can only be set when the reply
     * is parsed.
     */
    public static class ResultBean {
        private int id;
        /** 1 image, 2 web page */
        private int type;
        private String title;
        private String describe;
        private String img;
        private String url;

        public int getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getDescribe() {
            return describe;
        }

        public String getImg() {
            return img;
        }

        public String getUrl() {
            return url;
        }
    }
}
