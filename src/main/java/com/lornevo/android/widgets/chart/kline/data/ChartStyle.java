/*
 * Holds one mutable set of chart appearance values with their defaults: colours as ARGB ints,
 * sizes as floats, counts and ratios as plain numbers, and alignment enums. Colour defaults come
 * from a few shared constants, so editing one constant recolours many fields at once. Values are
 * read through getters and, for most fields, replaced through setters that store exactly what they
 * receive, with no conversion, range check or null check. An instance is a plain holder, so every
 * reader of it sees each later setter call.
 */
package com.lornevo.android.widgets.chart.kline.data;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;

import com.lornevo.android.widgets.chart.kline.align.AxisPosition;
import com.lornevo.android.widgets.chart.kline.align.HorizontalPosition;
import com.lornevo.android.widgets.chart.kline.align.VerticalPosition;

/**
 * Colours, line widths, text sizes and layout values of the chart. Every renderer reads its paints
 * from here when it is bound. The defaults draw a readable chart on light and dark backgrounds;
 * ChartUtils.readStyle overwrites the values that have an attribute. Sizes are pixels, the
 * defaults being converted from dp with the system density.
 */
public class ChartStyle {

  /**
   * Default of every text colour field and of crosshairColor and strokeColor, so editing it
   * changes all of them together.
   */
  private static final int TEXT = 0xFF8A8F99;
  /**
   * Has the same red, green and blue as TEXT with alpha byte 0x66 instead of 0xFF. The axis line,
   * border and grid outline defaults are therefore a fainter TEXT.
   */
  private static final int AXIS = 0x668A8F99;
  /**
   * TEXT's colour again at alpha 0x33, fainter than AXIS. It is the default of the grid, grid line
   * and frame line colours and of the volume and KDJ bound colours.
   */
  private static final int GRID = 0x338A8F99;
  /**
   * Default of both riseColor and riseLineColor. riseFillColor repeats its red, green and blue as
   * its own literal at alpha 0x33, so editing RISE leaves that fill unchanged. The same holds for
   * FALL and fallFillColor.
   */
  private static final int RISE = 0xFF1FA968;
  private static final int FALL = 0xFFE0483E;
  /**
   * Holds the same value as TEXT but is a constant of its own, so flat candles can be recoloured
   * without touching any text.
   */
  private static final int FLAT = 0xFF8A8F99;
  /**
   * First, second and third line of an indicator (MA5/MA10/MA20, DIF/DEA/MACD, K/D/J ...).
   */
  private static final int LINE1 = 0xFFF5A623;
  /**
   * Default of ma10Color, deaColor, kdjDColor, rsi2Color, minusDiColor and upperBandColor.
   */
  private static final int LINE2 = 0xFF4A90E2;
  /**
   * Default of ma20Color, macdColor, kdjJColor, rsi3Color, adxColor and lowerBandColor.
   */
  private static final int LINE3 = 0xFFC86DD7;

