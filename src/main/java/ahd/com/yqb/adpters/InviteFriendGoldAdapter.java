/*
 * Lists invited friends from the InvitedFriend reply, one row per DataBean with avatar, nickname
 * and account. Rows are display only, with no click handling. Avatars load through Glide from the
 * icon URL, with a local drawable shown until the image arrives or when it fails.
 */
package ahd.com.yqb.adpters;

import ahd.com.yqb.R;
import ahd.com.yqb.deserialize.InvitedFriend;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 邀请的好友：头像、昵称和账号
 */
public class InviteFriendGoldAdapter extends RecyclerView.Adapter<InviteFriendGoldAdapter.ViewHolder> {

    private Context context;
    /**
     * The same list object the caller passes in; the adapter only reads it.
     */
    private List<InvitedFriend.ResultBean.DataBean> friends;

    public InviteFriendGoldAdapter(Context context, List<InvitedFriend.ResultBean.DataBean> friends) {
        this.context = context;
        this.friends = friends;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_invited_friend, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        InvitedFriend.ResultBean.DataBean friend = friends.get(position);
        // Glide is bound to the adapter's context, so loads follow that context's lifecycle;
        // loading into a recycled ImageView replaces the request it had before.
        Glide.with(context).load(friend.getIcon())
                .placeholder(R.drawable.friend_avatar).into(holder.icon);
        holder.nickname.setText(friend.getNickname());
        holder.account.setText(friend.getAccount());
    }

    @Override
    public int getItemCount() {
        return friends.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView nickname;
        TextView account;

        ViewHolder(@NonNull View view) {
            super(view);
            icon = view.findViewById(R.id.invited_friend_icon);
            nickname = view.findViewById(R.id.invited_friend_nickname);
            account = view.findViewById(R.id.invited_friend_account);
        }
    }
}
