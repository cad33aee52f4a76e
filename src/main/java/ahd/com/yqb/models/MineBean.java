/*
 * Holds one menu row whose title, icon and value are set once in the constructor and only read
 * afterwards. The icon is kept as an int, unlike the two strings.
 */
package ahd.com.yqb.models;

/**
 * “我的”页面的菜单项
 */
public class MineBean {
    private String title;
    private int icon;
    private String value;

    public MineBean(String title, int icon, String value) {
        this.title = title;
        this.icon = icon;
        this.value = value;
    }

    public String getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }

    public String getValue() {
        return value;
    }
}
