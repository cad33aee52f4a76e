/*
 * Binds GetMoney.ResultBean records into item_get_money rows, writing each record's source type,
 * amount, date and total gold into four text views. Returning the position from getItemViewType
 * gives each row its own view type, so holders are never shared between positions.
 */
package ahd.com.yqb.adpters;

import ahd.com.yqb.R;
import ahd.com.yqb.deserialize.GetMoney;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

public class GetMoneyAdapter extends RecyclerView.Adapter<GetMoneyAdapter.ViewHolder> {

  private Context context;
  private List<GetMoney.ResultBean> items;

  @NonNull
  @Override
  public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
    View view = LayoutInflater.from(context).inflate(R.layout.item_get_money, viewGroup, false);

    return new ViewHolder(view);
  }

  @Override
  public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
      GetMoney.ResultBean bean = items.get(i);
      viewHolder.method.setText(bean.getFrom_type());
      viewHolder.amount.setText(bean.getAmount());
      viewHolder.date.setText(bean.getDate_time());
      viewHolder.balance.setText(bean.getTotal_gold());
  }

  /**
   * Caches the four TextViews of one item_get_money row, so binding avoids repeated findViewById
   * lookups.
   */
  static class ViewHolder extends RecyclerView.ViewHolder{
    TextView method;
    TextView amount;
    TextView date;
    TextView balance;

    public ViewHolder(@NonNull View itemView) {
      super(itemView);

      method = itemView.findViewById(R.id.get_method);
      amount = itemView.findViewById(R.id.money_number);
      date = itemView.findViewById(R.id.get_date);
      balance = itemView.findViewById(R.id.money_left);
    }
  }

  public GetMoneyAdapter(Context context, List<GetMoney.ResultBean> items) {
    this.context = context;
    this.items = items;
  }

  @Override
  public int getItemCount() {
    // The row count follows the list passed to the constructor. That list is kept by reference, so
    // changes to it need a notify call on this adapter before they show.
    return items.size();
  }

  @Override
  public int getItemViewType(int position) {
    return position;
  }
}
