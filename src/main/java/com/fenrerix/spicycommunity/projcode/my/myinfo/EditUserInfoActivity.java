/*
 * Screen that shows the current user's profile from a UserBean passed in the intent bundle and
 * lets the user change avatar, gender, city, description and birthday text. Row clicks open a
 * gender or city popup, a photo picker, a date picker or ChangeUserInfoActivity for the
 * description; their callbacks write into the text views and the mProvince, mCity, mArea and
 * mGender fields. The right title-bar action reads those back, copies them onto mUserInfoBean and
 * asks ChangeMyInfoPresenter to save; on success result persists the bean through UserInfoManager,
 * posts an RxBus edit event and finishes.
 */
package com.fenrerix.spicycommunity.projcode.my.myinfo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.finalteam.galleryfinal.model.PhotoInfo;
import cn.qqtheme.framework.picker.DatePicker;

import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.base.basePresenter.BasePresenter;
import com.fenrerix.spicycommunity.base.baseactivity.TBaseActivity;
import com.fenrerix.spicycommunity.data.bean.UserBean;
import com.fenrerix.spicycommunity.projcode.filemanager.UserInfoManager;
import com.fenrerix.spicycommunity.projcode.my.myinfo.presenter.ChangeMyInfoPresenter;
import com.fenrerix.spicycommunity.projcode.my.myinfo.view.ChangeMyInfoView;
import com.fenrerix.spicycommunity.utils.GlideUtils;
import com.fenrerix.spicycommunity.utils.StringUtils;
import com.fenrerix.spicycommunity.utils.ToastUtils;
import com.fenrerix.spicycommunity.utils.net.Retrofit.Go.util.RxBus.RxBusV2;
import com.fenrerix.spicycommunity.utils.net.Retrofit.Go.util.RxBus.RxCodeConstants;
import com.fenrerix.spicycommunity.widget.TShapeImageView;
import com.fenrerix.spicycommunity.widget.popupwindow.PersonCityDialog3;
import com.fenrerix.spicycommunity.widget.popupwindow.PersonGenderDialog;
import com.fenrerix.spicycommunity.widget.popupwindow.PhotoSelectDialog;

import java.util.Calendar;
import java.util.List;
import java.util.Random;

/**
 * Acts as its own photo-selection callback through getSuccessResult and as the presenter's view
 * through result, resultHead, error and dismiss.
 */
public class EditUserInfoActivity extends TBaseActivity<ChangeMyInfoPresenter> implements ChangeMyInfoView, PhotoSelectDialog.OnGetSuccessResult {

	@BindView(R.id.userinfo_im_headimg)
	TShapeImageView userinfoImHeadimg;
	@BindView(R.id.userinfo_ll_headimg)
	LinearLayout userinfoLlHeadimg;
	@BindView(R.id.userinfo_tv_name)
	TextView userinfoTvName;
	@BindView(R.id.userinfo_ll_name)
	LinearLayout userinfoLlName;
	@BindView(R.id.textView3)
	TextView textView3;
	@BindView(R.id.userinfo_tv_gender)
	TextView userinfoTvGender;
	@BindView(R.id.userinfo_ll_gender)
	LinearLayout userinfoLlGender;
	@BindView(R.id.textView2)
	TextView textView2;
	/**
	 * Bound to the city text despite its name; setUserinfoTvCity writes the joined location here.
	 */
	@BindView(R.id.userinfo_tv_city)
	TextView userinfoTvAge;
	@BindView(R.id.userinfo_ll_city)
	LinearLayout userinfoLlAge;
	@BindView(R.id.userinfo_tv_decription)
	TextView userinfoTvDecription;
	@BindView(R.id.userinfo_ll_decription)
	LinearLayout userinfoLlAddress;
	@BindView(R.id.activity_edit_user_info)
	LinearLayout activityEditUserInfo;
	@BindView(R.id.tv_birthday)
	TextView mTvBirthDay;
	@BindView(R.id.tv_phone)
	TextView mTvPhone;

