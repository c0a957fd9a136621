/*
 * Shows one news article taken from the host, with a full-width square image, author, post date,
 * HTML body in a WebView and a list of related articles. The host is found through
 * NewsDetailCallback, which supplies the current news and receives the code of any related article
 * tapped. All views are filled once in initViews, called from onViewCreated, and the WebView is
 * destroyed in onDestroy.
 */
package com.lornevo.android.presentation.news.fragment

import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import com.intercoinx.android.cn.R
import com.lornevo.android.ViewIds
import com.lornevo.android.common.WebViewHelper
import com.lornevo.android.data.response.NewsDetailResponse
import com.lornevo.android.presentation.base.BaseFragment2
import com.lornevo.android.presentation.main.fragments.home.items.NewsItem
import com.utilities.lib.glide.ImageUtils
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale

class NewsDetailFragment : BaseFragment2(), FlexibleAdapter.OnItemClickListener {

  /**
   * Created on first use with no items and this fragment as click listener; the related items are
   * supplied later by updateDataSet.
   */
  private val adapterNews by lazy { FlexibleAdapter<IFlexible<*>>(null, this) }

  override fun onItemClick(position: Int): Boolean {
    // Out-of-range positions are ignored, but the click is still reported as handled.
    if (position >= 0 && adapterNews.itemCount > position) {
      val notice = (adapterNews.getItem(position) as NewsItem).news
      listener?.setMessage(notice.code)
    }
    return true
  }

  /**
   * Host lookup tries the parent fragment, then the activity, then the context; with none
   * implementing the callback it is null and every call through it does nothing.
   */
  private val listener get() = (parentFragment as? NewsDetailCallback) ?: activity as? NewsDetailCallback ?: context as? NewsDetailCallback

  interface NewsDetailCallback {
    fun setMessage(code: String?)
    fun getCurrentNews(): NewsDetailResponse?
  }

  companion object NewsDetailFactory {
    /**
     * Shared by all instances and fixed to Locale.US, so dates always use Western digits.
     */
    private val dayFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)

    fun create(): NewsDetailFragment {
      val arguments = Bundle()
      val fragment = NewsDetailFragment()
      fragment.arguments = arguments
      return fragment
    }
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = inflater.inflate(R.layout.fragment_news_detail, container, false)

  override fun onDestroy() {
    super.onDestroy()
    view?.findViewById<WebView>(ViewIds.wvContent)?.destroy()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    initViews()
  }

  fun initViews() {
    val view = requireView()
    val dataNews = listener?.getCurrentNews()
    val notice = dataNews?.dataNews
    view.findViewById<ImageView>(ViewIds.ivBack)!!.setOnClickListener {
      activity?.onBackPressed()
    }
    context?.let {
      // Image is made a square as wide as the screen, e.g. a 1080 px wide display gives 1080 by
      // 1080.
      val displayMetrics = DisplayMetrics()
      activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
      val width = displayMetrics.widthPixels
      view.findViewById<ImageView>(ViewIds.ivNews)!!.apply {
        layoutParams = ConstraintLayout.LayoutParams(width, width)
      }.also { newsImage ->
        ImageUtils.loadImage(it, notice?.imageUrl, newsImage)
      }
    }
    // A null or empty author falls back to the string resource label_new_user.
    val postedBy = if (!TextUtils.isEmpty(notice?.createdBy)) notice?.createdBy else getString(R.string.label_new_user)
    view.findViewById<TextView>(ViewIds.tvPostedBy)!!.text = getString(R.string.posted_by, postedBy)
    // Date text is only set when the article has a creation time.
    notice?.createdAt?.let {
      val time = dayFormat.format(it)
      view.findViewById<TextView>(ViewIds.tvCreatedAtTime)!!.text = time
    }
    view.findViewById<WebView>(ViewIds.wvContent)!!.apply {
      // Passes the current dark-theme flag so the HTML content can be styled to match.
      WebViewHelper.instance.loadHtmlContent(notice?.content, this, isDarkTheme())
    }
    val items = ArrayList<IFlexible<*>>()
    // Related articles are wrapped as NewsItem rows; none gives an empty list.
    listener?.getCurrentNews()?.related?.forEach {
      items.add(NewsItem(it))
    }
    view.findViewById<RecyclerView>(ViewIds.rcvNews)!!.apply {
      layoutManager = LinearLayoutManager(this@NewsDetailFragment.context)
      isNestedScrollingEnabled = false
      adapter = adapterNews
    }.also {
      adapterNews.updateDataSet(items)
    }
  }
}
