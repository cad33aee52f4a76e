package ahd.com.yqb.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

/**
 * 在一个容器里切换几个Fragment：第一次显示时按类创建并添加，之后只显示/隐藏
 */
public class FragmentUtil {

    private FragmentManager fragmentManager;
    private Class[] fragmentClasses;
    private int containerId;

    public FragmentUtil(FragmentManager fragmentManager, Class[] fragmentClasses, int containerId) {
        this.fragmentManager = fragmentManager;
        this.fragmentClasses = fragmentClasses;
        this.containerId = containerId;
    }

    public void showFragment(int index) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (int i = 0; i < fragmentClasses.length; i++) {
            String tag = fragmentClasses[i].getName();
            Fragment fragment = fragmentManager.findFragmentByTag(tag);
            // An index outside the array matches no i, so every existing fragment is hidden and
            // none is shown.
            if (i == index) {
                if (fragment == null) {
                    try {
                        // newInstance needs an accessible no-argument constructor; any failure is
                        // rethrown unchecked, carrying the class name as the tag.
                        fragment = (Fragment) fragmentClasses[i].newInstance();
                    } catch (Exception e) {
                        throw new IllegalStateException("cannot create " + tag, e);
                    }
                    transaction.add(containerId, fragment, tag);
                } else {
                    transaction.show(fragment);
                }
            } else if (fragment != null) {
                transaction.hide(fragment);
            }
        }
        transaction.commit();
    }
}
