/*
 * Lists industry names, one TextView row per Industry, and reports which row was tapped. The
 * adapter keeps the caller's list object. Industry is an immutable holder of one name string. The
 * tap listener is optional: with none set, a tap does nothing.
 */
package ahd.com.yqb.adpters;

import ahd.com.yqb.R;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * 行业列表，点击某一行时回调它的位置
 */
public class IndustryAdapter extends RecyclerView.Adapter<IndustryAdapter.ViewHolder> {
    private final Context context;
    private final List<Industry> industryList;
    private IndustryListener industryListener;

    public IndustryAdapter(Context context, List<Industry> industryList) {
        this.context = context;
        this.industryList = industryList;
    }

    public void setIndustryListener(IndustryListener industryListener) {
        this.industryListener = industryListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_industry, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.industryName.setText(industryList.get(position).getIndustry());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, the tap is dropped instead of failing.
                if (industryListener != null) {
                    // The position is read at tap time, so it matches the row's current place even
                    // after items move; it can be NO_POSITION (-1) during a pending layout.
                    industryListener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return industryList.size();
    }

    public interface IndustryListener {
        void onItemClick(int position);
    }

    /**
     * Holds one name; the field is final, so showing a different name needs a new Industry.
     */
    public static class Industry {
        private final String industry;

        public Industry(String industry) {
            this.industry = industry;
        }

        public String getIndustry() {
            return industry;
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView industryName;

        ViewHolder(View itemView) {
            super(itemView);
            industryName = (TextView) itemView.findViewById(R.id.industry_name);
        }
    }
}
