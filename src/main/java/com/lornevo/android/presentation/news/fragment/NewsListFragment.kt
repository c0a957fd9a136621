package com.lornevo.android.presentation.news.fragment

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import com.intercoinx.android.cn.R
import com.lornevo.android.ViewIds
import com.lornevo.android.presentation.base.BaseFragment2
import com.lornevo.android.presentation.main.fragments.home.items.NewsItem

/**
 * Shows a list of news items handed over by the host through NewsListCallback, plus a back button.
 * The adapter is built lazily with the host's items, so the host must be reachable when the
 * RecyclerView is set up in onViewCreated. Tapping a row sends that article's code back through
 * setPaymentMethodId.
 */
class NewsListFragment : BaseFragment2(), FlexibleAdapter.OnItemClickListener {

  /**
   * The host list is read once at first access; later changes on the host are not picked up, and
   * with no host the adapter starts with a null list.
   */
  private val adapterNews by lazy { FlexibleAdapter<IFlexible<*>>(listener?.getNewsItems(), this) }

  override fun onItemClick(position: Int): Boolean {
    val notice = (adapterNews.getItem(position) as NewsItem).news
    listener?.setPaymentMethodId(notice.code)
    return true
  }

  /**
   * Host lookup order is parent fragment, then activity, then context; null when none implements
   * the callback.
   */
  private val listener get() = (parentFragment as? NewsListCallback) ?: activity as? NewsListCallback ?: context as? NewsListCallback

  interface NewsListCallback {
    fun setPaymentMethodId(code: String?)
    fun getNewsItems(): List<IFlexible<*>>
  }

  companion object NewsListFactory {
    fun create(): NewsListFragment {
      val arguments = Bundle()
      val fragment = NewsListFragment()
      fragment.arguments = arguments
      return fragment
    }
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = inflater.inflate(R.layout.fragment_news_list, container, false)

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    view.findViewById<ImageView>(ViewIds.ivBack)!!.setOnClickListener {
      activity?.onBackPressed()
    }
    view.findViewById<RecyclerView>(ViewIds.rcvNews)!!.apply {
      layoutManager = LinearLayoutManager(this@NewsListFragment.context)
      // Assigning the adapter here is its first use, which triggers the lazy read of the host's
      // items.
      adapter = adapterNews
    }
  }
}
