/*
 * Contract for replacing, clearing, appending and deleting items by index.
 */
package com.lanrifen.base.widget.dialog.adapter;

import java.util.List;

public interface Refreshable {

    void refresh(List c);

    void clear();

    void add(Object item);

    void addAll(List c);

    void delete(int i);
}
