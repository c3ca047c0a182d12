/*
 * Shows one image full-screen from a URL passed as an intent extra. Glide loads it as a bitmap
 * sized to the display, hides the loading view and puts it in the PhotoView, which is also kept
 * for saving. A tap closes the screen, and a long press opens a menu whose save item writes a JPEG
 * named after the URL's hash into the app image directory. A second after a successful save, a
 * handler message hands the file path to the media scanner.
 */
package com.galmeto.bangim.app.common.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.galmeto.kkcommon.AppConfig;
import com.galmeto.kkcommon.activity.FromWhereActivity;
import com.galmeto.kkcommon.util.ToastUtil;
import com.galmeto.kkcommon.util.imageviewer.PhotoView;
import com.galmeto.kkcommon.widget.MenuDialog;
import com.galmeto.meshow.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class BaseIMImagePreviewActivity extends FromWhereActivity {
    private RelativeLayout loadingView;
    private String imageUrl;
    private PhotoView photoView;
    private Bitmap bitmap;
    /**
     * dispatchMessage is overridden, so every message sent here triggers a scan of msg.obj as a
     * file path; built without a Looper, the handler runs on the thread that creates the activity.
     */
    Handler scanHandler = new Handler() {
        public void dispatchMessage(android.os.Message msg) {
            MediaScannerConnection.scanFile(BaseIMImagePreviewActivity.this, new String[]{msg.obj.toString()}, null, null);
        }
    };

    /**
     * The URL travels under the "image_url" key that onCreate reads back.
     */
    public static void start(Activity activity, String imageUrl) {
        Intent intent = new Intent(activity, BaseIMImagePreviewActivity.class);
        intent.putExtra("image_url", imageUrl);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kk_dynamic_photo_view_item);
        if (getIntent() != null)
            imageUrl = getIntent().getStringExtra("image_url");
        photoView = (PhotoView) findViewById(R.id.img);
        loadingView = (RelativeLayout) findViewById(R.id.loading_view);
        // The load is sized to the display dimensions rather than the source size.
        Glide.with(getApplicationContext())
                .load(imageUrl).asBitmap()
                .override(AppConfig.displayWidth, AppConfig.displayHeight)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, GlideAnimation glideAnimation) {
                        showBitmap(bitmap,glideAnimation);
                    }

                    // Until this runs, the bitmap field stays null, so an early save attempt
                    // reaches the failure toast.
                    public void showBitmap(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                        BaseIMImagePreviewActivity.this.bitmap = bitmap;
                        loadingView.setVisibility(View.GONE);
                        photoView.a(bitmap);
                        photoView.setImageBitmap(bitmap);
                    }
                });
        photoView.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                // Returning true consumes the long press so it is not also handled as a click.
                showSaveDialog(bitmap);
                return true;
            }
        });
        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void showSaveDialog(final Bitmap bitmap) {
        final MenuDialog dialog = new MenuDialog(this);
        dialog.setStyle(1);
        dialog.addItem(R.string.kk_im_image_save, R.color.kk_standard_pink, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveImage(bitmap);
                dialog.dismiss();
            }
        }, R.id.save_photo).show();
    }

    /**
     * The file name is storageRoot + imageDir + the URL's hashCode + ".jpg"; for a hash of 12345
     * it ends in "12345.jpg", so the same URL always maps to the same file.
     */
    public void saveImage(Bitmap bitmap) {
        final String storePath = AppConfig.storageRoot + AppConfig.imageDir;
        File appDir = new File(storePath);
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        String fileName = AppConfig.storageRoot + AppConfig.imageDir + imageUrl.hashCode() + ".jpg";
        File file = new File(fileName);
        // An existing file is reported as saved without being rewritten, and this check comes
        // before the null-bitmap check.
        if (file.exists()) {
            ToastUtil.showToast(BaseIMImagePreviewActivity.this, getString(R.string.kk_save_image) + fileName);
        } else if (bitmap == null) {
            ToastUtil.showToast(this, getString(R.string.kk_failed_save_image));
        } else {
            try {
                file.createNewFile();
                FileOutputStream fos = new FileOutputStream(file);
                // Encodes as JPEG at quality 90.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
                fos.flush();
                fos.close();
                ToastUtil.showToast(BaseIMImagePreviewActivity.this, getString(R.string.kk_save_image) + fileName);
                // let the media scanner pick up the saved file
                Message msg = scanHandler.obtainMessage(0, file.toString());
                // The scan message is posted with a one-second delay.
                scanHandler.sendMessageDelayed(msg, 1000);
            } catch (FileNotFoundException e) {
                ToastUtil.showToast(this, getString(R.string.kk_failed_save_image));
                e.printStackTrace();
            } catch (IOException e) {
                ToastUtil.showToast(this, getString(R.string.kk_failed_save_image));
                e.printStackTrace();
            }
        }
    }

}
