/*
 * Collects a live-streaming applicant's real name, ID number, two ID photos and either a fixed
 * family or an operator id, then sends them as an ApplyLiveReq. Each photo slot opens a
 * camera-or-gallery sheet, and the chosen file is uploaded through UploadTaskRunner. The upload
 * result comes back as a MessageDispatcher message of type 206, which onMsg forwards to the
 * main-thread handler; the handler stores the URL in the slot named by pickingHand.
 * updateApplyButton re-checks all requirements after text, checkbox, radio and upload changes, and
 * keeps the apply button disabled until they pass. A success response opens ApplyStateActivity and
 * closes this screen, and onPause saves the name, ID and last uploaded URL to PushSetting.
 */
package com.galmeto.meshow.push.apply;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galmeto.kkcommon.AppConfig;
import com.galmeto.kkcommon.activity.BaseActivity;
import com.galmeto.kkcommon.activity.callback.ActivityCallback;
import com.galmeto.kkcommon.event.AppMessage;
import com.galmeto.kkcommon.event.MessageDispatcher;
import com.galmeto.kkcommon.net.request.RequestManager;
import com.galmeto.kkcommon.net.request.ResponseCallback;
import com.galmeto.kkcommon.net.response.model.ResultResponse;
import com.galmeto.kkcommon.net.upload.UploadTask;
import com.galmeto.kkcommon.net.upload.UploadTaskCanceller;
import com.galmeto.kkcommon.net.upload.UploadTaskRunner;
import com.galmeto.kkcommon.struct.ApplyInfo;
import com.galmeto.kkcommon.struct.RoomInfo;
import com.galmeto.kkcommon.struct.UploadResult;
import com.galmeto.kkcommon.util.LogUtil;
import com.galmeto.kkcommon.util.ResourceUtil;
import com.galmeto.kkcommon.util.StatUtil;
import com.galmeto.kkcommon.util.ToastUtil;
import com.galmeto.kkcommon.widget.ActionSheet;
import com.galmeto.kkcommon.widget.LoadingDialog2;
import com.galmeto.kkpush.PushSetting;
import com.galmeto.meshow.R;
import com.galmeto.meshow.push.apply.request.ApplyLiveReq;
import com.galmeto.meshow.room.util.RoomNavigator;

import java.io.File;
import java.util.regex.Pattern;

/**
 * Registers with MessageDispatcher in onCreate and unregisters in onDestroy, so onMsg receives
 * app-wide messages, upload completions among them, while the activity exists.
 */
public class ApplyLiveActivity extends BaseActivity implements MessageDispatcher.MessageListener
{
	private EditText realNameEdit;
	private EditText cardEdit;
	private Button applyBtn;
	/** 监听token, 用于注销 */
	private String listenerToken;

	private ImageView leftBtn;
	private TextView titleText;

	private ProgressDialog progressDialog;
	/**
	 * Alias of this, set in onCreate and nulled in onDestroy; the handler, the watchers and the
	 * request callback read it.
	 */
	private Context context;
	private final String TAG = ApplyLiveActivity.class.getSimpleName();

	private File cameraDir;
	private String imageUriString;
	private Uri outputUri;
	private String imagePath;
	private File imageFile;
	private File cropSourceFile;

	private ScrollView scrollView;

	/**
	 * Request codes passed to startActivityForResult and matched in onActivityResult; 11 and 12
	 * are instead sent to ApplyCameraActivity as its orientation extra.
	 */
	private final int REQUEST_CROP_HAND = 2;// 裁减含手持照片
	private final int REQUEST_UNUSED_3 = 3;
	private final int REQUEST_CROP_BACK = 4;// 裁减无手持照片
	private final int REQUEST_CAMERA_HAND = 5;// 相机拍照
	private final int REQUEST_CAMERA_BACK = 6;// 相机拍照
	private final int REQUEST_GALLERY_HAND = 7;// 相册选照
	private final int REQUEST_GALLERY_BACK = 8;// 相册选照
	private final int REQUEST_CROP_HAND_RESULT = 9;
	private final int REQUEST_CROP_BACK_RESULT = 10;
	private final int REQUEST_HAND_CAMERA = 11;// 手持照的相机
	private final int REQUEST_BACK_CAMERA = 12;// 无手持照的相机

	private ImageView handImage;
	private ImageView backImage;
	private Button handResetBtn;
	private Button backResetBtn;
	/**
	 * URLs returned by the upload for each slot; both must be non-empty before the apply button
	 * enables, and a failed upload sets the slot back to null.
	 */
	private String handImageUrl;
	private String backImageUrl;
	/**
	 * Local file paths reported by ApplyCameraActivity through the img_path extra; gallery picks
	 * are uploaded without being stored here.
	 */
	private String handImagePath;
	private String backImagePath;

	private View handPickLayout;
	private View backPickLayout;
	/**
	 * True when the most recent pick was for the hand slot; the upload-complete handler reads it
	 * to decide which slot gets the URL, so it names whichever slot was picked last.
	 */
	private boolean pickingHand;

	/**
	 * URL of the last successful upload in either slot, persisted by saveInputs.
	 */
	private String uploadedUrl;

	private PopupWindow familyPopup;
	private ListView familyListView;

	private FamilyAdapter familyAdapter;
	/**
	 * operateIdEdit and operateIdEditAlt are looked up by the same view id, so both refer to the
	 * one operator-id field.
	 */
	private EditText familyIdEdit, operateIdEdit, operateIdEditAlt;
	private CheckBox licenseCheck;
	/**
	 * Paging arguments passed along with the family id when a lookup is scheduled.
	 */
	private int pageIndex = 1, pageSize = 10;
	private final int FAMILY_ID = 20977; // 加入家族的id
	RadioButton familyRadio;
	private LoadingDialog2 loadingDialog;

	/**
	 * Set in onPause and cleared in onResume; onMsg checks it to skip the invalid-token dialog
	 * while the screen is in the background.
	 */
	private boolean paused;
	private int state = 1;
	private LinearLayout contentLayout;

