package ahd.com.yqb.adpters;

import android.view.View;

import java.util.List;

/**
 * 可展开列表的子条目，由 DefaultAdapter 创建并保存在条目 View 的 tag 中
 */
public abstract class ChildHolder<T> {

    public abstract View createView();

    public abstract void bindData(List<T> children, int position);

    protected View findView(View root, int id) {
        return root.findViewById(id);
    }
}
