/*
 * Shows the settings screen for one circle, filled from a DetailSocialMessageDetailBean passed in
 * the launching Intent, and lets the circle's owner change it. onCreate reads the gid and the
 * bean, initUI fills the views and decodes the packed settings integer into a distance and a
 * verification flag, and setView locks editing for anyone else. Name, slogan, location, clock
 * class, nickname and distance are edited in child activities started for result, and
 * onActivityResult copies their answers back into the views and into the fields that later
 * requests read. The verification switch sends a new settings value through Volley. A new photo is
 * chosen, cropped, saved to external storage and uploaded as multipart data on an AsyncTask.
 */
package com.velrivex.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.StringRequest;
import com.velrivex.bean.DetailSocialMessageDetailBean;
import com.custom.RoundNetworkImageView;
import com.custom.SwitchButton;
import com.dialog.CustomProgressDialog;
import com.landavio.CheckPermissionsActivity;
import com.landavio.R;
import com.landavio.lib.utils.NetConnect;
import com.landavio.lib.utils.SetupUtil;
import com.landavio.lib.utils.Utility;
import com.milelia.HeadImagePopup;
import com.milelia.QuitSocialPopupWindow;
import com.umeng.analytics.MobclickAgent;
import com.utils.Arith;
import com.utils.DisplayUtil;
import com.utils.GetPerson;
import com.utils.LocationUtils;
import com.utils.NewUtitity;
import com.utils.VolleyHelper;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public class SettingsSocialActivity extends CheckPermissionsActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private NetConnect mConnect = null;
    private LinearLayout mBack_but;
    private TextView mComplete;
    /**
     * Circle id from the launching extras. It is added to every child-activity bundle, to the
     * upload URL and to the settings request.
     */
    private String gid;
    private RoundNetworkImageView mSocial_photo;
    private TextView mSocial_name;
    private TextView mSocial_info;
    private TextView setting_social_title;
    private TextView mSocial_location;
    private TextView social_Category;
    private ImageView run_image;
    private ImageView cycle_image;
    private ImageView social_location_image;
    /**
     * Circle category parsed from the bean's type string (0 to 3 have their own labels).
     * onActivityResult case 10 uses it to pick which punch_type codes to match.
     */
    private int type = 0;
    private ImageLoader loader;
    private TextView member_number;
    private DetailSocialMessageDetailBean messageDetailBean;
    private String social_photo = null;
    private CustomProgressDialog progressDialog = null;
    private String mPhotoPath = null;
    private LinearLayout min_distance_toCard;
    private SetupUtil mSetupUtil;
    private TextView minDistanceText;
    private TextView in_social_nickname;
    private LinearLayout cricle_set_photo_linear;
    /**
     * Set by setView when the bean's uid matches the current person's uid. The complete button
     * only acts when this is true.
     */
    private boolean isSocialMaster;
    private LinearLayout circle_name_linear;
    private LinearLayout circle_slogan_linear;
    private LinearLayout circle_location_linear;
    private LinearLayout circle_clock_class_linear;
    private LinearLayout circle_nickname_linear;
    /**
     * Distance decoded from the settings bits, in km with one decimal. Case 5 of onActivityResult
     * also writes it, as an int of ten times the returned string.
     */
    private float minDistanceString = 0;
    private String cricleNameString = null;
    private String sloganString = null;
    /**
     * Distance kept as a km string, for example "5.0". It goes to the distance child activity and
     * is multiplied by 10 when the switch builds a settings value.
     */
    private String minDistanceToCard = "0";
    private String circle_nickname = null;
    /**
     * Stays "" until settings are decoded. After that it holds "0" or "1", and both the distance
     * row and the switch guard depend on it.
     */
    private String identity_verification = "";
    /**
     * Numeric sport code from the bean, or from the clock-class child activity. It decides which
     * icons show in run_image and cycle_image.
     */
    private int punch_type;
    private LocationUtils locationUtils;
    private String provincecode;
    private String citycode;
    /**
     * The location codes from the bean are replaced by the ones returned from the location child
     * activity (request 8, or any result code 4).
     */
    private String countrycode;
    private SwitchButton identity_verification_switch;
    /**
     * Raw settings string from the bean. A null or empty value keeps the switch from sending
     * anything.
     */
    private String settingsDetailBean;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settingssocial);
        DisplayUtil.initSystemBar(this);
        mConnect = new NetConnect(this);
        mSetupUtil = new SetupUtil(this);
        locationUtils = new LocationUtils(this);
        // Runs before initUI because initUI calls getCountryInfo on the same LocationUtils.
        locationUtils.initProvinceDatas();
        Bundle bundle = getIntent().getExtras();
        gid = bundle.getString("gid");
        // initUI is reached only when a non-empty gid and a bean are both in the extras. Otherwise
        // the layout shows with no listeners or data.
        if (gid != null && !gid.equals("")) {
            messageDetailBean = (DetailSocialMessageDetailBean) bundle.getSerializable("messageDetailBean");
            if (messageDetailBean != null && !messageDetailBean.equals("")) {
                // These are two different file names. mPhotoPath names the cropped image saved
                // under myCirclePhoto and uploaded, and social_photo is the full path used for the
                // camera and the popup before cropping.
                mPhotoPath = gid + "socialsetting_photo.jpg";
                social_photo = Utility.photo_SDcare + gid + "social_setting_photo.jpg";
                initUI();
            }
        }
    }

    private void initUI() {
        // Volley's shared ImageLoader, used below to fetch the circle logo by URL.
        loader = VolleyHelper.getSingleton().getmImageLoader();
        identity_verification_switch = (SwitchButton) findViewById(R.id.identity_verification_switch);
        // setChecked further down in this method fires this listener too. onCheckedChanged uses
        // identity_verification to avoid echoing that loaded state back to the server.
        identity_verification_switch.setOnCheckedChangeListener(this);
        min_distance_toCard = (LinearLayout) findViewById(R.id.min_punchcard_distance_linear);
        min_distance_toCard.setOnClickListener(this);
        circle_name_linear = (LinearLayout) findViewById(R.id.circle_name_linear);
        circle_name_linear.setOnClickListener(this);
        circle_slogan_linear = (LinearLayout) findViewById(R.id.circle_slogan_linear);
        circle_slogan_linear.setOnClickListener(this);
        circle_location_linear = (LinearLayout) findViewById(R.id.circle_location_linear);
        circle_location_linear.setOnClickListener(this);
        circle_clock_class_linear = (LinearLayout) findViewById(R.id.circle_clock_class_linear);
        circle_clock_class_linear.setOnClickListener(this);
        circle_nickname_linear = (LinearLayout) findViewById(R.id.in_social_nickname_linear);
        circle_nickname_linear.setOnClickListener(this);
        social_Category = (TextView) findViewById(R.id.social_Category);
        minDistanceText = (TextView) findViewById(R.id.min_punchcard_distance);
        in_social_nickname = (TextView) findViewById(R.id.in_social_nickname);
        run_image = (ImageView) findViewById(R.id.run_image);
        cycle_image = (ImageView) findViewById(R.id.cycle_image);
        mBack_but = (LinearLayout) findViewById(R.id.back_btn);
        mBack_but.setOnClickListener(this);
        mComplete = (TextView) findViewById(R.id.complete);
        mComplete.setOnClickListener(this);
        setting_social_title = (TextView) findViewById(R.id.setting_social_title);
        mSocial_name = (TextView) findViewById(R.id.social_name);
        mSocial_info = (TextView) findViewById(R.id.social_info);
        mSocial_location = (TextView) findViewById(R.id.social_location);
        member_number = (TextView) findViewById(R.id.member_number);
        mSocial_photo = (RoundNetworkImageView) findViewById(R.id.social_photo);
        social_location_image = (ImageView) findViewById(R.id.social_location_image);
        if (messageDetailBean != null && !messageDetailBean.equals("")) {
            mSocial_name.setText(messageDetailBean.getName());
            cricleNameString = messageDetailBean.getName();
            // A type string other than "0" to "3" falls through to the running label.
            if (messageDetailBean.getType().equals("0")) {
                social_Category.setText(getResources().getString(R.string.cricle_running));
            } else if (messageDetailBean.getType().equals("1")) {
                social_Category.setText(getResources().getString(R.string.cricle_riding));
            } else if (messageDetailBean.getType().equals("2")) {
                social_Category.setText(getResources().getString(R.string.cricle_walking));
            } else if (messageDetailBean.getType().equals("3")) {
                social_Category.setText(getResources().getString(R.string.cricle_climbing));
            } else {
                social_Category.setText(getResources().getString(R.string.cricle_running));
            }

            // getSport and getType must be integer strings, or Integer.valueOf throws here and at
            // the type parse below.
            punch_type = Integer.valueOf(messageDetailBean.getSport());

            // Each sport code picks one or two icons. A combined code shows two images, while a
            // single code hides run_image and shows one icon in cycle_image. For example 2049
            // shows the images that 1 and 2048 show on their own, and any unknown code shows the
            // running pair.
            if (messageDetailBean.getSport().equals("2049")) {
                run_image.setImageResource(R.drawable.huwai);
                cycle_image.setImageResource(R.drawable.shinei);
            } else if (messageDetailBean.getSport().equals("1")) {
                run_image.setVisibility(View.GONE);
                cycle_image.setImageResource(R.drawable.shinei);
            } else if (messageDetailBean.getSport().equals("2048")) {
                run_image.setVisibility(View.GONE);
                cycle_image.setImageResource(R.drawable.huwai);
            } else if (messageDetailBean.getSport().equals("4100")) {
                run_image.setImageResource(R.drawable.qixing_1);
                cycle_image.setImageResource(R.drawable.shinei_jianshenche);
            } else if (messageDetailBean.getSport().equals("4")) {
                run_image.setVisibility(View.GONE);
                cycle_image.setImageResource(R.drawable.shinei_jianshenche);
            } else if (messageDetailBean.getSport().equals("4096")) {
                run_image.setVisibility(View.GONE);
                cycle_image.setImageResource(R.drawable.qixing_1);
            } else if (messageDetailBean.getSport().equals("1056")) {
                run_image.setImageResource(R.drawable.huwai_buxing);
                cycle_image.setImageResource(R.drawable.fenlei_zoubuji2_pre);
            } else if (messageDetailBean.getSport().equals("32")) {
                run_image.setVisibility(View.GONE);
                cycle_image.setImageResource(R.drawable.fenlei_zoubuji2_pre);
            } else if (messageDetailBean.getSport().equals("1024")) {
                run_image.setVisibility(View.GONE);
                cycle_image.setImageResource(R.drawable.huwai_buxing);
            } else if (messageDetailBean.getSport().equals("131072")) {
                run_image.setVisibility(View.GONE);
                cycle_image.setImageResource(R.drawable.huwai_dengshan); // 楼梯、登山
            } else {
                run_image.setImageResource(R.drawable.huwai);
                cycle_image.setImageResource(R.drawable.shinei);
            }

            type = Integer.valueOf(messageDetailBean.getType());

            if (messageDetailBean.getSignature() != null
                    && !messageDetailBean.getSignature().equals("")) {
                mSocial_info.setText(messageDetailBean.getSignature());
                sloganString = messageDetailBean.getSignature();
            } else {
                mSocial_info.setText(getResources().getString(R.string.social_ntroduce_no2));
            }

            // getCountryInfo turns the bean's city code into display text. A null or empty result
            // shows the no-place string instead.
            String countryInfo = locationUtils.getCountryInfo(messageDetailBean.getCity());

            if (countryInfo != null && !countryInfo.equals("")) {
                mSocial_location.setText(countryInfo);
            } else {
                mSocial_location.setText(getResources().getString(R.string.social_no_place));
            }

            // == 0的时候，身份验证打卡为 关，否则开
            if (messageDetailBean.getSettings() != null && !messageDetailBean.getSettings().equals("")) {
                settingsDetailBean = messageDetailBean.getSettings();
                // Adding 1 << 21 makes the binary string exactly 22 digits for any settings value
                // from 0 up to (1 << 21) - 1, so fixed substring offsets map to fixed bits.
                // Character index i holds bit 21 - i.
                String binaryStr = Integer.toBinaryString(Integer.valueOf(messageDetailBean.getSettings()) + (1 << 21));

                // Characters 15 to 21 are bits 6 to 0, a distance in tenths of a km. For example,
                // settings 65586 is 65536 + 50, so the low bits give 50, which becomes 5.0 km.
                minDistanceString = Float.valueOf(Integer.parseInt(binaryStr.substring(15, 22), 2)) / 10;
                minDistanceToCard = minDistanceString + "";

                if (mSetupUtil.isEnglishUnit()) {
                    // Miles are km / 1.6093 + 0.01, formatted by Arith.saveTwoPoint with 2. So 5.0
                    // km gives 3.107 + 0.01 = 3.117 before formatting.
                    minDistanceText.setText(Arith.saveTwoPoint(2, Float.valueOf(minDistanceString) / 1.6093 + 0.01) + " " + getResources().getString(R.string.mi));
                } else {
                    minDistanceText.setText(minDistanceString + " " + getResources().getString(R.string.km));
                }

                // Characters 3 to 5 are bits 18 to 16. For 65586 only bit 16 is set, so this gives
                // "1" and the switch is turned on. Any non-zero value in these bits counts as on.
                identity_verification = Integer.parseInt(binaryStr.substring(3, 6), 2) + "";

                if (identity_verification.equals("0")) {
                    identity_verification_switch.setChecked(false);
                } else {
                    identity_verification_switch.setChecked(true);
                }
            }

            if (messageDetailBean.getNickname() != null && !messageDetailBean.getNickname().equals("")) {
                in_social_nickname.setText(messageDetailBean.getNickname());
                // circle_nickname stays null without a nickname, and the nickname row then ignores
                // clicks.
                circle_nickname = messageDetailBean.getNickname();
            }

            if (messageDetailBean.getLogo() != null && !messageDetailBean.getLogo().equals("")) {
                // The logo URL is the LoadimageSocial prefix plus the bean's logo path. With no
                // logo, the default and error images are set to icon1 and no URL is given.
                mSocial_photo.setImageUrl(NewUtitity.LoadimageSocial
                        + messageDetailBean.getLogo(), loader);
            } else {
                mSocial_photo.setDefaultImageResId(R.drawable.icon1);
                mSocial_photo.setErrorImageResId(R.drawable.icon1);
            }

            if (messageDetailBean.getMember() != null && !messageDetailBean.equals("")) {
                member_number.setText(messageDetailBean.getMember() + getResources().getString(R.string.social_pepople));
            }
            citycode = messageDetailBean.getCity();
            countrycode = messageDetailBean.getCountry();
            provincecode = messageDetailBean.getProvince();
            // setView runs only after the bean fields are filled, because it changes the state of
            // the views set up above.
            setView();
        }

        // 设置圈子图片按钮
        cricle_set_photo_linear = (LinearLayout) findViewById(R.id.cricle_set_photo_linear);
        // The photo row gets its listener whether or not a bean was present.
        cricle_set_photo_linear.setOnClickListener(this);

        // One progress dialog is shared by the upload task and the settings request. Both close it
        // only if it is showing, and the dialog is never shown in this class.
        progressDialog = CustomProgressDialog.createDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.photo_update));

    }

    private void setView() {
        if (messageDetailBean != null && !messageDetailBean.equals("")) {
            String uid = messageDetailBean.getUid();
            // getPerson must return a person, or this line throws. A non-owner gets a read-only
            // screen: distance clicks, name and slogan focus, location and photo are turned off,
            // the location icon is hidden, and the detail title is shown.
            if (uid.equals(GetPerson.getInstance().getPerson(this).getUid())) {
                isSocialMaster = true;
                setting_social_title.setText(getResources().getString(R.string.social_settingssctivity_modification));
            } else {
                isSocialMaster = false;
                min_distance_toCard.setClickable(false);
                mSocial_name.setFocusable(false);
                mSocial_name.setFocusableInTouchMode(false);
                mSocial_info.setFocusable(false);
                mSocial_info.setFocusableInTouchMode(false);
                mSocial_location.setEnabled(false);
                mSocial_photo.setEnabled(false);
                social_location_image.setVisibility(View.GONE);
                setting_social_title.setText(getResources().getString(R.string.detail_Social));
            }
        }

    }

    @Override
    public void onClick(View v) {
        Intent intent;
        Bundle bundle;

        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.complete:
                // Only the owner gets the QuitSocialPopupWindow, anchored to the complete button.
                if (isSocialMaster) {
                    new QuitSocialPopupWindow(this, mComplete, gid);
                }
                break;
            case R.id.cricle_set_photo_linear:
                setImageDialog();
                break;

            case R.id.min_punchcard_distance_linear:
                // The distance editor opens only after settings have been decoded, because
                // identity_verification is "" until initUI parses them.
                if (identity_verification != null && !identity_verification.equals("")) {
                    intent = new Intent(this, SetMyCircleMinDistanceToCardActivity.class);
                    bundle = new Bundle();
                    bundle.putString("minDistanceToCard", minDistanceToCard);
                    bundle.putString("gid", gid);
                    bundle.putString("identity_verification", identity_verification);
                    intent.putExtras(bundle);
                    // Each row starts its child with its own request code (5, 6, 7, 8, 10, 11),
                    // and onActivityResult tells the answers apart by that code.
                    startActivityForResult(intent, 5);
                }
                break;
            case R.id.circle_name_linear:
                intent = new Intent(this, SetMyCircleNameActivity.class);
                bundle = new Bundle();
                bundle.putString("gid", gid);
                bundle.putString("cricleNameString", cricleNameString);
                intent.putExtras(bundle);
                startActivityForResult(intent, 6);
                break;
            case R.id.circle_slogan_linear:
                intent = new Intent(this, SetMyCircleSloganActivity.class);
                bundle = new Bundle();
                bundle.putString("gid", gid);
                bundle.putString("sloganString", sloganString);
                intent.putExtras(bundle);
                startActivityForResult(intent, 7);
                break;
            case R.id.circle_location_linear:
                intent = new Intent(this, SetMyCircleCountryActivity.class);
                bundle = new Bundle();
                bundle.putString("gid", gid);
                intent.putExtras(bundle);
                startActivityForResult(intent, 8);
                break;
            case R.id.circle_clock_class_linear:
                intent = new Intent(this, SetMyCircleClockClassActivity.class);
                bundle = new Bundle();
                bundle.putString("gid", gid);
                bundle.putString("CircleCategory", String.valueOf(type));
                // The current punch_type is sent as a string, and "0" is sent when none was
                // loaded.
                if (punch_type != 0) {
                    bundle.putString("punch_type", String.valueOf(punch_type));
                } else {
                    bundle.putString("punch_type", "0");
                }
                intent.putExtras(bundle);
                startActivityForResult(intent, 10);
                break;
            case R.id.in_social_nickname_linear:
                if (circle_nickname != null) {
                    intent = new Intent(this, SetMyCircleNicaknameActivity.class);
                    bundle = new Bundle();
                    bundle.putString("gid", gid);
                    bundle.putString("circle_in_nicknam", circle_nickname);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 11);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng analytics session tracking, paired with the onPause call.
        MobclickAgent.onResume(this); // 友盟统计
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);  // 友盟统计
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Codes 1 to 3 form the photo chain. Code 1 brings a picked image Uri, code 2 means the
        // camera wrote to social_photo, and both go to cropping. Code 3 is the crop result.
        switch (requestCode) {
            case 1:
                if (data != null) {
                    startPhotoZoom(data.getData());
                }
                break;
            case 2:
                // The camera result carries no data, so the image is read back from the
                // social_photo path. A missing file, for example after a cancel, skips cropping.
                File file = new File(social_photo);
                if (file.exists()) {
                    startPhotoZoom(Uri.fromFile(file));
                }
                break;
            case 3:
                if (data != null) {
                    setPicToView(data);
                    // The pre-crop camera file is deleted once the cropped bitmap has been saved
                    // separately under mPhotoPath.
                    File f = new File(social_photo);
                    if (f.exists()) {
                        f.delete();
                    }
                }
                break;
            case 5:
                if (data != null) {
                    // The child returns the distance in tenths of a km. For "50", the text shows
                    // 5.0 km, and minDistanceToCard is rewritten to "5.0" so the switch can
                    // multiply it by 10 again.
                    minDistanceToCard = data.getStringExtra("MinDistanceToCard");

                    minDistanceString = (int) (Double.valueOf(minDistanceToCard) * 10);

                    if (mSetupUtil.isEnglishUnit()) {
                        minDistanceText.setText(Arith.saveTwoPoint(2, Float.valueOf(minDistanceToCard) / 10
                                / 1.6093 + 0.01)
                                + " " + getResources().getString(R.string.mi));
                    } else {
                        minDistanceText.setText(Float.valueOf(minDistanceToCard) / 10 + " "
                                + getResources().getString(R.string.km));
                    }

                    minDistanceToCard = Float.valueOf(minDistanceToCard) / 10 + "";
                }
                break;
            case 6:
                if (data != null) {
                    cricleNameString = data.getStringExtra("Circle_Name");
                    mSocial_name.setText(cricleNameString);
                }
                break;
            case 7:
                if (data != null) {
                    sloganString = data.getStringExtra("Circle_Slogan");
                    mSocial_info.setText(sloganString);
                }
                break;
            case 8:
                if (data != null) {
                    mSocial_location.setText(data.getStringExtra("cityname"));
                    citycode = data.getStringExtra("citycode");
                    countrycode = data.getStringExtra("countrycode");
                    provincecode = data.getStringExtra("provincecode");
                }
                break;
            case 10:
                if (data != null) {
                    // Both icons are made visible first, because an earlier single-code pick may
                    // have hidden run_image. After that the circle type limits which codes are
                    // matched.
                    punch_type = Integer.valueOf(data.getStringExtra("punch_type"));
                    Log.i("iiiiipunch_type", "" + punch_type);
                    run_image.setVisibility(View.VISIBLE);
                    cycle_image.setVisibility(View.VISIBLE);
                    // Inside each type, an unknown punch_type shows that type's two-icon pair.
                    // Type 3 always shows only the climbing icon, and any other type uses the
                    // running codes.
                    if (type == 0) {
                        if (punch_type == 2049) {
                            run_image.setImageResource(R.drawable.huwai);
                            cycle_image.setImageResource(R.drawable.shinei);
                        } else if (punch_type == 1) {
                            run_image.setVisibility(View.GONE);
                            cycle_image.setImageResource(R.drawable.shinei);
                        } else if (punch_type == 2048) {
                            run_image.setVisibility(View.GONE);
                            cycle_image.setImageResource(R.drawable.huwai);
                        } else {
                            run_image.setImageResource(R.drawable.huwai);
                            cycle_image.setImageResource(R.drawable.shinei);
                        }
                    } else if (type == 1) {
                        if (punch_type == 4100) {
                            run_image.setImageResource(R.drawable.qixing_1);
                            cycle_image.setImageResource(R.drawable.shinei_jianshenche);
                        } else if (punch_type == 4) {
                            run_image.setVisibility(View.GONE);
                            cycle_image.setImageResource(R.drawable.shinei_jianshenche);
                        } else if (punch_type == 4096) {
                            run_image.setVisibility(View.GONE);
                            cycle_image.setImageResource(R.drawable.qixing_1);
                        } else {
                            run_image.setImageResource(R.drawable.qixing_1);
                            cycle_image.setImageResource(R.drawable.shinei_jianshenche);
                        }
                    } else if (type == 2) {
                        if (punch_type == 1056) {
                            run_image.setImageResource(R.drawable.huwai_buxing);
                            cycle_image.setImageResource(R.drawable.fenlei_zoubuji2_pre);
                        } else if (punch_type == 32) {
                            run_image.setVisibility(View.GONE);
                            cycle_image.setImageResource(R.drawable.fenlei_zoubuji2_pre);
                        } else if (punch_type == 1024) {
                            run_image.setVisibility(View.GONE);
                            cycle_image.setImageResource(R.drawable.huwai_buxing);
                        } else {
                            run_image.setImageResource(R.drawable.huwai_buxing);
                            cycle_image.setImageResource(R.drawable.fenlei_zoubuji2_pre);
                        }
                    } else if (type == 3) {
                        if (punch_type == 131072) {
                            run_image.setVisibility(View.GONE);
                            cycle_image.setImageResource(R.drawable.huwai_dengshan);
                            // 楼梯、登山
                        } else {
                            run_image.setVisibility(View.GONE);
                            cycle_image.setImageResource(R.drawable.huwai_dengshan); // 楼梯、登山
                        }
                    } else {
                        if (punch_type == 2049) {
                            run_image.setImageResource(R.drawable.huwai);
                            cycle_image.setImageResource(R.drawable.shinei);
                        } else if (punch_type == 1) {
                            run_image.setVisibility(View.GONE);
                            cycle_image.setImageResource(R.drawable.shinei);
                        } else if (punch_type == 2048) {
                            run_image.setVisibility(View.GONE);
                            cycle_image.setImageResource(R.drawable.huwai);
                        } else {
                            run_image.setImageResource(R.drawable.huwai);
                            cycle_image.setImageResource(R.drawable.shinei);
                        }
                    }
                }
                break;
            case 11:
                if (data != null) {
                    circle_nickname = data.getStringExtra("Circle_NIckname");
                    in_social_nickname.setText(circle_nickname);
                }
                break;
        }
        // Any request that ends with result code 4 updates the location as case 8 does, reading
        // the same extras from data.
        if (resultCode == 4) {
            mSocial_location.setText(data.getStringExtra("cityname"));
            citycode = data.getStringExtra("citycode");
            countrycode = data.getStringExtra("countrycode");
            provincecode = data.getStringExtra("provincecode");
        }

        // The distance request can also return result code 5 with a membersize extra, which
        // updates the member count text.
        if (requestCode == 5 && resultCode == 5 && data != null) {
            member_number.setText(data.getIntExtra("membersize", 0) + getResources().getString(R.string.social_pepople));
        }
        // The super call comes last, after this screen has applied every result.
        super.onActivityResult(requestCode, resultCode, data);
    }

    // 照片设置对话框
    private void setImageDialog() {
        // Creates the photo directory first so the popup's camera capture has a folder to write
        // social_photo into.
        File file = new File(Utility.photo_SDcare);
        if (!file.exists()) {
            file.mkdirs();
        }
        // The camera permission must already be granted, or a toast is shown.
        if (checkPermission("android.permission.CAMERA", getResources().getString(R.string.permission_camera))) {
            // HeadImagePopup gets the photo view as its anchor and the social_photo path. Its
            // picks come back here as request codes 1 or 2.
            new HeadImagePopup(this, mSocial_photo, social_photo);
        }
    }

    private boolean checkPermission(String permission, String str) {
        // This only checks the permission and never asks for it. A denied permission shows str as
        // a long toast and returns false.
        if (ActivityCompat.checkSelfPermission(SettingsSocialActivity.this, permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            Toast.makeText(SettingsSocialActivity.this, str, Toast.LENGTH_LONG).show();
            return false;
        }

    }

    // 裁剪照片
    public void startPhotoZoom(Uri photo) {
        // Asks a crop activity for a 1:1 crop scaled to 240 by 240. return-data true makes the
        // bitmap come back in the "data" extra, which setPicToView reads on request 3.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(photo, "image/*");
        // 设置裁剪
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 240);
        intent.putExtra("outputY", 240);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, 3);
    }

    private void setPicToView(Intent picdata) {
        Bundle bundle = picdata.getExtras();
        // Without extras nothing is saved or shown. With extras the bitmap is written to disk
        // first, because SaveImage uploads from that file.
        if (bundle != null) {
            Bitmap photo = bundle.getParcelable("data");
            saveBitmap(photo);
            mSocial_photo.setImageBitmap(photo);
            // The upload starts only when the network is both open and available. Otherwise the
            // new photo shows locally but is never sent.
            if (mConnect.isNetOpen() && mConnect.isNetAvailable()) {
                new SaveImage().execute();
            }
        }
    }

    public String saveBitmap(Bitmap bitmap) {
        // Returns the saved file's absolute path, null if writing throws, or "" after a toast when
        // external storage is not mounted.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {//判断SD卡是否已挂载
            FileOutputStream fOut = null;
            File file = new File(Environment.getExternalStorageDirectory() + "/myCirclePhoto/", mPhotoPath);
            createFile();
            try {
                fOut = new FileOutputStream(file);
                // JPEG at quality 80 into the myCirclePhoto folder, named by mPhotoPath.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fOut);
                Log.i("iiiii", "不抛异常");
                fOut.flush();
                fOut.close();
                return file.getAbsolutePath();
            } catch (Exception e) {
                e.printStackTrace();
                Log.i("iiiii", e.toString());
                return null;
            }

        } else {
            Toast.makeText(this, "内存卡异常，请检查内存卡插入是否正确", Toast.LENGTH_SHORT).show();
        }

        return "";
    }

    public void createFile() {
        String SDCARD_PATH = Environment.getExternalStorageDirectory() + "/myCirclePhoto/";
        File fileDir = new File(SDCARD_PATH);
        if (!fileDir.exists()) {
            // mkdir makes only the last directory level, so the storage root must already exist.
            fileDir.mkdir();
        }
    }

    /**
     * 保存方法
     */
    public void saveMyBitmap(Bitmap bitmap) {
        // The File is built from mPhotoPath alone, with no directory prefix, and any write error
        // is only printed.
        File f = new File(mPhotoPath);
        FileOutputStream fOut = null;
        try {
            fOut = new FileOutputStream(f);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fOut);
            fOut.flush();
            fOut.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 存储圈子图片
    class SaveImage extends AsyncTask<Object, Void, String> {
        /**
         * Set by doInBackground and read in onPostExecute on the UI thread once the upload has
         * finished.
         */
        boolean bool = false;

        @Override
        protected String doInBackground(Object... params) {
            try {

                // Nothing is uploaded unless the user is logged in and the file saved by
                // saveBitmap exists, and bool then stays false.
                if (mConnect.isLogin()) {

                    File file = new File(Environment.getExternalStorageDirectory() + "/myCirclePhoto/", mPhotoPath);
                    if (file.exists()) {
                        String fileTest = Environment
                                .getExternalStorageDirectory()
                                + "/myCirclePhoto/"
                                + mPhotoPath;
                        // 上传图片
                        bool = uploadFile(fileTest, NewUtitity.saveimage_url + "&gid=" + gid, SettingsSocialActivity.this);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {

            // cancel and dismiss are called on the shared dialog only if it is showing.
            if (progressDialog.isShowing()) {
                progressDialog.cancel();
                progressDialog.dismiss();
            }


            // After a successful upload these shared flags are set to 1 so that other screens
            // reading NewUtitity see the circle lists as needing a refresh.
            if (bool) {
                NewUtitity.isRefreshMySocial = 1;
                NewUtitity.isRefreshDiscoverySocial = 1;
            }
        }
    }

    /**
     * Sends one file as multipart/form-data by POST. The body is a boundary line, a
     * Content-Disposition header naming field "file" with the full local path as filename, a blank
     * line, the raw bytes in 1024-byte chunks, a CRLF, and the closing boundary.
     */
    public boolean uploadFile(String uploadFile, String actionUrl, Context context) {
        String end = "\r\n";
        String twoHyphens = "--";
        String boundary = "*****";
        // actionUrl gets SERVICE_URL in front and then goes through NetConnect.serverUrl before it
        // is opened.
        actionUrl = NewUtitity.SERVICE_URL + actionUrl;
        HttpURLConnection con = null;
        DataOutputStream ds = null;
        FileInputStream fStream = null;
        InputStream is = null;
        try {
            URL url = new URL(NetConnect.serverUrl(actionUrl));
            con = (HttpURLConnection) url.openConnection();
            // 允许输入输出流
            con.setDoInput(true);
            con.setDoOutput(true);
            con.setUseCaches(false);
            // 使用POST方法
            con.setRequestMethod("POST");
            con.setRequestProperty("Connection", "Keep-Alive");
            con.setRequestProperty("Charset", "UTF-8");
            // This boundary must match the "--" + boundary lines written into the body, or the
            // server cannot split the parts.
            con.setRequestProperty("Content-Type", "multipart/form-data;" + "boundary=" + boundary);
            ds = new DataOutputStream(con.getOutputStream());
            // 设置输入文本内容
            ds.writeBytes(twoHyphens + boundary + end);
            ds.writeBytes("Content-Disposition: form-data; " + "name=\"file\";filename=" + '"' + uploadFile + '"' + end + end);
            fStream = new FileInputStream(uploadFile);
            int bufferSize = 1024;
            byte[] buffer = new byte[bufferSize];
            int length = -1;
            // 从文件读取数据至缓冲区
            while (( length = fStream.read(buffer)) != -1) {
                // 将资料写入DataOutputStream中
                ds.write(buffer, 0, length);
            }
            ds.writeBytes(end);
            ds.writeBytes(twoHyphens + boundary + twoHyphens + end);
            fStream.close();
            ds.flush();
            // 取得Response内容
            is = con.getInputStream();
            int ch;
            StringBuffer b = new StringBuffer();
            while (( ch = is.read()) != -1) {
                b.append(( char) ch);
            }
            // 关闭DataOutputStream
            ds.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Every stream is closed quietly and the connection is dropped on both the success and
            // the failure paths.
            NetConnect.closeQuietly(fStream);
            NetConnect.closeQuietly(ds);
            NetConnect.closeQuietly(is);
            if (con != null) {
                con.disconnect();
            }
        }
        return false;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancels every Volley request tagged with this activity, which is how settingsSocial tags
        // its request.
        VolleyHelper.getSingleton().getmRequestQueue().cancelAll(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView == identity_verification_switch) {
            if (isChecked) {
                // A request is sent only when settings were loaded and the switch moves away from
                // the decoded state. This also stops the setChecked calls in initUI from sending
                // the loaded value back. identity_verification is updated after each send, so the
                // guard compares against the last state sent.
                if (settingsDetailBean != null && !settingsDetailBean.equals("") && identity_verification.equals("0")) {
                    // Distance in tenths plus bit 16. For "5.0" this is 50 + 65536 = 65586, which
                    // initUI decodes back as 5.0 km with verification on.
                    settingsSocial(gid, (int) (Double.valueOf(minDistanceToCard) * 10) + (1 << 16));
                    identity_verification = "1";
                }
            } else {
                if (settingsDetailBean != null && !settingsDetailBean.equals("") && identity_verification.equals("1")) {
                    // Only the distance in tenths is sent, so bits 16 to 18 are clear and decode
                    // to verification off.
                    settingsSocial(gid, (int) (Double.valueOf(minDistanceToCard) * 10));
                    identity_verification = "0";
                }
            }
        }
    }

    private void settingsSocial(String gid, final int settings) {
        // The settings are sent as query parameters of a GET request. getPerson must return a
        // person for the uid.
        String url = NewUtitity.SERVICE_URL + NewUtitity.settings_social + "&gid=" + gid + "&uid=" + GetPerson.getInstance().getPerson(this).getUid() + "&settings=" + settings;
        StringRequest sr = new StringRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // A successful reply is only parsed, and a parse error is printed. No view changes
                // and no dialog is closed on success.
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.has("message")) {
                        String message = jsonObject.getString("message");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // On a network error the shared dialog is closed if showing and a timeout toast
                // appears, but the local identity_verification has already been changed.
                if (progressDialog.isShowing()) {
                    progressDialog.cancel();
                    progressDialog.dismiss();
                }

                Toast.makeText(SettingsSocialActivity.this, getResources().getString(R.string.network_time_out), Toast.LENGTH_LONG).show();


            }
        });
        // The tag lets onStop cancel this request when the activity stops.
        sr.setTag(this);
        VolleyHelper.getSingleton().addRequest(sr);
    }
}