  /**
   * Like emptyText below, this caption has a getter but no setter in this class, so only its
   * initialiser gives it a value.
   */
  private String autoScaleEmptyText = "Loading...";
  private int autoScaleEmptyTextColor = TEXT;
  /**
   * dp(12) runs once per instance while the fields are initialised: it stores 24 at density 2 and
   * 36 at density 3.
   */
  private float autoScaleEmptyTextSize = dp(12);
  private String emptyText = "No data";
  private int emptyTextColor = TEXT;
  private float emptyTextSize = dp(12);
  private int axisLineColor = AXIS;
  private float axisLineWidth = dp(0.5f);
  private int borderColor = AXIS;
  private float borderWidth = dp(0.5f);
  private int gridColor = GRID;
  private float gridWidth = dp(0.5f);
  private int gridLineColor = GRID;
  private float gridLineWidth = dp(0.5f);
  /**
   * Color.TRANSPARENT is 0 with alpha 0, so a fill painted with this default leaves the background
   * visible until setGridFillColor supplies another colour.
   */
  private int gridFillColor = Color.TRANSPARENT;
  private int gridOutlineColor = AXIS;
  private int frameLineColor = GRID;
  private float frameLineWidth = dp(0.5f);
  private int xAxisTextColor = TEXT;
  private float xAxisTextSize = dp(10);
  private int yAxisTextColor = TEXT;
  private float yAxisTextSize = dp(10);
  private int xLabelColor = TEXT;
  private float xLabelTextSize = dp(10);
  /**
   * xLabelAreaHeight and gap below both start at dp(18) but are separate fields, and neither has a
   * setter here.
   */
  private float xLabelAreaHeight = dp(18);
  private int yLabelColor = TEXT;
  private float yLabelTextSize = dp(10);
  /**
   * Starts at RIGHT, while labelPosition further down starts at LEFT. The two are independent
   * fields and neither follows the other.
   */
  private HorizontalPosition yLabelAlign = HorizontalPosition.RIGHT;
  private boolean axisOnLeft = false;
  private boolean labelsHidden = false;
  private float gap = dp(18);
  /**
   * initialIndex, leftCount and rightCount are plain counts that skip dp, so they keep the same
   * value on every screen density.
   */
  private int initialIndex = 60;
  private int leftCount = 3;
  private int rightCount = 3;
  private int riseColor = RISE;
  private int fallColor = FALL;
  private int flatColor = FLAT;
  /**
   * Both candle directions start as Paint.Style.FILL. The setters accept any Paint.Style,
   * including STROKE and FILL_AND_STROKE.
   */
  private Paint.Style riseStyle = Paint.Style.FILL;
  private Paint.Style fallStyle = Paint.Style.FILL;
  private float candleStrokeWidth = dp(1);
  private int extremeLabelColor = TEXT;
  private float extremeLabelTextSize = dp(9);
  private float priceLineWidth = dp(1);
  private int riseLineColor = RISE;
  private int fallLineColor = FALL;
  private int riseFillColor = 0x331FA968;
  private int fallFillColor = 0x33E0483E;
  private int crosshairColor = TEXT;
  private float crosshairLineWidth = dp(0.5f);
  /**
   * Starts equal to crosshairLineWidth but is a separate field, and only crosshairLineWidth can be
   * changed through a setter.
   */
  private float crosshairWidth = dp(0.5f);
  private int textColor = TEXT;
  private float textSize = dp(10);
  private float textPadding = dp(4);
  private int strokeColor = TEXT;
  private float strokeWidth = dp(1);
  /**
   * The alignment enums start at AUTO. These two have getters but no setters here.
   */
  private AxisPosition priceAlignment = AxisPosition.AUTO;
  private VerticalPosition timeAlignment = VerticalPosition.AUTO;
  private int touchInfoTextColor = TEXT;
  private float touchInfoTextSize = dp(10);
  private int valueTextColor = TEXT;
  private float valueTextSize = dp(10);
  private float indicatorTextSize = dp(10);
  private int symbolTextColor = TEXT;
  private float symbolTextSize = dp(12);
  /**
   * The legend values are ints that skip dp, unlike the float sizes. All three start at 0, and
   * their setters store the given int unchanged.
   */
  private int legendPosition = 0;
  private int legendHorizontalPadding = 0;
  private int legendVerticalPadding = 0;
  /**
   * A plain factor with no dp conversion. Its setter stores any float, including zero or a
   * negative value, unchecked.
   */
  private float mainChartScale = 0.6f;
  private int ma5Color = LINE1;
  private int ma10Color = LINE2;
  private int ma20Color = LINE3;
  private int volumeColor = LINE1;
  private int volumeBoundColor = GRID;
  private int volumeTextColor = TEXT;
  /**
   * Every indicator height ratio starts at 0.2f and, like mainChartScale, is never passed through
   * dp.
   */
  private float volumeHeightRatio = 0.2f;
  private int difColor = LINE1;
  private int deaColor = LINE2;
  private int macdColor = LINE3;
  private float macdHeightRatio = 0.2f;
  private int kdjKColor = LINE1;
  private int kdjDColor = LINE2;
  private int kdjJColor = LINE3;
  private float kdjLineWidth = dp(1);
  private int kdjBoundColor = GRID;
  private int kdjTextColor = TEXT;
  private float kdjHeightRatio = 0.2f;
  private int plusDiColor = LINE1;
  private int minusDiColor = LINE2;
  private int adxColor = LINE3;
  private float bandLineWidth = dp(1);
  private int middleBandColor = LINE1;
  private int upperBandColor = LINE2;
  private int lowerBandColor = LINE3;
  private int bollColor = LINE1;
  private float bollHeightRatio = 0.2f;
  private int rsi1Color = LINE1;
  private int rsi2Color = LINE2;
  private int rsi3Color = LINE3;
  private float rsiHeightRatio = 0.2f;
  private int biasColor = LINE1;
  private float biasHeightRatio = 0.2f;
  private int psyColor = LINE1;
  private float psyHeightRatio = 0.2f;
  private int obvColor = LINE1;
  private float obvHeightRatio = 0.2f;
  private int wrColor = LINE1;
  private float wrHeightRatio = 0.2f;
  private int emvColor = LINE1;
  private float emvHeightRatio = 0.2f;
  private boolean fillBounds = false;
  private boolean crosshairEnabled = false;
  private HorizontalPosition labelPosition = HorizontalPosition.LEFT;
  private VerticalPosition yValuesPosition = VerticalPosition.AUTO;
  private AxisPosition axisPosition = AxisPosition.AUTO;
  /**
   * Both start null, and their setters store null as well as any other string.
   */
  private String chartTitle = null;
  private String symbol = null;

