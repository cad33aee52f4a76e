/*
 * Shows UnlockingGold DataBean entries as item_unlock_gold rows, with the same layout and format
 * string as Unlocking2Adapter, but declared over the generic RecyclerView.ViewHolder type.
 * onCreateViewHolder always creates a NormalHolder. onBindViewHolder fills a holder only after an
 * instanceof check, so a holder of any other class would be left blank.
 */
package ahd.com.yqb.adpters;

import ahd.com.yqb.R;
import ahd.com.yqb.deserialize.UnlockingGold;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

public class UnlockingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  private List<UnlockingGold.ResultBean.ListBean.DataBean> items;
  private Context context;

  public UnlockingAdapter(Context context, List<UnlockingGold.ResultBean.ListBean.DataBean> items) {
    this.context = context;
    this.items = items;
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
    return new NormalHolder(LayoutInflater.from(context).inflate(R.layout.item_unlock_gold, viewGroup, false));
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
    if (viewHolder instanceof NormalHolder){
      // The amount is formatted into unlocking_gold_number, whose placeholder must fit the type of
      // getAmount().
      UnlockingGold.ResultBean.ListBean.DataBean bean = items.get(i);
      ((NormalHolder) viewHolder).date.setText(bean.getExpect_time());
      ((NormalHolder) viewHolder).gold.setText(context.getResources().getString(R.string.unlocking_gold_number, bean.getAmount()));
    }
  }

  /**
   * Declared as an inner class rather than static, so every NormalHolder holds a reference to its
   * adapter.
   */
  class NormalHolder extends RecyclerView.ViewHolder{
    TextView date;
    TextView gold;

    public NormalHolder(@NonNull View itemView) {
      super(itemView);
      date = itemView.findViewById(R.id.unlocking_date);
      gold = itemView.findViewById(R.id.unlocking_gold);
    }
  }

  @Override
  public int getItemCount() {
    return items.size();
  }
}
