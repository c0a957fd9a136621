/*
 * Shows the user's notifications in a list backed by a FlexibleAdapter whose items come from a
 * NotificationPresenter. When the view is created it shows a loading state and asks the presenter
 * to load. The NotificationView overrides then attach the adapter, refresh one row or mark every
 * row as read. Tapping an unread row asks the presenter to mark that position read, and the header
 * button asks it to clear all. The adapter is built from check(), so first touching the adapter
 * also creates the presenter and attaches this fragment to it.
 */
package com.lornevo.android.presentation.notification

import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.intercoinx.android.cn.R
import com.lornevo.android.presentation.base.BaseFragment2
import com.lornevo.android.presentation.notification.adapter.NotificationItemDelegate
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import kotlinx.android.synthetic.main.fragment_notification.*

class NotificationFragment : BaseFragment2() , FlexibleAdapter.OnItemClickListener , NotificationView {

    // Built on first use from the presenter's items at that moment, with this fragment as the
    // click listener.
    private val adapter : FlexibleAdapter<IFlexible<*>> by lazy {
        FlexibleAdapter(check() , this)
    }
    // Scoped to this fragment through ViewModelProviders, so the same instance is returned while
    // the fragment's ViewModel store lives. attachView runs only when the lazy value is first
    // created.
    private val presenter : NotificationPresenter by lazy {
        val presenter = ViewModelProviders.of(this).get(NotificationPresenter::class.java)
        return@lazy presenter.apply { attachView(this@NotificationFragment) }
    }

    // Items currently held by the presenter
    fun check(): List<IFlexible<*>> {
        return presenter.getItemsNoti()
    }

    override fun onItemClick(position: Int): Boolean {
        // Out-of-range positions such as -1 are ignored. Every item is cast to
        // NotificationItemDelegate, and markAsRead is called only when hasRead is false.
        if(position >= 0 && adapter.itemCount > position){
            (adapter.getItem(position) as NotificationItemDelegate).let {listener->
                if(listener.model.hasRead == false) presenter.markAsRead(position)
            }
        }
        // Returns true for every click, including ignored ones.
        return true
    }

    override fun notifyDataChanged() {
      // The adapter is attached to the list only once it has items. With none, loading ends and
      // the no-data label is shown.
      if(adapter.itemCount > 0){
        rcv.adapter = adapter
        hideLoading()
        tvNoData.visibility = View.GONE 
      } else {
        hideLoading()
        tvNoData.visibility = View.VISIBLE
      }
    }

    // Updates the local model and redraws only that row, without bounds-checking the position. The
    // position is the one handed to markAsRead from onItemClick.
    override fun notifyItemChanged2(position: Int) {
        hideLoading()
        val model = (adapter.getItem(position) as NotificationItemDelegate).model
        model.hasRead = true
        adapter.notifyItemChanged(position)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_notification , container , false)
    // The layout manager is set here, but the adapter is attached only later in notifyDataChanged.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        showLoading()
        presenter.loadNotifications()
        rcv.layoutManager = LinearLayoutManager(context)

        ivBack.setOnClickListener {
            activity?.onBackPressed()
        }

        // The loading state stays shown until a presenter callback such as onCleared hides it.
        tvMarkAllAsRead.setOnClickListener {
            showLoading()
            presenter.clearAll()
        }
    }

    // Marks every item returned by check() as read and redraws the whole list. Each item must be a
    // NotificationItemDelegate or the cast throws.
    override fun onCleared() {

        hideLoading()
        check().forEach{

            (it as NotificationItemDelegate).let{
                it.model.hasRead = true
            }

        }
        adapter.notifyDataSetChanged()
    }



    override fun onDestroyView() {
        super.onDestroyView()
    }
}
