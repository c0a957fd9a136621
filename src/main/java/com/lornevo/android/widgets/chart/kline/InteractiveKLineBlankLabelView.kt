/*
 * Wraps one InteractiveKLineView in a FrameLayout, gives its KlineRenderer a style read from this
 * view's attributes, and registers five render layers plus a price marker and a time marker on
 * that renderer. The constructor reads the dimension heights first, then builds the layers, and
 * only then registers them, because both later steps use the earlier values. Callers choose the
 * one visible layer through the show methods. Each of those hides the other four, keeps that
 * layer's highlightRect and asks the chart to re-apply its layers. Data arrives through
 * setEntrySet, and the two use*Render methods swap the chart's renderer back and forth.
 */
package com.lornevo.android.widgets.chart.kline

import android.content.Context
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout
import com.intercoinx.android.cn.R
import com.lornevo.android.widgets.chart.kline.data.CandleSeries
import com.lornevo.android.widgets.chart.kline.data.RenderLayerFive
import com.lornevo.android.widgets.chart.kline.data.RenderLayerFour
import com.lornevo.android.widgets.chart.kline.data.RenderLayerOne
import com.lornevo.android.widgets.chart.kline.data.RenderLayerThree
import com.lornevo.android.widgets.chart.kline.data.RenderLayerTwo
import com.lornevo.android.widgets.chart.kline.marker.PriceMarker
import com.lornevo.android.widgets.chart.kline.marker.TimeMarker
import com.lornevo.android.widgets.chart.kline.render.AxisPainter
import com.lornevo.android.widgets.chart.kline.render.BarPainter
import com.lornevo.android.widgets.chart.kline.render.GridRenderer
import com.lornevo.android.widgets.chart.kline.render.LinePainter
import com.lornevo.android.widgets.chart.kline.render.OverlayRenderer
import com.lornevo.android.widgets.chart.kline.render.SeriesLineRenderer
import com.lornevo.android.widgets.chart.kline.render.TickRenderer
import com.lornevo.android.widgets.chart.kline.render.TrendLineRenderer
import com.lornevo.android.widgets.chart.kline.renderer.DefaultRender
import com.lornevo.android.widgets.chart.kline.renderer.KlineRenderer
import com.lornevo.android.widgets.chart.kline.util.ChartUtils

class InteractiveKLineBlankLabelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Assigned only in init and the setter is private, so this is non-null for the whole life of
     * the view.
     */
    var kLineView: InteractiveKLineView? = null
        private set

    /**
     * Kept in a field so useKLineRender can put it back after useDefaultRender has replaced it.
     */
    private lateinit var kLineRender: KlineRenderer

    // Only one of these layers is visible at a time; see the show* methods.
    private var markerLayer: RenderLayerOne? = null
    private var indexLayer: RenderLayerTwo? = null
    private var indexTabLayer: RenderLayerThree? = null
    private var secondaryLayer: RenderLayerFour? = null
    private var tertiaryLayer: RenderLayerFive? = null

    /**
     * Created once and reused on every switch to the default renderer.
     */
    private val defaultRender = DefaultRender()

    /**
     * Overwritten by every show method with the rect of the layer it just made visible.
     */
    private var highlightRect: RectF? = null
    private var markerViewHeight = 0
    private var indexViewHeight = 0
    private var indexTabHeight = 0

    init {
        // These pixel heights must be read before the layers and markers are built, since each of
        // them receives one of these values.
        markerViewHeight = context.resources.getDimensionPixelOffset(R.dimen.stock_marker_view_height)
        indexViewHeight = context.resources.getDimensionPixelOffset(R.dimen.stock_index_view_height)
        indexTabHeight = context.resources.getDimensionPixelOffset(R.dimen.stock_index_tab_height)

        kLineView = InteractiveKLineView(context)
        // The cast throws ClassCastException if the new chart's render is not a KlineRenderer.
        kLineRender = kLineView?.render as KlineRenderer
        kLineRender.setStyle(ChartUtils.readStyle(context, attrs, defStyleAttr))

        // All five init calls must run before the addIndicator calls below; those use !! and would
        // throw NullPointerException on a layer that was never built.
        initMarkerLayer()
        initIndexLayer()
        initIndexTabLayer()
        initSecondaryLayer()
        initTertiaryLayer()
        kLineRender.addIndicator(markerLayer!!)
        kLineRender.addIndicator(indexLayer!!)
        kLineRender.addIndicator(indexTabLayer!!)
        kLineRender.addIndicator(secondaryLayer!!)
        kLineRender.addIndicator(tertiaryLayer!!)
        kLineRender.addMarker(PriceMarker(markerViewHeight))
        kLineRender.addMarker(TimeMarker(markerViewHeight))
        addView(kLineView)
    }


    private fun initMarkerLayer() {
        // Every layer, this one included, is sized with indexViewHeight, while markerViewHeight
        // goes only to PriceMarker instances. This is the only layer visible after construction.
        markerLayer = RenderLayerOne(indexViewHeight)
        markerLayer!!.setVisible(true)
        markerLayer!!.addRenderer(GridRenderer())
        markerLayer!!.addRenderer(TickRenderer())
    }

    private fun initIndexLayer() {
        val overlayRenderer = OverlayRenderer()
        // Each overlay layer builds its own OverlayRenderer and PriceMarker, so no overlay
        // instance is shared between layers.
        overlayRenderer.addOverlay(PriceMarker(markerViewHeight))

        indexLayer = RenderLayerTwo(indexViewHeight)
        indexLayer!!.setVisible(false)
        indexLayer!!.addRenderer(LinePainter())
        indexLayer!!.addRenderer(AxisPainter())
        indexLayer!!.addRenderer(overlayRenderer)
    }

    private fun initIndexTabLayer() {
        val overlayRenderer = OverlayRenderer()
        overlayRenderer.addOverlay(PriceMarker(markerViewHeight))

        indexTabLayer = RenderLayerThree(indexViewHeight)
        indexTabLayer!!.setVisible(false)
        // Differs from the other overlay layers only in its first renderer; the axis and overlay
        // renderers follow in the same order.
        indexTabLayer!!.addRenderer(BarPainter())
        indexTabLayer!!.addRenderer(AxisPainter())
        indexTabLayer!!.addRenderer(overlayRenderer)
    }

    private fun initSecondaryLayer() {
        val overlayRenderer = OverlayRenderer()
        overlayRenderer.addOverlay(PriceMarker(markerViewHeight))

        secondaryLayer = RenderLayerFour(indexViewHeight)
        secondaryLayer!!.setVisible(false)
        secondaryLayer!!.addRenderer(SeriesLineRenderer())
        secondaryLayer!!.addRenderer(AxisPainter())
        secondaryLayer!!.addRenderer(overlayRenderer)
    }

    private fun initTertiaryLayer() {
        val overlayRenderer = OverlayRenderer()
        overlayRenderer.addOverlay(PriceMarker(markerViewHeight))

        tertiaryLayer = RenderLayerFive(indexViewHeight)
        tertiaryLayer!!.setVisible(false)
        tertiaryLayer!!.addRenderer(TrendLineRenderer())
        tertiaryLayer!!.addRenderer(AxisPainter())
        tertiaryLayer!!.addRenderer(overlayRenderer)
    }

    /**
     * Returns Unit after handing the handler to the chart, or null when kLineView is null.
     */
    fun setKLineHandler(kLineHandler: KLineHandler): Unit? {
        return kLineView?.let { it.kLineHandler = kLineHandler }
    }


    /**
     * Recomputes indicators on the chart's current series before redrawing, so call it after
     * changing the series in place as well.
     */
    fun refresh() {
        kLineView?.let {
            it.getEntrySet().calculateIndicators()
            it.refresh()
        }
    }

    /**
     * Goes through refresh rather than calling the chart's refresh directly, so indicators are
     * computed for the new series before the first draw.
     */
    fun setEntrySet(entrySet: CandleSeries) {
        kLineView?.setEntrySet(entrySet)
        refresh()
    }

    /**
     * The show methods share one pattern: hide the other layers, keep the shown layer's
     * highlightRect, then call updateLayers so the chart picks up the new visibility.
     */
    fun showIndexLayer() {
        markerLayer?.setVisible(false)
        indexLayer?.setVisible(true)
        indexTabLayer?.setVisible(false)
        secondaryLayer?.setVisible(false)
        tertiaryLayer?.setVisible(false)
        highlightRect = indexLayer?.highlightRect
        kLineView?.updateLayers()
    }

    fun showIndexTabLayer() {
        markerLayer?.setVisible(false)
        indexLayer?.setVisible(false)
        indexTabLayer?.setVisible(true)
        secondaryLayer?.setVisible(false)
        tertiaryLayer?.setVisible(false)
        highlightRect = indexTabLayer?.highlightRect
        kLineView?.updateLayers()
    }

    fun showSecondaryLayer() {
        markerLayer?.setVisible(false)
        indexLayer?.setVisible(false)
        indexTabLayer?.setVisible(false)
        secondaryLayer?.setVisible(true)
        tertiaryLayer?.setVisible(false)
        highlightRect = secondaryLayer?.highlightRect
        kLineView?.updateLayers()
    }

    fun showTertiaryLayer() {
        markerLayer?.setVisible(false)
        indexLayer?.setVisible(false)
        indexTabLayer?.setVisible(false)
        secondaryLayer?.setVisible(false)
        tertiaryLayer?.setVisible(true)
        highlightRect = tertiaryLayer?.highlightRect
        kLineView?.updateLayers()
    }

    /**
     * Restores the same visibility the view has right after construction.
     */
    fun showMarkerLayer() {
        markerLayer?.setVisible(true)
        indexLayer?.setVisible(false)
        indexTabLayer?.setVisible(false)
        secondaryLayer?.setVisible(false)
        tertiaryLayer?.setVisible(false)
        highlightRect = markerLayer?.highlightRect
        kLineView?.updateLayers()
    }

    // Each returns false when its layer is null.
    val isMarkerLayerShown: Boolean
        get() = markerLayer?.isVisible() ?: false

    val isIndexLayerShown: Boolean
        get() = indexLayer?.isVisible() ?: false

    val isIndexTabLayerShown: Boolean
        get() = indexTabLayer?.isVisible() ?: false

    val isSecondaryLayerShown: Boolean
        get() = secondaryLayer?.isVisible() ?: false

    val isTertiaryLayerShown: Boolean
        get() = tertiaryLayer?.isVisible() ?: false

    /**
     * The layers and markers stay registered on kLineRender and are not drawn while this renderer
     * is active. This calls the chart's refresh, not this class's refresh, so indicators are not
     * recomputed.
     */
    fun useDefaultRender() {
        kLineView?.let {
            it.render = defaultRender
            it.refresh()
        }
    }

    /**
     * Brings back the renderer that holds the layers and markers, with their visibility as it was
     * before the switch.
     */
    fun useKLineRender() {
        kLineView?.let {
            it.render = kLineRender
            it.refresh()
        }
    }
}
