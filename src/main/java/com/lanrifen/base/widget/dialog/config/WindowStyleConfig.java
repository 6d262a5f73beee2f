package com.lanrifen.base.widget.dialog.config;

/**
 * Config class of dialogs' window style.
 */

public class WindowStyleConfig {
}
