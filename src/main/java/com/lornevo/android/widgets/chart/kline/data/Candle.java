/*
 * Holds one point of a chart series in one of two shapes: the seven-argument constructor builds a
 * candlestick from open, high, low, close, volume, a label and an extra string, and the
 * three-argument constructor builds a line point from a price, an average and a highlight flag,
 * with every candlestick value set to zero. Open, high, low, close and volume are final.
 * CandleSeries.calculateIndicators writes the indicator fields afterwards through the setters, and
 * they stay at 0 until it runs. CandleSeries reads price, average and the highlight flag when it
 * sizes a line chart's y bounds.
 */
package com.lornevo.android.widgets.chart.kline.data;

public class Candle {

  private final float open, high, low, close;

  private final int volume;

  /**
   * Moving averages of the close over 5, 10 and 20 entries; the first entries of a series average
   * over only the closes that exist so far.
   */
  private float ma5, ma10, ma20;
  /**
   * Volume averages over 5 and 10 entries, kept as double although CandleSeries accumulates them
   * in float.
   */
  private double volumeMa5, volumeMa10;
  /**
   * Set only by the line-point constructor; stays 0 for candlesticks.
   */
  private float price;
  private float average;
  private float dif, dea, macd;
  private float kdjK, kdjD, kdjJ;
  private float plusDi, minusDi, adx;
  /**
   * Bollinger bands; for the first entry of a series the upper and lower bands are NaN and the
   * middle band is that entry's close.
   */
  private float upperBand, middleBand, lowerBand;

  private String label;

  private String extra;

  private boolean visible = true;

  private boolean highlighted = false;

  public Candle(float open, float high, float low, float close, int volume, String label, String extra) {

    this.open = open;
    this.high = high;
    this.low = low;
    this.close = close;
    this.volume = volume;

    this.label = label;
    this.extra = extra;
  }

  /**
   * Leaves label and extra null, so getLabel yields an empty string for line points.
   */
  public Candle(float price, float average, boolean isHighlighted) {
    this.open = 0;
    this.high = 0;
    this.low = 0;
    this.close = 0;
    this.volume = 0;
    this.price = price;
    this.average = average;
    this.highlighted = isHighlighted;
  }

  public float getMiddleBand() {
    return middleBand;
  }

  public float getLowerBand() {
    return lowerBand;
  }

  public float getOpen() {
    return open;
  }

  public void setVolumeMa5(double volumeMa5) {
    this.volumeMa5 = volumeMa5;
  }
  public void setMa5(float ma5) {
    this.ma5 = ma5;
  }

  public void setExtra(String extra) {
    this.extra = extra;
  }

  public void setVisible(boolean visible) {
    this.visible = visible;
  }

  public float getHigh() {
    return high;
  }

  public void setVolumeMa10(double volumeMa10) {
    this.volumeMa10 = volumeMa10;
  }

  public void setMa10(float ma10) {
    this.ma10 = ma10;
  }

  public float getLow() {
    return low;
  }

  public void setMa20(float ma20) {
    this.ma20 = ma20;
  }

  public float getClose() {
    return close;
  }

  public void setDea(float dea) {
    this.dea = dea;
  }

  public int getVolume() {
    return volume;
  }

  public void setDif(float dif) {
    this.dif = dif;
  }

  public String getLabel() {
    // A null label reads as an empty string, so the axis renderer can draw it without a check.
    return label == null ? "" : label;
  }

  public void setMacd(float macd) {
    this.macd = macd;
  }

  public String getExtra() {
    return extra;
  }

  public void setKdjK(float kdjK) {
    this.kdjK = kdjK;
  }

  public void setKdjD(float kdjD) {
    this.kdjD = kdjD;
  }

  public boolean isVisible() {
    return visible;
  }

  public float getPrice() {
    return price;
  }

  public void setKdjJ(float kdjJ) {
    this.kdjJ = kdjJ;
  }

  public float getAverage() {
    return average;
  }

  public void setPlusDi(float plusDi) {
    this.plusDi = plusDi;
  }

  public void setMinusDi(float minusDi) {
    this.minusDi = minusDi;
  }

  public boolean isHighlighted() {
    return highlighted;
  }

  public float getMa5() {
    return ma5;
  }

  public void setAdx(float adx) {
    this.adx = adx;
  }

  public float getMa10() {
    return ma10;
  }

  public void setUpperBand(float upperBand) {
    this.upperBand = upperBand;
  }

  public float getMa20() {
    return ma20;
  }

  public void setMiddleBand(float middleBand) {
    this.middleBand = middleBand;
  }

  public double getVolumeMa5() {
    return volumeMa5;
  }

  public void setLowerBand(float lowerBand) {
    this.lowerBand = lowerBand;
  }

  public double getVolumeMa10() {
    return volumeMa10;
  }

  public float getDea() {
    return dea;
  }

  public float getDif() {
    return dif;
  }

  public float getMacd() {
    return macd;
  }

  public float getKdjK() {
    return kdjK;
  }


  @Override
  public String toString() {
    // Prints only the four prices, under the name Entry.
    return "Entry{" +
        "open=" + open +
        ", high=" + high +
        ", low=" + low +
        ", close=" + close +
        '}';
  }

  public float getKdjD() {
    return kdjD;
  }

  public float getKdjJ() {
    return kdjJ;
  }

  public float getPlusDi() {
    return plusDi;
  }

  public float getMinusDi() {
    return minusDi;
  }

  public float getAdx() {
    return adx;
  }

  public float getUpperBand() {
    return upperBand;
  }
}
