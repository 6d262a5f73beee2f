package com.lanrifen.base.widget.picker.listeners;

import com.lanrifen.base.widget.picker.entity.City;
import com.lanrifen.base.widget.picker.entity.County;
import com.lanrifen.base.widget.picker.entity.Province;

/**
 * The callback when the address linkage picker is picked.
 */
public interface OnLinkageListener {
    /**
     * Call when click the ok button.
     *
     * @param province The province that currently selected.
     * @param city     The city that currently selected , this can be null;
     * @param county   The county that currently selected , this can be null.
     */
    public void onAddressPicked(Province province, City city, County county);

}
