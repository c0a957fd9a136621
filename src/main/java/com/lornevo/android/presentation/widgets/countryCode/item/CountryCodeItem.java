/*
 * Picker row for one Country, bound from the shared item_row_text layout. It writes the calling
 * code and name into the text, never shows the check icon, and drops the divider under the last
 * row.
 */
package com.lornevo.android.presentation.widgets.countryCode.item;

import android.view.View;

import com.intercoinx.android.cn.R;
import com.lornevo.android.binding.ValueItemBinding;
import com.lornevo.android.data.model2.Country;
import com.lornevo.android.presentation.base.BindingAdapter;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IFlexible;

import java.util.List;

/**
 * A country-code picker row: the dialling code and the country's name. code2 is the dialling code
 * without the plus sign, the prefix a stored phone number starts with.
 */
public final class CountryCodeItem extends BindingAdapter<ValueItemBinding> {
    private final Country country;

    public CountryCodeItem(Country country) {
        this.country = country;
    }

    public final Country getCountry() {
        return this.country;
    }

    /**
     * Null when the country has no dialling code.
     */
    public final String getCode2() {
        return this.country != null ? this.country.getPhoneCode() : null;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_row_text;
    }

    @Override
    public void bindItem(FlexibleAdapter<? extends IFlexible<?>> adapter, ValueItemBinding binding, int position,
                         List<Object> payloads) {
        String code = getCode2();
        String name = this.country != null ? this.country.getName() : null;
        // Example: code 44 and name N read "+44  N" with two spaces. With no code the name shows
        // alone, and a null name after a code leaves "+44  ".
        binding.tvValue.setText(code != null ? "+" + code + "  " + (name != null ? name : "") : name);
        binding.checkedIcon.setVisibility(View.GONE);
        // With 10 rows, the one at position 9 has no divider.
        binding.line.setVisibility(adapter != null && position + 1 == adapter.getItemCount() ? View.GONE : View.VISIBLE);
    }
}
