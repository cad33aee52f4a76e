/*
 * Backs a four-level cascading address picker: a province array and three maps from a parent name
 * to its child names, plus the current choice at each level. getLevelData finds a level's options
 * by looking up the name chosen one level above, so choices must be made top-down and the matching
 * setter must have run first. select clears every lower choice to keep the chain consistent.
 */
package ahd.com.yqb.entity;

import java.util.Map;

/**
 * 地址选择器的数据：省份，省份对应的城市，城市对应的区县，区县对应的第四级，以及各级已选的名称
 */
public class PickerData {
    private String[] provinceData;
    private Map<String, String[]> cityData;
    private Map<String, String[]> districtData;
    private Map<String, String[]> fourthLevelData;
    /**
     * One slot per level; an empty string means nothing is chosen there.
     */
    private final String[] selected = {"", "", "", ""};

    public void setProvinceData(String[] provinceData) {
        this.provinceData = provinceData;
    }

    public void setCityData(Map<String, String[]> cityData) {
        this.cityData = cityData;
    }

    public void setDistrictData(Map<String, String[]> districtData) {
        this.districtData = districtData;
    }

    public void setFourthLevelData(Map<String, String[]> fourthLevelData) {
        this.fourthLevelData = fourthLevelData;
    }

    /**
     * 某一级（0省 1市 2区县 3第四级）可选的名称，取决于上一级已选的名称；没有时为 null
     */
    public String[] getLevelData(int level) {
        switch (level) {
            case 0:
                return provinceData;
            case 1:
                return cityData.get(selected[0]);
            case 2:
                return districtData.get(selected[1]);
            // Any level other than 0 to 2 falls here, so both 3 and, say, 7 read the fourth-level
            // map.
            default:
                return fourthLevelData.get(selected[2]);
        }
    }

    public String getSelected(int level) {
        return selected[level];
    }

    /**
     * 选中某一级的名称，清空它下面各级的选择
     */
    public void select(int level, String name) {
        selected[level] = name;
        for (int i = level + 1; i < selected.length; i++) {
            selected[i] = "";
        }
    }

    /**
     * 已选的各级名称，用 - 连接，如 广东省-广州市-天河区
     */
    public String getSelectText() {
        StringBuilder text = new StringBuilder(selected[0]);
        // Stops at the first empty slot, so with selected = {A, B, "", D} the text is A-B.
        for (int i = 1; i < selected.length && !selected[i].isEmpty(); i++) {
            text.append("-").append(selected[i]);
        }
        return text.toString();
    }
}