	private PersonCityDialog3 personCityDialog;
	private PersonGenderDialog personGenderDialog;
	/**
	 * Profile received in initIntent; rightTextClick mutates it in place and result persists it,
	 * and both call methods on it directly, so the bundle is expected to carry it.
	 */
	private UserBean mUserInfoBean;
	private final static String[] genders = {"保密", "男", "女"};
	private final static int SECRET = 0;
	private final static int MAN = 1;
	private final static int FEMALE = 2;
	private PhotoSelectDialog mPhotoSelectDialog;
	/**
	 * True until resultHead reports an upload outcome; rightTextClick uploads mFirst again only
	 * when that outcome set it false.
	 */
	private boolean mFirstB = true;
	/**
	 * Local path of the avatar chosen in getSuccessResult, reused by the upload in rightTextClick.
	 */
	private String mFirst;
	/**
	 * Holds gender as text; rightTextClick overwrites it with userinfoTvGender's text before
	 * sending.
	 */
	private String mGender = "0";
	/**
	 * Empty until the city popup reports a choice; rightTextClick treats an empty province as
	 * unchanged and falls back to the bean's stored location.
	 */
	private String mProvince = "";
	private String mCity = "";
	private String mArea = "";
	/**
	 * Built on the first birthday click and reused afterwards, so it keeps its last selection.
	 */
	protected DatePicker mDatePicker;

	@Override
	protected boolean needStatusPlaceHolder() {
		return true;
	}

	@Override
	protected boolean needShadowView() {
		return true;
	}

	@Override
	protected boolean needLoadingDialog() {
		return true;
	}

	@Override
	public String getPageChineseName() {
		return null;
	}

	@Override
	protected int getBodyLayout() {
		return R.layout.activity_edit_user_info;
	}

	@Override
	protected BasePresenter setPresenter() {
		mPresenter = new ChangeMyInfoPresenter(this);
		return null;
	}

	@Override
	protected void initIntent(Bundle bundle) {
		// Expects a Serializable UserBean under "obj_data"; a missing extra leaves mUserInfoBean
		// null and initUserInfo fills nothing.
		mUserInfoBean = (UserBean) bundle.getSerializable("obj_data");
	}

	@Override
	protected int setLeftImage() {
		return super.setLeftImage();
	}

	@Override
	protected String setLeftTitle() {
		return "编辑个人资料";
	}

	@Override
	protected void initView() {
		// initListener registers callbacks on these two dialogs, so they must exist before it
		// runs.
		personCityDialog = new PersonCityDialog3(this);
		personGenderDialog = new PersonGenderDialog(this);

		mPhotoSelectDialog = new PhotoSelectDialog(this, this, 1, PhotoSelectDialog.BACKGROUND_EDIT);
		// With cropping on, the path handed to getSuccessResult is that of the cropped image.
		mPhotoSelectDialog.setNeedCrop(true);
		initUserInfo();
	}

	private void initUserInfo() {
		if (mUserInfoBean != null) {
			GlideUtils.disPlayNoCacheImage(mUserInfoBean.getAvatar(),userinfoImHeadimg,this);
			userinfoTvName.setText(mUserInfoBean.getUserName());

			// Only the code "1" maps to the male label; any other value, null included, shows the
			// female label.
			if ("1".equals(mUserInfoBean.getGender())){
				userinfoTvGender.setText(R.string.male);

			}else {
				userinfoTvGender.setText(R.string.female);

			}
			// See setUserinfoTvCity for how the three parts are joined and when the text is
			// blanked.
			setUserinfoTvCity(mUserInfoBean.getResideprovince(), mUserInfoBean.getResidecity(), mUserInfoBean.getResidedist());
			// HTML tags are stripped from the stored description before display.
			userinfoTvDecription.setText(StringUtils.filterHtmlTag(mUserInfoBean.getDesc()));
			// An empty or null birthday leaves the layout's own text in place.
			if (!TextUtils.isEmpty(mUserInfoBean.getBirthday())) {
				mTvBirthDay.setText(mUserInfoBean.getBirthday());
			}
			mTvPhone.setText(mUserInfoBean.getPhone());
			
		}
	}

