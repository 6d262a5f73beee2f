package com.lanrifen.base.widget.picker.model;

/**
 * Implement this to control the label a picker shows for this item.
 */
public interface IPickerViewData {
    /**
     * PickerView will call-back this to get the string to show out.
     *
     * @return String to show in PickerView.
     */
    public String getPickerViewText();
}
