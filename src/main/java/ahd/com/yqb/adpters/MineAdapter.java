/*
 * Builds the rows of the profile menu from MineBean items, each with an icon, a title and a value
 * on the right. A tap calls the optional MineListener with the row's index. Icons are resource
 * ids, so every row is filled synchronously with no loading step.
 */
package ahd.com.yqb.adpters;

import ahd.com.yqb.R;
import ahd.com.yqb.models.MineBean;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

/**
 * “我的”页面的菜单：图标、标题和右侧的值，点击时报告行号。
 */
public class MineAdapter extends RecyclerView.Adapter<MineAdapter.ViewHolder> {

    public interface MineListener {
        void onItemClick(int position);
    }

    private Context context;
    private List<MineBean> beans;
    /**
     * Optional; taps are ignored until setMineListener supplies one.
     */
    private MineListener mineListener;

    public MineAdapter(Context context, List<MineBean> beans) {
        this.context = context;
        this.beans = beans;
    }

    public void setMineListener(MineListener mineListener) {
        this.mineListener = mineListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_mine, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        MineBean bean = beans.get(position);
        // getIcon() is used as a drawable resource id.
        holder.icon.setImageResource(bean.getIcon());
        holder.title.setText(bean.getTitle());
        holder.value.setText(bean.getValue());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mineListener != null) {
                    mineListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView title;
        TextView value;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.mine_item_icon);
            title = itemView.findViewById(R.id.mine_item_title);
            value = itemView.findViewById(R.id.mine_item_value);
        }
    }
}
