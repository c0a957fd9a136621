/*
 * Binds one news notice to a card row in a flexible list. The title is always set, the creation
 * time is shown as a relative age or as a calendar date, and the image is loaded only when the
 * notice has a URL. The item keeps its notice for its whole life and reads it again on every bind.
 */
package com.lornevo.android.presentation.main.fragments.home.items;

import eu.davidea.flexibleadapter.items.IFlexible;

import android.content.Context;
import android.widget.ImageView;

import com.intercoinx.android.cn.R;
import com.lornevo.android.binding.NewsCardBinding;
import com.lornevo.android.data.model2.Notice;
import com.lornevo.android.presentation.base.BindingAdapter;
import com.utilities.lib.glide.ImageUtils;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class NewsItem extends BindingAdapter<NewsCardBinding> {

    private final Notice news;

    public static final Companion Companion = new Companion(null);

    /**
     * Shared by all rows; it formats in the device's default time zone, so a timestamp near
     * midnight can show a different day than the server's.
     */
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    public final Notice getNews() {
        return news;
    }

    @Override
    public void bindItem(FlexibleAdapter<? extends IFlexible<?>> adapter, NewsCardBinding binding, int i, List<Object> list) {
        Long longDate = getNews().getCreatedAt();
        String stringDate = "";
        String imgUrl = getNews().getImageUrl();
        if(longDate != null){
            long long1 = longDate.longValue();
            long long2 = System.currentTimeMillis();
            // Age in milliseconds, and each branch truncates when it divides: 125000 ms is not
            // under 60000 but is under 3600000, so it shows as 2 minutes, and 59999 ms shows as 59
            // seconds.
            long diff = long2 - long1;
            if (diff <  60000) {
                stringDate = binding.getRoot().getContext().getString(R.string.quantity_seconds, diff/1000);
            }else if(diff <  3600000){
                stringDate = binding.getRoot().getContext().getString(R.string.quantity_minutes, diff/60000);
            }else if(diff <  86400000){
                stringDate = binding.getRoot().getContext().getString(R.string.quantity_hours, diff/3600000);
            }else{
                // An age of a day or more falls back to a plain year-month-day date.
                stringDate = dateFormat.format(getNews().getCreatedAt());
            }
            binding.time.setText(stringDate);
        }

        if(imgUrl != null){
            ImageUtils util = ImageUtils.INSTANCE;
            Context context = binding.getRoot().getContext();
            ImageView ivNews = binding.ivNews;
            Intrinsics.checkExpressionValueIsNotNull(ivNews, "binding.ivNews");
            // mask 8: the fourth argument takes its default value
            ImageUtils.loadImage$default(util, context, imgUrl, ivNews, false, 8, null);
        }

        binding.title.setText(getNews().getTitle());
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_new;
    }

    public NewsItem(Notice news) {
        super();
        // A null notice fails here rather than at bind time.
        Intrinsics.checkParameterIsNotNull(news, "model");
        this.news = news;
    }

    public static final class Companion {
        private Companion(){

        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
