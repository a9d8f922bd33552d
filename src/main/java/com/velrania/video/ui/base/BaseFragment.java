/*
 * Base for fragments backed by a data-binding layout: onCreateView inflates getLayoutId once, then
 * calls initViews, initData and setClickListeners in that order, and returns that same root view
 * whenever the view is requested again. The host activity is cached as a BaseActivity for
 * subclasses to use.
 */
package com.velrania.video.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.velrania.video.mvp.activity.base.BaseActivity;

public abstract class BaseFragment<T extends ViewDataBinding> extends Fragment {
    protected BaseActivity activity;
    protected T binding;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (activity == null) {
            activity = (BaseActivity) getActivity();
        }

        // The binding is inflated once and reused across view recreations
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
            initViews();
            initData(savedInstanceState);
            setClickListeners();
        }

        // A kept root may still hang from the previous container, and Android refuses to add a
        // view that already has a parent, so it is detached first.
        ViewGroup parent = (ViewGroup) binding.getRoot().getParent();
        if (parent != null) {
            parent.removeView(binding.getRoot());
        }

        return binding.getRoot();
    }

    protected abstract int getLayoutId();

    protected abstract void initViews();

    protected abstract void initData(Bundle savedInstanceState);

    protected abstract void setClickListeners();


}
