/*
 * Builds a bottom-anchored list of industries that fills the screen width. The list data comes
 * from a string-array resource and is wrapped in IndustryAdapter items, which feed a vertical
 * RecyclerView with dividers. The popup is closable, so outside taps and the back key close it,
 * and dismiss restores window brightness.
 */
package ahd.com.yqb.view;

import ahd.com.yqb.R;
import ahd.com.yqb.adpters.IndustryAdapter;

import android.content.Context;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部弹出的行业列表；industryList 与 industryAdapter 的位置一一对应
 */
public class IndustryPopupWindow extends DimPopupWindow {
    /**
     * Has one entry per string in the array, in resource order, so an adapter position indexes
     * straight into this list.
     */
    public List<IndustryAdapter.Industry> industryList = new ArrayList<>();
    public IndustryAdapter industryAdapter;

    public IndustryPopupWindow(Context context) {
        super(context, R.layout.popup_industry, ViewGroup.LayoutParams.MATCH_PARENT, true, true);
        for (String name : context.getResources().getStringArray(R.array.industries)) {
            industryList.add(new IndustryAdapter.Industry(name));
        }
        // The adapter receives this same list object, so callers that change industryList must
        // notify industryAdapter.
        industryAdapter = new IndustryAdapter(context, industryList);
        RecyclerView recyclerView = (RecyclerView) getContentView().findViewById(R.id.industry_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(industryAdapter);
    }

    public void showPopup() {
        // Dims to 0.7, lighter than the 0.5 the centred popups use.
        showDimmed(Gravity.BOTTOM, 0.7f);
    }
}
