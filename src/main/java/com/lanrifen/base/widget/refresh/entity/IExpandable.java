/*
 * Describes a tree node with a level, an expanded flag and children.
 */
package com.lanrifen.base.widget.refresh.entity;

import java.util.List;

/**
 * @Description 可展开的节点实体
 */

public interface IExpandable<T> {

  int getLevel();

  boolean isExpanded();

  void setExpanded(boolean expanded);

  List<T> getSubItems();
}
