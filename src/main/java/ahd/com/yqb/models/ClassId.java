/*
 * Extends AllResult where result is a JSON array, so getResult returns a list of id and name
 * pairs, one per answer category.
 */
package ahd.com.yqb.models;

import ahd.com.yqb.deserialize.AllResult;

import java.util.List;

/**
 * 答题分类的json解析类
 */
public class ClassId extends AllResult {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
