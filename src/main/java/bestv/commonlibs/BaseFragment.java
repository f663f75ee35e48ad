package bestv.commonlibs;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Fragment 基类：加载布局、绑定控件，并在对用户可见/不可见时回调 onVisible/onDisVisible
 */
public abstract class BaseFragment extends Fragment {
    protected String TAG = getClass().getSimpleName();

    protected Activity mContext;

    protected View rootView;

    protected boolean isVisibleToUser = false;

    protected abstract int getLayoutId();

    public abstract String getPageName();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), container, false);
            ButterKnife.bind(this, rootView);
            initWidget(rootView);
            initData();
        } else if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        return rootView;
    }

    protected void initWidget(View root) {
    }

    protected void initData() {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (rootView == null) {
            return;
        }
        if (isVisibleToUser) {
            onVisible();
        } else {
            onDisVisible();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint() && !isHidden()) {
            onVisible();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getUserVisibleHint() && !isHidden()) {
            onDisVisible();
        }
    }

    /**
     * 对用户可见
     */
    public void onVisible() {
    }

    /**
     * 对用户不可见
     */
    public void onDisVisible() {
    }

    /**
     * 刷新数据
     */
    public void onRefrsh() {
    }

    /**
     * 所在页面要求刷新
     */
    public void onFragemtRefrsh() {
    }
}
