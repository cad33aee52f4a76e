/*
 * Feeds an ExpandableListView from a list of groups and a map from each group object to its
 * children, looked up through the group's equals and hashCode. Subclasses supply the ParentHolder
 * and ChildHolder factories. getGroupView and getChildView create a holder only for a fresh row,
 * keep it in that row view's tag, and rebind it when the row is reused. updateChildren swaps the
 * whole child map and redraws; the group list stays the one given at construction.
 */
package ahd.com.yqb.adpters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import java.util.List;
import java.util.Map;

/**
 * 可展开列表的通用适配器：groups 是分组，childrenMap 是分组到子条目的映射。
 * 条目的创建和绑定交给子类提供的 ParentHolder / ChildHolder。
 */
public abstract class DefaultAdapter<T> extends BaseExpandableListAdapter {

    private List<T> groups;
    /**
     * Keys are the group objects themselves, so a group with no entry in the map counts as having
     * no children.
     */
    private Map<T, List<T>> childrenMap;

    public DefaultAdapter(Context context, List<T> groups, Map<T, List<T>> childrenMap) {
        this.groups = groups;
        this.childrenMap = childrenMap;
    }

    protected abstract ParentHolder<T> createParentHolder();

    protected abstract ChildHolder<T> createChildHolder();

    public void updateChildren(Map<T, List<T>> childrenMap) {
        this.childrenMap = childrenMap;
        notifyDataSetChanged();
    }

    /**
     * Returns null when the group has no map entry; getChildrenCount turns that into 0.
     */
    private List<T> childrenOf(int groupPosition) {
        return childrenMap.get(groups.get(groupPosition));
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<T> children = childrenOf(groupPosition);
        return children == null ? 0 : children.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return childrenOf(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions and hasStableIds returns false, so an id only names a row within
        // the current data.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ParentHolder<T> holder;
        // A recycled row already carries its holder in the tag; the cast in the else branch relies
        // on every view from createView having been tagged here first.
        if (convertView == null) {
            holder = createParentHolder();
            convertView = holder.createView();
            convertView.setTag(holder);
        } else {
            holder = (ParentHolder<T>) convertView.getTag();
        }
        // The whole group list and the position go to the holder so it picks its own item;
        // isExpanded lets it draw an open or closed state.
        holder.bindData(groups, groupPosition, isExpanded);
        return convertView;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder<T> holder;
        if (convertView == null) {
            holder = createChildHolder();
            convertView = holder.createView();
            convertView.setTag(holder);
        } else {
            holder = (ChildHolder<T>) convertView.getTag();
        }
        // Children are looked up on every bind, so a map replaced by updateChildren is seen the
        // next time a row is drawn.
        holder.bindData(childrenOf(groupPosition), childPosition);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
