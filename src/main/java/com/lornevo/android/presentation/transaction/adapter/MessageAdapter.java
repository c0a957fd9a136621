/*
 * Renders a transaction chat list in a RecyclerView, turning each TransactionParams entry into one
 * of seven row kinds: own text, other-user text, own image, other-user image, helper text, helper
 * image, or a notify row. getItemViewType reads the item's getPageSize value, onCreateViewHolder
 * inflates the matching data-binding layout and holder, and onBindViewHolder hands the item to
 * that holder's bind. Image rows load a bitmap from the item's getKeyword value and size their
 * view through the shared displayBitmap. Taps on image rows and on some notify rows go to the
 * ActionListener given to the constructor, which may be null.
 */
package com.lornevo.android.presentation.transaction.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.Bitmap;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.intercoinx.android.cn.R;
import com.lornevo.android.binding.ImageItemBinding;
import com.lornevo.android.binding.MessageItemBinding;
import com.lornevo.android.binding.OtherUserImageBinding;
import com.lornevo.android.binding.OtherUserMessageBinding;
import com.lornevo.android.binding.TimeMessageItemBinding;
import com.lornevo.android.common.ViewHelper;
import com.lornevo.android.presentation.transaction.model.TransactionParams;
import com.utilities.lib.glide.BitmapCallback;
import com.utilities.lib.glide.ImageUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public final class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	/**
	 * Kept by reference, not copied, so getItemCount and binding read the caller's list directly;
	 * changes to that list only show up after the usual RecyclerView notify calls.
	 */
	private final ArrayList<TransactionParams> items;
	private final Context context;
	private final ActionListener listener;

	/**
	 * Shared by every NotifyViewHolder; turns a millisecond timestamp into year-month-day, a dash,
	 * then hour:minute:second, always in the US locale.
	 */
	private static final SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd - HH:mm:ss", Locale.US);

	/**
	 * Row tap callbacks: onCloseClicked receives the tapped image row's getKeyword value, and
	 * onTradeClosed fires when a notify row carrying a closing string is tapped.
	 */
	public interface ActionListener {
		void onCloseClicked(String url);
		void onTradeClosed();
	}

	public MessageAdapter(Context context, ArrayList<TransactionParams> items, ActionListener listener) {
		this.context = context;
		this.items = items;
		this.listener = listener;
	}

	/**
	 * A null getPageSize falls back to 0, so such items render as own text messages. Value 2, and
	 * any other unlisted number, reaches the default branch of both switches and becomes a notify
	 * row.
	 */
	@Override
	public int getItemViewType(int position) {

		// 0 -> user message, 1 -> friend message, 3 -> user image, 4 -> friend image,
		// 5 -> helper message, 6 -> helper image, anything else -> notify
		Integer viewType = items.get(position).getPageSize();
		return viewType != null ? viewType : 0;

	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

		TransactionParams item = items.get(position);

		// The type is worked out again here rather than read from the holder; the instanceof
		// checks leave a holder of an unexpected class unbound instead of throwing
		// ClassCastException.
		switch (getItemViewType(position)) {
			case 0:
				if(holder instanceof MyMessageViewHolder) {
					MyMessageViewHolder myMessageHolder = (MyMessageViewHolder) holder;
					myMessageHolder.bind(item);
				}
				break;
			case 1:
				if(holder instanceof OtherMessageViewHolder) {
					OtherMessageViewHolder otherMessageHolder = (OtherMessageViewHolder) holder;
					otherMessageHolder.bind(item);
				}
				break;
			case 3:
				if(holder instanceof MyImageViewHolder) {
					MyImageViewHolder myImageHolder = (MyImageViewHolder) holder;
					myImageHolder.bind(item);
				}
				break;
			case 4:
				if(holder instanceof OtherImageViewHolder) {
					OtherImageViewHolder otherImageHolder = (OtherImageViewHolder) holder;
					otherImageHolder.bind(item);
				}
				break;
			case 5:
				if(holder instanceof HelperMessageViewHolder) {
					HelperMessageViewHolder helperMessageHolder = (HelperMessageViewHolder) holder;
					helperMessageHolder.bind(item);
				}
				break;
			case 6:
				if(holder instanceof HelperImageViewHolder) {
					HelperImageViewHolder helperImageHolder = (HelperImageViewHolder) holder;
					helperImageHolder.bind(item);
				}
				break;
			default:
				if(holder instanceof NotifyViewHolder) {
					NotifyViewHolder notifyHolder = (NotifyViewHolder) holder;
					notifyHolder.bind(item);
				}
				break;
		}
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	/**
	 * Each case must create the holder class that the same case in onBindViewHolder checks for, or
	 * that row stays blank. Helper rows reuse the other-user layouts and bindings and differ only
	 * in how their holders bind.
	 */
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        ViewDataBinding binding;
		RecyclerView.ViewHolder holder;

        switch (viewType) {
            case 0:
                binding = DataBindingUtil
						.inflate(LayoutInflater.from(context), R.layout.item_my_message, parent, false);
                holder = new MyMessageViewHolder((MessageItemBinding)binding);
                break;
            case 1:
                binding = DataBindingUtil
						.inflate(LayoutInflater.from(context), R.layout.item_other_message, parent, false);
                holder = new OtherMessageViewHolder((OtherUserMessageBinding)binding);
                break;
            case 3:
                binding = DataBindingUtil
						.inflate(LayoutInflater.from(context), R.layout.item_my_image_message, parent, false);
                holder = new MyImageViewHolder((ImageItemBinding)binding);
                break;
            case 4:
                binding = DataBindingUtil
						.inflate(LayoutInflater.from(context), R.layout.item_other_image_message, parent, false);
                holder = new OtherImageViewHolder((OtherUserImageBinding)binding);
                break;
            case 5:
                binding = DataBindingUtil
						.inflate(LayoutInflater.from(context), R.layout.item_other_message, parent, false);
                holder = new HelperMessageViewHolder((OtherUserMessageBinding)binding);
                break;
            case 6:
                binding = DataBindingUtil
						.inflate(LayoutInflater.from(context), R.layout.item_other_image_message, parent, false);
                holder = new HelperImageViewHolder((OtherUserImageBinding)binding);
                break;
            default:
                binding = DataBindingUtil
						.inflate(LayoutInflater.from(context), R.layout.item_notify_message, parent, false);
                holder = new NotifyViewHolder((TimeMessageItemBinding)binding);
                break;
        }

        return holder;
	}

	/**
	 * Sizes the view by the bitmap's shape before showing it: wider than tall gives 200x150 dp,
	 * taller than wide 150x200 dp, square 200x200 dp. For a 1024x768 bitmap w > h, so the view
	 * becomes 200 dp wide and 150 dp high, whatever the pixel count. The layout params are changed
	 * in place, so requestLayout is needed for the new size to apply.
	 */
	public void displayBitmap(Bitmap bm, ImageView image) {

		int w = bm.getWidth();
		int h = bm.getHeight();
		if (w > h) {
			image.getLayoutParams().width = ViewHelper.INSTANCE.dpToPx(context, 200.0F);
			image.getLayoutParams().height = ViewHelper.INSTANCE.dpToPx(context, 150.0F);
		}
		else if (w < h) {
			image.getLayoutParams().width = ViewHelper.INSTANCE.dpToPx(context, 150.0F);
			image.getLayoutParams().height = ViewHelper.INSTANCE.dpToPx(context, 200.0F);
		}
		else {
			image.getLayoutParams().width = ViewHelper.INSTANCE.dpToPx(context, 200.0F);
			image.getLayoutParams().height = ViewHelper.INSTANCE.dpToPx(context, 200.0F);
		}
		image.setImageBitmap(bm);
		image.requestLayout();
	}

	public final class MyMessageViewHolder extends RecyclerView.ViewHolder {

        private final MessageItemBinding binding;

        public MyMessageViewHolder(MessageItemBinding binding) {

            super(binding.getRoot());
            this.binding = binding;
        }

		/**
		 * Only the text is set; this layout has no avatar to fill.
		 */
		public void bind(final TransactionParams item) {

			binding.message.setText(item.getKeyword());
		}
	}

	public final class OtherMessageViewHolder extends RecyclerView.ViewHolder {

		private final OtherUserMessageBinding binding;

		public OtherMessageViewHolder(OtherUserMessageBinding binding) {

			super(binding.getRoot());
			this.binding = binding;
		}

		public void bind(final TransactionParams item) {

			binding.tvOtherMessage.setText(item.getKeyword());
			// The avatar comes from the item's getCursor value, separate from the text taken from
			// getKeyword.
			ImageUtils.INSTANCE.loadImage(binding.getRoot().getContext(), item.getCursor(), binding.ivOtherUser, false);
		}
	}

	public final class HelperMessageViewHolder extends RecyclerView.ViewHolder {

		private final OtherUserMessageBinding binding;

		public HelperMessageViewHolder(OtherUserMessageBinding binding) {

			super(binding.getRoot());
			this.binding = binding;
		}

		public void bind(final TransactionParams item) {

			Context context = binding.getRoot().getContext();
			binding.tvOtherMessage.setText(item.getKeyword());
			// Helper rows always show the fixed helper drawable in the avatar slot instead of
			// loading an image.
			binding.ivOtherUser.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.img_helper));
		}
	}

	public final class NotifyViewHolder extends RecyclerView.ViewHolder {

		private final TimeMessageItemBinding binding;
		/**
		 * Read once from the freshly inflated layout so that a reused holder can undo the red
		 * colour set for the notice string.
		 */
		private final ColorStateList defaultMessageColors;

		public NotifyViewHolder(TimeMessageItemBinding binding) {
			super(binding.getRoot());
			this.binding = binding;
			this.defaultMessageColors = binding.tvMessage.getTextColors();
		}

		public void bind(final TransactionParams item) {

			final Context context = binding.getRoot().getContext();

			// The notice string is shown in red with no time. Every other text restores the
			// default colours, because holders are reused and would otherwise keep the red from an
			// earlier row.
			if(context.getString(R.string.notify_notice_transaction).equals(item.getKeyword())) {
				binding.tvMessage.setTextColor(ContextCompat.getColor(context, R.color.red_error));
				binding.tvTime.setVisibility(View.GONE);
			} else {

				binding.tvMessage.setTextColor(defaultMessageColors);
				Long timestamp = item.getTimestamp();
				// With no timestamp the time view is hidden, so a reused row does not keep a time
				// from the item it showed before.
				if (timestamp != null) {
					Calendar calendar = Calendar.getInstance();
					calendar.setTimeInMillis(timestamp);

					binding.tvTime.setText(timeFormat.format(calendar.getTime()));
					binding.tvTime.setVisibility(View.VISIBLE);
				} else {
					binding.tvTime.setVisibility(View.GONE);
				}
			}

			binding.tvMessage.setText(item.getKeyword());
			// Each bind replaces the previous listener. Only the cancel, time-out-expired and
			// trade-finished strings call onTradeClosed; a tap on any other notify text does
			// nothing. The keyword is compared with localized resource strings, so it must match
			// the current locale's text exactly.
			binding.tvMessage.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					String keyword = item.getKeyword();
					if ((context.getString(R.string.notify_cancel_transaction).equals(keyword))
							|| (context.getString(R.string.notify_transaction_time_out_expired).equals(keyword))
							|| (context.getString(R.string.notify_trade_finished).equals(keyword))) {
						if (listener!=null) listener.onTradeClosed();

					}
				}
			});
		}
	}

	public final class MyImageViewHolder extends RecyclerView.ViewHolder {

		private final ImageItemBinding binding;

		public MyImageViewHolder(ImageItemBinding binding) {

			super(binding.getRoot());
			this.binding = binding;
		}

		public void bind(final TransactionParams item) {

			Context context = binding.getRoot().getContext();
			// The bitmap arrives through the callback and is sized by displayBitmap; a failed load
			// calls nothing, so the view is not changed.
			ImageUtils.INSTANCE.loadBitmap(context, item.getKeyword(), new BitmapCallback() {
				@Override
				public void onBitmapLoaded(Bitmap bm) {
					displayBitmap(bm, binding.myImage);
				}

				@Override
				public void onLoadFailed(Exception e) {

				}
			});
			// The tap passes onCloseClicked the same getKeyword value that was used to load the
			// image.
			binding.myImage.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					if (listener!=null) listener.onCloseClicked(item.getKeyword());
				}
			});
		}
	}

	public final class OtherImageViewHolder extends RecyclerView.ViewHolder {

		private final OtherUserImageBinding binding;

		public OtherImageViewHolder(OtherUserImageBinding binding) {

			super(binding.getRoot());
			this.binding = binding;
		}

		public void bind(final TransactionParams item) {

			// Two images load here: the sender's avatar from getCursor into ivOtherUser, and the
			// message image from getKeyword into otherImage through displayBitmap.
			ImageUtils.INSTANCE.loadImage(binding.getRoot().getContext(), item.getCursor(), binding.ivOtherUser, false);
			ImageUtils.INSTANCE.loadBitmap(binding.getRoot().getContext(), item.getKeyword(), new BitmapCallback() {
				@Override
				public void onBitmapLoaded(Bitmap bm) {
					displayBitmap(bm, binding.otherImage);
				}

				@Override
				public void onLoadFailed(Exception e) {

				}
			});
			binding.otherImage.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					if (listener!=null) listener.onCloseClicked(item.getKeyword());
				}
			});
		}
	}

	public final class HelperImageViewHolder extends RecyclerView.ViewHolder {

		private final OtherUserImageBinding binding;

		public HelperImageViewHolder(OtherUserImageBinding binding) {

			super(binding.getRoot());
			this.binding = binding;
		}

		public void bind(final TransactionParams item) {

			Context context = binding.getRoot().getContext();
			// The avatar is the fixed helper drawable; the message image then loads from
			// getKeyword like the other image rows.
			binding.ivOtherUser.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.img_helper));
			ImageUtils.INSTANCE.loadBitmap(context, item.getKeyword(), new BitmapCallback() {
				@Override
				public void onBitmapLoaded(Bitmap bm) {
					displayBitmap(bm, binding.otherImage);
				}

				@Override
				public void onLoadFailed(Exception e) {

				}
			});
		}
	}

}
