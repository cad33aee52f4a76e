package ahd.com.yqb.view;

import ahd.com.yqb.R;
import ahd.com.yqb.adpters.IndustryAdapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部弹出的行业列表；industryList 与 industryAdapter 的位置一一对应
 */
public class IndustryPopupWindow extends PopupWindow {
    public List<IndustryAdapter.Industry> industryList = new ArrayList<>();
    public IndustryAdapter industryAdapter;
    private final Activity activity;

    public IndustryPopupWindow(Context context) {
        super(LayoutInflater.from(context).inflate(R.layout.popup_industry, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        activity = (Activity) context;
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        for (String name : context.getResources().getStringArray(R.array.industries)) {
            industryList.add(new IndustryAdapter.Industry(name));
        }
        industryAdapter = new IndustryAdapter(context, industryList);
        RecyclerView recyclerView = (RecyclerView) getContentView().findViewById(R.id.industry_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(industryAdapter);
    }

    public void showPopup() {
        setBackgroundAlpha(0.7f);
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        setBackgroundAlpha(1.0f);
    }

    private void setBackgroundAlpha(float alpha) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }
}
