// Stand-in for PictureSelector 2.0.x's PictureConfig constants (com.luck.picture.lib.config).
package com.luck.picture.lib.config;

/**
 * Only four of the library's constants.
 */
public final class PictureConfig {
    public static final String EXTRA_RESULT_SELECTION = "extra_result_media";
    public static final int SINGLE = 1;
    public static final int MULTIPLE = 2;
    public static final int CHOOSE_REQUEST = 188;

    private PictureConfig() {
    }
}
