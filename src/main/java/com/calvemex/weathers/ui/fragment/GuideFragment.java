/*
 * One page of the guide, picked by the int argument "type": values 0, 1 and 2 set one of three
 * backgrounds, and only page 2 responds to taps. Tapping page 2 stores the IS_GUIDE flag as true,
 * opens MainActivity and finishes the host activity. The background is set from BaseFragment's
 * initData hook, which runs after the views are bound.
 */
package com.calvemex.weathers.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.calvemex.weathers.R;
import com.calvemex.weathers.ad.util.Constants;
import com.calvemex.weathers.ad.util.SharedPreUtils;
import com.calvemex.weathers.ui.activity.MainActivity;

public class GuideFragment extends BaseFragment {

    @BindView(R.id.iv_start)
    ImageView ivStart;
    @BindView(R.id.iv_next)
    ImageView ivNext;
    @BindView(R.id.guide_bg)
    RelativeLayout guideBg;

    int number;
    Unbinder unbinder;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Requires an arguments bundle holding "type"; values other than 0 to 2 fall to default
        // and keep the layout's own background.
        number = getArguments().getInt("type");
        switch (number) {
            case 0:
                guideBg.setBackgroundResource(R.drawable.guide_one);
                break;
            case 1:
                guideBg.setBackgroundResource(R.drawable.guide_two);

                break;
            case 2:
                guideBg.setBackgroundResource(R.drawable.guide_three);
                guideBg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Saved before the start and finish calls, so the preference is written
                        // before this screen goes away.
                        SharedPreUtils.getInstance().putBoolean(Constants.IS_GUIDE, true);
                        startActivity(new Intent(getActivity(), MainActivity.class));
                        // Finishing the host removes the guide screen from the back stack, so Back
                        // from MainActivity does not return here.
                        getActivity().finish();
                    }
                });

                break;
            default:
                break;
        }
    }

    @Override
    public int getContentId() {
        return R.layout.fragment_guide;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds into this fragment's own unbinder, apart from the one BaseFragment keeps;
        // onDestroyView releases this one.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
