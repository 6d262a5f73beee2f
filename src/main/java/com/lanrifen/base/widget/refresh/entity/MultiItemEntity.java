/*
 * Exposes a single integer that identifies an item's type.
 */
package com.lanrifen.base.widget.refresh.entity;

/**
 * 类描述：多种类型节点实体
 */
public interface MultiItemEntity {

    int getItemType();
}
