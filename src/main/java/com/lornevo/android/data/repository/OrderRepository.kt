/*
 * Wraps the order DAO. List and count queries pass its LiveData through. Every write except
 * clearOrders is deferred in Observable.fromCallable and emits true once the DAO call returns
 * without throwing. clearOrders subscribes by itself and returns nothing.
 */
package com.lornevo.android.data.repository

import android.arch.lifecycle.LiveData
import com.lornevo.android.data.model.Order
import com.lornevo.android.usecase.ServiceLocator
import com.lornevo.android.usecase.SingleSchedulerTransformer
import io.reactivex.Observable

class OrderRepository {

    private val orderDAO by lazy { ServiceLocator.Companion.databaseManager.orderDao() }

    fun getOrders(): LiveData<List<Order>> = orderDAO.loadAll()

    fun insertOrder(order: Order): Observable<Boolean> {
        return Observable.fromCallable {
            orderDAO.insertAll(order)
        }.compose(SingleSchedulerTransformer()).map { true }
    }

    fun saveOrders(orders: List<Order>): Observable<Boolean> {
        return Observable.fromCallable {
            orderDAO.insertAll(*orders.toTypedArray())
        }.compose(SingleSchedulerTransformer()).map { true }
    }

    /**
     * Null arguments become 0, empty text and 0 before insertEntry is called. For example, id 7
     * with status "FILLED" and a null total passes 7, "FILLED", 0.
     */
    fun updateOrderStatus(id: Long?, status: String?, total: Long?): Observable<Boolean> {
        return Observable.fromCallable {
           orderDAO.insertEntry(
                    id ?: 0,
                    status ?: "",
                    total ?: 0
            )
        }.compose(SingleSchedulerTransformer()).map { true }
    }

    fun getOrderCount(): LiveData<Int> {
        return orderDAO.count()
    }

    /**
     * toLongArray unboxes the ids into the primitive LongArray that the vararg deleteByIds
     * expects.
     */
    fun deleteOrders(ids: List<Long>): Observable<Boolean> {
        return Observable.fromCallable {
            orderDAO.deleteByIds(*ids.toLongArray())
        }.compose(SingleSchedulerTransformer()).map { true }
    }

    fun clearOrders() {
        Observable.fromCallable {
            orderDAO.clear()
        }.compose(SingleSchedulerTransformer()).subscribe()

    }
}
