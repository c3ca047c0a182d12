/*
 * Shows a loading message in a custom-layout AlertDialog. The message is kept in a field until
 * onCreate creates the TextView and writes it. After creation setMsg and showDialog(String) update
 * the text directly. Showing and hiding are done only when UIUtil.isValidContext accepts the
 * context cast to Activity, so the context must be an Activity. The static factories set the
 * message and the back-key and outside-touch cancel flags.
 */
package com.fenrerix.spicycommunity.widget.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.TextView;

import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.utils.UIUtil;

/**
 * 加载进度对话框
 */
public class LoadingDialog extends AlertDialog {

	/**
	 * Text applied to the view in onCreate; changing it afterward does not update the screen by
	 * itself.
	 */
	protected String message = "";

	/**
	 * Null until onCreate runs on first show, which is why the text setters check it.
	 */
	protected TextView tips_loading_msg;
	protected Context context;

	public LoadingDialog(Context context, String message) {
		super(context, R.style.loadingDialogStyle);
		this.message = message;
		this.context = context;
	}

	/**
	 * Only updates the field, so it affects the text only if called before the dialog is first
	 * created.
	 */
	public void setMessage(String message) {
		this.message = message;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.loading_dialog);

		tips_loading_msg = (TextView) findViewById(R.id.message);
		tips_loading_msg.setText(message);
	}

	public void showDialog() {
		if (UIUtil.isValidContext((Activity)context)) {
			show();
		}
	}

	/**
	 * Writes both the field and the view, so the new text appears whether or not the dialog has
	 * been created yet.
	 */
	public void showDialog(String msg) {
		if (UIUtil.isValidContext((Activity)context)) {
			setMessage(msg);
			if (tips_loading_msg != null) {
				tips_loading_msg.setText(msg);
			}

			show();
		}
	}

	public void hideDialog() {
		if (UIUtil.isValidContext((Activity)context)) {
			dismiss();
		}
	}

	/**
	 * One flag sets both back-key and outside-touch cancel, and the message comes from
	 * R.string.loading_data.
	 */
	public static LoadingDialog getLoadingDialog(Context context, boolean outCancelable) {
		LoadingDialog loading = new LoadingDialog(context,
                context.getResources().getString(R.string.loading_data));
		loading.setCancelable(outCancelable); // 按返回按钮是否可取消
		loading.setCanceledOnTouchOutside(outCancelable); // 点击外部是否可取消
		loading.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
			}
		});
		return loading;
	}

	public static LoadingDialog getLoadingDialog(Context context,
			boolean backCancelable, boolean outCancelable, String msg) {
		LoadingDialog loading = new LoadingDialog(context, msg);
		loading.setCancelable(backCancelable); // 按返回按钮是否可取消
		loading.setCanceledOnTouchOutside(outCancelable); // 点击外部是否可取消
		loading.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
			}
		});
		return loading;
	}

	/**
	 * Uses the default loading message and allows cancel by the back key and by an outside touch.
	 */
	public static LoadingDialog getLoadingDialog(Context context) {
		return getLoadingDialog(context, true);
	}

	/**
	 * Changes only the view, so it has no effect before onCreate and is not kept for later.
	 */
	public void setMsg(String msg) {
		if (tips_loading_msg != null) {
			tips_loading_msg.setText(msg);
		}
	}
}
