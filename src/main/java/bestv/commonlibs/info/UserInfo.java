/*
 * Keeps the current user in a static model backed by JSON under "userinfo" in the shared store.
 * init loads it at startup, updateUserInfo and requestUserInfo replace and persist it, and the
 * getters read the in-memory copy. Login state is a non-empty user id; the credential is stored
 * apart under "mCredential", and loginOut resets both.
 */
package bestv.commonlibs.info;

import android.text.TextUtils;

import bestv.commonlibs.model.CommonModel;
import bestv.commonlibs.model.UserMsgModel;
import bestv.commonlibs.net.ApiManager;
import bestv.commonlibs.net.CommonSubsciber;
import bestv.commonlibs.util.ModelUtil;

import com.lanvezo.duanshipin.b.f.UserService;
import com.lanvezo.duanshipin.ui.splash.LocationUtil;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UserInfo {
    public static final String USER_QRCODE_HEADER = "userid::";
    /**
     * Starts as an empty model, so getters work before init.
     */
    private static UserMsgModel mUserMsgModel = new UserMsgModel();

    public static UserMsgModel getUserMsgModel() {
        return mUserMsgModel;
    }

    /**
     * An empty or unparsable stored value leaves an empty, logged-out model.
     */
    public static void init() {
        try {
            String userinfo = InfoUtil.getString("userinfo");
            if (TextUtils.isEmpty(userinfo)) {
                mUserMsgModel = new UserMsgModel();
                return;
            }
            mUserMsgModel = ModelUtil.getModel(userinfo, UserMsgModel.class);
        } catch (Exception e) {
            mUserMsgModel = new UserMsgModel();
        }
    }

    public static UserMsgModel getUserInfo() {
        return mUserMsgModel;
    }

    /**
     * Maps "0" and "1" to gender labels; any other value gives "". gender must not be null, since
     * equals is called on it.
     */
    public static String getGender(UserMsgModel user) {
        String sex = "";
        if (user.gender.equals("0")) {
            sex = "女";
        }
        if (user.gender.equals("1")) {
            sex = "男";
        }
        return sex;
    }

    /**
     * A null model is held in memory but not written, and isLogin then returns false.
     */
    public static void updateUserInfo(UserMsgModel userMsgModel) {
        mUserMsgModel = userMsgModel;
        if (mUserMsgModel != null) {
            InfoUtil.putString("userinfo", ModelUtil.getjson(mUserMsgModel));
        }
    }

    public static boolean isLogin() {
        if (mUserMsgModel != null) {
            return !TextUtils.isEmpty(mUserMsgModel.id);
        }
        return false;
    }

    public static String getUserId() {
        return mUserMsgModel.id;
    }

    public static String getXCityCode() {
        return LocationUtil.cityCode;
    }

    public static String gettCredential() {
        return InfoUtil.getString("mCredential");
    }

    public static void setCredential(String mCredential) {
        InfoUtil.putString("mCredential", mCredential);
    }

    public static void loginOut() {
        UserInfo.setCredential("");
        // Persists an empty model, so after a restart init also loads a logged-out user.
        UserInfo.updateUserInfo(new UserMsgModel());
    }

    public interface RequestUserInfoListener {
        void onSec(UserMsgModel userMsgModel);

        void onFail(CommonModel commonModel);
    }

    /**
     * On success the cache and storage are updated before the listener runs, so the listener can
     * read the new data through the static getters.
     */
    public static void requestUserInfo(RequestUserInfoListener requestUserInfoListener) {
        ApiManager.retrofit_buffer.create(UserService.class).getProfile().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubsciber<UserMsgModel>() {
                    @Override
                    public void onResponse(UserMsgModel response) {
                        updateUserInfo(response);
                        requestUserInfoListener.onSec(response);
                    }

                    @Override
                    public void onErrorResponse(Throwable t, CommonModel ret) {
                        requestUserInfoListener.onFail(ret);
                    }
                });
    }

    /**
     * A null or non-numeric level gives 0.
     */
    public static int getUserLevel() {
        try {
            return Integer.parseInt(mUserMsgModel.level);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Changes only the in-memory model; the stored JSON keeps the old level until updateUserInfo
     * runs.
     */
    public static void setUserLevel(int level) {
        try {
            mUserMsgModel.level = level + "";
        } catch (Exception e) {

        }
    }

    /**
     * Id "42" gives "userid::42"; a null id gives "userid::null".
     */
    public static String getUserQrCodeText() {
        return USER_QRCODE_HEADER + getUserId();
    }
}
