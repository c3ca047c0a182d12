/*
 * Shows a list of images from the launch bundle in a full-screen pager, with one right-hand action
 * chosen by the caller: save the shown image, delete it, or post it as the cover. initIntent reads
 * the start index, the image list and the action. initView builds the pager and labels the action
 * button. initListener wires up back, the action and page changes, and must run after initView
 * because it uses the views found there. mCurrentPosition tracks the shown page and is what the
 * save and set-cover actions read. The adapter holds the same list object as mDatas, so deleting
 * through the adapter also shrinks mDatas. Delete and set-cover results are sent out as RxBusV2
 * events.
 */
package com.fenrerix.spicycommunity.projcode.img.view;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.base.basePresenter.BasePresenter;
import com.fenrerix.spicycommunity.base.baseactivity.BaseActivity;
import com.fenrerix.spicycommunity.projcode.img.ImageBean;
import com.fenrerix.spicycommunity.utils.BitmapUtils;
import com.fenrerix.spicycommunity.utils.net.Retrofit.Go.util.RxBus.RxBusV2;
import com.fenrerix.spicycommunity.utils.net.Retrofit.Go.util.RxBus.RxCodeConstants;
import com.fenrerix.spicycommunity.widget.view.HackyViewPager;

import java.util.List;

public class ImageWatcher extends BaseActivity {
    private static final String STATE_POSITION = "STATE_POSITION";
    public static final String EXTRA_IMAGE_INDEX = "image_index";
    public static final String EXTRA_IMAGE_DATA = "image_data";
    public static final String EXTRA_SAVE_DELETE = "delete_or_save";
    public static final String EXTRA_ALL = "all_pic";
    public static final String EXTRA_SAVE = "save_pic";
    public static final String EXTRA_DELETE = "delete_pic";
    public static final String EXTRA_SET = "set_pic";
    public HackyViewPager mPager;
    private int pagerPosition;
    private List<ImageBean> mDatas;
    /**
     * Kept from onCreate so initView can reopen on the page index that onSaveInstanceState wrote.
     */
    private Bundle savedInstanceState;
    public ImagePagerAdapter mAdapter;
    public TextView indicator;
    public TextView save_pic;
    /**
     * The default action is save; initIntent overwrites it only when the bundle holds
     * EXTRA_SAVE_DELETE.
     */
    private String rightFunction = EXTRA_SAVE;
    private ImageView back_btn;
    /**
     * Index of the page on screen; the save, set-cover and delete actions use it to look up the
     * image in mDatas.
     */
    private int mCurrentPosition;
    /**
     * Written by the adapter's setPrimaryItem, so it holds the fragment the pager last made
     * primary.
     */
    private ImageDetailFragment mCurrentFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.savedInstanceState = savedInstanceState;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void beforeSetContentView() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public String getPageChineseName() {
        return "查看图片";
    }

    @Override
    protected boolean showToolBar() {
        return false;
    }

    @Override
    protected int getBodyLayout() {
        return R.layout.activity_image_watcher;
    }

    @Override
    protected BasePresenter setPresenter() {
        return null;
    }

    @Override
    protected void initIntent(Bundle bundle) {
        pagerPosition = bundle.getInt(EXTRA_IMAGE_INDEX, 0);
        mDatas = (List<ImageBean>) bundle.getSerializable(EXTRA_IMAGE_DATA);
        // Unless EXTRA_ALL is present, the last entry of a list with two or more images is dropped
        // before display. For example, a list of 4 shows 3 pages, while a single-image list is
        // kept whole.
        if (mDatas != null && mDatas.size() > 1 && !bundle.containsKey(EXTRA_ALL)) {
            mDatas.remove(mDatas.size() - 1);
        }
        if (bundle.containsKey(EXTRA_SAVE_DELETE)) {
            // The EXTRA_SAVE default applies only when the key maps to null. Without the key,
            // rightFunction keeps its EXTRA_SAVE initial value.
            rightFunction = bundle.getString(EXTRA_SAVE_DELETE, EXTRA_SAVE);
        }
    }

    @Override
    public String setCenterTitle() {
        return null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Only the current page index is written; initView reads it back through
        // savedInstanceState.
        outState.putInt(STATE_POSITION, mPager.getCurrentItem());
    }

    @Override
    public void initView() {
        mPager = (HackyViewPager) findViewById(R.id.pager);
        mAdapter = new ImagePagerAdapter(getSupportFragmentManager(), mDatas);
        mPager.setAdapter(mAdapter);
        // Outside delete mode, up to 8 pages on each side of the current one are kept alive;
        // delete mode keeps the pager's default limit.
        if (!rightFunction.equals(EXTRA_DELETE)) {
            mPager.setOffscreenPageLimit(8);
        }
        indicator = (TextView) findViewById(R.id.indicator);
        back_btn = (ImageView) findViewById(R.id.back_btn);
        save_pic = (TextView) findViewById(R.id.save_pic);

        // The indicator is filled with the 1-based page number and the total. For example, start
        // index 2 with 5 images gives 3 and 5.
        final CharSequence text = getString(R.string.viewpager_indicator, pagerPosition + 1, mPager.getAdapter().getCount());
        indicator.setText(text);
        // The action is stored on the button, so the click handler reads it from the view. An
        // action other than the three known ones leaves the label unset.
        save_pic.setTag(rightFunction);
        if (rightFunction.equals(EXTRA_SAVE)) {
            save_pic.setText("保存");
        } else if (rightFunction.equals(EXTRA_DELETE)) {
            save_pic.setText("删除");
        } else if (rightFunction.equals(EXTRA_SET)) {
            save_pic.setText("设为封面");
        }

        if (savedInstanceState != null) {
            pagerPosition = savedInstanceState.getInt(STATE_POSITION);
        }
        mPager.setCurrentItem(pagerPosition);
        // 页面监听在 initListener 才挂上，这里先记下打开的位置
        mCurrentPosition = pagerPosition;
    }

