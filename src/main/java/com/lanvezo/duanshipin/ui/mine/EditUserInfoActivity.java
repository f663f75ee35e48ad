/*
 * Lets the current user edit a profile (nickname, signature, school, gender, birthday, region and
 * avatar) and posts the changes to UserService. populateUserInfo fills the views from the stored
 * UserInfo. After that, every edit, picker choice or finished avatar upload sets the shared
 * modified flag, which controls both saving and the prompt shown when leaving. An avatar from the
 * camera or photo picker is shown locally at once and uploaded by UploadManager, whose success
 * callback stores the returned URL in avatarUrl for the next save. Region options come from area
 * JSON cached in SettingInfo or, when none is cached, from MapService, and are flattened into
 * three nested lists for a three-level picker.
 */
package com.lanvezo.duanshipin.ui.mine;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import bestv.commonlibs.BaseActivity;
import bestv.commonlibs.dialog.LoadingDialog;
import bestv.commonlibs.info.SettingInfo;
import bestv.commonlibs.info.UserInfo;
import bestv.commonlibs.model.CommonModel;
import bestv.commonlibs.model.UserMsgModel;
import bestv.commonlibs.net.ApiManager;
import bestv.commonlibs.net.CommonSubsciber;
import bestv.commonlibs.util.DateUtil;
import bestv.commonlibs.util.ListUtil;
import bestv.commonlibs.util.LogUtil;
import bestv.commonlibs.util.ModelUtil;
import bestv.commonlibs.util.StringTool;
import bestv.commonlibs.util.ToastUtil;
import bestv.commonlibs.view.CircleImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.lanvezo.duanshipin.MainApplication;
import com.lanvezo.duanshipin.R;
import com.lanvezo.duanshipin.b.c.MapService;
import com.lanvezo.duanshipin.b.f.UserService;
import com.lanvezo.duanshipin.model.area.AreaModel;
import com.lanvezo.duanshipin.ui.mine.upload.UploadManager;
import com.lanvezo.duanshipin.view.dialog.ChangeAvaterDialog;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.lling.photopicker.PhotoPickerActivity;
import com.lling.photopicker.utils.OtherUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TreeMap;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Registered as the TextWatcher of the name, signature and school fields, so typing in any of them
 * marks the form as modified.
 */