  /**
   * Multiplies by the density of Resources.getSystem() at the time of the call. For example,
   * dp(0.5f) gives 1.5 at density 3 and 0.375 at density 0.75, so with no rounding a thin line
   * width can fall below one pixel on a low-density screen.
   */
  private static float dp(float value) {
    return value * Resources.getSystem().getDisplayMetrics().density;
  }

  public String getAutoScaleEmptyText() {
    return autoScaleEmptyText;
  }

  public int getAutoScaleEmptyTextColor() {
    return autoScaleEmptyTextColor;
  }

  public float getAutoScaleEmptyTextSize() {
    return autoScaleEmptyTextSize;
  }

  public String getEmptyText() {
    return emptyText;
  }

  public int getEmptyTextColor() {
    return emptyTextColor;
  }

  public float getEmptyTextSize() {
    return emptyTextSize;
  }

  public int getAxisLineColor() {
    return axisLineColor;
  }

  public float getAxisLineWidth() {
    return axisLineWidth;
  }

  public int getBorderColor() {
    return borderColor;
  }

  public float getBorderWidth() {
    return borderWidth;
  }

  public int getGridColor() {
    return gridColor;
  }

  /**
   * Stores the ARGB int as given. A value whose alpha byte is 0 leaves the colour fully
   * transparent.
   */
  public void setGridColor(int gridColor) {
    this.gridColor = gridColor;
  }

  public float getGridWidth() {
    return gridWidth;
  }

  public int getGridLineColor() {
    return gridLineColor;
  }

  public float getGridLineWidth() {
    return gridLineWidth;
  }

  public int getGridFillColor() {
    return gridFillColor;
  }

  public void setGridFillColor(int gridFillColor) {
    this.gridFillColor = gridFillColor;
  }

  public int getGridOutlineColor() {
    return gridOutlineColor;
  }

  public void setGridOutlineColor(int gridOutlineColor) {
    this.gridOutlineColor = gridOutlineColor;
  }

