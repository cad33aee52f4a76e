/*
 * Lists withdrawal records as item_withdraw_record rows, showing each WithdrawRecord DataBean's
 * account type, account, creation date, amount and status. For one specific trade type, the type
 * column shows the trade name instead of the type. The amount is formatted into the withdraw_money
 * string resource.
 */
package ahd.com.yqb.adpters;

import ahd.com.yqb.R;
import ahd.com.yqb.deserialize.WithdrawRecord;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

public class WithdrawRecordAdapter extends RecyclerView.Adapter<WithdrawRecordAdapter.ViewHolder>{

  private Context context;
  private List<WithdrawRecord.ResultBean.DataBean> items;

  public WithdrawRecordAdapter(Context context, List<WithdrawRecord.ResultBean.DataBean> items) {
    this.context = context;
    this.items = items;
  }

  @NonNull
  @Override
  public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
    View view = LayoutInflater.from(context).inflate(R.layout.item_withdraw_record, viewGroup, false);
    return new ViewHolder(view);
  }

  @Override
  public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
    WithdrawRecord.ResultBean.DataBean bean = items.get(i);
    // Records whose trade type equals this literal show their trade name in the type column; every
    // other record shows the trade type itself.
    if (bean.getTrade_type().equals("银行卡")){
      viewHolder.type.setText(bean.getTrade_name());
    } else {
      viewHolder.type.setText(bean.getTrade_type());
    }
    viewHolder.tradeAccount.setText(bean.getTrade_account());
    viewHolder.date.setText(bean.getCreated_at());
    // withdraw_money is a format resource whose placeholder is filled by getAmount_money(), so the
    // two must match in type.
    viewHolder.money.setText(context.getResources().getString(R.string.withdraw_money, bean.getAmount_money()));
    viewHolder.status.setText(bean.getStatus());
  }

  static class ViewHolder extends RecyclerView.ViewHolder{
    TextView type;
    TextView tradeAccount;
    TextView date;
    TextView money;
    TextView status;

    public ViewHolder(@NonNull View itemView) {
      super(itemView);
      type = itemView.findViewById(R.id.withdraw_type);
      tradeAccount = itemView.findViewById(R.id.withdraw_trade_account);
      date = itemView.findViewById(R.id.withdraw_date);
      money = itemView.findViewById(R.id.withdraw_money);
      status = itemView.findViewById(R.id.withdraw_status);
    }
  }

  @Override
  public int getItemCount() {
    return items.size();
  }
}
