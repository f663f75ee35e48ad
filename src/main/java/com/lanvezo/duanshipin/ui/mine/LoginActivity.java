/*
 * Phone-number login screen: the user types a number, which a text watcher reformats into 3-4-4
 * groups, asks for an SMS captcha, and submits the number with the captcha to the login service.
 * sendCaptcha starts a 59-second countdown thread on the send button and stores the ticket the
 * server returns. loginWithCaptcha later sends that ticket back with the captcha, stores the
 * returned credential through UserInfo, fetches the profile and closes the page. The agreement
 * checkbox state in agreed gates every submit. Analytics events record login and registration
 * outcomes.
 */
package com.lanvezo.duanshipin.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import bestv.commonlibs.BaseActivity;
import bestv.commonlibs.dialog.LoadingDialog;
import bestv.commonlibs.info.UserInfo;
import bestv.commonlibs.model.CommonModel;
import bestv.commonlibs.model.UserMsgModel;
import bestv.commonlibs.net.ApiManager;
import bestv.commonlibs.net.CommonSubsciber;
import bestv.commonlibs.router.PageJump;
import bestv.commonlibs.util.StringTool;
import bestv.commonlibs.util.ToastUtil;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvezo.duanshipin.R;
import com.lanvezo.duanshipin.b.f.UserService;
import com.lanvezo.duanshipin.model.user.CaptchaModel;
import com.lanvezo.duanshipin.model.user.LoginModel;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.TreeMap;

import org.json.JSONObject;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 注册登录页面
 */


