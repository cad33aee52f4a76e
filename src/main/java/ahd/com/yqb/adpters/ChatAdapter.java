/*
 * Renders a chat conversation, drawing a message on the right when its sender id matches the
 * logged-in user from App, and on the left otherwise. Each row first gets its date header from
 * bindDate, then shows text, an image or a voice icon depending on the message type. Image and
 * voice views carry their position in the view tag and route taps through the adapter's onClick to
 * ShowPictureListener or PlayVoiceListener. Both listeners therefore need to be set before those
 * views are tapped. The other party's avatar path comes from JSON stored in SharedConfig.
 */
package ahd.com.yqb.adpters;

import ahd.com.yqb.R;
import ahd.com.yqb.activities.App;
import ahd.com.yqb.deserialize.ChatList;
import ahd.com.yqb.models.ChatpersonInfo;
import ahd.com.yqb.utils.CornersTransform;
import ahd.com.yqb.utils.SharedConfig;
import ahd.com.yqb.utils.TimeStampUtils;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.ViewHolder> implements View.OnClickListener{

    private static final String TAG = "ChatAdapter";

    /**
     * The list is kept by reference, not copied, so positions passed to the listeners index
     * straight into the caller's list, and changes to it must be followed by adapter
     * notifications.
     */
    private List<ChatList.ResultBean.DataBean> messages;

    private Context context;
    private App app;
    private Activity activity;

    private PlayVoiceListener playVoiceListener;
    private ShowPictureListener showPictureListener;

    private static final int SIZE_LIMIT = 80;

    public ChatAdapter(Context context, Activity activity, List<ChatList.ResultBean.DataBean> messages) {
        this.context = context;
        this.activity = activity;
        this.messages = messages;

        // The App instance supplies the current user's id and avatar path, which are used to split
        // outgoing from incoming messages.
        app = (App) activity.getApplication();
    }

    /**
     * Deserialises the other participant's profile from the "chatpersonInfo" JSON saved in
     * SharedConfig. It is read and parsed again on every bind of an incoming message, so a changed
     * saved value shows up on the next bind.
     */
    private ChatpersonInfo getChatpersonInfo(){
        String personInfo = SharedConfig.getInstance(context).getString("chatpersonInfo", null);
        Gson gson = new Gson();
        return gson.fromJson(personInfo, ChatpersonInfo.class);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_chat, viewGroup, false);

        return new ViewHolder(view);
    }

    // Shows the date only when enough time has passed since the previous message
    private void bindDate(@NonNull ViewHolder viewHolder, ChatList.ResultBean.DataBean bean, int position){
        // The first message has no predecessor, so its date is written without any comparison.
        if (position < 1){
            viewHolder.dateText.setText(bean.getUpdated_at());
        } else {
            // curDate is the same value as bean's date, read again from the list so both dates
            // come from the same source.
            String curDate = messages.get(position).getUpdated_at();
            String lastDate = messages.get(position - 1).getUpdated_at();

            // Both dates are turned into stamps by TimeStampUtils and parsed with Long.valueOf, so
            // a stamp that is not numeric makes this throw NumberFormatException.
            Long current  = Long.valueOf(TimeStampUtils.dateToStamp(curDate));
            Long history = Long.valueOf(TimeStampUtils.dateToStamp(lastDate));

            Long dateDifference = current - history;
            Integer interval = Integer.valueOf(TimeStampUtils.getInterval(dateDifference));

            // The header is shown only when getInterval returns more than 1. A result of 0 or 1
            // hides it with GONE, so the row takes no space for it.
            if (interval > 1){
                viewHolder.dateText.setVisibility(View.VISIBLE);
                viewHolder.dateText.setText(curDate);
            } else {
                viewHolder.dateText.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        ChatList.ResultBean.DataBean bean = messages.get(position);

        bindDate(viewHolder, bean, position);

        int type = bean.getType();
        // Outgoing branch: the right-hand bubble and the user's own avatar are shown and the left
        // side is hidden, since every holder has both sides inflated.
        if (bean.getFrom() == app.getUserInfo().getId()){
            viewHolder.leftChat.setVisibility(View.GONE);
            viewHolder.rightChat.setVisibility(View.VISIBLE);
            Glide.with(context).load("https://www.server.example" + app.getUserInfo().getImg()).into(viewHolder.outIcon);

            // Type 1 is text, type 2 an image and type 3 a voice clip; any other type leaves the
            // body views untouched.
            if (type == 1){
                viewHolder.outBody.setVisibility(View.VISIBLE);
                viewHolder.outText.setVisibility(View.VISIBLE);
                viewHolder.outText.setText(bean.getBody().getMsg());
                viewHolder.outMedia.setVisibility(View.GONE);
            } else if (type == 2){
                viewHolder.outBody.setVisibility(View.GONE);
                viewHolder.outMedia.setVisibility(View.VISIBLE);
                // The tag is cleared before the Glide load, because Glide can keep its own data in
                // the target view's tag. It is set to the position afterwards for onClick.
                viewHolder.outMedia.setTag(null);
                // The image is downsized to 100 by 200 pixels and given rounded corners by
                // CornersTransform with argument 20.
                Glide.with(context)
                        .load("https://www.server.example" + bean.getBody().getUrl())
                        .override(100, 200)
                        .transform(new CornersTransform(context, 20))
                        .into(viewHolder.outMedia);
                viewHolder.outMedia.setTag(position);
                viewHolder.outMedia.setOnClickListener(this);
            } else if (type == 3){
                viewHolder.outMedia.setVisibility(View.GONE);
                viewHolder.outBody.setVisibility(View.VISIBLE);
                viewHolder.outVoice.setVisibility(View.VISIBLE);
                // The voice icon only carries the position; playback itself is left to
                // PlayVoiceListener.
                viewHolder.outVoice.setTag(position);
                viewHolder.outVoice.setOnClickListener(this);
            }

        } else {
            // The incoming branch mirrors the outgoing one using the in-side views, with the other
            // party's avatar taken from getChatpersonInfo.
            viewHolder.leftChat.setVisibility(View.VISIBLE);
            viewHolder.rightChat.setVisibility(View.GONE);
            Glide.with(context).load("https://www.server.example" + getChatpersonInfo().getImg()).into(viewHolder.inIcon);

            if (type == 1){
                viewHolder.inMedia.setVisibility(View.GONE);
                viewHolder.inBody.setVisibility(View.VISIBLE);
                viewHolder.inText.setVisibility(View.VISIBLE);
                viewHolder.inText.setText(bean.getBody().getMsg());
            } else if (type == 2){
                viewHolder.inBody.setVisibility(View.GONE);
                viewHolder.inMedia.setVisibility(View.VISIBLE);
                viewHolder.inMedia.setTag(null);
                Glide.with(context)
                        .load("https://www.server.example" + bean.getBody().getUrl())
                        .override(100, 200)
                        .transform(new CornersTransform(context, 20))
                        .into(viewHolder.inMedia);
                viewHolder.inMedia.setTag(position);
                viewHolder.inMedia.setOnClickListener(this);
            } else if (type == 3){
                viewHolder.inMedia.setVisibility(View.GONE);
                viewHolder.inBody.setVisibility(View.VISIBLE);
                viewHolder.inVoice.setVisibility(View.VISIBLE);
                viewHolder.inVoice.setTag(position);
                viewHolder.inVoice.setOnClickListener(this);
            }
        }
    }

    /**
     * Holds both the incoming and the outgoing view sets of one item_chat row; onBindViewHolder
     * toggles leftChat and rightChat to pick a side.
     */
    static class ViewHolder extends RecyclerView.ViewHolder{

        CircleImageView inIcon;
        LinearLayout inBody;
        TextView inText;

        CircleImageView outIcon;
        LinearLayout outBody;
        TextView outText;

        TextView dateText;
        ImageView inMedia;
        ImageView outMedia;
        ImageView outVoice;
        ImageView inVoice;

        RelativeLayout leftChat;
        RelativeLayout rightChat;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            inIcon = itemView.findViewById(R.id.chat_in_icon);
            inBody = itemView.findViewById(R.id.item_in_body_layout);
            inText = itemView.findViewById(R.id.item_in_body_text);
            outIcon = itemView.findViewById(R.id.chat_out_icon);
            outBody = itemView.findViewById(R.id.item_out_body_layout);
            outText = itemView.findViewById(R.id.item_out_body_text);
            dateText = itemView.findViewById(R.id.chat_date);
            inMedia = itemView.findViewById(R.id.item_in_body_media);
            outMedia = itemView.findViewById(R.id.item_out_body_media);
            outVoice = itemView.findViewById(R.id.item_out_body_voice);
            inVoice = itemView.findViewById(R.id.item_in_body_voice);

            leftChat = itemView.findViewById(R.id.left_chat);
            rightChat = itemView.findViewById(R.id.right_chat);
        }
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public void onClick(View view) {
        // Both voice ids share one path and both media ids share another, so taps on either side
        // reach the same listener with the row position.
        switch (view.getId()){
            case R.id.item_in_body_voice:
            case R.id.item_out_body_voice:
                int position = (int) view.getTag();
                playVoiceListener.onVoiceClick(position);
                break;
            case R.id.item_in_body_media:
            case R.id.item_out_body_media:
                int position2 = (int) view.getTag();
                showPictureListener.onPictureClick(position2);
                break;
        }
    }

    public interface PlayVoiceListener{
        void onVoiceClick(int position);
    }

    public interface ShowPictureListener{
        void onPictureClick(int position);
    }

    public void setPlayVoiceListener(PlayVoiceListener listener){
        this.playVoiceListener = listener;
    }

    public void setShowPictureListener(ShowPictureListener showPictureListener){
        this.showPictureListener = showPictureListener;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
