/*
 * Runs the launch screen. It shows a static cover, asks for one device location, and then asks the
 * presenter for the app configuration, using the coordinates or nulls if the fix fails. The
 * presenter answers through showAd or hideAd. showAd either keeps the cover for two seconds or
 * shows the configured ad image with a countdown, and hideAd moves straight on. The normal exits
 * open MainActivity, passing mSceneModel when it is set, and startToMain uses isClose so its own
 * callers open MainActivity at most once. A three-page guide pager with a circle indicator is also
 * built, and tapping a guide button records that the first start is done.
 */
package com.fenrerix.spicycommunity.base.baseactivity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.umeng.analytics.MobclickAgent;
import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.data.AppConfigBean;
import com.fenrerix.spicycommunity.projcode.MainActivity;
import com.fenrerix.spicycommunity.projcode.MyApplication;
import com.fenrerix.spicycommunity.projcode.filemanager.AppConfigManager;
import com.fenrerix.spicycommunity.projcode.home.model.bean.HomeTopicBean;
import com.fenrerix.spicycommunity.projcode.quanzi.mian.QuanziAdvertActivity;
import com.fenrerix.spicycommunity.projcode.splash.model.SceneModel;
import com.fenrerix.spicycommunity.projcode.splash.presenter.SplashPresenter;
import com.fenrerix.spicycommunity.projcode.splash.view.ISplashView;
import com.fenrerix.spicycommunity.projcode.topic.topicdetail.view.TopicDetailActivity;
import com.fenrerix.spicycommunity.utils.GlideUtils;
import com.fenrerix.spicycommunity.utils.SharePreferUtil;
import com.fenrerix.spicycommunity.utils.StartActivityUtils;
import com.fenrerix.spicycommunity.widget.MalaCircleNavigator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.circlenavigator.CircleNavigator;

public class BaseSplashActivity extends BaseActivity<SplashPresenter> implements ISplashView, AMapLocationListener {

  private static final int SHOW_AD = 1;
  private static final int SHOW_GUIDE = 2;
  @BindView(R.id.splash_cover) ImageView splashCover;
  @BindView(R.id.ad_cover) ImageView adCover;
  @BindView(R.id.ad_time) TextView adTime;
  @BindView(R.id.ad_container) FrameLayout adContainer;
  @BindView(R.id.guide_pager) ViewPager guidePager;
  @BindView(R.id.guide_page_container) FrameLayout guidePageContainer;
  @BindView(R.id.guide_page_indicator) MagicIndicator guidePageIndicator;
  @BindView(R.id.tv_ad_text) TextView mTvAdText;
  /**
   * Nothing in this class assigns it. When it is not null, it is attached as "obj_data" to each
   * intent that opens MainActivity.
   */
  protected SceneModel mSceneModel;
  /**
   * Null until the ad countdown starts. showAd reads it to tell whether an ad is already running,
   * and the skip tap, the ad tap and the back button cancel it.
   */
  private CountDownTimer timerTask;
  private AMapLocationClient mlocationClient;
  private AMapLocationClientOption mLocationOption = null;
  /**
   * Becomes true once startToMain has opened MainActivity. After that, later startToMain calls do
   * nothing and showAd will not start an ad.
   */
  private boolean isClose;
  /**
   * Holds the ad settings from the configuration. It stays null until showAd receives a bean, and
   * ad cover taps do nothing while it is null.
   */
  private AppConfigBean.Openimg startAdBean;

  @Override public String getPageChineseName() {
    return "";
  }

