/*
 * Declares an empty final class with no members or behavior.
 */
package com.hh.healthhub.video;

public final class LorlaNiaVideoWebActivity {
}
