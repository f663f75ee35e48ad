package com.lanvezo.duanshipin.video.view.menu;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 发布菜单：拍摄或从相册编辑
 */
public class MenuDialog extends Dialog {

    private MenuItemListener menuItemListener;

    public MenuDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.addView(createItem(context, "拍摄", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (menuItemListener != null) {
                    menuItemListener.onRecordClick();
                }
            }
        }));
        root.addView(createItem(context, "编辑", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (menuItemListener != null) {
                    menuItemListener.onEditClick();
                }
            }
        }));
        setContentView(root);
    }

    private TextView createItem(Context context, String text, View.OnClickListener listener) {
        TextView item = new TextView(context);
        item.setText(text);
        item.setTextColor(Color.BLACK);
        item.setTextSize(16);
        item.setGravity(Gravity.CENTER);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        item.setPadding(padding, padding, padding, padding);
        item.setOnClickListener(listener);
        return item;
    }

    public void setMenuItemListener(MenuItemListener listener) {
        this.menuItemListener = listener;
    }

    public interface MenuItemListener {
        void onEditClick();

        void onRecordClick();
    }
}