  @Override protected void beforeSetContentView() {
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_FULLSCREEN);
  }

  @Override protected int getBodyLayout() {
    return R.layout.base_splash_activity_layout;
  }

  @Override protected boolean enableSliding() {
    return false;
  }

  @Override protected SplashPresenter setPresenter() {
    return new SplashPresenter(this, this);
  }

  @Override protected void initIntent(Bundle bundle) {
  }

  @Override protected boolean showToolBar() {
    return false;
  }

  /**
   * Location starts before the cover is shown. The configuration request, and with it any ad,
   * waits for the first location callback.
   */
  @Override protected void initView() {
    MobclickAgent.setDebugMode(true);
    guidePager.setAdapter(new GuidePagerAdapter());
    startLocation();  //开始定位
    showCover();
  }

  private void initMagicIndicator() {
    MalaCircleNavigator circleNavigator = new MalaCircleNavigator(this);
    // Three circles match the three pages that GuidePagerAdapter builds.
    circleNavigator.setCircleCount(3);
    circleNavigator.setCircleColor(Color.RED);
    circleNavigator.setStrokeWidth(1);
    circleNavigator.setStrokeColor(Color.BLACK);
    circleNavigator.setCircleClickListener(new CircleNavigator.OnCircleClickListener() {
      @Override public void onClick(int index) {
        guidePager.setCurrentItem(index);
      }
    });
    guidePageIndicator.setNavigator(circleNavigator);
    // Binds the indicator to the pager so that scrolling the pager moves the selected circle.
    ViewPagerHelper.bind(guidePageIndicator, guidePager);
  }

  private void startLocation() {
    //初始化定位
    mlocationClient = new AMapLocationClient(this);
    //初始化定位参数
    mLocationOption = new AMapLocationClientOption();
    //设置定位监听
    mlocationClient.setLocationListener(this);
    //设置定位模式为Hight_Accuracy高精度模式
    mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
    //设置定位间隔,单位毫秒
    mLocationOption.setInterval(2000);
    //设置定位参数
    mlocationClient.setLocationOption(mLocationOption);
    mlocationClient.startLocation();
  }

  private void initGuide() {
  }

  protected void showCover() {
    splashCover.setVisibility(View.VISIBLE);
    adContainer.setVisibility(View.GONE);
    guidePageContainer.setVisibility(View.GONE);
  }

  /**
   * Callers are the delayed no-ad runnable, the skip tap, onActivityResult, showAd and hideAd. The
   * first call sets isClose, opens MainActivity and finishes; the rest fall through.
   */
  public synchronized void startToMain() {
    synchronized (Boolean.valueOf(isClose)) {
      if (!isClose) {
        isClose = true;
        Intent intent = new Intent(BaseSplashActivity.this, MainActivity.class);
        if (mSceneModel != null) {
          Bundle bundle = new Bundle();
          bundle.putSerializable("obj_data", mSceneModel);
          intent.putExtras(bundle);
        }
        startActivity(intent);
        finish();
      }
    }
  }

  private void adCountTime(int countTime) {
    // countTime is in milliseconds, and onTick fires about once per 1000 ms until it runs out.
    timerTask = new CountDownTimer(countTime, 1000) {
      @Override public void onTick(long millisUntilFinished) {
        String content = getResources().getString(R.string.ad_count_time);
        // Integer division drops the fraction, so 2500 ms left shows 2 in the ad_count_time text.
        content = String.format(content, millisUntilFinished / 1000);
        adTime.setText("跳过 " + content);
      }

      // Opens MainActivity directly instead of through startToMain, so isClose is not set on this
      // path.
      @Override public void onFinish() {
        Intent intent = new Intent(BaseSplashActivity.this, MainActivity.class);
        if (mSceneModel != null) {
          Bundle bundle = new Bundle();
          bundle.putSerializable("obj_data", mSceneModel);
          intent.putExtras(bundle);
        }
        startActivity(intent);
        finish();
      }
    }.start();
  }

  private void showGuidePage() {
    initMagicIndicator();
    splashCover.setVisibility(View.VISIBLE);
    adContainer.setVisibility(View.GONE);
    guidePageContainer.setVisibility(View.VISIBLE);
  }

  private void showAds() {

    // An open value of 0 means no ad: the cover stays for 2000 ms and then startToMain runs.
    if (startAdBean.getOpen() == 0) adCover.postDelayed(new Runnable() {
      @Override public void run() {
        startToMain();
      }
    }, 2000);
    else {
      // The ad label text is shown only when isadicon is 1.
      mTvAdText.setVisibility(startAdBean.getIsadicon() == 1 ? View.VISIBLE : View.GONE);
      GlideUtils.disPlayNormalImage(startAdBean.getImg1(), adCover, MyApplication.getMyApplication(), 0);
      splashCover.setVisibility(View.GONE);
      adContainer.setVisibility(View.VISIBLE);
      guidePageContainer.setVisibility(View.GONE);
      // The default is 3 seconds. A duration string such as "4.7" is parsed and truncated to 4,
      // which gives a 4000 ms countdown.
      int durationTime = 3;
      if(!TextUtils.isEmpty(startAdBean.getDuration())) {
        durationTime = (int)Double.parseDouble(startAdBean.getDuration());
      }
      adCountTime(durationTime * 1000);
    }
  }

  @Override protected void initListener() {
  }

  /**
   * Tapping the ad opens its target and stops the countdown, and onActivityResult later continues
   * to the main screen. Tapping the countdown text skips the ad straight to the main screen.
   */
  @OnClick({ R.id.ad_cover, R.id.ad_time }) public void onClick(View view) {
    switch (view.getId()) {
      case R.id.ad_cover:
        MobclickAgent.onEvent(this,"open_ad");
        if (startAdBean != null) {
          Bundle paramRight = new Bundle();
          // Type 1 opens a topic detail page for the tid in target_val. Type 5 opens nothing. Any
          // other type opens a web page with target_val as its url.
          int typeLeft = startAdBean.getTarget_type();
          if (typeLeft == 1) {
            HomeTopicBean bean = new HomeTopicBean();
            bean.setTid(startAdBean.getTarget_val());
            paramRight.putSerializable("obj_data", bean);
            StartActivityUtils.startActivityForResult(paramRight, this, TopicDetailActivity.class);
          } else if (typeLeft != 5) {
            paramRight.putInt("type", 1);
            paramRight.putString("url", startAdBean.getTarget_val());
            StartActivityUtils.startActivityForResult(paramRight, this, QuanziAdvertActivity.class);
          }
          // Cancelling stops the countdown from finishing behind the opened page; returning from
          // that page reaches onActivityResult, which calls startToMain.
          if (timerTask != null) timerTask.cancel();
        }
        break;
      case R.id.ad_time:
        if (timerTask != null) timerTask.cancel();
        startToMain();
        break;
    }
  }

  /**
   * Any request code and any result leads on to the main screen.
   */
  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    startToMain();
  }

  /**
   * 判断是否第一次安装
   * @return
   */
  private boolean isFirstStart() {
    // Returns true when the key has never been written, and changeStartState sets it to false.
    return SharePreferUtil.getMySharedPreference(this, "app_config").getBoolean("is_first_start", true);
  }

  private void changeStartState() {
    SharedPreferences.Editor editor = SharePreferUtil.getMyEditor(this, "app_config");
    editor.putBoolean("is_first_start", false);
    // commit writes synchronously, so the flag is stored before MainActivity is opened.
    editor.commit();
  }

  @Override public void showOrHideGuide() {
  }

  @Override public void setAdTime() {
  }

  /**
   * Acts only while no bean is stored or no countdown exists, so a repeat callback after the ad
   * has started is ignored. A null bean means ads are off: startToMain sets isClose, and showAds
   * is then skipped. A non-null bean is stored and shown only when no timer exists and the screen
   * is not closing.
   */
  @Override public void showAd(AppConfigBean.Openimg startAdBean) {
    if (this.startAdBean == null || timerTask == null) {
      if (startAdBean == null) {
        //没开启广告
        startToMain();
      }
      this.startAdBean = startAdBean;//广告类
      if (timerTask == null && !isClose) {
        showAds();
      }
    }
  }

  @Override public void hideAd() {
    startToMain();//关闭 开启app
  }

  @Override public void onBackPressed() {
    // Cancelling stops onFinish from opening MainActivity after the user has left with the back
    // button.
    if (timerTask != null) {
      timerTask.cancel();
    }
    super.onBackPressed();
  }

  /**
   * An error code of 0 is success: the coordinates are saved and sent as longitude and then
   * latitude. Any other code requests the configuration with nulls. Location is stopped either
   * way, so only the first callback sends a request.
   */
  public void onLocationChanged(AMapLocation aMapLocation) {
    if (aMapLocation.getErrorCode() == 0) {
      mlocationClient.stopLocation();
      AppConfigManager.saveLocation(this, String.valueOf(aMapLocation.getLongitude()), String.valueOf(aMapLocation.getLatitude()));
      mPresenter.getAppConfig(String.valueOf(aMapLocation.getLongitude()), String.valueOf(aMapLocation.getLatitude()));
    } else {
      mPresenter.getAppConfig(null, null);
    }
    mlocationClient.stopLocation();
  }

  /**
   * Builds all three pages up front and keeps them in list. instantiateItem adds the stored view
   * and destroyItem removes it, so pages are reused instead of being inflated again.
   */
  class GuidePagerAdapter extends PagerAdapter {
    private List<View> list = new ArrayList<>();

    public GuidePagerAdapter() {
      LayoutInflater inflater = LayoutInflater.from(BaseSplashActivity.this);
      final List<Integer> photos = Arrays.asList(R.mipmap.page_default_01, R.mipmap.page_default_02, R.mipmap.page_default_03);
      View content;
      ImageView itemIv;
      Button itemIb;
      int count = photos.size();
      for (int i = 0; i < count; i++) {
        content = inflater.inflate(R.layout.item_guide_img, null);
        itemIv = (ImageView) content.findViewById(R.id.item_guide_iv);
        itemIb = (Button) content.findViewById(R.id.item_go_btn);
        itemIv.setImageResource(photos.get(i));
        // Every page's button ends the guide: it stores that the first start is done and opens
        // MainActivity.
        itemIb.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View v) {
            changeStartState();
            Intent intent = new Intent(BaseSplashActivity.this, MainActivity.class);
            if (mSceneModel != null) {
              Bundle bundle = new Bundle();
              bundle.putSerializable("obj_data", mSceneModel);
              intent.putExtras(bundle);
            }
            startActivity(intent);
            finish();
          }
        });
        // Only the last page (index 2 of 3) gets the experience_right_now label; the earlier pages
        // get skip_to_home.
        if (i == count - 1) {
          itemIb.setText(BaseSplashActivity.this.getString(R.string.experience_right_now));
        } else {
          itemIb.setText(BaseSplashActivity.this.getString(R.string.skip_to_home));
        }
        list.add(content);
      }
    }

    @Override public int getCount() {
      return list.size();
    }

 @Override public boolean isViewFromObject(View view, Object object) {
      // The page object returned by instantiateItem is the view itself, so equality is enough to
      // match them.
      return view.equals(object);
    }

    @Override public void destroyItem(ViewGroup container, int position, Object object) {
      ((ViewPager) container).removeView((View) object);
    }

    @Override public Object instantiateItem(ViewGroup container, int position) {
      View v = list.get(position);
      ((ViewPager) container).addView(v, 0);
      return v;
    }
  }
}
