/*
 * Lists the items that one level can be exchanged for, built on BaseQuickAdapter with the
 * item_news layout, so only convert() fills each row. Each row shows the item's image, its name
 * and a line with the cards needed and the cards held. The exchange button hands that item's
 * fields to the optional ComplexListerner.
 */
package ahd.com.yqb.adpters;

import ahd.com.yqb.R;
import ahd.com.yqb.models.GameShowSkinBean;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 一个档位可兑换的物品：图片、名称、需要和已有的卡片数，兑换按钮把物品交给 ComplexListerner。
 */
public class NewsAdapter extends BaseQuickAdapter<GameShowSkinBean.ResultBean, BaseViewHolder> {

    public interface ComplexListerner {
        /**
         * Arguments in order: cards needed, cards held, item id, level, image path and name, all
         * read from the tapped row's item.
         */
        void onComplexClick(int fragment, int selectNum, int id, int levelValue, String img, String name);
    }

    private ComplexListerner complexListener;

    public NewsAdapter(List<GameShowSkinBean.ResultBean> data) {
        super(R.layout.item_news, data);
    }

    public void setComplexListener(ComplexListerner complexListener) {
        this.complexListener = complexListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, final GameShowSkinBean.ResultBean item) {
        helper.setText(R.id.news_name, item.getName());
        // For example, fragment 5 and select_num 3 give 需要5张卡片，已有3张.
        helper.setText(R.id.news_cards, "需要" + item.getFragment() + "张卡片，已有" + item.getSelect_num() + "张");
        // getImg() is a path joined to a fixed host prefix; the application context keeps the load
        // off any one activity's lifecycle.
        Glide.with(mContext.getApplicationContext()).load("https://www.service.example" + item.getImg())
                .into((ImageView) helper.getView(R.id.news_img));
        helper.getView(R.id.news_exchange).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The raw image path, without the host prefix, is what the listener receives.
                if (complexListener != null) {
                    complexListener.onComplexClick(item.getFragment(), item.getSelect_num(), item.getId(),
                            item.getLevel(), item.getImg(), item.getName());
                }
            }
        });
    }
}
