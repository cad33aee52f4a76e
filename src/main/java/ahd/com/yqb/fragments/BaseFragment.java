/*
 * Gives subclasses a lazy load: lazyLoad runs once per created view, and only after the view
 * exists and the fragment has been reported visible. Visibility arrives through setUserVisibleHint
 * when paged, or through onHiddenChanged when shown or hidden by a transaction. Each of these
 * updates visibleToUser and calls onShow or onHide. onShow and onCreateView both funnel into
 * tryLazyLoad, which checks the three flags.
 */
package ahd.com.yqb.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** 懒加载Fragment */
public abstract class BaseFragment extends Fragment {

  /**
   * Set again in each onCreateView, so a rebuilt view loads once more.
   */
  private boolean needsLoad = true;
  private boolean viewCreated;
  /**
   * Starts false, so tryLazyLoad does nothing until a visibility callback reports the fragment
   * shown.
   */
  private boolean visibleToUser;
  protected String title;
  protected LayoutInflater inflater;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
      savedInstanceState) {
    this.inflater = inflater;
    needsLoad = true;
    View view = createView(inflater, container, savedInstanceState);
    viewCreated = true;
    tryLazyLoad();
    return view;
  }

  protected abstract View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    if (getUserVisibleHint()) {
      visibleToUser = true;
      onShow();
    } else {
      visibleToUser = false;
      onHide();
    }
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    if (!hidden) {
      visibleToUser = true;
      onShow();
    } else {
      visibleToUser = false;
      onHide();
    }
  }


  protected void onShow() {
    tryLazyLoad();
  }

  protected abstract void lazyLoad();

  protected void onHide() {

  }


  protected void tryLazyLoad() {
    if (viewCreated && visibleToUser && needsLoad) {
      // Cleared before lazyLoad runs, so an onShow fired from inside lazyLoad cannot start a
      // second load.
      needsLoad = false;
      lazyLoad();
    }
  }

  public String getTitle() {
    return TextUtils.isEmpty(title) ? "" : title;
  }

  public void setTitle(String title) {
    this.title = title;
  }



}
