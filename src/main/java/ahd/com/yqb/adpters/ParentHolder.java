/*
 * Group-row contract for DefaultAdapter: createView builds a row once, and bindData refills it for
 * each position and expanded state.
 */
package ahd.com.yqb.adpters;

import android.view.View;

import java.util.List;

/**
 * 可展开列表的分组条目，由 DefaultAdapter 创建并保存在条目 View 的 tag 中
 */
public abstract class ParentHolder<T> {

    public abstract View createView();

    public abstract void bindData(List<T> groups, int groupPosition, boolean isExpand);

    protected View findView(View root, int id) {
        return root.findViewById(id);
    }
}
