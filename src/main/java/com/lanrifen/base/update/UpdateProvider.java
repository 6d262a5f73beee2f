/*
 * Subclasses AndroidX FileProvider without overriding anything, so it behaves as FileProvider
 * under its own class name.
 */
package com.lanrifen.base.update;

import androidx.core.content.FileProvider;

public class UpdateProvider extends FileProvider {

}
