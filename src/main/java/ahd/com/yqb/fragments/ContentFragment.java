/*
 * Shows one page of a guide. newInstance stores a background image id and a show-button flag in
 * the arguments, and onCreateView reads them back to paint the page. The button, when shown,
 * writes is_first into SharedConfig and opens MainActivity.
 */
package ahd.com.yqb.fragments;

import ahd.com.yqb.MainActivity;
import ahd.com.yqb.R;
import ahd.com.yqb.utils.SharedConfig;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

/**
 * 引导界面下的内容界面
 */

public class ContentFragment extends Fragment {
    private static final String ARG_RES_ID="resid";//背景图片的id
    private static final String ARG_BTN_SHOW="btnshow";//是否显示进入app按钮

    /**
     * Passing values through setArguments lets the platform hand the same Bundle back when it
     * rebuilds the fragment, which constructor arguments would not survive.
     */
    public static ContentFragment newInstance(int resid,boolean btnShow){
        ContentFragment fragment = new ContentFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_RES_ID,resid);
        bundle.putBoolean(ARG_BTN_SHOW,btnShow);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_content,container,false);
        Button button = (Button) view.findViewById(R.id.id_btn);
        RelativeLayout relativeLayout = (RelativeLayout)view.findViewById(R.id.id_content);
        //设置背景图片
        relativeLayout.setBackgroundResource(getArguments().getInt(ARG_RES_ID ,-1));
        //设置按钮是否显示
        button.setVisibility(getArguments().getBoolean(ARG_BTN_SHOW,false)? View.VISIBLE:View.INVISIBLE);
        //点击进入app按钮并进入
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //根据配置文件，进入app需要更改用户标记
                SharedConfig sharedConfig = SharedConfig.getInstance(getContext());
                sharedConfig.putBoolean("is_first",true);
               //开启界面，并把当前activity销毁
                startActivity(new Intent(getActivity(),MainActivity.class));
                // Finishing the host activity means Back from MainActivity does not return to the
                // guide.
                getActivity().finish();
            }
        });
        return view;
    }
}
