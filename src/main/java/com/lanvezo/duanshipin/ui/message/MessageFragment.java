/*
 * Shows the message tab: three entry rows for fans, praise and comments, each with a red dot,
 * above an embedded message list fragment set to the system type. initData hides every dot and
 * attaches or reuses the child list with auto refresh turned off. Each time the page becomes
 * visible, onVisible fetches message status off the main thread, and updateRedPoints then toggles
 * the dots and refreshes the list on the main thread. An error response with code 401001 sets
 * skipNextLoad, so the next visible event skips one fetch.
 */
package com.lanvezo.duanshipin.ui.message;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import bestv.commonlibs.BaseFragment;
import bestv.commonlibs.model.CommonModel;
import bestv.commonlibs.model.msg.MsgModel;
import bestv.commonlibs.net.ApiManager;
import bestv.commonlibs.net.CommonSubsciber;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvezo.duanshipin.MainApplication;
import com.lanvezo.duanshipin.R;
import com.lanvezo.duanshipin.b.f.UserService;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MessageFragment extends BaseFragment {
    @BindView(R.id.fensi_point)
    View fensiPoint;
    @BindView(R.id.fensi_root)
    FrameLayout fensiRoot;
    @BindView(R.id.message_fans)
    LinearLayout messageFans;
    @BindView(R.id.zan_point)
    View zanPoint;
    @BindView(R.id.zan_root)
    FrameLayout zanRoot;
    @BindView(R.id.message_praise)
    LinearLayout messagePraise;
    @BindView(R.id.pinlun_point)
    View pinlunPoint;
    @BindView(R.id.pinlun_root)
    FrameLayout pinlunRoot;
    @BindView(R.id.message_discuss)
    LinearLayout messageDiscuss;

    /**
     * Null until initData finds or adds it; updateRedPoints checks for null before refreshing.
     */
    private MsgListFragment listFragment;
    private boolean active=true;
    /**
     * One-shot flag: a 401001 error response sets it, and the next onVisible clears it instead of
     * fetching.
     */
    private boolean skipNextLoad=false;

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
    }

    @Override
    protected void initData() {
        super.initData();
        // Dots start hidden and are shown only when a status response reports changes.
        fensiPoint.setVisibility(View.GONE);
        zanPoint.setVisibility(View.GONE);
        pinlunPoint.setVisibility(View.GONE);
        try {
            // Looking the fragment up by container id first reuses the instance the child manager
            // restores after recreation, so a second copy is not added on top.
            listFragment = (MsgListFragment) getChildFragmentManager().findFragmentById(R.id.fragment_container_message);
            if (listFragment == null) {
                listFragment =new MsgListFragment();
                getChildFragmentManager().beginTransaction()
                        .add(R.id.fragment_container_message,listFragment).commit();
            }
            // With auto refresh off, this page refreshes the list from updateRedPoints after each
            // status response.
            listFragment.setAutoRefresh(false);
            listFragment.setSourceType(MsgListFragment.MsgTypeNames.TYPE_SYSTEM);
        }catch (Exception e){}
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void onVisible() {
        super.onVisible();
        try {
            // Called before the skip check, so the helper hears about every visible event,
            // including skipped ones.
            MainApplication.msgHelper.onMsgPageVisible();
            //有些情况跳过本次加载
            if (skipNextLoad){
                skipNextLoad=false;
                return;
            }

            // The request runs on the io scheduler and the callback on the main thread, because
            // updateRedPoints touches views.
            ApiManager.retrofit.create(UserService.class).getMsgStatus()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CommonSubsciber() {
                        @Override
                        public void onResponse(Object data) {
                            MsgModel msgModel = (MsgModel)data;
                            updateRedPoints(msgModel);
                        }

                        @Override
                        public void onErrorResponse(Throwable e, CommonModel commonModel) {
                            // Only this code sets the skip; other errors leave the dots as they
                            // are, and the next visible event fetches again.
                            if (commonModel.code==401001){
                                skipNextLoad=true;
                            }
                        }
                    });
        }catch (Exception e){}
    }

    private void updateRedPoints(MsgModel msgModel){
        //更新小红点
        if (msgModel.changeNum(msgModel.followed)>0){
            fensiPoint.setVisibility(View.VISIBLE);
        }else fensiPoint.setVisibility(View.GONE);
        if (msgModel.changeNum(msgModel.commented)>0){
            pinlunPoint.setVisibility(View.VISIBLE);
        }else pinlunPoint.setVisibility(View.GONE);
        //刷新列表
        if (listFragment!=null){
            listFragment.refresh();
        }
    }

    @OnClick({R.id.message_fans, R.id.message_praise, R.id.message_discuss})
    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.message_fans:
                MsgListActivity.startFans(mContext);
                break;
            case R.id.message_praise:
                MsgListActivity.startPraise(mContext);
                break;
            case R.id.message_discuss:
                MsgListActivity.startDiscuss(mContext);
                break;
            default:
                break;
        }
        // Tracking runs after the switch for every click, including ids that match none of the
        // three cases.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