	@Override
	protected void initListener() {
		// A city pick updates both the shown text and the fields rightTextClick sends, so
		// mProvince becomes non-empty and the bean fallback is skipped.
		personCityDialog.setmAddressCListener(new PersonCityDialog3.OnAddressCListener() {
			@Override
			public void onClick(String province, String city, String area) {
				mProvince = province;
				mCity = city;
				mArea = area;
				setUserinfoTvCity(province, city, area);
			}
		});

		personGenderDialog.setmGenderCListener(new PersonGenderDialog.OnGenderCListener() {
			@Override
			public void onClick(String gender) {
				mGender = gender;
				// The picked gender is shown as-is; rightTextClick later reads it back from this
				// text view, not from mGender.
				userinfoTvGender.setText(mGender);
			}
		});
	}

	private void setUserinfoTvCity(String province, String city, String area) {
		// Only the exact join "000" is blanked, e.g. province "0", city "0", area "0"; any other
		// parts are shown joined without separators, and a null part joins as the text null.
		if ((province + city + area).equals("000")) {
			userinfoTvAge.setText("");

		} else {
			userinfoTvAge.setText(province + city + area);
		}
	}

	@OnClick({R.id.userinfo_ll_headimg, R.id.userinfo_ll_name, R.id.userinfo_ll_gender, R.id.userinfo_ll_city,
			R.id.userinfo_ll_decription, R.id.ll_birth, R.id.ll_phone})
	public void onClick(View view) {
		// Clicks on the name and phone rows fall to default and do nothing.
		switch (view.getId()) {
			case R.id.userinfo_ll_headimg:
				//我的页面,更改头像
				mShadowView.setVisibility(View.VISIBLE);
				// The shadow view is made visible first, and the popup is shown against it at the
				// bottom.
				mPhotoSelectDialog.showPopAtLocation(mShadowView,right_text1,0,0, Gravity.BOTTOM);
				break;
			case R.id.userinfo_ll_gender:
				personGenderDialog.showPopAtLocation(mShadowView, right_img1, 0, 0, Gravity.BOTTOM);
				break;
			case R.id.userinfo_ll_city:
				personCityDialog.showPopAtLocation(mShadowView, right_img1, 0, 0, Gravity.BOTTOM);
				break;
			case R.id.ll_birth:
				showDateSelectDialog();
				break;
			case R.id.userinfo_ll_decription:
				final Intent decParam = new Intent(this, ChangeUserInfoActivity.class);
				decParam.putExtra("title", "编辑简介");
				decParam.putExtra("content", userinfoTvDecription.getText());
				decParam.putExtra("count", 30);
				// Any request code other than 0 makes onActivityResult write the returned text
				// into the description.
				startActivityForResult(decParam, 1);
				break;
			default:
				break;
		}
	}

	@Override
	public void rightTextClick(View v) {
		mLoadingDialog.showDialog("保存中...");
		// Values are read back from the views at save time, so edits from dialogs and child
		// screens are all picked up here.
		String bio = userinfoTvDecription.getText().toString();//简介

		// Gender is sent as the label text shown, e.g. the male or female string set by
		// initUserInfo or the gender popup's choice.
		mGender = userinfoTvGender.getText().toString();

		// No city chosen this session: the bean's stored location is reused so the request carries
		// the existing values.
		if (mProvince.isEmpty()) {
			if (mUserInfoBean != null) {
				mProvince = mUserInfoBean.getResideprovince();
				mCity = mUserInfoBean.getResidecity();
				mArea = mUserInfoBean.getResidedist();
			}
		}
		// mFirstB is false only after resultHead reported a failed upload, so this repeats that
		// upload before saving the profile.
		if (!mFirstB) {
			mPresenter.uploadHeader(mFirst);
		}
		// The bean is updated before the server replies; result persists it only on success, but
		// these in-memory changes remain either way.
		mUserInfoBean.setResidedist(mArea);
		mUserInfoBean.setResideprovince(mProvince);
		mUserInfoBean.setResidecity(mCity);
		mUserInfoBean.setGender(mGender);
		mUserInfoBean.setDesc(bio);
		mPresenter.changeMyInfo(mGender, mProvince, mCity,mArea, bio);
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK is handled; requestCode 0 targets the name and anything else the
		// description.
		switch (resultCode) {
			case RESULT_OK:
				final Bundle extras = data.getExtras();
				String content = extras.getString("content");
				Log.e("content", "onActivityResult: "+content );
				if (requestCode == 0) {
					userinfoTvName.setText(content);
				} else {
					userinfoTvDecription.setText(content);
				}
				break;
		}
	}

