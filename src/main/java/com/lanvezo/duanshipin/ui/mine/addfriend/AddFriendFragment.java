/*
 * Add-friend page with a search box and shortcut buttons. initData places a SearchUserFragment
 * inside seacrch_friend_root and wires the keyboard search action to submitSearch. submitSearch
 * loads users for the typed text and shows that container, and clearing the text hides it again.
 * The shortcut buttons open QR scanning or ContactsActivity, or show a toast.
 */
package com.lanvezo.duanshipin.ui.mine.addfriend;

import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import bestv.commonlibs.BaseFragment;
import bestv.commonlibs.util.ToastUtil;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvezo.duanshipin.R;
import com.lanvezo.duanshipin.ui.mine.QRCodeSacnActivity;
import com.lanvezo.duanshipin.ui.search.SearchUserFragment;

public class AddFriendFragment extends BaseFragment {

    @BindView(R.id.edit_search)
    EditText editSearch;
    @BindView(R.id.close_serach)
    ImageView closeSerach;
    @BindView(R.id.sousuo_root)
    FrameLayout sousuoRoot;
    @BindView(R.id.add_saoyisao)
    LinearLayout addSaoyisao;
    @BindView(R.id.add_tongxunlu)
    LinearLayout addTongxunlu;
    @BindView(R.id.add_weixin)
    LinearLayout addWeixin;
    @BindView(R.id.add_qq)
    LinearLayout addQq;
    @BindView(R.id.seacrch_friend_root)
    FrameLayout seacrchFriendRoot;

    /**
     * Created in initData; submitSearch relies on it, so searches can only run after initData.
     */
    private SearchUserFragment searchFragment;

    private String tag = "AddFriendFragment";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_addfriend;
    }

    @OnClick({R.id.close_serach, R.id.add_saoyisao, R.id.add_tongxunlu, R.id.add_weixin, R.id.add_qq})
    public void onClick(View view) {
        switch (view.getId()) {
            // Setting empty text fires afterTextChanged, which hides the results container, so
            // clearing the text also dismisses the results.
            case R.id.close_serach:
                editSearch.setText("");
                break;
            case R.id.add_saoyisao:

                QRCodeSacnActivity.start(mContext);
                break;
            case R.id.add_tongxunlu:
                ContactsActivity.start(mContext);
                break;
            case R.id.add_weixin:
                ToastUtil.showToast("微信");

                break;
            case R.id.add_qq:

                ToastUtil.showToast("qq");
                break;
        }
    }


    public void showSearchRoot() {
        seacrchFriendRoot.setVisibility(View.VISIBLE);
    }

    public void hideSearchRoot() {
        seacrchFriendRoot.setVisibility(View.GONE);
    }


    @Override
    protected void initData() {

        // The child is added through this fragment's child fragment manager into a container that
        // lives in this fragment's layout, and reused when the view is recreated. commit() is
        // asynchronous, so the child attaches later.
        SearchUserFragment existing = (SearchUserFragment) getChildFragmentManager().findFragmentById(R.id.seacrch_friend_root);
        if (existing != null) {
            searchFragment = existing;
        } else {
            searchFragment = new SearchUserFragment();
            FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
            fragmentTransaction.add(R.id.seacrch_friend_root, searchFragment).commit();
        }

        editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Only the IME search action is consumed; returning false for other actions leaves
                // their default handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    submitSearch();
                    handled = true;
                }
                return handled;
            }
        });

        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only empty text hides the results. Typing non-empty text does not show them;
                // they are shown only on submit.
                if (TextUtils.isEmpty(s.toString())) {
                    hideSearchRoot();
                }

            }
        });
    }

    /**
     * Blank input shows a toast and returns before loading, so loadUsers never receives an empty
     * string. Loading starts before the container is made visible.
     */
    public void submitSearch() {
        String content = editSearch.getText().toString();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showToast("你想搜点什么？");
            return;
        }
        searchFragment.loadUsers(content);
        showSearchRoot();
    }

    @Override
    public String getPageName() {
        return null;
    }
}
