/*
 * Subclasses AndroidX FileProvider without overriding anything, so it behaves as FileProvider
 * under its own class name.
 */
package com.lanrifen.base.tool.debug;

import androidx.core.content.FileProvider;

public class SpiderManFileProvider extends FileProvider {
}
