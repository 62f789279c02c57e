/*
 * Fragment template whose subclasses give only a layout id and two setup hooks. The base inflates
 * that layout, binds views into it, runs initView then initData, and unbinds again when the view
 * is torn down, while the fragment itself may live on.
 */
package net.valrovex.edr.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Fragment base. onCreateView inflates the layout and binds its views, then calls initView and
 * initData. mActivity and mContext are set when the fragment is attached.
 */
public abstract class BaseFragment extends Fragment {

    protected Activity mActivity;
    protected Context mContext;
    private Unbinder mUnbinder;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
        // Neither field is cleared on detach, because there is no onDetach override, so both keep
        // pointing at the last host.
        mActivity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; attaching it here as well would add it twice.
        View view = inflater.inflate(getLayoutId(), container, false);
        // Binds against the inflated view, since this fragment's widgets exist only in that tree
        // and not in the activity's.
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has returned and bound the fields, so initView can already use
        // them; initData always follows initView.
        initView();
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view can be destroyed and rebuilt while the fragment lives on, so bindings are
        // released here; resetting to null makes a second call a no-op.
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();
}
