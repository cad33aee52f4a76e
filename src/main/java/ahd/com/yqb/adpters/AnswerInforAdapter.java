/*
 * Shows answer categories as a RecyclerView list, one row per AnswerInfoBean with its icon and
 * name. A tap on a row passes that row's current position to the listener given through
 * setAnswerInforListener. The adapter keeps the caller's list object, so the caller owns the data
 * and must notify the adapter when it changes.
 */
package ahd.com.yqb.adpters;

import ahd.com.yqb.R;
import ahd.com.yqb.models.AnswerInfoBean;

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
 * 答题分类的网格：图标和名称，点击回调位置
 */
public class AnswerInforAdapter extends RecyclerView.Adapter<AnswerInforAdapter.ViewHolder> {

    private Context context;
    private List<AnswerInfoBean> infos;
    /**
     * Set after construction; the click handler calls it with no null check, so it must be set
     * before any row can be tapped.
     */
    private AnswerInforListener listener;

    public AnswerInforAdapter(Context context, List<AnswerInfoBean> infos) {
        this.context = context;
        this.infos = infos;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_answer_infor, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        AnswerInfoBean info = infos.get(position);
        // getIcon() is used as a drawable resource id, so the image comes from the app's own
        // resources and is set at once.
        holder.icon.setImageResource(info.getIcon());
        holder.name.setText(info.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, not bind time, so it follows moves since
                // binding; it is RecyclerView.NO_POSITION (-1) while a layout is pending.
                listener.onItemClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return infos.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView name;

        ViewHolder(@NonNull View view) {
            super(view);
            icon = view.findViewById(R.id.answer_infor_icon);
            name = view.findViewById(R.id.answer_infor_name);
        }
    }

    public interface AnswerInforListener {
        void onItemClick(int position);
    }

    public void setAnswerInforListener(AnswerInforListener listener) {
        this.listener = listener;
    }
}
