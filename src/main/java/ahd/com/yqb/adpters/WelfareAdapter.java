/*
 * Displays welfare images loaded with Glide from each WelfareBean's server path, and reports taps
 * to a WelfareListener with the row position. Taps pass through canClick, which keeps the time of
 * the last accepted tap in lastClickTime, so quick repeat taps are dropped. The image view's tag
 * holds the URL around the load and the position afterwards, which onClick reads.
 */
package ahd.com.yqb.adpters;

import ahd.com.yqb.R;
import ahd.com.yqb.models.WelfareBean;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.List;

public class WelfareAdapter extends RecyclerView.Adapter<WelfareAdapter.ViewHolder> implements View.OnClickListener{

  private Context context;
  private List<WelfareBean> items;

  private WelfareListener listener;

  private long lastClickTime = 0;

  public WelfareAdapter(Context context, List<WelfareBean> items) {
    this.context = context;
    this.items = items;
  }

  @NonNull
  @Override
  public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
    View view = LayoutInflater.from(context).inflate(R.layout.item_wealfare, viewGroup, false);
    return new ViewHolder(view);
  }

  @Override
  public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
    String imageUrl = "https://www.server.example" + items.get(i).getImage();
    // The load runs only when the tag is not already this URL. The tag is cleared first because
    // Glide can keep its own data in the target view's tag.
    if (!imageUrl.equals(viewHolder.image.getTag())){
      viewHolder.image.setTag(null);
      Glide.with(context).load(imageUrl).into(viewHolder.image);
      viewHolder.image.setTag(imageUrl);
    }
    // The position overwrites the URL tag, because onClick casts the tag to int.
    viewHolder.image.setTag(i);
    viewHolder.image.setOnClickListener(this);
  }

  static class ViewHolder extends RecyclerView.ViewHolder{

    ImageView image;

    public ViewHolder(@NonNull View itemView) {
      super(itemView);
      image = itemView.findViewById(R.id.wealfare_image);
    }
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  @Override
  public void onClick(View view) {
    switch (view.getId()){
      case R.id.wealfare_image:
        if (canClick()){
          int position = (int) view.getTag();
          listener.onImageClick(position);
        }
        break;
    }
  }

  // Ignores clicks that come within one second of the last accepted one
  private boolean canClick(){
    // Example: with lastClickTime at 5000, a tap at 5800 is dropped since 800 ≤ 1000 and leaves
    // lastClickTime unchanged, while a tap at 6001 is accepted and stores 6001. The initial value
    // of 0 lets the first tap through.
    if (System.currentTimeMillis() - lastClickTime <= 1000){
      return false;
    }
    lastClickTime = System.currentTimeMillis();
    return true;
  }

  public interface WelfareListener{
    void onImageClick(int position);
  }

  public void setWelfareListener(WelfareListener listener){
    this.listener = listener;
  }

  @Override
  public int getItemViewType(int position) {
    return position;
  }
}
