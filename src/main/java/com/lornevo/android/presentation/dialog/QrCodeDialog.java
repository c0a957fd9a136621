/*
 * Builds a non-cancelable dialog that shows a QR image and hands it to a callback when the user
 * saves. The content may be a Bitmap, shown at once, or a String passed to ImageUtils for loading.
 * A loaded bitmap reaches the view and a shared reference through ImageLoadCallback. Save passes
 * that reference's current value to the callback and dismisses; close only dismisses.
 */
package com.lornevo.android.presentation.dialog;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;

import com.intercoinx.android.cn.R;
import com.lornevo.android.binding.ShareQrBinding;
import com.utilities.lib.dialog.DialogItem;
import com.utilities.lib.glide.ImageUtils;

import kotlin.jvm.internal.Ref;

public final class QrCodeDialog extends DialogItem {

	private final Object content;
	private final BitmapCallback callback;

	public QrCodeDialog(Object content, BitmapCallback bitmapCallback) {
		this.content = content;
		this.callback = bitmapCallback;
	}

	@Override
	public Dialog createDialog(Context context) {
		ShareQrBinding binding = (ShareQrBinding) DataBindingUtil.inflate(
				LayoutInflater.from(context),
				R.layout.dialog_qr_code,
				null,
				false
		);
		// Holder shared with the load callback and the save handler; it stays null for content of
		// any other type, or until a load succeeds.
		final Ref.ObjectRef<Bitmap> ref = new Ref.ObjectRef<Bitmap>();
		ref.element = null;
		if (content instanceof Bitmap) {
			binding.ivQrCode.setImageBitmap((Bitmap) content);
			ref.element = (Bitmap) content;
		} else if (content instanceof String) {
			ImageUtils.INSTANCE.loadBitmap(context, (String) content, new ImageLoadCallback(ref, binding));
		}
		binding.tvSave.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View view) {
				BitmapCallback bitmapCallback = getCallback(QrCodeDialog.this);
				if (bitmapCallback != null) {
					// Can receive null if the image has not loaded yet, the load failed, or the
					// content was neither type.
					bitmapCallback.onBitmapSelected((Bitmap) ref.element);
				}

				Dialog dialog = QrCodeDialog.this.getDialog();
				if (dialog != null) {
					dialog.dismiss();
				}

			}
		});
		binding.tvClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View view) {
				Dialog dialog = QrCodeDialog.this.getDialog();
				if (dialog != null) {
					dialog.dismiss();
				}

			}
		});
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setView(binding.getRoot());
		AlertDialog alertDialog = builder.create();
		// With both flags off, only save and close dismiss the dialog.
		alertDialog.setCancelable(false);
		alertDialog.setCanceledOnTouchOutside(false);
		return alertDialog;
	}

	public static final BitmapCallback getCallback(QrCodeDialog dialog) {
		return dialog.callback;
	}

	public interface BitmapCallback {
		void onBitmapSelected(@Nullable Bitmap bitmap);
	}

}