  public int getFrameLineColor() {
    return frameLineColor;
  }

  public void setFrameLineColor(int frameLineColor) {
    this.frameLineColor = frameLineColor;
  }

  public float getFrameLineWidth() {
    return frameLineWidth;
  }

  /**
   * Takes pixels, not dp. A caller holding a dp value multiplies it by the display density first,
   * for example 0.5 dp at density 2 becomes 1f.
   */
  public void setFrameLineWidth(float frameLineWidth) {
    this.frameLineWidth = frameLineWidth;
  }

  public int getXAxisTextColor() {
    return xAxisTextColor;
  }

  public void setXAxisTextColor(int xAxisTextColor) {
    this.xAxisTextColor = xAxisTextColor;
  }

  public float getXAxisTextSize() {
    return xAxisTextSize;
  }

  /**
   * Pixels as given. No dp conversion is done, so passing 10f yields 10 pixels on every density.
   */
  public void setXAxisTextSize(float xAxisTextSize) {
    this.xAxisTextSize = xAxisTextSize;
  }

  public int getYAxisTextColor() {
    return yAxisTextColor;
  }

  public void setYAxisTextColor(int yAxisTextColor) {
    this.yAxisTextColor = yAxisTextColor;
  }

  public float getYAxisTextSize() {
    return yAxisTextSize;
  }

  public void setYAxisTextSize(float yAxisTextSize) {
    this.yAxisTextSize = yAxisTextSize;
  }

  public int getXLabelColor() {
    return xLabelColor;
  }

  public float getXLabelTextSize() {
    return xLabelTextSize;
  }

  public float getXLabelAreaHeight() {
    return xLabelAreaHeight;
  }

  public int getYLabelColor() {
    return yLabelColor;
  }

  public float getYLabelTextSize() {
    return yLabelTextSize;
  }

  public HorizontalPosition getYLabelAlign() {
    return yLabelAlign;
  }

  public boolean isAxisOnLeft() {
    return axisOnLeft;
  }

  public boolean isLabelsHidden() {
    return labelsHidden;
  }

  public float getGap() {
    return gap;
  }

  public int getInitialIndex() {
    return initialIndex;
  }

  public int getLeftCount() {
    return leftCount;
  }

  public int getRightCount() {
    return rightCount;
  }

  public int getRiseColor() {
    return riseColor;
  }

  public void setRiseColor(int riseColor) {
    this.riseColor = riseColor;
  }

  public int getFallColor() {
    return fallColor;
  }

  public void setFallColor(int fallColor) {
    this.fallColor = fallColor;
  }

  public int getFlatColor() {
    return flatColor;
  }

  public void setFlatColor(int flatColor) {
    this.flatColor = flatColor;
  }

  public Paint.Style getRiseStyle() {
    return riseStyle;
  }

  /**
   * Replaces only the rise style. fallStyle keeps its own value, so rising and falling candles may
   * use different styles.
   */
  public void setRiseStyle(Paint.Style riseStyle) {
    this.riseStyle = riseStyle;
  }

  public Paint.Style getFallStyle() {
    return fallStyle;
  }

  public void setFallStyle(Paint.Style fallStyle) {
    this.fallStyle = fallStyle;
  }

  public float getCandleStrokeWidth() {
    return candleStrokeWidth;
  }

  /**
   * Stored unchecked in pixels, so zero or a negative width is kept as given.
   */
  public void setCandleStrokeWidth(float candleStrokeWidth) {
    this.candleStrokeWidth = candleStrokeWidth;
  }

  public int getExtremeLabelColor() {
    return extremeLabelColor;
  }

  public void setExtremeLabelColor(int extremeLabelColor) {
    this.extremeLabelColor = extremeLabelColor;
  }

  public float getExtremeLabelTextSize() {
    return extremeLabelTextSize;
  }

