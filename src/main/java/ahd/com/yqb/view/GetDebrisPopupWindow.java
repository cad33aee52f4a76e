/*
 * Builds the popup that shows a won fragment's image and number. It is closable but does not
 * restore brightness itself, so the caller must set the window alpha back, for example in a
 * dismiss listener. The close and confirm buttons get no listeners here.
 */
package ahd.com.yqb.view;

import ahd.com.yqb.R;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 打开宝箱获得碎片的弹窗：碎片图片和编号
 */
public class GetDebrisPopupWindow extends DimPopupWindow {

    /**
     * The image and text start empty. The caller fills them before showPopup.
     */
    public ImageView debrisImage;
    public TextView debrisText;
    public View closeButton;
    public View confirmButton;

    public GetDebrisPopupWindow(Context context) {
        super(context, R.layout.popup_get_debris, ViewGroup.LayoutParams.WRAP_CONTENT, true, false);
        View view = getContentView();
        debrisImage = (ImageView) view.findViewById(R.id.debris_image);
        debrisText = (TextView) view.findViewById(R.id.debris_text);
        closeButton = view.findViewById(R.id.debris_close);
        confirmButton = view.findViewById(R.id.debris_confirm);
    }

    public void showPopup() {
        // Centres the popup and dims the window to half brightness.
        showDimmed(Gravity.CENTER, 0.5f);
    }
}
