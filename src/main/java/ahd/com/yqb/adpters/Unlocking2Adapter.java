/*
 * Shows TwoUnlockingGold list entries as item_unlock_gold rows, one per ListBean. Each row shows
 * its expected time and an amount formatted into the unlocking_gold_number string resource. The
 * list and context are kept from the constructor and read on each bind.
 */
package ahd.com.yqb.adpters;

import ahd.com.yqb.R;
import ahd.com.yqb.deserialize.TwoUnlockingGold;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

public class Unlocking2Adapter extends RecyclerView.Adapter<Unlocking2Adapter.ViewHolder> {

  private List<TwoUnlockingGold.ResultBean.ListBean> items;
  private Context context;

  /**
   * Holds the date and gold text views of one unlock row.
   */
  static class ViewHolder extends RecyclerView.ViewHolder{
    TextView date;
    TextView gold;

    public ViewHolder(@NonNull View itemView) {
      super(itemView);
      date = itemView.findViewById(R.id.unlocking_date);
      gold = itemView.findViewById(R.id.unlocking_gold);
    }
  }

  @NonNull
  @Override
  public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
    View view = LayoutInflater.from(context).inflate(R.layout.item_unlock_gold, viewGroup, false);
    return new ViewHolder(view);
  }

  @Override
  public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
    TwoUnlockingGold.ResultBean.ListBean bean = items.get(i);
    viewHolder.date.setText(bean.getExpect_time());
    // getString with an argument fills the resource's placeholder with getAmount(), so the
    // placeholder must match that value's type.
    viewHolder.gold.setText(context.getResources().getString(R.string.unlocking_gold_number, bean.getAmount()));
  }

  public Unlocking2Adapter(Context context, List<TwoUnlockingGold.ResultBean.ListBean> items) {
    this.context = context;
    this.items = items;
  }

  @Override
  public int getItemCount() {
    return items.size();
  }
}
