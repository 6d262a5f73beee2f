package com.lanrifen.base.widget.dialog.config;

/**
 * Common button style setting's config class.
 */

public class BtnStyleConfig {
}
