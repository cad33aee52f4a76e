/*
 * Shows the prize-winner list, binding each PrizeShowBean's account, prize text and draw time into
 * three TextViews. Rows have no click handling. The caller's list is shown in its own order, with
 * no sorting or filtering here.
 */
package ahd.com.yqb.adpters;

import ahd.com.yqb.R;
import ahd.com.yqb.models.PrizeShowBean;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * 中奖名单：中奖人、奖品和开奖时间，只读。
 */
public class PrizeListAdapter extends RecyclerView.Adapter<PrizeListAdapter.ViewHolder> {

    private Context context;
    private List<PrizeShowBean> beans;

    public PrizeListAdapter(Context context, List<PrizeShowBean> beans) {
        this.context = context;
        this.beans = beans;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_prize_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Values are shown exactly as the bean returns them; nothing here formats the time.
        PrizeShowBean bean = beans.get(position);
        holder.account.setText(bean.getAccount());
        holder.text.setText(bean.getText());
        holder.time.setText(bean.getTime());
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView account;
        TextView text;
        TextView time;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            account = itemView.findViewById(R.id.prize_item_account);
            text = itemView.findViewById(R.id.prize_item_text);
            time = itemView.findViewById(R.id.prize_item_time);
        }
    }
}
