/*
 * Declares a RecyclerView adapter for account rows; its ViewHolder keeps an image view and three
 * buttons found by id in each row layout, so binding can set them without looking them up again.
 */
package ahd.com.yqb.adpters;

import ahd.com.yqb.R;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

public class WechatAccountAdapter extends RecyclerView.Adapter<WechatAccountAdapter.ViewHolder> implements View.OnClickListener {

    /**
     * Each row layout must contain all four ids; findViewById returns null for a missing one,
     * leaving that field null.
     */
    static class ViewHolder extends RecyclerView.ViewHolder{
        ImageView imageView;
        Button focusButton;
        Button getButton;
        Button accountName;
        public ViewHolder(@NonNull View view) {
            super(view);
            imageView = view.findViewById(R.id.wechat_image);
            // The account name is held as a Button, so its layout element must be a Button or a
            // subclass of it.
            accountName = view.findViewById(R.id.wechat_account_name);
            getButton = view.findViewById(R.id.wechat_get);
            focusButton = view.findViewById(R.id.wechat_focus);
        }
    }

    @Override
    public void onClick(View v) {

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return 0;
    }
}
