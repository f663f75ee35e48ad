package com.lanvezo.duanshipin.recorder;

import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.aliyun.svideo.sdk.external.struct.form.IMVForm;
import com.lanvezo.duanshipin.R;
import com.lanvezo.duanshipin.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MvChooserTest {

    static IMVForm mv(String name) {
        IMVForm form = new IMVForm();
        form.setName(name);
        return form;
    }

    @Test
    public void theChooserMarksTheStartingMvAndHandsBackTheTappedOne() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<IMVForm> forms = new ArrayList<>();
        forms.add(mv("无"));
        forms.add(mv("旅行"));
        forms.add(mv("夜色"));
        MVChooser chooser = MVChooser.newInstance();
        chooser.addMvForms(forms);
        chooser.setSelectedIndex(1);
        MvItem[] chosen = new MvItem[1];
        boolean[] dismissed = new boolean[1];
        chooser.setSelectCallback(item -> chosen[0] = item);
        chooser.setDismissCallback(() -> dismissed[0] = true);
        chooser.show(host.getFragmentManager(), "mv");
        host.getFragmentManager().executePendingTransactions();

        RecyclerView list = (RecyclerView) chooser.getDialog().findViewById(R.id.effect_list);
        TestServer.await(() -> list.getChildCount() == 3);
        assertEquals(Color.YELLOW, ((TextView) list.getChildAt(1)).getCurrentTextColor());
        list.getChildAt(2).performClick();
        assertSame(forms.get(2), chosen[0].mvForm);
        assertEquals(2, chooser.getSelectedIndex());

        chooser.dismiss();
        TestServer.await(() -> dismissed[0]);
        assertTrue(dismissed[0]);
    }
}