  public void setExtremeLabelTextSize(float extremeLabelTextSize) {
    this.extremeLabelTextSize = extremeLabelTextSize;
  }

  public float getPriceLineWidth() {
    return priceLineWidth;
  }

  public int getRiseLineColor() {
    return riseLineColor;
  }

  public int getFallLineColor() {
    return fallLineColor;
  }

  public int getRiseFillColor() {
    return riseFillColor;
  }

  public int getFallFillColor() {
    return fallFillColor;
  }

  public int getCrosshairColor() {
    return crosshairColor;
  }

  public void setCrosshairColor(int crosshairColor) {
    this.crosshairColor = crosshairColor;
  }

  public float getCrosshairLineWidth() {
    return crosshairLineWidth;
  }

  public void setCrosshairLineWidth(float crosshairLineWidth) {
    this.crosshairLineWidth = crosshairLineWidth;
  }

  public float getCrosshairWidth() {
    return crosshairWidth;
  }

  public int getTextColor() {
    return textColor;
  }

  public void setTextColor(int textColor) {
    this.textColor = textColor;
  }

  public float getTextSize() {
    return textSize;
  }

  /**
   * Stores pixels for the general text size. The other text sizes, such as valueTextSize and
   * touchInfoTextSize, keep their own values.
   */
  public void setTextSize(float textSize) {
    this.textSize = textSize;
  }

  public float getTextPadding() {
    return textPadding;
  }

  public void setTextPadding(float textPadding) {
    this.textPadding = textPadding;
  }

  public int getStrokeColor() {
    return strokeColor;
  }

  public float getStrokeWidth() {
    return strokeWidth;
  }

  public AxisPosition getPriceAlignment() {
    return priceAlignment;
  }

  public VerticalPosition getTimeAlignment() {
    return timeAlignment;
  }

  public int getTouchInfoTextColor() {
    return touchInfoTextColor;
  }

  public void setTouchInfoTextColor(int touchInfoTextColor) {
    this.touchInfoTextColor = touchInfoTextColor;
  }

  public float getTouchInfoTextSize() {
    return touchInfoTextSize;
  }

  public void setTouchInfoTextSize(float touchInfoTextSize) {
    this.touchInfoTextSize = touchInfoTextSize;
  }

  public int getValueTextColor() {
    return valueTextColor;
  }

  public void setValueTextColor(int valueTextColor) {
    this.valueTextColor = valueTextColor;
  }

  public float getValueTextSize() {
    return valueTextSize;
  }

  public void setValueTextSize(float valueTextSize) {
    this.valueTextSize = valueTextSize;
  }

  public float getIndicatorTextSize() {
    return indicatorTextSize;
  }

  public void setIndicatorTextSize(float indicatorTextSize) {
    this.indicatorTextSize = indicatorTextSize;
  }

  public int getSymbolTextColor() {
    return symbolTextColor;
  }

  public void setSymbolTextColor(int symbolTextColor) {
    this.symbolTextColor = symbolTextColor;
  }

  public float getSymbolTextSize() {
    return symbolTextSize;
  }

  public void setSymbolTextSize(float symbolTextSize) {
    this.symbolTextSize = symbolTextSize;
  }

  public int getLegendPosition() {
    return legendPosition;
  }

  /**
   * Stores the int without a range check. The default is 0.
   */
  public void setLegendPosition(int legendPosition) {
    this.legendPosition = legendPosition;
  }

  public int getLegendHorizontalPadding() {
    return legendHorizontalPadding;
  }

  public void setLegendHorizontalPadding(int legendHorizontalPadding) {
    this.legendHorizontalPadding = legendHorizontalPadding;
  }

  public int getLegendVerticalPadding() {
    return legendVerticalPadding;
  }

  public void setLegendVerticalPadding(int legendVerticalPadding) {
    this.legendVerticalPadding = legendVerticalPadding;
  }

  public float getMainChartScale() {
    return mainChartScale;
  }

