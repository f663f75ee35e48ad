/*
 * Drives a user-search screen: the keyword typed in editSearch is sent to a SearchUserFragment
 * hosted in content_root, either by the keyboard's search action or by the search button. The back
 * button closes the screen and the clear button empties the box. ButterKnife fills the view fields
 * and routes the annotated clicks to onClick. The fragment lookup and the editor listener are set
 * up only after binding.
 */
package com.lanvezo.duanshipin.ui.mine.addfriend;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import bestv.commonlibs.BaseActivity;
import bestv.commonlibs.util.ToastUtil;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvezo.duanshipin.MainApplication;
import com.lanvezo.duanshipin.R;
import com.lanvezo.duanshipin.ui.search.SearchUserFragment;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class SearchFriendActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.edit_search)
    EditText editSearch;
    @BindView(R.id.close_serach)
    ImageView closeSerach;
    private SearchUserFragment searchUserFragment;
    @BindView(R.id.sousuo_root)
    FrameLayout sousuoRoot;
    @BindView(R.id.content_root)
    FrameLayout contentRoot;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_searchfriend);
        // Binding has to follow setContentView, so the views exist, and precede
        // setupSearchFragment, which uses editSearch.
        ButterKnife.bind(this);
        MainApplication.setLightStatusBar(this, true);
        setupSearchFragment();
    }

    protected void setupSearchFragment() {
        // After the activity is recreated, the fragment manager restores the fragment into
        // content_root. Reusing it here avoids adding a second instance on top of it.
        searchUserFragment = (SearchUserFragment) getSupportFragmentManager().findFragmentById(R.id.content_root);
        if (searchUserFragment == null) {
            searchUserFragment = new SearchUserFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.content_root, searchUserFragment).commit();
        }
        editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent keyEvent) {
                // Only the IME search action is consumed. Returning false for any other action
                // leaves it to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    performSearch();
                    return true;
                }
                return false;
            }
        });
    }


    private void performSearch() {
        String searchKeyword = editSearch.getText().toString();
        // Only a zero-length keyword is rejected with a toast. A keyword of just " " is not empty
        // and still reaches loadUsers.
        if (TextUtils.isEmpty(searchKeyword)) {
            ToastUtil.showToast(SearchFriendActivity.this, "你想搜点什么？");
            return;
        }
        // searchUserFragment is assigned in setupSearchFragment, so searches rely on onCreate
        // having completed.
        searchUserFragment.loadUsers(searchKeyword);
    }

    @Override
    public String getPageName() {
        return null;
    }

    @OnClick({R.id.back, R.id.btn_search, R.id.close_serach})
    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn_search:
                performSearch();
                break;
            case R.id.close_serach:
                // Only the text is cleared. The fragment's current results are left as they are.
                editSearch.setText("");
                break;
        }
        // Tracking runs after the switch, so every click routed here is reported, including ids
        // with no matching case.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
