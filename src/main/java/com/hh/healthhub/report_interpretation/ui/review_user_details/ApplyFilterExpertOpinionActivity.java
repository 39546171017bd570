package com.hh.healthhub.report_interpretation.ui.review_user_details;

import com.hh.healthhub.searchfilter.ui.ApplyFilterOffersSectionActivity;

/**
 * Filter activity for the Expert Opinion module.
 */

public class ApplyFilterExpertOpinionActivity extends ApplyFilterOffersSectionActivity {
}
