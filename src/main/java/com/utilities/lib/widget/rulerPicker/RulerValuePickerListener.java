package com.utilities.lib.widget.rulerPicker;

/**
 * Told about the value a RulerValuePicker points at.
 */
public interface RulerValuePickerListener {
    /**
     * The value the ruler settled on after a scroll, or the one selected in code.
     */
    void onRulerValueChanged(int newValue);

    /**
     * The value under the indicator while the ruler is still moving.
     */
    void onRulerValueScrolled(int newValue);
}
