/*
 * Base for the app's fragments: onCreate reads the saved login user from a serialized file, and
 * loadData waits until the view exists and the fragment is visible. Visibility comes from
 * setUserVisibleHint or onHiddenChanged, and both reach tryLoadData, which calls loadData at most
 * once per created view. Subclasses supply createView and loadData.
 */
package ahd.com.yqb.base;

import ahd.com.yqb.activities.App;
import ahd.com.yqb.models.LoginUser;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;

/**
 * @description: Base Fragment
 */
public abstract class BaseFragment extends Fragment {

    private static final String TAG = "BaseFragment";

    public Context context;
    protected LayoutInflater layoutInflater;
    private boolean viewCreated;
    private boolean userVisible;
    /**
     * True while a load is still pending: loadData clears it, and onCreateView sets it again so
     * that a recreated view loads once more.
     */
    private boolean dataLoaded = true;
    protected String text;
    public LoginUser loginUser;

    private long lastClickTime = 0;

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        context = getContext();
        loadLoginUser();
    }

    /**
     * Reads one serialized object from yqb/user.txt and casts it to LoginUser. From Android 10 (Q)
     * on, the file is under the app's own external Downloads directory; earlier releases use the
     * root of shared external storage. An IOException or ClassNotFoundException is logged and
     * leaves loginUser null.
     */
    private void loadLoginUser(){
        ObjectInputStream ois = null;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
                String path = getActivity().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)+ "/yqb/user.txt";
                ois = App.openUserFile(new File(path));
            } else {
                String path = Environment.getExternalStorageDirectory() + "/yqb/user.txt";
                ois = App.openUserFile(new File(path));
            }
            Object object = ois.readObject();
            loginUser = (LoginUser) object;
            Log.e(TAG,"loginUser account:"+loginUser.getAccount() + "   id:"+loginUser.getId());
        }catch (IOException ioe){
            Log.e(TAG,"IOException:"+ ioe.getMessage());
        }catch (ClassNotFoundException cnfe){
            Log.e(TAG, "ClassNotFoundException:"+cnfe.getMessage());
        } finally {
            if (ois != null) {
                try {
                    ois.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.layoutInflater = inflater;
        dataLoaded = true;
        View view = createView(inflater, container, savedInstanceState);
        // Set only after createView returns, so the tryLoadData call below sees a finished view. A
        // visibility hint that arrived earlier set userVisible, but its load attempt was skipped,
        // so this call runs it; for example, a pager calls setUserVisibleHint(true) before
        // creating the view.
        this.viewCreated = true;
        tryLoadData();
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            userVisible = true;
            onUserVisible();
        } else {
            userVisible = false;
            onUserInvisible();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            userVisible = true;
            onUserVisible();
        } else {
            userVisible = false;
            onUserInvisible();
        }
    }

    protected void onUserVisible() {
        tryLoadData();
    }

    protected void onUserInvisible() {
    }

    protected void tryLoadData() {
        if (viewCreated && userVisible && dataLoaded) {
            dataLoaded = false;
            loadData();
        }
    }

    protected abstract View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected abstract void loadData();

    public void showToast(String value) {
        if (getContext() != null){
            Toast.makeText(getContext(), value, Toast.LENGTH_SHORT).show();
        }
    }

    public String getText() {
        return TextUtils.isEmpty(text)? "": text;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * Accepts a click only if more than 1000 ms have passed since the last accepted one, and
     * rejected clicks leave lastClickTime unchanged. Example: after a click accepted at 5000, a
     * click at 5800 returns false and one at 6001 returns true. The first call passes because
     * lastClickTime starts at 0.
     */
    public boolean isNotFastClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (timeD <= 1000) {
            return false;
        }
        lastClickTime = time;
        return true;
    }

}
