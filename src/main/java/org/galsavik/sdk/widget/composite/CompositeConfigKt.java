/*
 * Declares two public page-size constants, four for gallery and three for speaker.
 */
package org.galsavik.sdk.widget.composite;

public final class CompositeConfigKt {
    public static final int GALLERY_PAGE_SIZE = 4;
    public static final int SPEAKER_PAGE_SIZE = 3;
}