  /**
   * Replaces the factor unchecked. The indicator height ratios keep their values and do not adjust
   * to it.
   */
  public void setMainChartScale(float mainChartScale) {
    this.mainChartScale = mainChartScale;
  }

  public int getMa5Color() {
    return ma5Color;
  }

  public int getMa10Color() {
    return ma10Color;
  }

  public int getMa20Color() {
    return ma20Color;
  }

  public int getVolumeColor() {
    return volumeColor;
  }

  public void setVolumeColor(int volumeColor) {
    this.volumeColor = volumeColor;
  }

  public int getVolumeBoundColor() {
    return volumeBoundColor;
  }

  public void setVolumeBoundColor(int volumeBoundColor) {
    this.volumeBoundColor = volumeBoundColor;
  }

  public int getVolumeTextColor() {
    return volumeTextColor;
  }

  public void setVolumeTextColor(int volumeTextColor) {
    this.volumeTextColor = volumeTextColor;
  }

  public float getVolumeHeightRatio() {
    return volumeHeightRatio;
  }

  /**
   * Like every ratio setter, stores the float as given and leaves the other ratios untouched.
   */
  public void setVolumeHeightRatio(float volumeHeightRatio) {
    this.volumeHeightRatio = volumeHeightRatio;
  }

  public int getDifColor() {
    return difColor;
  }

  public void setDifColor(int difColor) {
    this.difColor = difColor;
  }

  public int getDeaColor() {
    return deaColor;
  }

  public void setDeaColor(int deaColor) {
    this.deaColor = deaColor;
  }

  public int getMacdColor() {
    return macdColor;
  }

  public void setMacdColor(int macdColor) {
    this.macdColor = macdColor;
  }

  public float getMacdHeightRatio() {
    return macdHeightRatio;
  }

  public void setMacdHeightRatio(float macdHeightRatio) {
    this.macdHeightRatio = macdHeightRatio;
  }

  public int getKdjKColor() {
    return kdjKColor;
  }

  public void setKdjKColor(int kdjKColor) {
    this.kdjKColor = kdjKColor;
  }

  public int getKdjDColor() {
    return kdjDColor;
  }

  public int getKdjJColor() {
    return kdjJColor;
  }

  public float getKdjLineWidth() {
    return kdjLineWidth;
  }

  public int getKdjBoundColor() {
    return kdjBoundColor;
  }

  public void setKdjBoundColor(int kdjBoundColor) {
    this.kdjBoundColor = kdjBoundColor;
  }

  public int getKdjTextColor() {
    return kdjTextColor;
  }

  public void setKdjTextColor(int kdjTextColor) {
    this.kdjTextColor = kdjTextColor;
  }

  public float getKdjHeightRatio() {
    return kdjHeightRatio;
  }

  public void setKdjHeightRatio(float kdjHeightRatio) {
    this.kdjHeightRatio = kdjHeightRatio;
  }

  public int getPlusDiColor() {
    return plusDiColor;
  }

  public int getMinusDiColor() {
    return minusDiColor;
  }

  public int getAdxColor() {
    return adxColor;
  }

  public float getBandLineWidth() {
    return bandLineWidth;
  }

  /**
   * Band line width in pixels, shared by the middle, upper and lower band colours, which are set
   * one by one.
   */
  public void setBandLineWidth(float bandLineWidth) {
    this.bandLineWidth = bandLineWidth;
  }

  public int getMiddleBandColor() {
    return middleBandColor;
  }

  public void setMiddleBandColor(int middleBandColor) {
    this.middleBandColor = middleBandColor;
  }

  public int getUpperBandColor() {
    return upperBandColor;
  }

  public void setUpperBandColor(int upperBandColor) {
    this.upperBandColor = upperBandColor;
  }

  public int getLowerBandColor() {
    return lowerBandColor;
  }

  public void setLowerBandColor(int lowerBandColor) {
    this.lowerBandColor = lowerBandColor;
  }

