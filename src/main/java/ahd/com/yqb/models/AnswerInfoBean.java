/*
 * Immutable after construction: both values are set once in the constructor and only read through
 * getters.
 */
package ahd.com.yqb.models;

/**
 * 答题分类：图标和名称
 */
public class AnswerInfoBean {

    private int icon;
    private String name;

    public AnswerInfoBean(int icon, String name) {
        this.icon = icon;
        this.name = name;
    }

    public int getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }
}
