// Stand-in for Matisse's Glide thumbnail engine (com.zhihu.matisse.engine.impl.GlideEngine): the system picker
// that this Matisse stand-in opens draws its own thumbnails, so the engine is only passed along.
package com.zhihu.matisse.engine.impl;

public class GlideEngine {
}
