/*
 * Screen that displays coin details taken from the LiveData of an activity-scoped
 * ExchangeChartPresenter. After the base class binds views, onViewCreated sets up the explorer
 * RecyclerView and starts observing. Each emitted value is passed to updateCoinInfo, which fills
 * the text views, loads the coin icon and rebuilds the explorer list. Tapping a row opens that
 * item's text as a URI with ACTION_VIEW.
 */
package com.lornevo.android.presentation.chart.fragments.info

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.intercoinx.android.cn.R
import com.lornevo.android.common.resource.formatAmount
import com.lornevo.android.data.response.CoinInfoResponse
import com.lornevo.android.presentation.base.BaseFragment2
import com.lornevo.android.presentation.chart.ExchangeChartPresenter
import com.lornevo.android.usecase.ServiceLocator
import com.utilities.lib.glide.ImageUtils
import eu.davidea.flexibleadapter.FlexibleAdapter
import kotlinx.android.synthetic.main.fragment_overview_info.*

class InfoFragment : BaseFragment2(), FlexibleAdapter.OnItemClickListener {

  // Scoped to the activity, so every fragment of that activity gets the same presenter instance.
  // The value is null if the fragment is detached at first access, and lazy keeps that null.
  private val coinInfo: LiveData<CoinInfoResponse>? by lazy {
    this.activity?.let {
      ViewModelProviders.of(it)
        .get(ExchangeChartPresenter::class.java)
        .coinInfoLiveData
    }
  }

  // Passing this registers the fragment as the item click listener; the list starts empty.
  private val explorerAdapter: FlexibleAdapter<ExplorerItem> by lazy {
    FlexibleAdapter<ExplorerItem>(null, this)
  }

  companion object {
    /**
     * Arguments are set to an empty bundle.
     */
    fun newInstance(): InfoFragment {
      val args = Bundle()
      val fragment = InfoFragment()
      fragment.arguments = args
      return fragment
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    return inflater.inflate(R.layout.fragment_overview_info, container, false)
  }

  // Only delegates; the base class clears the view cache.
  override fun onDestroyView() {
    super.onDestroyView()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    rvExplorer.apply {
      layoutManager = LinearLayoutManager(context)
      isNestedScrollingEnabled = false
      // Fixed size tells RecyclerView that item changes do not resize it.
      setHasFixedSize(true)
      adapter = explorerAdapter
    }

    // The fragment is the lifecycle owner, so updates stop once it is destroyed, and the latest
    // value is delivered when it starts.
    coinInfo?.observe(this, Observer {
      updateCoinInfo(it)
    })
  }

  private fun updateCoinInfo(info: CoinInfoResponse?) {
    val marketCap = info?.marketCap?.formatAmount(2) + " USD"
    val circulatingSupply = "${info?.circulatingSupply?.formatAmount(2)} ${info?.coinCodeFirst}"
    val maxSupply = "${info?.maxSupply?.formatAmount(2)} ${info?.coinCodeFirst}"

    tvMarketCap.text = marketCap
    ImageUtils.loadImage(
      context!!,
      ServiceLocator.Companion.getLocalSource().findItemByName(info?.coinCodeFirst)?.linkIcon,
      ivIconCoin
    )
    tvCoinName.text =
      info?.coinCodeFirst ?: getString(R.string.label_empty_divider)
    // Rank falls back to the placeholder string and is converted with toString, because its type
    // may not be a string.
    tvRank.text =
      (info?.rank ?: getString(R.string.label_empty_divider)).toString()
    tvSupply.text = circulatingSupply
    tvTotalSupply.text = maxSupply
    tvAbout.text =
      info?.about ?: getString(R.string.label_empty_divider)
    tvIssueDate.text = info?.issueDate
    tvIssuePrice.text = info?.issuePrice

    // Each explorer string becomes one ExplorerItem; a null info or explorer list passes null to
    // the adapter.
    explorerAdapter.updateDataSet(
      info?.explorer?.map { ExplorerItem(it) }
    )
  }

  // Negative positions are ignored. The method returns true in both cases, marking the click as
  // handled.
  override fun onItemClick(position: Int): Boolean {
    if (position >= 0) {
      val explorerItem = explorerAdapter.getItem(position) as ExplorerItem
      val detailsUrl = explorerItem.text
      startActivity(
        Intent(
          Intent.ACTION_VIEW,
          Uri.parse(detailsUrl)
        )
      )
    }
    return true
  }

}
