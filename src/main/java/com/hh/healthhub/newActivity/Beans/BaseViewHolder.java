/*
 * Carries one public flag marking whether an item is a section header.
 */
package com.hh.healthhub.newActivity.Beans;

public class BaseViewHolder {

    public boolean isSectionHeader;

}
