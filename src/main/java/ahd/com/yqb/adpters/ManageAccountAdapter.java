/*
 * Lists the user's payout accounts with a logo, background and label chosen by account type, and
 * reports taps on each row's delete button to a ManageAccountListener. The delete button carries
 * its row position in the view tag, which onClick reads back and forwards.
 * setManageAccountListener must run before a delete tap, because onClick calls the listener
 * without a check.
 */
package ahd.com.yqb.adpters;

import ahd.com.yqb.R;
import ahd.com.yqb.models.ManageAccountBean;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

public class ManageAccountAdapter extends RecyclerView.Adapter<ManageAccountAdapter.ViewHolder> implements View.OnClickListener {

  private Context context;
  private List<ManageAccountBean> accounts;
  private ManageAccountListener listener;

  @NonNull
  @Override
  public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
    View view = LayoutInflater.from(context).inflate(R.layout.item_manage_account, viewGroup, false);
    return new ViewHolder(view);
  }

  @Override
  public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
    ManageAccountBean bean = accounts.get(i);
    // Type 1 shows bank_logo on rect_orange with the bean's own name. Type 2 shows the ali_pay
    // drawable on rect_blue, and type 3 the wechat_pay drawable on rect_green, both with a fixed
    // string resource. Any other type leaves the logo, background and name unchanged.
    switch (bean.getType()){
      case 1 :
        viewHolder.logo.setImageResource(R.drawable.bank_logo);
        viewHolder.container.setBackgroundResource(R.drawable.rect_orange);
        viewHolder.name.setText(bean.getName());
        break;
      case 2 :
        viewHolder.logo.setImageResource(R.drawable.ali_pay);
        viewHolder.container.setBackgroundResource(R.drawable.rect_blue);
        viewHolder.name.setText(context.getResources().getString(R.string.ali_pay));
        break;
      case 3 :
        viewHolder.logo.setImageResource(R.drawable.wechat_pay);
        viewHolder.container.setBackgroundResource(R.drawable.rect_green);
        viewHolder.name.setText(context.getResources().getString(R.string.wechat));
        break;
    }
    // The account id and the delete tag are set for every type, so the position stays correct even
    // when the type matches no case.
    viewHolder.accountId.setText(bean.getTrade_account());
    viewHolder.deleteButton.setTag(i);
    viewHolder.deleteButton.setOnClickListener(this);
  }

  public ManageAccountAdapter(Context context, List<ManageAccountBean> accounts) {
    this.context = context;
    this.accounts = accounts;
  }

  @Override
  public int getItemCount() {
    return accounts.size();
  }

  @Override
  public void onClick(View view) {
    switch (view.getId()){
      case R.id.delete:
        // The position comes from the tag set in onBindViewHolder. The listener gets an index into
        // the accounts list; the adapter itself removes nothing.
        int position = (int) view.getTag();
        listener.onDeleteClick(position);
        break;
    }
  }

  public interface ManageAccountListener{
    void onDeleteClick(int position);
  }

  public void setManageAccountListener(ManageAccountListener listener){
    this.listener = listener;
  }

  /**
   * Caches the views of one item_manage_account row; container is the layout whose background
   * colour marks the account type.
   */
  static class ViewHolder extends RecyclerView.ViewHolder{
    ImageView logo;
    TextView name;
    TextView accountId;
    TextView deleteButton;

    RelativeLayout container;


    public ViewHolder(@NonNull View itemView) {
      super(itemView);
      logo = itemView.findViewById(R.id.item_manage_logo);
      name = itemView.findViewById(R.id.item_manage_name);
      accountId = itemView.findViewById(R.id.item_manage_id);
      deleteButton = itemView.findViewById(R.id.delete);
      container = itemView.findViewById(R.id.item_manage);

    }
  }
}
