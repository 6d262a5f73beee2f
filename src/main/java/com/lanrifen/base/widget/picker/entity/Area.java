/*
 * Base of City and County, holding an id and a name; getPickerViewText and toString both return
 * the name, so pickers and string conversion show it.
 */
package com.lanrifen.base.widget.picker.entity;

import com.lanrifen.base.widget.picker.model.IPickerViewData;

/**
 * An area (province, city or county): its id and name. Pickers show the name.
 */
public abstract class Area implements IPickerViewData {

    private String areaId;
    private String areaName;

    /**
     * Leaves the id and name null until the setters fill them; both text methods then return null.
     */
    public Area() {
    }

    public Area(String areaId, String areaName) {
        this.areaId = areaId;
        this.areaName = areaName;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    @Override
    public String getPickerViewText() {
        return areaName;
    }

    @Override
    public String toString() {
        return areaName;
    }
}
