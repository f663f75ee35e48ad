/*
 * EditText that reports a Back key release seen before the input method handles it, so the host
 * can close itself when the user dismisses the keyboard with Back.
 */
package com.lanvezo.duanshipin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

public class KeybordEditTextView extends EditText
{
    public KeybordEditTextView(Context context)
    {
        super(context);
    }

    public KeybordEditTextView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public KeybordEditTextView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event)
    {
        // Only the release of Back is reported; the press and all other keys take the default
        // path.
        if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP)
        {
            super.onKeyPreIme(keyCode, event);
            // There is no null check, so a listener must be set before the first Back release
            // reaches this view.
            hideListener.onKeyBoardHidden(keyCode, event);
            // Returning false leaves the event unconsumed, so the input method still gets it and
            // hides the keyboard.
            return false;
        }
        else
        {
            return super.onKeyPreIme(keyCode, event);
        }
    }

    OnKeyBoardHideListener hideListener;
    public void setOnKeyBoardHideListener(OnKeyBoardHideListener listener)
    {
        this.hideListener = listener;
    }

    public interface OnKeyBoardHideListener
    {
        void onKeyBoardHidden(int keyCode, KeyEvent event);
    }
}