    @Override
    protected void initListener() {
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        save_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String rightFunction = (String) v.getTag();
                if (rightFunction.equals(EXTRA_DELETE)) {
                    deleteImage();
                } else if (rightFunction.equals(EXTRA_SET)) {
                    // Set-cover posts the current bean on the bus under SET_COVER and stays on
                    // this screen.
                    RxBusV2.getInstance().post(RxCodeConstants.SET_COVER, mDatas.get(mCurrentPosition));
                } else if (rightFunction.equals(EXTRA_SAVE)) {
                    // Save takes the drawing cache of the primary fragment's image view and names
                    // the file from the image URL, passing the fixed string "mala_save_img" along.
                    BitmapUtils.saveBitmap(ImageWatcher.this, mAdapter.getCurrentFragment().mAttacher.getImageView().getDrawingCache()
                            , BitmapUtils.getImageNameByUrl(mDatas.get(mCurrentPosition).getImgUrl()), "mala_save_img");
                }
            }
        });
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                mCurrentPosition = position;
                CharSequence text = getString(R.string.viewpager_indicator, position + 1, mPager.getAdapter().getCount());
                indicator.setText(text);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    private void deleteImage() {
        mCurrentPosition = mPager.getCurrentItem();
        int pagerCunnent = mAdapter.getCount();
        // The bus event with code 2 carries the bean before it is removed, so subscribers still
        // receive the deleted image.
        RxBusV2.getInstance().post(2, mDatas.get(mCurrentPosition));
        // Removing through the adapter also removes the image from mDatas, because both hold the
        // same list.
        mAdapter.removeItem(mDatas.get(mCurrentPosition));
        // This call resets mChildCount, so getItemPosition reports every existing page as gone and
        // the pager rebuilds them from the shortened list.
        mAdapter.notifyDataSetChanged();
        if (mAdapter.getCount() == 0) {
            finish();
            return;
        }
        //不是第一个且删除的是最后一个时，让当前pager往前移动一个位置
        if (mCurrentPosition != 0) {
            //是否在最后一个位置删除了
            if (mCurrentPosition == pagerCunnent - 1) {
                mCurrentPosition--;
            }
        }
        CharSequence text = getString(R.string.viewpager_indicator, mCurrentPosition + 1, mPager.getAdapter().getCount());
        indicator.setText(text);
        mPager.setCurrentItem(mCurrentPosition);
    }

    /**
     * Adapter over the shared image list whose pages are rebuilt after each data change.
     * removeItem deletes the first entry whose image URL matches and returns its index, or -1 when
     * none match.
     */
    public class ImagePagerAdapter extends FragmentPagerAdapter {
        private int mChildCount = 0;
        List<ImageBean> fileList;

        ImagePagerAdapter(FragmentManager fm, List<ImageBean> fileList) {
            super(fm);
            this.fileList = fileList;
        }

        int removeItem(ImageBean imageBean) {
            for (int i = 0; i < getCount(); i++) {
                if (imageBean.getImgUrl().equals(fileList.get(i).getImgUrl())) {
                    fileList.remove(i);
                    return i;
                }
            }
            return -1;
        }


        @Override
        public int getCount() {
            return fileList == null ? 0 : fileList.size();
        }

        @Override
        public void notifyDataSetChanged() {
            mChildCount = getCount();
            super.notifyDataSetChanged();
        }

        @Override
        public int getItemPosition(Object object) {
            // mChildCount counts down from the page count set in notifyDataSetChanged. Each of
            // that many calls returns POSITION_NONE and the pager destroys that page; later calls
            // fall back to the default answer.
            if (mChildCount > 0) {
                mChildCount--;
                return POSITION_NONE;
            }
            return super.getItemPosition(object);
        }

        @Override
        public Fragment getItem(int position) {
            ImageBean data = fileList.get(position);
            ImageDetailFragment imageDetailFragment = ImageDetailFragment.newInstance(data, position);
            imageDetailFragment.setPosition(position);
            return imageDetailFragment;
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            mCurrentFragment = (ImageDetailFragment) object;
            super.setPrimaryItem(container, position, object);
        }

        @Override
        public long getItemId(int position) {
            // FragmentPagerAdapter tags fragments by this id, so a fragment is found again by its
            // bean rather than by its index, which matters once indices shift after a delete.
            ImageBean data = fileList.get(position);
            return data.hashCode();
        }

        @Override
        public Parcelable saveState() {
            // Returning null means no adapter state is saved with the pager.
            return null;
        }

        public ImageDetailFragment getCurrentFragment() {
            return mCurrentFragment;
        }
    }
}
