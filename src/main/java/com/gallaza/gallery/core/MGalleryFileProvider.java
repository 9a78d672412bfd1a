/*
 * Declares a FileProvider subclass that adds no behaviour of its own.
 */
package com.gallaza.gallery.core;

import androidx.core.content.FileProvider;

public class MGalleryFileProvider extends FileProvider {

}