	@Override
	public void result(boolean success) {
		mLoadingDialog.hideDialog();

		ToastUtils.showToast(success ? "保存成功" : "保存失败");
		if (success) {
			if (mUserInfoBean.getGender().equals(getResourcesString(R.string.secrete))) {
				new Random().nextInt(2);
			} else if (mUserInfoBean.getGender().equals(getResourcesString(R.string.male))) {
			}
			// Persisting the bean, then posting EDITE_USERINFO with 1 lets subscribers to that
			// code refresh before this screen closes.
			UserInfoManager.updateUserInfo(this, mUserInfoBean);
			//发送通知通知修改成功
			RxBusV2.getInstance().post(RxCodeConstants.EDITE_USERINFO, 1);
			finish();
		}

	}

	@Override
	public void resultHead(boolean success) {
		// Records the avatar upload outcome for the check in rightTextClick.
		mFirstB = success;
	}

	@Override
	public void error(String msg) {
		// On error only the loading dialog is hidden; msg is not displayed.
		mLoadingDialog.hideDialog();
	}

	/**
	 * 弹出日期选择框
	 */
	private void showDateSelectDialog() {

		// A second open reuses the picker, so it shows the previously chosen date.
		if (mDatePicker != null) {
			mDatePicker.show();
		} else {
			mDatePicker = new DatePicker(this, 0);
			mDatePicker.setTopLineColor(0xffededed);
			mDatePicker.setDividerColor(0xffededed);

			mDatePicker.setCancelTextColor(ContextCompat.getColor(this, R.color.textcolor_333333));
			mDatePicker.setSubmitTextColor(ContextCompat.getColor(this, R.color.textcolor_333333));
			mDatePicker.setLabelTextColor(ContextCompat.getColor(this, R.color.textcolor_333333));
			mDatePicker.setTextColor(getResources().getColor(R.color.textcolor_333333));
			Calendar calendar = Calendar.getInstance();
			int year = calendar.get(Calendar.YEAR);
			// The range runs from 1 January 1900 to 31 December ten years after the current year.
			mDatePicker.setRangeStart(1900, 1, 1);//开始范围
			mDatePicker.setRangeEnd(year + 10, 12, 31);//结束范围
			mDatePicker.setSelectedItem(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
			mDatePicker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {

				@Override
				public void onDatePicked(String year, String month, String day) {
					// The picked date is shown as year-month-day joined by hyphens, using the
					// strings the picker supplies.
					mTvBirthDay.setText(year + "-" + month + "-" + day);
				}
			});
			mDatePicker.show();
		}
	}

	@Override
	public void dismiss() {
		// Unlike result and error, this checks mLoadingDialog for null before hiding it.
		if (mLoadingDialog != null) {
			mLoadingDialog.hideDialog();
		}
	}

	@Override
	public void getSuccessResult(int reqeustCode, List<PhotoInfo> resultList) {
		// Only camera and gallery results are handled; other request codes are ignored.
		if (reqeustCode == PhotoSelectDialog.REQUEST_CODE_CAMERA || reqeustCode == PhotoSelectDialog.REQUEST_CODE_GALLERY) {
			mLoadingDialog.showDialog("上传中");

			// Only the first entry of resultList is used.
			mFirst = resultList.get(0).getPhotoPath();//截取完成的本地图片Path
			// Uploads at once; the answer through resultHead decides whether rightTextClick
			// uploads again.
			mPresenter.uploadHeader(mFirst);
			//显示本地文件
			GlideUtils.disPlayLocalImage(this, mFirst, userinfoImHeadimg, R.mipmap.default_120x120_head);

		}
	}
}
