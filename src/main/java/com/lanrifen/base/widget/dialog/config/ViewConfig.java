package com.lanrifen.base.widget.dialog.config;

/**
 * View styles' config class.
 */
public class ViewConfig {
}
