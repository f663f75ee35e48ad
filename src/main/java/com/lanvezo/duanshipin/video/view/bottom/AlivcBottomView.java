package com.lanvezo.duanshipin.video.view.bottom;

/**
 * 视频页底部栏的点击项
 */
public class AlivcBottomView {

    public interface BottomItemListener {
        void onHomeClick();

        void onMineClick();

        void onPublishClick();
    }
}
