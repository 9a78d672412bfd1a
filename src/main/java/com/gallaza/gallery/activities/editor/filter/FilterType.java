package com.gallaza.gallery.activities.editor.filter;

/**
 * The effects of the filter page, in the order FilterEditor lists them.
 */
public enum FilterType {
    NONE,
    SATURATE,
    CONTRAST,
    BLACK_WHITE,
    BRIGHTNESS,
    GRAY_SCALE,
    AUTO_FIX,
    LOMISH,
    POSTERIZE,
    SHARPEN,
    VIGNETTE,
    CROSS_PROCESS,
    DOCUMENTARY,
    DUE_TONE,
    FILL_LIGHT,
    FISH_EYE,
    NEGATIVE,
    SEPIA,
    TEMPERATURE,
    TINT
}