public class LoginActivity extends BaseActivity {


    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.send_code)
    TextView sendCodeView;
    @BindView(R.id.xieyi_gou)
    ImageView xieyiGou;
    @BindView(R.id.xieyi)
    TextView xieyiView;
    @BindView(R.id.login)
    ImageView loginView;
    @BindView(R.id.phone)
    EditText phonEeditText;
    @BindView(R.id.code)
    EditText codeView;
    /**
     * Registration panel; its visibility alone decides whether the login button registers or logs
     * in.
     */
    @BindView(R.id.regiest_root)
    View regiestRootView;
    /**
     * Read only by registerUser, as the name inside the user-data map.
     */
    @BindView(R.id.user_name)
    EditText userNameView;


    /**
     * Agreement checkbox state, ticked by default; registerUser and loginWithCaptcha send nothing
     * while it is false.
     */
    private boolean agreed = true;
    /**
     * Background thread that counts the send-code label down; null when no countdown exists, and
     * replaced on every new captcha request.
     */
    private Thread countdownThread = null;
    /**
     * Idle label of the send-code button. sendCaptcha compares the current label to this text, so
     * it also marks that no countdown is showing.
     */
    private String getCodeText = "获取验证码";
    /**
     * Ticket from the latest captcha response, sent back with the captcha on login or register;
     * empty until that response arrives.
     */
    private String ticket = "";

    /**
     * Launcher with no extras; the screen reads nothing from its Intent.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        UserInfo.loginOut();
        // With the registration panel hidden, onClick sends the login button to loginWithCaptcha
        // rather than registerUser.
        regiestRootView.setVisibility(View.GONE);
        initPhoneFormatter();
        initAgreementText();

    }


    /**
     * Builds the agreement sentence with two tappable, coloured ranges. The offsets are character
     * indices into the 16-character text: 7–11 covers the four characters of the user agreement
     * and 12–16 the privacy agreement, with index 11 the joining character between them. Any edit
     * to the sentence means recomputing all four offsets.
     */
    private void initAgreementText() {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        //创建隐私协议
        spannableStringBuilder.append("我已阅读并同意用户协议和隐私协议");

        //用户协议
        spannableStringBuilder.setSpan(new ClickableSpan() {
                                           @Override
                                           @SensorsDataInstrumented
                                           public void onClick(View view) {
                                               // Opens the user-agreement page, then reports the
                                               // tap to the analytics helper.
                                               PageJump.jump2YongHuXieYi(LoginActivity.this);
                                               SensorsDataAutoTrackHelper.trackViewOnClick(view);
                                           }
                                       }
                , 7, 11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        //隐私协议
        spannableStringBuilder.setSpan(new ClickableSpan() {
                                           @Override
                                           @SensorsDataInstrumented
                                           public void onClick(View view) {
                                               // Opens the privacy-agreement page, then reports the
                                               // tap to the analytics helper.
                                               PageJump.jump2YinSiXieYi(LoginActivity.this);
                                               SensorsDataAutoTrackHelper.trackViewOnClick(view);
                                           }
                                       }
                , 12, 16, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        //设置用户协议的前景色
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#e1ec25")), 7, 11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        //设置隐私协议的前景色
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#e1ec25")), 12, 16, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        //使协议链接可点击
        xieyiView.setMovementMethod(LinkMovementMethod.getInstance());
        xieyiView.setText(spannableStringBuilder);
    }

    /**
     * 手机号格式：344格式
     */
    private void initPhoneFormatter() {
        // Numeric keyboards for both fields; the phone watcher still handles spaces because it
        // inserts them itself.
        phonEeditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        codeView.setInputType(InputType.TYPE_CLASS_NUMBER);


        // Rebuilds the phone text on each change into 3-4-4 groups, then writes it back and places
        // the cursor. Example: typing the fourth digit of "1381" (start 3, before 0) yields "138
        // 1"; the character at index 3 is a space and before is 0, so index goes from 4 to 5 and
        // the cursor lands after the new digit.
        phonEeditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (charSequence == null || charSequence.length() == 0) {
                    return;
                }
                StringBuilder stringBuilder = new StringBuilder();
                for (int i = 0; i < charSequence.length(); i++) {
                    // Spaces at indices 3 and 8 are kept; any other space is dropped, such as one
                    // pasted mid-number.
                    if (i == 3 || i == 8 || charSequence.charAt(i) != ' ') {
                        stringBuilder.append(charSequence.charAt(i));
                        // When the builder reaches 4 or 9 characters and the last one is a digit,
                        // a space is slid in before that digit, pushing it one place right out of
                        // the separator slot.
                        if (stringBuilder.length() == 4 || stringBuilder.length() == 9) {
                            if (stringBuilder.charAt(stringBuilder.length() - 1) != ' ') {
                                stringBuilder.insert(stringBuilder.length() - 1, ' ');
                            }
                        }
                    }
                }
                // Writes back only when the text changed. setText re-enters this watcher, and the
                // second pass sees already-formatted text, which ends the recursion.
                if (!stringBuilder.toString().equals(charSequence.toString())) {
                    // Cursor goes one past the edit point. It then skips forward over a newly
                    // inserted separator when typing (before 0), or back over it when deleting; a
                    // plain one-character delete steps back one.
                    int index = start + 1;
                    if (stringBuilder.charAt(start) == ' ') {
                        if (before == 0) {
                            index++;
                        } else {
                            index--;
                        }
                    } else {
                        if (before == 1) {
                            index--;
                        }
                    }
                    phonEeditText.setText(stringBuilder.toString());
                    phonEeditText.setSelection(index);
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    /**
     * Single handler for the four views wired in LoginActivity_ViewBinding; the tracking call at
     * the end runs after every branch.
     */
    @OnClick({R.id.back, R.id.login, R.id.send_code, R.id.xieyi_gou})
    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.xieyi_gou:
                // Flips the agreement flag and swaps the checkbox image to match, so image and
                // flag never disagree.
                if (agreed) {
                    agreed = false;
                    xieyiGou.setImageResource(R.drawable.login_xieyi_unselect);
                } else {
                    agreed = true;
                    xieyiGou.setImageResource(R.drawable.login_xieyi_gou);
                }
                break;
            case R.id.login:
                if (regiestRootView.getVisibility() == View.VISIBLE) {
                    registerUser();
                } else {
                    loginWithCaptcha();
                }
                break;
            case R.id.send_code:
                sendCaptcha();
                break;
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Checks agreement and number, then posts cellphone, ticket, trimmed captcha and a nested
     * user-data map holding the typed name plus fixed tags and gender. On success it chains into
     * loginWithCaptcha, which validates again and performs the login. On failure it shows the
     * server error and closes the dialog.
     */
    private void registerUser() {
        if (!agreed) {
            ToastUtil.showToast("请勾选用户协议和隐私协议");
            return;
        }
        TreeMap<String, Object> param = new TreeMap<>();
        String phoneNumber = getPhone();
        if (!StringTool.isMobileNO(phoneNumber)) {
            ToastUtil.showToast("请输入正确的手机号");
            return;
        }
        param.put("cellphone", phoneNumber);
        param.put("ticket", ticket);
        param.put("captcha", codeView.getText().toString().trim());
        TreeMap<String, Object> userData = new TreeMap<>();
        userData.put("name", userNameView.getText().toString());
        userData.put("tags", "美食物");
        userData.put("gender", "1");
        param.put("user-data", userData);

        LoadingDialog.show(this);
        ApiManager.retrofit.create(UserService.class)
                .register(ApiManager.getJsonRequesrBody(param))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubsciber() {
                    @Override
                    public void onResponse(Object response) {
                        LoginModel loginModel = (LoginModel) response;
                        handleLogin(loginModel);
                    }


                    public void handleLogin(LoginModel loginModel) {
                        loginWithCaptcha();
                    }


                    @Override
                    public void onErrorResponse(Throwable ex, CommonModel commonModel) {
                        ToastUtil.showToast(commonModel.error);
                        LoadingDialog.dismiss();
                    }
                });

    }

    /**
     * 验证码登录
     */
    private void loginWithCaptcha() {
        if (!agreed) {
            ToastUtil.showToast("请勾选用户协议和隐私协议");
            return;
        }

        String phoneNumber = getPhone();
        if (!StringTool.isMobileNO(phoneNumber)) {
            ToastUtil.showToast("请输入正确的手机号");
            return;
        }
        if (!StringTool.isMobileNO(phoneNumber)) {
            ToastUtil.showToast("请输入正确的手机号");
            return;
        }
        String code = getVerifyCode();
        if (StringTool.isEmpty(code)) {
            ToastUtil.showToast("请输入验证码");
            return;
        }

        TreeMap<String, Object> param = new TreeMap<>();
        param.put("cellphone", phoneNumber);
        param.put("ticket", ticket);
        param.put("captcha", code);

        // The dialog stays up until the profile request or an error finishes.
        LoadingDialog.show(this);
        ApiManager.retrofit.create(UserService.class)
                .login(ApiManager.getJsonRequesrBody(param))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubsciber() {
                    @Override
                    public void onResponse(Object response) {
                        LoginModel loginModel = (LoginModel) response;
                        handleLogin(loginModel);
                    }


                    public void handleLogin(LoginModel loginModel) {
                        // The credential is stored before requestUserInfo. The outcome of that
                        // profile request is not used: success and failure both report a
                        // successful login, close the dialog and finish the screen.
                        UserInfo.setCredential(loginModel.credential);
                        UserInfo.requestUserInfo(new UserInfo.RequestUserInfoListener() {
                            @Override
                            public void onSec(UserMsgModel userMsgModel) {
                                ToastUtil.showToast("登录成功");
                                LoadingDialog.dismiss();
                                finish();
                            }

                            @Override
                            public void onFail(CommonModel commonModel) {
                                ToastUtil.showToast("登录成功");
                                LoadingDialog.dismiss();
                                finish();
                            }
                        });
                        // isNew chooses the register event name over Login, and result is true
                        // either way. JSONObject.put throws the checked JSONException, hence the
                        // catch.
                        try {
                            if (loginModel.isNew) {
                            //注册
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("result", true);
                                jsonObject.put("reason", loginModel.error);
                                SensorsDataAPI.sharedInstance().track("register", jsonObject);
                            } else {
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("result", true);
                                jsonObject.put("reason", loginModel.error);
                                SensorsDataAPI.sharedInstance().track("Login", jsonObject);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onErrorResponse(Throwable ex, CommonModel commonModel) {
                        // Failure shows the server message and logs a Login event with result
                        // false before closing the dialog.
                        ToastUtil.showToast(commonModel.error);

                        try {
                            //登录失败
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("result", false);
                            jsonObject.put("reason", commonModel.error);
                            SensorsDataAPI.sharedInstance().track("Login", jsonObject);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        LoadingDialog.dismiss();
                    }
                });
    }

    /**
     * Returns early while the label shows a countdown number, so captchas can't be re-requested
     * mid-countdown. The countdown starts before the network call. Success stores the ticket;
     * failure stops the countdown, which restores the label and lets the user try again.
     */
    private void sendCaptcha() {
        if (!sendCodeView.getText().toString().equals(getCodeText)) {
            return;
        }
        String phoneNumber = getPhone();
        if (!StringTool.isMobileNO(phoneNumber)) {
            ToastUtil.showToast("请输入正确的手机号");
            return;
        }
        stopCountdown();
        countdownThread = new Thread() {
            @Override
            public void run() {
                try {
                    // Ticks 59 down to 1 at one-second intervals, then restores the idle label. An
                    // interrupt makes sleep throw, and the empty catch ends the thread;
                    // stopCountdown resets the label itself.
                    for (int i = 59; i > 0; i--) {
                        setSendCodeText("" + i);
                        sleep(1000);
                    }
                    setSendCodeText(getCodeText);
                } catch (Exception e) {
                }
            }
        };
        // Clears the previous ticket so the old one is not paired with the new captcha.
        ticket = "";
        countdownThread.start();
        ApiManager.retrofit.create(UserService.class)
                .getCaptcha(phoneNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubsciber() {
                    @Override
                    public void onResponse(Object response) {
                        CaptchaModel captchaModel = (CaptchaModel) response;
                        handleCaptcha(captchaModel);
                    }

                    public void handleCaptcha(CaptchaModel captchaModel) {
                        ticket = captchaModel.ticket;
                    }

                    @Override
                    public void onErrorResponse(Throwable ex, CommonModel commonModel) {
                        stopCountdown();
                        ToastUtil.showToast(commonModel.error);
                    }
                });
    }

    /**
     * Posts to the main thread because the countdown thread calls this, and views may be changed
     * only on the UI thread.
     */
    private void setSendCodeText(final String msg) {
        final Thread caller = Thread.currentThread();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A number posted by a countdown that has since been stopped or replaced is dropped.
                if (msg.equals(getCodeText) || caller == countdownThread) {
                    sendCodeView.setText(msg);
                }
            }
        });

    }

    /**
     * Removes the formatter's spaces, so "138 1234 5678" becomes "13812345678"; empty text comes
     * back unchanged.
     */
    private String getPhone() {
        String phone = phonEeditText.getText().toString();
        String p = phone;
        if (!TextUtils.isEmpty(phone)) {
            p = phone.replace(" ", "");
        }
        return p;
    }

    private String getVerifyCode() {
        return codeView.getText().toString();
    }

    /**
     * Leaving the screen closes any loading dialog and cancels the countdown, so on return the
     * label is idle and a new request is allowed.
     */
    @Override
    protected void onPause() {
        LoadingDialog.dismiss();
        stopCountdown();
        super.onPause();

    }

    /**
     * Also works with no countdown: the null check skips the interrupt, and the label is still
     * reset to the idle text.
     */
    private void stopCountdown() {
        if (countdownThread != null && !countdownThread.isInterrupted()) {
            countdownThread.interrupt();
        }
        countdownThread = null;
        setSendCodeText(getCodeText);
    }

    @Override
    public String getPageName() {
        return null;
    }
}