  public int getBollColor() {
    return bollColor;
  }

  public void setBollColor(int bollColor) {
    this.bollColor = bollColor;
  }

  public float getBollHeightRatio() {
    return bollHeightRatio;
  }

  public void setBollHeightRatio(float bollHeightRatio) {
    this.bollHeightRatio = bollHeightRatio;
  }

  public int getRsi1Color() {
    return rsi1Color;
  }

  public void setRsi1Color(int rsi1Color) {
    this.rsi1Color = rsi1Color;
  }

  public int getRsi2Color() {
    return rsi2Color;
  }

  public void setRsi2Color(int rsi2Color) {
    this.rsi2Color = rsi2Color;
  }

  public int getRsi3Color() {
    return rsi3Color;
  }

  public void setRsi3Color(int rsi3Color) {
    this.rsi3Color = rsi3Color;
  }

  public float getRsiHeightRatio() {
    return rsiHeightRatio;
  }

  public void setRsiHeightRatio(float rsiHeightRatio) {
    this.rsiHeightRatio = rsiHeightRatio;
  }

  public int getBiasColor() {
    return biasColor;
  }

  public void setBiasColor(int biasColor) {
    this.biasColor = biasColor;
  }

  public float getBiasHeightRatio() {
    return biasHeightRatio;
  }

  public void setBiasHeightRatio(float biasHeightRatio) {
    this.biasHeightRatio = biasHeightRatio;
  }

  public int getPsyColor() {
    return psyColor;
  }

  public void setPsyColor(int psyColor) {
    this.psyColor = psyColor;
  }

  public float getPsyHeightRatio() {
    return psyHeightRatio;
  }

  public void setPsyHeightRatio(float psyHeightRatio) {
    this.psyHeightRatio = psyHeightRatio;
  }

  public int getObvColor() {
    return obvColor;
  }

  public void setObvColor(int obvColor) {
    this.obvColor = obvColor;
  }

  public float getObvHeightRatio() {
    return obvHeightRatio;
  }

  public void setObvHeightRatio(float obvHeightRatio) {
    this.obvHeightRatio = obvHeightRatio;
  }

  public int getWrColor() {
    return wrColor;
  }

  public void setWrColor(int wrColor) {
    this.wrColor = wrColor;
  }

  public float getWrHeightRatio() {
    return wrHeightRatio;
  }

  public void setWrHeightRatio(float wrHeightRatio) {
    this.wrHeightRatio = wrHeightRatio;
  }

  public int getEmvColor() {
    return emvColor;
  }

  public void setEmvColor(int emvColor) {
    this.emvColor = emvColor;
  }

  public float getEmvHeightRatio() {
    return emvHeightRatio;
  }

  /**
   * The last ratio setter. It follows the same rule as the others, storing the value unchecked and
   * without dp.
   */
  public void setEmvHeightRatio(float emvHeightRatio) {
    this.emvHeightRatio = emvHeightRatio;
  }

  public void setFillBounds(boolean fillBounds) {
    this.fillBounds = fillBounds;
  }

  public void setCrosshairEnabled(boolean crosshairEnabled) {
    this.crosshairEnabled = crosshairEnabled;
  }

  public void setLabelPosition(HorizontalPosition labelPosition) {
    this.labelPosition = labelPosition;
  }

  public void setYValuesPosition(VerticalPosition yValuesPosition) {
    this.yValuesPosition = yValuesPosition;
  }

  public void setAxisPosition(AxisPosition axisPosition) {
    this.axisPosition = axisPosition;
  }

  public void setChartTitle(String chartTitle) {
    this.chartTitle = chartTitle;
  }

  /**
   * Stores the reference as given, null included. Strings are immutable, so later changes by the
   * caller cannot alter it.
   */
  public void setSymbol(String symbol) {
    this.symbol = symbol;
  }
}
