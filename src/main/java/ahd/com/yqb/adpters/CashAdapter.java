/*
 * Shows a list of CashBean entries as rows with a bank name and number, and reports row taps to a
 * registered CashListener. onBindViewHolder stores each row's position in the container's tag and
 * makes the adapter itself the click handler. onClick then reads the position back from the tag
 * and forwards it. setCashListener must be called before any row is tapped, because onClick calls
 * the listener directly.
 */
package ahd.com.yqb.adpters;

import ahd.com.yqb.R;
import ahd.com.yqb.models.CashBean;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

public class CashAdapter extends RecyclerView.Adapter<CashAdapter.ViewHolder> implements View.OnClickListener {

  private Context context;
  private List<CashBean> beans;
  private CashListener cashListener;

  @NonNull
  @Override
  public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
    View view = LayoutInflater.from(context).inflate(R.layout.item_cash, viewGroup, false);

    return new ViewHolder(view);
  }

  @Override
  public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
      CashBean bean = beans.get(i);
      viewHolder.bankName.setText(bean.getName());
      viewHolder.bankNumber.setText(bean.getNumber());
      // The position is stored as an Integer tag because the single shared onClick has no other
      // way to know which row was tapped.
      viewHolder.container.setTag(i);
      viewHolder.container.setOnClickListener(this);
  }

  static class ViewHolder extends RecyclerView.ViewHolder{
    RelativeLayout container;
    TextView bankName;
    TextView bankNumber;

    public ViewHolder(@NonNull View itemView) {
      super(itemView);

      container = itemView.findViewById(R.id.item_cash);
      bankName = itemView.findViewById(R.id.cash_bank_name);
      bankNumber = itemView.findViewById(R.id.cash_bank_number);
    }
  }

  public CashAdapter(Context context, List<CashBean> beans) {
    this.context = context;
    this.beans = beans;
  }

  @Override
  public int getItemCount() {
    return beans.size();
  }

  @Override
  public void onClick(View view) {
    switch (view.getId()){
      case R.id.item_cash:
        int position = (int) view.getTag();
        // The listener receives an index into the beans list; what happens on a tap is decided
        // entirely by the listener.
        cashListener.onCashItemClick(position);
        break;
    }
  }

  /**
   * Callback the host implements to receive the adapter position of a tapped row.
   */
  public interface CashListener{
    void onCashItemClick(int position);
  }

  public void setCashListener(CashListener cashListener){
    this.cashListener = cashListener;
  }
}
