/*
 * Lists follow-an-official-account tasks, each with an image, the account name and three buttons:
 * follow, send screenshot and claim gold. Each button reports its row's position at tap time to
 * its own listener. The claim button's enabled state and text come from the task's is_receive
 * status, so a new status shows only after the row is rebound with fresh data.
 */
package ahd.com.yqb.adpters;

import ahd.com.yqb.R;
import ahd.com.yqb.deserialize.PagePost;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 关注公众号的任务：图片、名称，关注、上传截图、领取金币三个按钮
 */
public class PagePostAdapter extends RecyclerView.Adapter<PagePostAdapter.ViewHolder> {

    private Context context;
    private List<PagePost.ResultBean.DataBean> tasks;
    /**
     * The three listeners are called with no null checks, so all three setters must run before
     * rows can be tapped.
     */
    private PagePostFocusListener focusListener;
    private PagePostShotListener shotListener;
    private PagePostGetGoldListener getGoldListener;

    public PagePostAdapter(Context context, List<PagePost.ResultBean.DataBean> tasks) {
        this.context = context;
        this.tasks = tasks;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_wechat_account, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        PagePost.ResultBean.DataBean task = tasks.get(position);
        Glide.with(context).load(task.getImage())
                .placeholder(R.drawable.wechat_logo).into(holder.image);
        // accountName is a Button in the holder, used here only to show the name.
        holder.accountName.setText(task.getName());
        // the gold can be claimed once the screenshot is sent (1); 2 means it has been claimed
        holder.getButton.setEnabled(task.getIs_receive() == 1);
        // The three statuses give two looks: 1 gives an enabled claim button with the claim text,
        // 2 a disabled one with the received text, and 0 a disabled one with the claim text.
        holder.getButton.setText(task.getIs_receive() == 2 ? R.string.wechat_received : R.string.wechat_get);
        holder.focusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition() can be NO_POSITION (-1) while the list is being laid out
                // again; the listener gets it as is.
                focusListener.onFocus(holder.getAdapterPosition());
            }
        });
        holder.shotButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shotListener.onShot(holder.getAdapterPosition());
            }
        });
        holder.getButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getGoldListener.onGetGold(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return tasks.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        Button accountName;
        Button focusButton;
        Button shotButton;
        Button getButton;

        ViewHolder(@NonNull View view) {
            super(view);
            image = view.findViewById(R.id.wechat_image);
            accountName = view.findViewById(R.id.wechat_account_name);
            focusButton = view.findViewById(R.id.wechat_focus);
            shotButton = view.findViewById(R.id.wechat_shot);
            getButton = view.findViewById(R.id.wechat_get);
        }
    }

    public interface PagePostFocusListener {
        void onFocus(int position);
    }

    public interface PagePostShotListener {
        void onShot(int position);
    }

    public interface PagePostGetGoldListener {
        void onGetGold(int position);
    }

    public void setFocusListener(PagePostFocusListener focusListener) {
        this.focusListener = focusListener;
    }

    public void setShotListener(PagePostShotListener shotListener) {
        this.shotListener = shotListener;
    }

    public void setGetGoldListener(PagePostGetGoldListener getGoldListener) {
        this.getGoldListener = getGoldListener;
    }
}
