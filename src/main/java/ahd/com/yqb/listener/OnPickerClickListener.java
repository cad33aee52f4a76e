/*
 * Both callbacks receive the shared PickerData, so the selected names are read from it.
 */
package ahd.com.yqb.listener;

import ahd.com.yqb.entity.PickerData;

/**
 * 地址选择器的回调：选中一项时 onPickerScroll，点确定时 onPickerConfirm
 */
public interface OnPickerClickListener {
    void onPickerConfirm(PickerData data);

    void onPickerScroll(PickerData data);
}
