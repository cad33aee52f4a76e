/*
 * Shows a NineLuckPan over a layout whose background frame animation starts as soon as the view is
 * created. When a spin's animation ends, a toast shows the stopped position. The view is built in
 * onCreateView and the listener is attached in onActivityCreated, which runs later, so luckPan is
 * already set at that point.
 */
package ahd.com.yqb.fragments;

import ahd.com.yqb.R;
import ahd.com.yqb.view.NineLuckPan;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

/**
 * 大转盘
 */

public class SweeptakeFragment extends Fragment {


    private View rootView;
    private RelativeLayout flashLayout;
    private NineLuckPan luckPan;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_sweeptake, container, false);
        flashLayout = (RelativeLayout) rootView.findViewById(R.id.sweepstake_flash);
        // The cast assumes the background of sweepstake_flash is an AnimationDrawable; any other
        // drawable makes it throw here.
        AnimationDrawable animationDrawable=(AnimationDrawable)flashLayout.getBackground();
        animationDrawable.start();
        luckPan = (NineLuckPan) rootView.findViewById(R.id.luckpan);

        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        luckPan.setOnLuckPanAnimEndListener(new NineLuckPan.OnLuckPanAnimEndListener() {
            @Override
            public void onAnimEnd(int position, String prizeMsg) {
                // The toast text is fixed except for the position; prizeMsg is not shown.
                Toast.makeText(getContext(), "位置："+position + "提示信息：再接再厉", Toast.LENGTH_SHORT).show();
            }
        });

    }
}
