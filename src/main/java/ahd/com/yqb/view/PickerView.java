/*
 * Bottom popup for choosing a region level by level. The list shows the names of the current
 * level; a tap records the choice in PickerData and moves to the next level if that level has
 * names. The tabs above show each level's current selection. PickerData holds all selection state:
 * this view reads it through getLevelData and getSelected and writes to it only through select.
 * The activity window's alpha is lowered while the popup is up and restored in dismiss.
 */
package ahd.com.yqb.view;

import ahd.com.yqb.R;
import ahd.com.yqb.entity.PickerData;
import ahd.com.yqb.listener.OnPickerClickListener;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * 底部弹出的省、市、区县（可有第四级）联动选择器：上方每级一个标签显示已选名称（未选时为空），
 * 下方列表列出当前一级可选的名称
 */
public class PickerView extends PopupWindow {
    public TextView provinceTv;
    public TextView cityTv;
    public TextView districtTv;
    /**
     * Tab views for levels 0 to 3; the array length caps how deep the list can go.
     */
    private final TextView[] tabs;
    private final Activity activity;
    private final PickerData data;
    private final ListView listView;
    private OnPickerClickListener listener;
    /**
     * The level whose names the list currently shows; only showLevel writes it.
     */
    private int level;

    public PickerView(Activity activity, PickerData data) {
        super(LayoutInflater.from(activity).inflate(R.layout.picker_view, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.activity = activity;
        this.data = data;
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        View view = getContentView();
        provinceTv = (TextView) view.findViewById(R.id.picker_province);
        cityTv = (TextView) view.findViewById(R.id.picker_city);
        districtTv = (TextView) view.findViewById(R.id.picker_district);
        tabs = new TextView[]{provinceTv, cityTv, districtTv, (TextView) view.findViewById(R.id.picker_fourth)};
        for (int i = 0; i < tabs.length; i++) {
            final int tabLevel = i;
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tab opens only when the level above it has a choice, so tapping the
                    // district tab before a city is picked does nothing. Level 0 is always
                    // reachable.
                    if (tabLevel == 0 || !PickerView.this.data.getSelected(tabLevel - 1).isEmpty()) {
                        showLevel(tabLevel);
                    }
                }
            });
        }
        listView = (ListView) view.findViewById(R.id.picker_list);
        listView.setEmptyView(view.findViewById(R.id.picker_empty));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                PickerView.this.data.select(level, (String) parent.getItemAtPosition(position));
                // At the last level, 3, there is no next level to look up.
                String[] next = level < tabs.length - 1 ? PickerView.this.data.getLevelData(level + 1) : null;
                // The view advances only when the next level has names. Otherwise it reloads the
                // same level, e.g. a city without districts keeps the city list and shows the new
                // choice in its tab.
                showLevel(next != null && next.length > 0 ? level + 1 : level);
                // The listener is told of every list tap, after the list and tabs have been
                // updated.
                if (listener != null) {
                    listener.onPickerScroll(PickerView.this.data);
                }
            }
        });
        view.findViewById(R.id.picker_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPickerConfirm(PickerView.this.data);
                }
            }
        });
        // Opens on the first level, with the tabs showing whatever the data already has selected.
        showLevel(0);
    }

    public void setOnPickerClickListener(OnPickerClickListener listener) {
        this.listener = listener;
    }

    private void showLevel(int level) {
        this.level = level;
        String[] names = data.getLevelData(level);
        // A null level gives an empty adapter, so the empty view set in the constructor appears.
        listView.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1,
                names != null ? names : new String[0]));
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setText(data.getSelected(i));
            // Only the current level's tab is marked selected, which drives its highlighted state.
            tabs[i].setSelected(i == level);
        }
        // The fourth tab stays hidden until it is the current level or holds a choice, so
        // three-level regions show three tabs.
        tabs[3].setVisibility(level == 3 || !data.getSelected(3).isEmpty() ? View.VISIBLE : View.GONE);
    }

    public void showAt(View anchor) {
        // Lowers the whole activity window to 0.7 alpha while the popup is showing.
        setBackgroundAlpha(0.7f);
        showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void dismiss() {
        // Because dismiss is overridden, every way of closing the popup, outside taps included,
        // restores full alpha.
        super.dismiss();
        setBackgroundAlpha(1.0f);
    }

    private void setBackgroundAlpha(float alpha) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }
}
