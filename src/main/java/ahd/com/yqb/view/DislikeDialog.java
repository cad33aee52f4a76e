/*
 * Supplies the ad SDK with a custom dislike dialog. The constructor flattens the reasons into one
 * list, onCreate lists their names, and a tap closes the dialog before handing the matching
 * FilterWord to the optional listener. The layout id, list ids and layout params are returned to
 * the SDK through the abstract base's overrides.
 */
package ahd.com.yqb.view;

import ahd.com.yqb.R;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTDislikeDialogAbstract;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义的广告"不喜欢"弹窗：列出不喜欢的原因，选中一个后关闭并通知调用者
 */
public class DislikeDialog extends TTDislikeDialogAbstract {

    /**
     * Holds the flat list of reasons. A tapped row's position indexes into this list.
     */
    private final List<FilterWord> words = new ArrayList<>();
    private OnDislikeItemClick onDislikeItemClick;

    public DislikeDialog(Context context, List<FilterWord> list) {
        super(context);
        // 有二级原因的展开成一级
        for (FilterWord word : list) {
            // Expands only one level: a reason with second options is replaced by those options,
            // and their own sub-options are not expanded further.
            if (word.hasSecondOptions()) {
                words.addAll(word.getOptions());
            } else {
                words.add(word);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Names are built in the same order as words, so the adapter position equals the words
        // index.
        List<String> names = new ArrayList<>();
        for (FilterWord word : words) {
            names.add(word.getName());
        }
        ListView listView = (ListView) findViewById(R.id.dislike_list);
        listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Dismisses before calling back, so the listener runs with the dialog already
                // closing.
                dismiss();
                // The listener is optional, and a tap with none set just closes the dialog.
                if (onDislikeItemClick != null) {
                    onDislikeItemClick.onItemClick(words.get(position));
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_dislike;
    }

    @Override
    public int[] getTTDislikeListViewIds() {
        // Gives the SDK the id of the list inside the layout from getLayoutId.
        return new int[]{R.id.dislike_list};
    }

    @Override
    public ViewGroup.LayoutParams getLayoutParams() {
        // Makes the dialog as wide as its parent and only as tall as its content.
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setOnDislikeItemClick(OnDislikeItemClick onDislikeItemClick) {
        this.onDislikeItemClick = onDislikeItemClick;
    }

    public interface OnDislikeItemClick {
        void onItemClick(FilterWord filterWord);
    }
}
