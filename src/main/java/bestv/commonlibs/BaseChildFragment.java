/*
 * Abstract fragment base that gives subclasses two empty visibility callbacks to override.
 */
package bestv.commonlibs;


public abstract class BaseChildFragment extends BaseFragment {
    public void onParentVisible() {} //当前的Fragment可见
    public void onParentDisVisible() {} //当前的Fragment不可见
}