	private String familyName;
	private TextView familyNameView;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.kk_activity_apply_live);

		// The token is kept so onDestroy can remove exactly this listener.
		listenerToken = MessageDispatcher.getInstance().addListener(this);

		context = this;
		// initFamilyName must follow initViews because it writes to titleText and familyIdEdit,
		// which initViews looks up.
		initViews();
		initFamilyName();
	}

	/**
	 * Binds the form views and their listeners; the family section is set up last because
	 * updateApplyButton, which it calls, reads licenseCheck and familyRadio.
	 */
	private void initViews()
	{

		findViewById(R.id.title_bar).setBackgroundColor(getResources().getColor(R.color.kk_ffffff));
		leftBtn = (ImageView) findViewById(R.id.left_bt);
		titleText = (TextView) findViewById(R.id.kk_title_text);

		realNameEdit = (EditText) findViewById(R.id.real_name);
		ToastUtil.setupEditText(realNameEdit);

		cardEdit = (EditText) findViewById(R.id.txt_card);
		operateIdEdit = (EditText) findViewById(R.id.txt_operateid);
		applyBtn = (Button) findViewById(R.id.btn_apply);

		findViewById(R.id.right_bt).setVisibility(View.GONE);
		findViewById(R.id.right_bt_text).setVisibility(View.GONE);
		leftBtn.setOnClickListener(clickListener);
		applyBtn.setOnClickListener(clickListener);

		final ImageView realNameDel = (ImageView) findViewById(R.id.real_name_del);
		realNameDel.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				realNameEdit.setText(null);
			}
		});

		final ImageView cardDel = (ImageView) findViewById(R.id.txt_card_del);
		cardDel.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				cardEdit.setText(null);
			}
		});

		// Card input keeps only digits and x or X and is cut to 18 characters; for example typing
		// 1a2X leaves 12X.
		cardEdit.addTextChangedListener(new RegexLimitWatcher(cardEdit, "[^0-9xX]", 18));
		cardEdit.addTextChangedListener(new TextWatcher()
		{

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{
			}

			@Override
			public void afterTextChanged(Editable s)
			{
				if (!TextUtils.isEmpty(s.toString()))
					cardDel.setVisibility(View.VISIBLE);
				else
					cardDel.setVisibility(View.GONE);
			}
		});

		// The delete icon shows on focus change only when the field is focused and has text, so it
		// hides when focus moves to contentLayout.
		cardEdit.setOnFocusChangeListener(new OnFocusChangeListener()
		{

			@Override
			public void onFocusChange(View v, boolean hasFocus)
			{
				if (hasFocus && cardEdit.getText().length() > 0)
				{
					cardDel.setVisibility(View.VISIBLE);

				}
				else
				{
					cardDel.setVisibility(View.GONE);
				}
			}
		});

		// An empty regex leaves the watcher's pattern null, so the name is only cut to 10
		// characters without any character filtering.
		realNameEdit.addTextChangedListener(new RegexLimitWatcher(realNameEdit, "", 10));
		realNameEdit.addTextChangedListener(new TextWatcher()
		{

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{
			}

			@Override
			public void afterTextChanged(Editable s)
			{
				if (s.length() > 0)
					realNameDel.setVisibility(View.VISIBLE);
				else
					realNameDel.setVisibility(View.GONE);
				// Name edits re-check the apply button here as well as in the RegexLimitWatcher.
				updateApplyButton();
			}
		});

		realNameEdit.setOnFocusChangeListener(new OnFocusChangeListener()
		{

			@Override
			public void onFocusChange(View v, boolean hasFocus)
			{
				if (hasFocus && realNameEdit.getText().length() > 0)
				{
					realNameDel.setVisibility(View.VISIBLE);
				}
				else
				{
					realNameDel.setVisibility(View.GONE);
				}

			}
		});

		// Operator id accepts digits only, up to 18 characters.
		operateIdEdit.addTextChangedListener(new RegexLimitWatcher(operateIdEdit, "[^0-9]", 18));

		new Handler().postDelayed(new Runnable()
		{

			@Override
			public void run()
			{
				ToastUtil.hideSoftInput(ApplyLiveActivity.this, realNameEdit);
			}
		}, 100L);

		scrollView = (ScrollView) findViewById(R.id.kk_apply_live_sc);
		scrollView.setOnTouchListener(new OnTouchListener()
		{

			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				// A drag in the scroll view hides the keyboard; returning false lets the
				// ScrollView still scroll.
				if (event.getAction() == MotionEvent.ACTION_MOVE)
					ToastUtil.hideSoftInput(context, familyIdEdit);
				return false;
			}
		});

		contentLayout = (LinearLayout) findViewById(R.id.kk_apply_live_layout);
		contentLayout.setOnTouchListener(new OnTouchListener()
		{

			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				// Making the container focusable and giving it focus pulls focus off the edit
				// texts, which fires their focus listeners and hides the delete icons; returning
				// false keeps normal touch handling.
				contentLayout.setFocusable(true);
				contentLayout.setFocusableInTouchMode(true);
				contentLayout.requestFocus();
				return false;
			}
		});

		View handCardLayout = findViewById(R.id.hand_card_layout);
		// Each photo slot is an included layout with the same child ids, so lookups go through the
		// slot's root view to reach the right copy.
		if (null != handCardLayout)
		{
			((TextView) handCardLayout.findViewById(R.id.kk_apply_choosepic_tv)).setText(R.string.kk_uploadpic_notify);
			((TextView) handCardLayout.findViewById(R.id.tip1)).setText(R.string.main_apply_live_choosepic_tip1);
			((TextView) handCardLayout.findViewById(R.id.tip2)).setText(R.string.main_apply_live_choosepic_tip2);
			handCardLayout.findViewById(R.id.kk_apply_live_img_sample).setBackgroundDrawable(ResourceUtil.getDrawable(R.drawable.kk_apply_live_pic_front));
			handImage = (ImageView) handCardLayout.findViewById(R.id.kk_apply_choosepic_image);
			handResetBtn = (Button) handCardLayout.findViewById(R.id.kk_apply_choosepic_reset_btn);
			handPickLayout = handCardLayout.findViewById(R.id.kk_apply_choosepic_linear);
			// Only the pick area is clickable at first; the image and reset button get the same
			// listener once a result comes back.
			handPickLayout.setOnClickListener(handPickListener);
		}

		View cardLayout = findViewById(R.id.card_layout);
		if (null != cardLayout)
		{
			((TextView) cardLayout.findViewById(R.id.kk_apply_choosepic_tv)).setText(R.string.kk_uploadpic_back);
			((TextView) cardLayout.findViewById(R.id.tip1)).setText(R.string.main_apply_live_choosepic_tip3);
			((TextView) cardLayout.findViewById(R.id.tip2)).setText(R.string.main_apply_live_choosepic_tip4);
			cardLayout.findViewById(R.id.kk_apply_live_img_sample).setBackgroundDrawable(ResourceUtil.getDrawable(R.drawable.kk_apply_live_pic_back));
			backImage = (ImageView) cardLayout.findViewById(R.id.kk_apply_choosepic_image);
			backResetBtn = (Button) cardLayout.findViewById(R.id.kk_apply_choosepic_reset_btn);
			backPickLayout = cardLayout.findViewById(R.id.kk_apply_choosepic_linear);
			backPickLayout.setOnClickListener(backPickListener);
		}

		familyRadio = (RadioButton) findViewById(R.id.choice_family);
		RadioGroup radioGroup = (RadioGroup) findViewById(R.id.radio_group);
		// Every radio change rebuilds the family section, swapping which id field and which
		// agreement text is shown.
		radioGroup.setOnCheckedChangeListener(radioGroupListener);

		licenseCheck = (CheckBox) findViewById(R.id.license_check);
		licenseCheck.setOnCheckedChangeListener(new CheckedListener());
		initFamilySection();

		familyRadio.setOnTouchListener(new OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				contentLayout.setFocusable(true);
				contentLayout.setFocusableInTouchMode(true);
				contentLayout.requestFocus();
				return false;
			}
		});

	}

	/**
	 * Shows familyIdEdit and the three-link agreement when the family radio is checked, otherwise
	 * the operator-id field and the single-link agreement.
	 */
	private void initFamilySection()
	{
		familyIdEdit = (EditText) findViewById(R.id.txt_familyid);
		operateIdEditAlt = (EditText) findViewById(R.id.txt_operateid);

		updateApplyButton();

		if (familyRadio.isChecked())
		{
			familyIdEdit.setVisibility(View.VISIBLE);
			operateIdEditAlt.setVisibility(View.GONE);
			showFamilyNameAgreement(true);
			familyIdEdit.addTextChangedListener(familyIdWatcher);
		}
		else
		{
			familyIdEdit.setVisibility(View.GONE);
			operateIdEditAlt.setVisibility(View.VISIBLE);
			showFamilyNameAgreement(false);
		}
		familyIdEdit.setOnFocusChangeListener(new OnFocusChangeListener()
		{
			@Override
			public void onFocusChange(View v, boolean hasFocus)
			{
				// This writes the familyIdText field; updateApplyButton declares a local of the
				// same name and does not read the field.
				familyIdText = familyIdEdit.getText().toString();
				if (TextUtils.isEmpty(familyIdText) || !hasFocus || familyIdText.indexOf("(") == -1)
				{
				}
			}
		});
	}

	@Override
	protected void onResume()
	{
		paused = false;
		// Same page id, 118, that the apply button passes to StatUtil.onEvent.
		ActivityCallback.pageId = "118";
		super.onResume();

		if (ApplyStateManager.getInstance() == null)
			return;
		if (ApplyStateManager.getInstance().applyState != 1 && ApplyStateManager.getInstance().applyState == -100)
		{
		}
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		paused = true;
		// Inputs are saved on every pause, the one before destroy included, so PushSetting holds
		// the latest name, ID and upload URL.
		saveInputs();
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();

		// Listener removal comes before handler is nulled, since onMsg forwards upload results
		// through handler without a null check.
		MessageDispatcher.getInstance().removeListener(listenerToken);
		listenerToken = null;

		if (handler != null)
		{
			// Drops pending runnables and messages, such as a scheduled family lookup or a queued
			// upload result, so none run after destroy.
			handler.removeCallbacksAndMessages(null);
			handler = null;
		}
		if (context != null)
		{
			context = null;
		}
		releaseFamilyAdapter();

		// Dialogs still showing are dismissed so their windows are not left attached to the
		// finished activity.
		hideLoading();
		dismissFamilyList();
		dismissProgress();
	}

	/**
	 * Builds a fresh JPEG path under AppConfig.PHOTO_DIR named by the current millisecond clock,
	 * so a clock value of 123 gives PHOTO_DIR + 123.jpg, and makes sure the parent folder and
	 * DCIM/Camera exist.
	 */
	private void prepareImageFile()
	{
		imagePath = AppConfig.PHOTO_DIR + System.currentTimeMillis() + ".jpg";
		imageUriString = "file://" + imagePath;
		outputUri = Uri.parse(imageUriString);

		imageFile = new File(imagePath);
		if (!imageFile.getParentFile().exists())
		{
			imageFile.getParentFile().mkdirs();
		}
		cameraDir = new File(Environment.getExternalStorageDirectory() + "/DCIM/Camera");
		cameraDir.mkdirs();
	}

	/**
	 * Checks external storage, a logged-in profile and network access in that order, toasting the
	 * first failure and returning; only then is camera or gallery offered. The caller's request
	 * codes decide which slot the result fills.
	 */
	private void showPickDialog(final int cameraRequestCode, final int galleryRequestCode, final int orientation)
	{
		if (!ToastUtil.isSdcardAvailable())
		{
			ToastUtil.showToast(this, R.string.kk_no_sdcard);
			return;
		}
		else if (PushSetting.getInstance().getUserProfile() == null)
		{
			ToastUtil.showToast(this, R.string.kk_login_not_yet);
			return;
		}
		else if (ToastUtil.getNetworkType(this) == 0)
		{
			ToastUtil.showToast(this, R.string.kk_error_no_network);
			return;
		}

		final ActionSheet dialog = new ActionSheet(this);
		dialog.addItem(R.string.kk_take_photo_camera, R.color.kk_black_100, new OnClickListener()
		{
			public void onClick(View v)
			{
				// orientation is the hand or back camera code, passed straight through to
				// ApplyCameraActivity.
				openCameraCapture(cameraRequestCode, orientation);
				dialog.dismiss();
			}
		}).addItem(R.string.kk_selsect_photo_grallery, R.color.kk_black_100, new OnClickListener()
		{
			public void onClick(View v)
			{
				openGallery(galleryRequestCode);
				dialog.dismiss();
			}
		}).show();
	}

	/** 打开摄像头 */
	private void openCameraCapture(int requestCode, int orientation)
	{
		LogUtil.info(TAG, "pickCameraAvatar");
		try
		{
			// Photos are taken with ApplyCameraActivity, which returns the saved file path in the
			// img_path extra.
			Intent imageCaptureIntent = new Intent(this, ApplyCameraActivity.class);
			imageCaptureIntent.putExtra("orientation", orientation);
			startActivityForResult(imageCaptureIntent, requestCode);
		}
		catch (ActivityNotFoundException e)
		{
			e.printStackTrace();
		}
	}

	/** 打开相册 */
	private void openGallery(int requestCode)
	{
		LogUtil.info(TAG, "pickGalleryAvatar");
		prepareImageFile();
		// Below API 19 a generic ACTION_GET_CONTENT chooser is used, from 19 on ACTION_PICK on the
		// external media store; either way the result carries a content Uri that onActivityResult
		// turns into a file path.
		if (Build.VERSION.SDK_INT < 19)
		{
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_GET_CONTENT);
			intent.setType("image/*");
			startActivityForResult(Intent.createChooser(intent, "选择图片"), requestCode);
		}
		else
		{
			Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			intent.setType("image/*");
			startActivityForResult(Intent.createChooser(intent, "选择图片"), requestCode);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or empty results are ignored, so a slot keeps its previous state.
		if (resultCode == RESULT_OK && data != null)
		{
			switch (requestCode)
			{
			// Crops cropSourceFile into outputUri when the file exists; the crop result returns
			// under REQUEST_CROP_BACK.
			case REQUEST_CROP_HAND:
				if (null != cropSourceFile && cropSourceFile.exists())
				{
					try
					{
						// 裁剪图片的动作
						Intent intent = new Intent("com.android.camera.action.CROP");
						intent.setDataAndType(Uri.fromFile(cropSourceFile), "image/*");
						intent.putExtra("return-data", false);
						intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
						intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
						intent.putExtra("noFaceDetection", true); // no face detection
						startActivityForResult(intent, REQUEST_CROP_BACK);
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
				}
				else
				{
					ToastUtil.showToast(this, R.string.kk_error_file_not_found);
				}
				break;
			// Results are routed by slot: the hand codes go to handleCameraResult and the back
			// codes to handleGalleryResult, whatever the source.
			case REQUEST_CAMERA_HAND:
				handleCameraResult(data, null, REQUEST_CAMERA_HAND);
				break;
			case REQUEST_CAMERA_BACK:
				handleGalleryResult(data, null, REQUEST_CAMERA_BACK);
				break;
			case REQUEST_GALLERY_HAND:
				if (data.getData() != null)
				{
					// Converts the picked content Uri to a file path; uploadImage skips the upload
					// when this path is empty.
					String path = ToastUtil.getPathFromUri(this, data.getData());
					handleCameraResult(data, path, REQUEST_GALLERY_HAND);
				}
				break;
			case REQUEST_GALLERY_BACK:
				if (data.getData() != null)
				{
					String path = ToastUtil.getPathFromUri(this, data.getData());
					handleGalleryResult(data, path, REQUEST_GALLERY_BACK);
				}
				break;
			// Crops the returned image into outputUri and sends the crop result back as
			// REQUEST_GALLERY_HAND, so it follows the hand gallery path; REQUEST_CROP_BACK_RESULT
			// does the same for the back slot.
			case REQUEST_CROP_HAND_RESULT:
				// 裁剪图片的动作
				Intent intent = new Intent("com.android.camera.action.CROP");
				intent.setDataAndType(data.getData(), "image/*");
				intent.putExtra("return-data", false);
				intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
				intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
				intent.putExtra("noFaceDetection", true); // no face detection
				startActivityForResult(intent, REQUEST_GALLERY_HAND);
				break;
			case REQUEST_CROP_BACK_RESULT:
				Intent intent2 = new Intent("com.android.camera.action.CROP");
				intent2.setDataAndType(data.getData(), "image/*");
				intent2.putExtra("return-data", false);
				intent2.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
				intent2.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
				intent2.putExtra("noFaceDetection", true); // no face detection
				startActivityForResult(intent2, REQUEST_GALLERY_BACK);
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Fills the back slot: posts to the handler so the work runs after onActivityResult returns,
	 * makes the image and reset button reopen the picker, sets pickingHand false and uploads the
	 * camera file or the gallery path. Nothing happens when handler or data is null.
	 */
	private void handleGalleryResult(final Intent data, final String path, final int requestCode)
	{
		if (handler != null && data != null)
			handler.post(new Runnable()
			{

				@Override
				public void run()
				{
					backImage.setOnClickListener(backPickListener);
					backResetBtn.setOnClickListener(backPickListener);
					pickingHand = false;
					switch (requestCode)
					{
					case REQUEST_CAMERA_BACK:
						backImagePath = data.getStringExtra("img_path");
						uploadImage(backImagePath);
						break;
					case REQUEST_GALLERY_BACK:
						LogUtil.debug("path", "path == " + path);
						uploadImage(path);
						break;
					default:

						break;
					}
				};
			});
	}

	/**
	 * Mirror of handleGalleryResult for the hand slot; pickingHand is set true before the upload
	 * starts so the completion lands in handImageUrl.
	 */
	private void handleCameraResult(final Intent data, final String path, final int requestCode)
	{
		if (handler != null && data != null)
			handler.post(new Runnable()
			{

				@Override
				public void run()
				{
					handImage.setOnClickListener(handPickListener);

					handResetBtn.setOnClickListener(handPickListener);
					pickingHand = true;
					switch (requestCode)
					{
					case REQUEST_CAMERA_HAND:
						handImagePath = data.getStringExtra("img_path");
						uploadImage(handImagePath);
						break;
					case REQUEST_GALLERY_HAND:
						uploadImage(path);
						break;
					default:

						break;
					}
				}
			});
	}

	/**
	 * Skips empty paths. The task carries the progress dialog, and cancelling that dialog asks
	 * UploadTaskCanceller to stop the task; the outcome arrives later through onMsg as message
	 * type 206.
	 */
	private void uploadImage(String imagePath)
	{
		if (!TextUtils.isEmpty(imagePath))
		{
			final UploadTask request = new UploadTask(imagePath, 8);
			ProgressDialog progressDlg = showProgressDialog(getResources().getString(R.string.kk_uploading), new OnCancelListener()
			{

				@Override
				public void onCancel(DialogInterface dialog)
				{
					LogUtil.info(TAG, " ==>ProgressDialog onCancel");
					UploadTaskCanceller.getInstance().cancel(request);
				}
			});

			request.setContext(this);
			request.setProgressDialog(progressDlg);
			UploadTaskRunner.getInstance().submit(request);
			// The dialog is shown after submit, and the handler's upload-result branch dismisses
			// it.
			progressDlg.show();
		}
	}

	/**
	 * Reuses one dialog across uploads, created lazily. It is cancelable only when a cancel
	 * listener is given, and touches outside never dismiss it.
	 */
	private synchronized ProgressDialog showProgressDialog(String msg, OnCancelListener cancelListener)
	{
		if (progressDialog == null)
		{
			progressDialog = new LoadingDialog2(this);
			progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			progressDialog.setCanceledOnTouchOutside(false);
		}
		if (cancelListener == null)
		{
			progressDialog.setCancelable(false);
		}
		else
		{
			progressDialog.setCancelable(true);
			progressDialog.setOnCancelListener(cancelListener);
		}
		progressDialog.setMessage(msg);
		return progressDialog;
	}

	/**
	 * Only a showing dialog is dismissed and dropped; one that is not showing is kept for reuse by
	 * showProgressDialog.
	 */
	private void dismissProgress()
	{
		if (progressDialog != null && progressDialog.isShowing())
		{
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	private OnClickListener clickListener = new OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			// The back arrow flags the press on the base callback before calling onBackPressed.
			if (v.getId() == R.id.left_bt)
			{
				((ActivityCallback) callback).backPressed.set(true);
				onBackPressed();
			}
			else if (v.getId() == R.id.btn_apply)
			{
				StatUtil.onEvent(ApplyLiveActivity.this,"118","11802");
				// Fields are read trimmed, and the hand image URL is passed as the card URL.
				String realName = realNameEdit.getText().toString().trim();
				String cardNumber = cardEdit.getText().toString().trim();
				String operateId = operateIdEdit.getText().toString().trim();
				showLoading("");
				submitApply(realName, cardNumber, handImageUrl, operateId);
			}
		}
	};

	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
	}

	/**
	 * Writes the trimmed name, trimmed ID and last uploaded URL to PushSetting, using an empty
	 * string when no upload has succeeded.
	 */
	private void saveInputs()
	{
		String realName = realNameEdit.getText().toString().trim();
		PushSetting.getInstance().setApplyRealName(realName == null ? "" : realName);
		String cardNumber = cardEdit.getText().toString().trim();
		PushSetting.getInstance().setApplyIdCard(cardNumber == null ? "" : cardNumber);
		PushSetting.getInstance().setApplyPhotoUrl(uploadedUrl == null ? "" : uploadedUrl);
	}

	/**
	 * Result codes 30001005 and 30001007 are checked before the type and end handling: while
	 * visible the upload dialog is dismissed and the invalid-token dialog shown, and while
	 * finishing or paused the message is dropped.
	 */
	@Override
	public void onMsg(AppMessage msg)
	{
		LogUtil.verbose(TAG, "onMsg->" + msg.getType());
		if (msg.getResultCode() == 30001005 || msg.getResultCode() == 30001007)
		{
			if (isFinishing() || paused)
				return;
			dismissProgress();
			ToastUtil.showMessageDialog(context, getString(R.string.app_name), getString(R.string.kk_error_http_invalid_token), false);
			return;
		}
		switch (msg.getType())
		{
		case 206:
			LogUtil.debug(TAG, "onMsg-> YOUPAI_FILE_UPLOAD_COMPLETE");
			// Upload completion is re-sent as handler message 1, with the result code in arg1 and
			// the payload in obj, so the slot update runs on the handler's thread.
			handler.sendMessage(handler.obtainMessage(1, msg.getResultCode(), 0, msg.getData()));
			break;
		case 10001013:
		case 40000021:
		case 40000022:
			// For the three login types, 402101 with a running activity enters the room carried in
			// the data; otherwise 0 toasts success and any other code is only logged.
			if (msg.getResultCode() == 402101 && ToastUtil.isActivityRunning(this))
			{
				RoomNavigator.enterRoom(this, (RoomInfo) msg.getData());
			}
			else
			{
				if (msg.getResultCode() == 0)
				{
					ToastUtil.showToast(getApplicationContext(), R.string.kk_game_login_success);
				}
				else
				{
					LogUtil.error(TAG, "login failed");
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Bound to the main thread, where the activity's fields are initialised; message 1 applies
	 * upload results and message 2 decodes the prepared image.
	 */
	@SuppressLint("HandlerLeak")
	public Handler handler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{

			switch (msg.what)
			{
			// Only when imageFile exists and an upload URL is known, decodes imagePath on a worker
			// thread and posts the bitmap back as message 3; an OutOfMemoryError while decoding is
			// caught and printed.
			case 2:
				if (imageFile.exists())
				{
					if (!TextUtils.isEmpty(uploadedUrl))
					{
						new Thread(new Runnable()
						{
							public void run()
							{
								try
								{
									Bitmap img = BitmapFactory.decodeFile(imagePath);
									if (img != null)
										handler.sendMessage(handler.obtainMessage(3, img));
								}
								catch (OutOfMemoryError e)
								{
									e.printStackTrace();
								}
							}
						}).start();
					}
				}
				else if (!TextUtils.isEmpty(uploadedUrl))
				{
				}
				break;
			case 1:
				dismissProgress();
				// arg1 is the upload result code; 0 means obj is an UploadResult whose url fills
				// the slot chosen by pickingHand, hides that slot's pick area and reset button and
				// loads the picture with Glide.
				if (msg.arg1 == 0)
				{
					UploadResult fileUploadResult = (UploadResult) msg.obj;
					uploadedUrl = fileUploadResult.url;
					if (pickingHand)
					{
						handImage.setScaleType(ScaleType.CENTER_CROP);
						handPickLayout.setVisibility(View.GONE);
						handImageUrl = uploadedUrl;
						handResetBtn.setVisibility(View.GONE);

						Glide.with(context).load(handImageUrl).placeholder(ResourceUtil.getDrawableId("kk_mobile_default_pic")).crossFade().into(handImage);
					}
					else
					{
						backImage.setScaleType(ScaleType.CENTER_CROP);
						backPickLayout.setVisibility(View.GONE);
						backImageUrl = uploadedUrl;
						backResetBtn.setVisibility(View.GONE);

						Glide.with(context).load(backImageUrl).placeholder(ResourceUtil.getDrawableId("kk_mobile_default_pic")).crossFade().into(backImage);
					}
					LogUtil.debug(TAG, "Font == " + handImageUrl + "-->back ==" + backImageUrl);
				}
				else
				{
					// On failure the slot URL is cleared, a default picture and the reset button
					// are shown, and obj is cast to String for the toast, so failures must carry a
					// message string.
					if (pickingHand)
					{
						handImageUrl = null;
						handImage.setScaleType(ScaleType.CENTER_CROP);
						handPickLayout.setVisibility(View.GONE);
						handResetBtn.setVisibility(View.VISIBLE);

						Glide.with(context).load(R.drawable.kk_mobile_default_pic).into(handImage);
					}
					else
					{
						backImageUrl = null;

						backPickLayout.setVisibility(View.GONE);
						backImage.setScaleType(ScaleType.CENTER_CROP);
						backResetBtn.setVisibility(View.VISIBLE);

						Glide.with(context).load(R.drawable.kk_mobile_default_pic).into(backImage);
					}
					ToastUtil.showToast(getApplicationContext(), (String) msg.obj);
				}
				// Runs after both outcomes, so a failed upload disables the button again.
				updateApplyButton();
				break;
			default:
				break;
			}

		}
	};

	/**
	 * Re-checks the apply button whenever the license box toggles.
	 */
	private class CheckedListener implements OnCheckedChangeListener
	{
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
		{
			updateApplyButton();
		}
	}

	/**
	 * Each pick listener passes its slot's camera and gallery codes plus the orientation code sent
	 * to ApplyCameraActivity.
	 */
	OnClickListener handPickListener = new OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			showPickDialog(REQUEST_CAMERA_HAND, REQUEST_GALLERY_HAND, REQUEST_HAND_CAMERA);
		}
	};

	OnClickListener backPickListener = new OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			showPickDialog(REQUEST_CAMERA_BACK, REQUEST_GALLERY_BACK, REQUEST_BACK_CAMERA);
		}
	};

	RadioGroup.OnCheckedChangeListener radioGroupListener = new RadioGroup.OnCheckedChangeListener()
	{
		@Override
		public void onCheckedChanged(RadioGroup group, @IdRes int checkedId)
		{
			initFamilySection();
		}
	};

	/**
	 * Debounces family lookups: each non-empty change cancels the pending lookup and, at 4 or more
	 * characters, schedules a new one 500 ms later; typing 1234 then 12345 within 500 ms runs only
	 * the lookup for 12345.
	 */
	private TextWatcher familyIdWatcher = new TextWatcher()
	{
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after)
		{
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count)
		{
			int curLength = s.toString().length();
			if (!TextUtils.isEmpty(s.toString()))
			{
				updateApplyButton();
				try
				{
					handler.removeCallbacks(pendingRunnable);
					if (curLength >= 4)
					{
						if (handler != null)
						{
							// Text that is not all digits, such as the FAMILY_ID(name) form set by
							// initFamilyName, or a value above Integer.MAX_VALUE throws
							// NumberFormatException, which is caught so no lookup is scheduled.
							int cutFamilyIdNum = Integer.valueOf(s.toString());
							handler.postDelayed(schedule(cutFamilyIdNum), 500L);
						}
					}
				}
				catch (NumberFormatException ex)
				{
					ex.printStackTrace();
				}
			}
		}

		// Holds the last scheduled lookup so the next change can remove it from the handler.
		public Runnable pendingRunnable;

		@NonNull
		private Runnable schedule(final int cutFamilyIdNum)
		{
			pendingRunnable = new Runnable()
			{
				@Override
				public void run()
				{
					// Closes any open list before building a new popup, so only one is shown.
					dismissFamilyList();
					showFamilyList();
					onFamilyChanged(cutFamilyIdNum, pageIndex, pageSize);
				}
			};
			return pendingRunnable;
		}

		@Override
		public void afterTextChanged(Editable s)
		{
		}
	};

	private void onFamilyChanged(int familyId, int pageIndex, int pageSize)
	{
	}

	/**
	 * Below API 24 the popup drops down from familyIdEdit; from 24 on it is placed at x 0 and an
	 * absolute screen y equal to the field's top plus its height, for example 600 + 120 = 720.
	 */
	private void showFamilyPopup(PopupWindow popupWindow)
	{
		if (Build.VERSION.SDK_INT < 24)
		{
			popupWindow.showAsDropDown(familyIdEdit);
		}
		else
		{
			int[] location = new int[2];
			familyIdEdit.getLocationOnScreen(location);
			popupWindow.showAtLocation(familyIdEdit, Gravity.NO_GRAVITY, 0, location[1] + familyIdEdit.getHeight());
		}
	}

	/**
	 * Selecting a non-null item moves focus to contentLayout and hides the keyboard; any item
	 * click closes the popup.
	 */
	AdapterView.OnItemClickListener familyItemClickListener = new AdapterView.OnItemClickListener()
	{
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id)
		{
			if (familyAdapter != null && familyAdapter.getList().get(position) != null)
			{
				contentLayout.setFocusable(true);
				contentLayout.setFocusableInTouchMode(true);
				contentLayout.requestFocus();
				ToastUtil.hideSoftInput(context, familyIdEdit);
			}
			dismissFamilyList();
		}
	};
	boolean flag = false;

	/**
	 * Releases and drops the adapter; called before each new list and on destroy.
	 */
	private void releaseFamilyAdapter()
	{
		if (familyAdapter != null)
		{
			familyAdapter.release();
			familyAdapter = null;
		}
	}

	/**
	 * Builds a new adapter and popup each time. The popup is not focusable, so the family field
	 * keeps input focus and the keyboard while the list is open, and with a background set outside
	 * touches can dismiss it.
	 */
	private void showFamilyList()
	{
		releaseFamilyAdapter();
		familyAdapter = new FamilyAdapter(context);
		View v = LayoutInflater.from(this).inflate(R.layout.kk_apply_family_listview, null);
		familyPopup = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		familyListView = (ListView) v.findViewById(R.id.kk_apply_family_lv);
		familyNameView = (TextView) v.findViewById(R.id.kk_apply_family_tv);
		familyListView.setAdapter(familyAdapter);
		familyListView.setOnItemClickListener(familyItemClickListener);

		familyPopup.setOutsideTouchable(true);
		familyPopup.setBackgroundDrawable(getResources().getDrawable(R.color.kk_f8f8f8));
		familyPopup.setFocusable(false);
		familyPopup.setContentView(v);

		showFamilyPopup(familyPopup);
	}

	/**
	 * Only a showing popup is dismissed and dropped.
	 */
	private void dismissFamilyList()
	{
		if (familyPopup != null && familyPopup.isShowing())
		{
			familyPopup.dismiss();
			familyPopup = null;
		}
	}

	/**
	 * Places spans at fixed character offsets, so the string resources must match them: with a
	 * family, 7 to 15, 15 to 28 and 29 to the end each open a different agreement; without, 7 to
	 * the end opens one. Text from offset 7 on is coloured kk_ff8400, and a resource shorter than
	 * an offset makes setSpan throw IndexOutOfBoundsException.
	 */
	private void showFamilyNameAgreement(boolean hasFamily)
	{
		SpannableString ss;
		if (hasFamily)
		{
			String originalText = getString(R.string.main_apply_live_agreewithfamily);
			ss = new SpannableString(originalText);
			ss.setSpan(new ClickableSpan()
			{
				@Override
				public void onClick(View widget)
				{
					openServiceAgreement(R.string.main_apply_live_agreewithfamily_use, R.string.actor_service_agreement);
				}

				@Override
				public void updateDrawState(TextPaint ds)
				{
					// Drops the default link underline while the span stays clickable.
					ds.setUnderlineText(false);
				}
			}, 7, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

			ss.setSpan(new ClickableSpan()
			{
				@Override
				public void onClick(View widget)
				{
					openServiceAgreement(R.string.main_apply_live_agreewithfamily_join, R.string.actor_to_family_threepart_service_agreement);
				}

				@Override
				public void updateDrawState(TextPaint ds)
				{
					ds.setUnderlineText(false);
				}
			}, 15, 28, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

			ss.setSpan(new ClickableSpan()
			{
				@Override
				public void onClick(View widget)
				{
					openServiceAgreement(R.string.main_apply_live_agreewithfamily_exclusive, R.string.actor_threepart_service_agreement);
				}

				@Override
				public void updateDrawState(TextPaint ds)
				{
					ds.setUnderlineText(false);
				}
			}, 29, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

			ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.kk_ff8400)), 7, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		else
		{
			String originalText = getString(R.string.main_apply_live_agreewithoutfamily);
			ss = new SpannableString(originalText);
			ss.setSpan(new ClickableSpan()
			{
				@Override
				public void onClick(View widget)
				{
					openServiceAgreement(R.string.main_apply_live_agreewithfamily_use, R.string.actor_service_agreement);
				}

				@Override
				public void updateDrawState(TextPaint ds)
				{
					ds.setUnderlineText(false);
				}
			}, 7, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.kk_ff8400)), 7, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		final TextView licenseText = (TextView) findViewById(R.id.license_text);
		licenseText.setText(ss);
		// LinkMovementMethod is what makes the ClickableSpans respond to taps.
		licenseText.setMovementMethod(LinkMovementMethod.getInstance());
	}

	/**
	 * Strips characters matching the regex and caps the length. onTextChanged rewrites the text
	 * when filtering changed it and moves the cursor to the end; afterTextChanged then deletes
	 * from maxLength to the cursor, so 19 characters in an 18-limit field lose the 19th.
	 */
	class RegexLimitWatcher implements TextWatcher
	{

		private EditText editText;
		private Pattern pattern;
		private int maxLength = 0;
		private int textLength = 0;
		int selectionEnd = 0;

		public RegexLimitWatcher(EditText editText, String regex, int maxLength)
		{
			if (!TextUtils.isEmpty(regex))
				pattern = Pattern.compile(regex);
			this.maxLength = maxLength;
			this.editText = editText;
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after)
		{

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count)
		{
			// before + count is only a fallback; when editText is set the length is re-read from
			// the field below.
			textLength = before + count;
			if (null != editText)
			{
				String curStr = editText.getText().toString();
				String regexStr = filterText(curStr);
				if (!curStr.equals(regexStr))
				{
					// setText re-enters this watcher, and the second pass finds nothing to strip,
					// so it does not loop.
					editText.setText(regexStr);
				}
				editText.setSelection(editText.length());
				textLength = editText.length();
			}
		}

		@Override
		public void afterTextChanged(Editable arg0)
		{
			if (maxLength > 0 && textLength > maxLength)
			{
				selectionEnd = editText.getSelectionEnd();
				arg0.delete(maxLength, selectionEnd);
			}
			// Every filtered field re-checks the apply button, the operator-id field included,
			// which has no other watcher.
			updateApplyButton();
		}

		/**
		 * 根据pattern 过滤特征字符
		 * 
		 * @param curStr
		 * @return String
		 */
		public String filterText(String curStr)
		{
			// A null pattern, left by an empty regex, returns the text unchanged.
			return pattern != null ? pattern.matcher(curStr).replaceAll("") : curStr;
		}
	}

	/**
	 * Fills the family field with FAMILY_ID followed by the family name in parentheses and
	 * disables it, so the family choice cannot be edited.
	 */
	private void initFamilyName()
	{
		titleText.setText(ResourceUtil.getString(R.string.main_apply_live_fillinfo_title));
		familyName = ResourceUtil.getString(R.string.kk_meshow_family_name_mala);
		familyIdEdit.setText(FAMILY_ID + "(" + familyName + ")");
		familyIdEdit.setEnabled(false);
		updateApplyButton();
	}

	private String familyIdText;

	/**
	 * Enables the apply button only with both photo URLs, a non-empty name, an ID of 15 or at
	 * least 18 characters, the license ticked and, when the family radio is checked, family text.
	 * Lengths 14, 16 and 17 fail, and the card watcher caps input at 18.
	 */
	private void updateApplyButton()
	{
		String realName = realNameEdit.getText().toString().trim();
		String id = cardEdit.getText().toString().trim();
		// This local shadows the familyIdText field.
		String familyIdText = familyIdEdit.getText().toString().trim();
		int length = id.length();

		boolean enabled = true;

		if (TextUtils.isEmpty(handImageUrl))
		{
			enabled = false;
		}
		else if (TextUtils.isEmpty(backImageUrl))
		{
			enabled = false;
		}
		else if (TextUtils.isEmpty(realName))
		{
			enabled = false;
		}
		else if (TextUtils.isEmpty(id) || length < 15)
		{
			enabled = false;
		}
		else if (length == 16 || length == 17)
		{
			enabled = false;
		}
		else if (!licenseCheck.isChecked())
		{
			enabled = false;
		}
		else if (familyRadio.isChecked() && TextUtils.isEmpty(familyIdText))
		{
			enabled = false;
		}

		if (enabled)
		{
			applyBtn.setEnabled(true);
		}
		else
		{
			applyBtn.setEnabled(false);
		}
	}

	/**
	 * Starts by dismissing the loading dialog the click showed, then builds an ApplyInfo in which
	 * cardUrl and frontPhotoUrl both carry the hand image URL.
	 */
	private void submitApply(String realName, String id, String cardUrl, String operateId)
	{
		hideLoading();

		ApplyInfo request = new ApplyInfo();
		request.realName = realName;
		request.identityNumber = id;
		request.cardUrl = cardUrl;

		if (!TextUtils.isEmpty(handImageUrl))
		{
			request.frontPhotoUrl = handImageUrl;
		}
		if (!TextUtils.isEmpty(backImageUrl))
		{
			request.backPhotoUrl = backImageUrl;
		}

		// The family id sent is always the FAMILY_ID constant, not the field text; the operator id
		// is sent only when the family radio is off and the field is non-empty.
		if (familyRadio.isChecked() && !TextUtils.isEmpty(familyIdEdit.getText().toString()))
		{
			request.familyId = FAMILY_ID;
		}
		else if (!familyRadio.isChecked() && !TextUtils.isEmpty(operateId))
		{
			request.operatorId = operateId;
		}

		RequestManager.getInstance().send(new ApplyLiveReq(this, new ResponseCallback<ResultResponse>()
		{
			@Override
			public void onResponse(ResultResponse data) throws Exception
			{
				// Code 0 sets ApplyStateManager's state to 0, opens ApplyStateActivity with that
				// state and, for family applications, the family id and name, then finishes.
				// 2050601 and 1200005 toast the family-id and operator-id tips, and other codes
				// show nothing.
				if (data.getErrorCode() == 0)
				{
					ToastUtil.showToast(context, R.string.kk_apply_live_commit);
					Intent intent = new Intent(context, ApplyStateActivity.class);
					ApplyStateManager.getInstance().applyState = 0;
					intent.putExtra("applystate", 0);
					if (familyRadio.isChecked())
					{
						intent.putExtra("familyId", FAMILY_ID);
						intent.putExtra("familyName", familyName);
					}
					startActivity(intent);
					finish();
				}
				else if (data.getErrorCode() == 2050601)
				{
					ToastUtil.showToast(context, R.string.kk_apply_live_family_id);
				}
				else if (data.getErrorCode() == 1200005)
				{
					ToastUtil.showToast(context, R.string.kk_apply_live_oreratorid_tip);
				}
			}
		}, request));
	}

	/**
	 * Creates the dialog on first use, then shows it.
	 */
	public void showLoading(String message)
	{
		createLoading(message);
		loadingDialog.show();
	}

	public void hideLoading()
	{
		if (loadingDialog != null && loadingDialog.isShowing())
		{
			loadingDialog.dismiss();
		}
	}

	/**
	 * The message is applied only when the dialog is first created; later calls reuse it
	 * unchanged.
	 */
	public void createLoading(String message)
	{
		if (loadingDialog == null)
		{
			loadingDialog = new LoadingDialog2(this);
			loadingDialog.setMessage(message);
			loadingDialog.setCanceledOnTouchOutside(false);
		}
	}

	/**
	 * Loads the agreement screen by class name and passes the title and body resource ids as
	 * resTitleId and resId; if the class is absent the trace is printed and nothing opens.
	 */
	void openServiceAgreement(int resTitleId, int resId)
	{
		try
		{
			Class<?> clazz = Class.forName("com.galmeto.meshow.account.ServiceAgreementActivity");
			Intent intent = new Intent(this, clazz);
			intent.putExtra("resTitleId", resTitleId);
			intent.putExtra("resId", resId);
			startActivity(intent);
		}
		catch (ClassNotFoundException e)
		{
			e.printStackTrace();
		}
	}
}
