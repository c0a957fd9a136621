/*
 * Receives an asynchronously loaded bitmap, shows it in the QR image view and stores it in the
 * shared reference that the save handler reads; a failed load leaves both unchanged.
 */
package com.lornevo.android.presentation.dialog;

import android.graphics.Bitmap;

import com.lornevo.android.binding.ShareQrBinding;
import com.utilities.lib.glide.BitmapCallback;

import kotlin.jvm.internal.Ref;

public final class ImageLoadCallback implements BitmapCallback {
	final Ref.ObjectRef<Bitmap> ref;
	final ShareQrBinding binding;

	ImageLoadCallback(Ref.ObjectRef<Bitmap> ref, ShareQrBinding binding) {
		this.ref = ref;
		this.binding = binding;
	}

	@Override
	public void onBitmapLoaded(Bitmap bm) {
		this.ref.element = bm;
		this.binding.ivQrCode.setImageBitmap(bm);
	}

	@Override
	public void onLoadFailed(Exception e) {
	}
}