public class EditUserInfoActivity extends BaseActivity implements TextWatcher {
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.avater)
    CircleImageView avater;
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.xingbie)
    TextView xingbie;
    @BindView(R.id.shengri)
    TextView shengri;
    @BindView(R.id.xuexiao)
    EditText xuexiao;
    @BindView(R.id.diqu)
    TextView diqu;
    @BindView(R.id.user_desc)
    EditText userDesc;
    @BindView(R.id.button_save)
    Button buttonSave;
    @BindView(R.id.text_view_show_id)
    TextView textViewShowId;
    @BindView(R.id.xingbie_root)
    LinearLayout xingbieRoot;
    @BindView(R.id.shengri_root)
    LinearLayout shengriRoot;
    @BindView(R.id.diqu_root)
    LinearLayout diquRoot;
    @BindView(R.id.xuexiao_root)
    LinearLayout xuexiaoRoot;
    @BindView(R.id.image_view_show_big_image)
    ImageView imageViewShowBigImage;
    @BindView(R.id.layout_show_big_image)
    FrameLayout layoutShowBigImage;
    private String tag = "EditUserInfoActivity";
    private Context context;
    /**
     * Set by text edits, picker selections and a successful avatar upload, and cleared after any
     * save response. saveUserInfo refuses to run while it is false, and the back button only
     * prompts while it is true.
     */
    boolean modified = false;
    /**
     * Created in onCreate; its success listener is the only place avatarUrl changes after the
     * initial fill.
     */
    private UploadManager avatarUploader;
    /**
     * File the camera app writes into; onActivityResult reads it back on success or deletes it on
     * cancel.
     */
    private File photoFile;

    private String photoPath;
    private OptionsPickerView areaPicker;
    /**
     * Three parallel lists for the region picker: provinces[i], cities[i][j] and
     * districts[i][j][k] line up with the picker's three selection indices.
     */
    private List<AreaModel> provinces = new ArrayList<>();
    private List<List<AreaModel>> cities = new ArrayList<>();
    private List<List<List<AreaModel>>> districts = new ArrayList<>();
    private boolean firstLoad = true;
    private String logTag = EditUserInfoActivity.class.getSimpleName();
    /**
     * Tracks whether the activity is between onResume and onPause.
     */
    boolean resumed = false;
    private OptionsPickerView genderPicker;
    private TimePickerView timePicker;
    /**
     * Starts as the stored avatar URL and is replaced by the uploaded cover URL; it is sent on
     * save only when non-empty.
     */
    private String avatarUrl;

    /**
     * Launches the editor with the given JSON string stored under the "json" extra.
     */
    public static void start(Context context, String userInfoJson) {
        Intent intent = new Intent(context, EditUserInfoActivity.class);
        intent.putExtra("json", userInfoJson);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_userinfo);
        // Views must be bound before populateUserInfo writes into them.
        ButterKnife.bind(this);
        // populateUserInfo passes context to Glide, so it has to be assigned first.
        context = this;
        populateUserInfo();
        avatarUploader = new UploadManager(this);
        // The success callback records the new URL, closes the loading dialog opened in
        // onActivityResult and marks the form modified so the new avatar gets saved; a failure
        // only closes the dialog.
        avatarUploader.setListener(new UploadManager.UploadListener() {
            @Override
            public void onUploadSucceed4(UploadFileInfo uploadFileInfo, String cover) {
                avatarUrl = cover;

                LoadingDialog.dismiss();
                modified = true;
            }

            @Override
            public void onUploadRetryResume4() {

            }

            @Override
            public void onUploadRetry4(String code, String message) {

            }

            @Override
            public void onUploadProgress4(UploadFileInfo uploadFileInfo, long uploadedSize, long totalSize) {


            }

            @Override
            public void onUploadStarted4(UploadFileInfo uploadFileInfo) {

            }

            @Override
            public void onUploadFailed4(UploadFileInfo uploadFileInfo, String code, String message) {
                LoadingDialog.dismiss();
            }

        });
    }

    private void showAreaPicker() {
        // A picker built earlier in this activity is reused, so the area data is parsed or fetched
        // at most once per instance.
        if (areaPicker != null) {
            areaPicker.show();
            return;
        }
        try {
            // Cached area list as JSON; when it parses, the picker is built from it and no request
            // is made.
            String areaInfo = SettingInfo.getAreaInfo();
            if (!TextUtils.isEmpty(areaInfo)) {
                Type listType = new TypeToken<List<AreaModel>>() {
                }.getType();
                List<AreaModel> areaModels = ApiManager.gson.fromJson(areaInfo, listType);
                setupAreaPicker(areaModels);
                return;
            }
        } catch (Exception ex) {
            // the cached area data is unreadable: clear it and load again
            SettingInfo.putAreaInfo("");
            showAreaPicker();
            return;
        }
        // No cached data: the list is fetched from MapService while a loading dialog is shown.
        LoadingDialog.show(EditUserInfoActivity.this);
        areaLoading = true;
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("city_code", "中国");
        params.put("subdistrict", "3");
        LogUtil.e(logTag, "time:" + System.currentTimeMillis());
        ApiManager.retrofit.create(MapService.class).getAreaList(ApiManager.getJsonRequesrBody(params)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CommonSubsciber<List<AreaModel>>() {
            @Override
            public void onResponse(List<AreaModel> response) {
                handleAreas(response);
            }

            public void handleAreas(List<AreaModel> areaModels) {
                try {
                    // The response is written to SettingInfo before the picker is built, so later
                    // instances of this screen take the cached path above.
                    SettingInfo.putAreaInfo(ModelUtil.getjson(areaModels));
                    LogUtil.e(logTag, "time:" + System.currentTimeMillis());
                    setupAreaPicker(areaModels);
                    LogUtil.e(logTag, "time:" + System.currentTimeMillis());
                } catch (Exception ex) {
                    LogUtil.e(logTag, ex.getMessage());
                } finally {
                    // Runs whether or not building the picker threw, so the loading dialog opened
                    // before the request never stays on screen.
                    LoadingDialog.dismiss();
                    LogUtil.e(logTag, "time:" + System.currentTimeMillis());
                }
            }

            @Override
            public void onErrorResponse(Throwable th, CommonModel model) {
                LoadingDialog.dismiss();
                ToastUtil.showToast("网络错误");
            }
        });
    }

    private boolean areaLoading;

    private void setupAreaPicker(List<AreaModel> areaModels) {
        // The first list element acts as the root; its children are the provinces. For each
        // province, its children become one entry of cities, and each city's children become one
        // entry of districts, keeping the three lists index-aligned.
        provinces = areaModels.get(0).districts;
        for (AreaModel district : provinces) {
            cities.add(district.districts);
            List<List<AreaModel>> districtList = new ArrayList<>();
            for (AreaModel city : district.districts) {
                districtList.add(city.districts);
            }
            districts.add(districtList);
        }
        areaPicker = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View view) {
                // Selection indices (1, 0, 2) give provinces[1], cities[1][0] and
                // districts[1][0][2], joined with single spaces. That spacing is what saveUserInfo
                // splits on.
                diqu.setText(provinces.get(options1) + " " + cities.get(options1).get(options2) + " " + districts.get(options1).get(options2).get(options3));
                modified = true;
            }
        }).build();
        areaPicker.setPicker(provinces, cities, districts);
        areaPicker.show();
    }

    private void populateUserInfo() {
        UserMsgModel userInfo = UserInfo.getUserInfo();

        // Kept even when empty, so an unchanged avatar is simply left out of the save request.
        avatarUrl = userInfo.avatar;
        if (!StringTool.isEmpty(userInfo.avatar)) {
            Glide.with(context).load(userInfo.avatar).into(avater);
        }
        if (!StringTool.isEmpty(userInfo.userName)) {
            name.setText(userInfo.userName);
        }
        // Watchers are attached only after the stored text is set, so the initial fill does not
        // mark the form modified.
        name.addTextChangedListener(this);
        textViewShowId.setText(userInfo.showID);
        if (!StringTool.isEmpty(userInfo.signature)) {
            userDesc.setText(userInfo.signature);
        }
        userDesc.addTextChangedListener(this);
        if (!StringTool.isEmpty(userInfo.school)) {
            xuexiao.setText(userInfo.school);
        }
        xuexiao.addTextChangedListener(this);
        if (!StringTool.isEmpty(UserInfo.getGender(userInfo))) {
            xingbie.setText(UserInfo.getGender(userInfo));
        }
        if (!StringTool.isEmpty(userInfo.birthday)) {
            shengri.setText(userInfo.birthday);
        }
        // Joins the street parts with spaces, e.g. ["A","B","C"] becomes "A B C " and is trimmed
        // to "A B C". This is the same format saveUserInfo splits.
        if (!ListUtil.isEmpty(userInfo.street)) {
            String location = "";
            for (String s : userInfo.street) {
                location += s;
                location += " ";
            }
            location = location.trim();
            diqu.setText(location);
        }
        // The full-size avatar overlay starts hidden; the avatar dialog shows it and tapping the
        // overlay hides it again.
        layoutShowBigImage.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        MainApplication.setLightStatusBar(this, true);
    }

    @Override
    public String getPageName() {
        return null;
    }

    @OnClick({R.id.btn_back, R.id.xingbie_root, R.id.shengri_root, R.id.diqu_root, R.id.button_save, R.id.avater,
            R.id.xuexiao_root,R.id.layout_show_big_image})
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Every branch except the early returns falls through to the tracking call at the end.
        switch (v.getId()) {
            case R.id.avater:
                new ChangeAvaterDialog(this, new ChangeAvaterDialog.AvatarSourceListener() {
                    @Override
                    public void onViewBigImage() {
                        //展示大图
                        layoutShowBigImage.setVisibility(View.VISIBLE);
                        // Loads avatarUrl, so after an upload the overlay shows the newly uploaded
                        // image rather than the one loaded at start.
                        Glide.with(context).load(avatarUrl).into(imageViewShowBigImage);
                    }

                    @Override
                    public void onPickFromCamera() {
                        openCamera();
                    }

                    @Override
                    public void onPickFromPhoto() {
                        Intent intent = new Intent(EditUserInfoActivity.this, PhotoPickerActivity.class);
                        intent.putExtra("is_show_camera", false);
                        intent.putExtra("select_mode", 0);
                        intent.putExtra("max_num", 9);
                        // Request code 12 is the one onActivityResult matches for picker results.
                        startActivityForResult(intent, 12);
                    }

                    @Override
                    public void onCancel() {

                    }
                }).show();
                break;
            case R.id.btn_back:
                // With unsaved changes the user chooses between saving and leaving without saving;
                // otherwise the screen closes at once.
                if (modified) {
                    //保存更改
                    new AlertDialog.Builder(this).setMessage("保存已修改的内容吗？").setPositiveButton("确定", new
                            DialogInterface.OnClickListener() {
                                @Override
                                @SensorsDataInstrumented
                                public void onClick(DialogInterface dialog, int which) {
                                    // Saving from this dialog leaves the activity open; only the
                                    // negative button calls finish.
                                    saveUserInfo();
                                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                                }
                            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                            SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                        }
                    }).create().show();
                } else {
                    finish();
                }
                break;
            case R.id.xingbie_root:
                if (genderPicker != null) {
                    genderPicker.show();
                    // The tracking call is made here because the return skips the one at the end
                    // of onClick.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                ArrayList<String> gender = new ArrayList<>();
                gender.add("男");
                gender.add("女");
                genderPicker = new OptionsPickerBuilder(EditUserInfoActivity.this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        // Index options1 selects from the two-item list, so index 0 gives "男" and index 1
                        // gives "女"; genderToCode maps the label back to a number on save.
                        xingbie.setText(gender.get(options1));
                        modified = true;
                    }
                }).build();
                genderPicker.setPicker(gender);
                genderPicker.show();
                break;
            case R.id.shengri_root:
                if (timePicker != null) {
                    timePicker.show();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                timePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // The displayed text produced by DateUtil.getBirthday is sent unchanged as
                        // the birthday on save.
                        shengri.setText(DateUtil.getBirthday(date));
                        modified = true;
                    }
                }).setType(new boolean[]{true, true, true, false, false, false}).build();
                timePicker.setDate(Calendar.getInstance());
                timePicker.show();
                break;
            case R.id.diqu_root:
                showAreaPicker();
                break;
            case R.id.button_save:
                saveUserInfo();
                break;
            case R.id.layout_show_big_image:
                layoutShowBigImage.setVisibility(View.GONE);
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void saveUserInfo() {
        // Checks run in order: nothing changed, then an empty nickname. Either one stops before
        // the loading dialog or any request.
        if (!modified) {
            ToastUtil.showToast("没有修改任何信息");
            return;
        }
        TreeMap<String, Object> params = new TreeMap<>();
        if (!TextUtils.isEmpty(avatarUrl)) {
            params.put("avatar", avatarUrl);
        }
        // The nickname is trimmed, so a name made only of spaces counts as empty and is rejected.
        String nickname = name.getEditableText().toString().trim();
        if (TextUtils.isEmpty(nickname)) {
            ToastUtil.showToast("请输入正确的昵称");
            return;
        }
        params.put("userName", nickname);
        params.put("signature", userDesc.getEditableText().toString());
        params.put("school", xuexiao.getEditableText().toString());
        String address = diqu.getText().toString();
        if (!TextUtils.isEmpty(address)) {
            // Splits the region label back into parts, e.g. "A B C" is sent as ["A","B","C"]. The
            // key is left out when no region is set.
            params.put("street", address.split(" "));
        }
        params.put("gender", genderToCode(xingbie.getText().toString()));
        params.put("birthday", shengri.getText().toString());
        LoadingDialog.show(this);
        ApiManager.retrofit.create(UserService.class).updateUser("profile", ApiManager.getRawRequesrBody(params)).subscribeOn
                (Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CommonSubsciber<CommonModel>() {
            @Override
            public void onResponse(CommonModel response) {
                handleSaveResponse(response);
            }

            public void handleSaveResponse(CommonModel response) {
                // On success the flag is cleared first, so a later back press closes without
                // prompting. The stored user info is then refreshed.
                modified = false;
                LoadingDialog.dismiss();
                UserInfo.requestUserInfo(new UserInfo.RequestUserInfoListener() {
                    @Override
                    public void onSec(UserMsgModel selfInfo) {
                        // Both refresh outcomes show the same success toast, because the update
                        // itself has already succeeded.
                        ToastUtil.showToast("修改成功");
                    }

                    @Override
                    public void onFail(CommonModel commonModel) {
                        ToastUtil.showToast("修改成功");
                    }
                });
            }

            @Override
            public void onErrorResponse(Throwable th, CommonModel model) {
                // A failed save keeps modified, so the edits can be saved again and the back
                // button still offers to save them.
                ToastUtil.showToast(model.error);
                LoadingDialog.dismiss();
            }
        });

    }

    // "女" is sent as 0, any other text as 1
    private int genderToCode(String s) {
        if (s.equals("女")) {
            return 0;
        }
        return 1;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Camera and photo-picker results are checked separately; each one shows the chosen image,
        // starts the upload and opens a loading dialog that the upload success callback closes.
        if (requestCode == CAMERA_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                if (photoFile != null) {
                    // Asks the media scanner to index the new photo file so other apps can see it.
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                            Uri.parse("file://" + photoFile.getAbsolutePath()));
                    sendBroadcast(intent);
                    photoPath = photoFile.getAbsolutePath();
                    avater.setImageBitmap(BitmapFactory.decodeFile(photoPath));
                    avatarUploader.uploadImage("useravatar", photoPath);
                    LoadingDialog.show(EditUserInfoActivity.this);
                }
            } else {
                // A cancelled or failed capture removes the empty target file created in
                // openCamera.
                if (photoFile != null && photoFile.exists()) {
                    photoFile.delete();
                }
            }
        }
        // Only the first path in the picker result is used as the avatar.
        if (requestCode == 12 && resultCode == RESULT_OK) {
            List<String> photos = data.getStringArrayListExtra("picker_result");
            photoPath = photos.get(0);
            avater.setImageBitmap(BitmapFactory.decodeFile(photoPath));
            avatarUploader.uploadImage("useravatar", photoPath);
            LoadingDialog.show(EditUserInfoActivity.this);
        }
    }

    private static final int CAMERA_REQUEST_CODE = 1;

    private void openCamera() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // resolveActivity returns null when no installed app handles image capture; in that case a
        // toast is shown instead of launching.
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            // 指定使用camera拍照时，需要把拍照后存储照片的文件对象告诉camera。
            photoFile = OtherUtils.createFile(getApplicationContext());
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
            // photoFile stays in the field so the result handler can find the captured image.
            startActivityForResult(takePictureIntent, CAMERA_REQUEST_CODE);
            LogUtil.e(tag, "after startActivityForResult()");
        } else {
            Toast.makeText(getApplicationContext(), R.string.msg_no_camera, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
        // dismiss() is called on each picker that exists; pickers never opened are still null and
        // are skipped.
        if (timePicker != null) {
            timePicker.dismiss();
        }
        if (areaPicker != null) {
            areaPicker.dismiss();
        }
        if (genderPicker != null) {
            genderPicker.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Drops the picker references so nothing built in this instance is reused.
        super.onDestroy();
        if (timePicker != null) {
            timePicker = null;
        }
        if (areaPicker != null) {
            areaPicker = null;
        }
        if (genderPicker != null) {
            genderPicker = null;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The hardware back key goes through the same path as the on-screen back button, so
            // unsaved changes still trigger the prompt.
            btnBack.performClick();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Any change in a watched field marks the form modified, even if the text ends up the same
        // as the stored value.
        modified = true;
    }
}
