/*
 * Inflates the layout a subclass names through getContentId, then, once the view exists, binds its
 * annotated views and runs four hooks in a fixed order: initData, initWidget, initClick,
 * processLogic. The hooks are empty by default, so subclasses override only the steps they need,
 * and because binding runs first, each hook can use bound views.
 */
package com.calvemex.weathers.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseFragment extends Fragment {
    private View root = null;
    private Unbinder unbinder;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching; the fragment manager adds the view to container itself.
        root = inflater.inflate(getContentId(), container, false);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binds against the view kept from onCreateView, so subclasses that also bind in
        // onCreateView are bound a second time here.
        unbinder = ButterKnife.bind(this, root);
        //在这个方法中初始化view
        initData(savedInstanceState);
        initWidget();
        initClick();
        processLogic();
    }

    public abstract int getContentId();

    //初始化arguments 中的数据
    protected void initData(Bundle savedInstanceState) {

    }

    //初始化view
    protected void initWidget() {
    }

    //初始化点击事件
    protected void initClick() {
    }

    //处理业务
    protected void processLogic() {
    }

}
