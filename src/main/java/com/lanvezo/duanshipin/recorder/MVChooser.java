/*
 * Bottom-docked, full-width dialog fragment that shows IMVForm entries in a horizontal list
 * through MvAdapter. The caller fills the forms with addMvForms and sets the starting index and
 * callbacks before the dialog is shown, because onCreateView is where these are handed to the
 * adapter. Item clicks come back through onItemClick and go to SelectCallback, and dismissal goes
 * to DismissCallback. After the view exists, the current selection is read from the adapter, not
 * from this fragment.
 */
package com.lanvezo.duanshipin.recorder;

import android.app.DialogFragment;
import android.content.DialogInterface;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.aliyun.svideo.sdk.external.struct.form.IMVForm;
import com.lanvezo.duanshipin.R;

import java.util.ArrayList;
import java.util.List;

public class MVChooser extends DialogFragment implements MvAdapter.OnItemClickListener {

    private RecyclerView recyclerView;

    private MvAdapter mvAdapter;
    /**
     * Starts empty, so the adapter receives a non-null list even when no forms were added.
     */
    private List<IMVForm> mvForms = new ArrayList<>();

    private SelectCallback selectCallback;
    private DismissCallback dismissCallback;

    /**
     * Starting selection, held only until onCreateView passes it to the adapter.
     */
    private int selectedIndex;

    /**
     * 设置列表
     */
    public void addMvForms(List<IMVForm> mvForms) {
        // Appends rather than replaces, so calling this twice with the same list shows each form
        // twice; a null list throws NullPointerException.
        this.mvForms.addAll(mvForms);
    }

    public void setSelectCallback(SelectCallback selectCallback) {
        this.selectCallback = selectCallback;
    }

    public void setDismissCallback(DismissCallback dismissCallback) {
        this.dismissCallback = dismissCallback;
    }

    public int getSelectedIndex() {
        // mvAdapter is only created in onCreateView, so this must not be called before the view
        // has been built.
        return mvAdapter.getSelectedIndex();
    }

    public void setSelectedIndex(int selectedIndex) {
        // Only takes effect if called before onCreateView; later changes do not reach the adapter.
        this.selectedIndex = selectedIndex;
    }

    public static MVChooser newInstance() {
        return new MVChooser();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate because it has to be in place before the dialog is created.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.QUDemoDialogStyle);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //设置显示隐藏的动画
        getDialog().getWindow().getAttributes().windowAnimations = R.style.aliyun_video_bottom_dialog_animation;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.aliyun_video_layout_effect_list, container);
        recyclerView = (RecyclerView) view.findViewById(R.id.effect_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        mvAdapter = new MvAdapter(getActivity());
        // The index is set before setData, so the first bind already shows the selection.
        mvAdapter.setSelectedIndex(selectedIndex);
        recyclerView.setAdapter(mvAdapter);
        mvAdapter.setData(mvForms);
        // The fragment itself is the listener, so clicks come back through onItemClick below.
        mvAdapter.setOnItemClickListener(this);
        //设置左右的显示间距
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            // 10dp converted to pixels for the current screen; on a density of 3.0 this gives
            // 30px.
            int spacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // The first item gets no left inset, so spacing only appears between items:
                // positions 1, 2 and onward get a 30px gap on a 3.0 density screen.
                if (parent.getChildPosition(view) != 0) {
                    outRect.left = spacing;
                }
            }

            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                super.onDraw(c, parent, state);
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        //设置显示的位置
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        super.onResume();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
        // The dialog is stretched to the display width each time it resumes, for example 1080px on
        // a 1080-pixel-wide display.
        layoutParams.width = dm.widthPixels;
        getDialog().getWindow().setAttributes(layoutParams);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The callback is optional; without one, dismissal does nothing extra.
        if (dismissCallback != null) {
            dismissCallback.onDismiss2();
        }
    }

    @Override
    public boolean onItemClick(MvItem mvItem, int position) {
        // Only the item is forwarded, not the position, and this always returns false.
        if (selectCallback != null) selectCallback.onSelect(mvItem);
        return false;
    }

    /**
     * Receives the MvItem the user tapped in the list.
     */
    public interface SelectCallback {
        void onSelect(MvItem mvItem);
    }

    /**
     * Called from onDismiss after the dialog has closed.
     */
    public interface DismissCallback {
        void onDismiss2();
    }
}
