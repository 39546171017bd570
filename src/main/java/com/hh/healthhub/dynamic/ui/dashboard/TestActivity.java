/*
 * Debug screen that fetches a dashboard layout and dashboard data from request strings typed into
 * two text fields, parses each response and stores the result through AppPrefs. A button click
 * shows the progress bar on the UI thread and starts a new worker thread. The worker reads its
 * field, gets the response text from preprocessJson, builds a JSONObject, hands it to
 * DynamicJsonParser and saves the model. Both fetch paths share the progressBar field and change
 * it only through showLoading and hideLoading, which post to the UI thread. onCreate must assign
 * progressBar before either helper runs, and it wires the buttons last.
 */
package com.hh.healthhub.dynamic.ui.dashboard;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.hh.healthhub.R;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppLogger;
import unnamed.AppPrefs;
import unnamed.DynamicJsonParser;
import unnamed.DynamicLayoutModel;
import unnamed.HealthHubApiClient;
import unnamed.OtherDataModel;

/**
 * Debug screen with two text fields for request addresses: one for a dashboard layout, one for
 * dashboard data. Each button downloads its response, parses it and stores the result in
 * AppPrefs. Both buttons share the one progress bar, so with two fetches running, whichever
 * finishes first hides it.
 */
public class TestActivity extends AppCompatActivity {
    /**
     * Assigned in onCreate and shared by both fetch paths. It is never touched directly from a
     * worker thread: workers reach it only through showLoading and hideLoading, which hop to the
     * UI thread first.
     */
    public ProgressBar progressBar;

    // Sample dashboard data response.
    public String sampleDataJson = "{\n" +
        "  \"last_update_date\": \"1512034258172\",\n" +
        "  \"componentVersion\": \"2.0\",\n" +
        "  \"result\":[\n" +
        "    {\n" +
        "      \"id\": \"1002\",\n" +
        "      \"component_type\": \"carousel\",\n" +
        "      \"component_name\": \"offer\",\n" +
        "      \"checksum\": \"offer_1\",\n" +
        "      \"header\": \"Offers\",\n" +
        "      \"frequency\": \"high\",\n" +
        "      \"data\": [\n" +
        "        {\n" +
        "          \"id\": 1,\n" +
        "          \"type\": \"carouselwithImage\",\n" +
        "          \"image_url\": \"local://healthhub/offers_banner_01\",\n" +
        "          \"action\": \"/offers/all_offers\",\n" +
        "          \"action_type\": \"Native\"\n" +
        "        },\n" +
        "        {\n" +
        "          \"id\": 2,\n" +
        "          \"type\": \"carouselwithImage\",\n" +
        "          \"image_url\": \"local://healthhub/offers_banner_02\",\n" +
        "          \"action\": \"https://www.google.com\",\n" +
        "          \"action_type\": \"OutsideApp\"\n" +
        "        },\n" +
        "        {\n" +
        "          \"id\": 3,\n" +
        "          \"type\": \"carouselwithImage\",\n" +
        "          \"image_url\": \"local://healthhub/offers_banner_03\",\n" +
        "          \"action\": \"/offers/my_offers\",\n" +
        "          \"action_type\": \"Native\"\n" +
        "        },\n" +
        "        {\n" +
        "          \"id\": 4,\n" +
        "          \"type\": \"carouselwithText\",\n" +
        "          \"title\": \"Upto 70% Off\",\n" +
        "          \"desc\": \"Exclusive welcome offer from Acme Care\",\n" +
        "          \"action\": \"/offers/my_offers\",\n" +
        "          \"action_type\": \"Native\",\n" +
        "          \"properties\": {\n" +
        "          }\n" +
        "        },\n" +
        "        {\n" +
        "          \"id\": 5,\n" +
        "          \"type\": \"carouselwithImage\",\n" +
        "          \"image_url\": \"local://healthhub/offers_banner_02\",\n" +
        "          \"action\": \"http://www.google.com\",\n" +
        "          \"action_type\": \"OutsideApp\"\n" +
        "        }\n" +
        "      ]\n" +
        "    }\n" +
        "  ]\n" +
        "}";

    // Sample dashboard layout response.
    public String sampleLayoutJson = "{\n" +
        "  \"componentVersion\": \"2.0\",\n" +
        "  \"last_update_date\": \"1512034258172\",\n" +
        "  \"check_sum\":\"\",\n" +
        "  \"module_name\":\"dashboard\",\n" +
        "  \"frequency\":\"high\",\n" +
        "\n" +
        "  \"font_android\": {\n" +
        "    \"font_download_url\": \"http://fonts.example/client/font\"\n" +
        "  },\n" +
        "  \"color_android\": {\n" +
        "    \"app_bg\":\"#f9faf9\",\n" +
        "    \"cyan\":\"#11a8ab\",\n" +
        "    \"cyan_dark\":\"#ff117f82\",\n" +
        "    \"cyan_light\":\"#ff51bec2\",\n" +
        "    \"cyan_light2\":\"#ffa2dcdf\",\n" +
        "    \"cyan_neon\":\"#00faff\",\n" +
        "    \"blue2\":\"#5286ad\",\n" +
        "    \"blue3\":\"#005AAF\",\n" +
        "    \"blue4\":\"#0782be\",\n" +
        "    \"black_overlay\":\"#66000000\",\n" +
        "    \"gray_dark2\":\"#69696b\",\n" +
        "    \"gray_dark\":\"#ff959595\",\n" +
        "    \"gray_dark3\":\"#6a6a6a\",\n" +
        "    \"empty_text_gray\":\"#777777\",\n" +
        "    \"gray_light2\":\"#ffe5e1de\",\n" +
        "    \"gray_light5\":\"#ffcccccf\",\n" +
        "    \"cyan_light5\":\"#ff7fcbcf\",\n" +
        "    \"green4\":\"#078D02\",\n" +
        "    \"green5\":\"#024000\",\n" +
        "    \"green6\":\"#17AB11\",\n" +
        "    \"gray1\":\"#C7C7C7\",\n" +
        "    \"gray2\":\"#6D6D6D\",\n" +
        "    \"red1\":\"#FF7C7C\",\n" +
        "    \"red2\":\"#AD0707\",\n" +
        "    \"red3\":\"#FF7272\",\n" +
        "    \"title_text_color\":\"#808080\",\n" +
        "    \"value_text_color\":\"#8E8E8E\",\n" +
        "    \"black\":\"#000000\",\n" +
        "    \"gray_dark2\":\"#69696b\",\n" +
        "    \"cyan_light6\":\"#6CBEAE\",\n" +
        "    \"sub_text_color\":\"#686868\",\n" +
        "    \"black_header\":\"#323232\",\n" +
        "    \"white\":\"#ffffff\",\n" +
        "    \"button_one\":\"#6cbeae\",\n" +
        "    \"button_two\":\"#21a3dc\"\n" +
        "  },\n" +
        "  \"color_iOS\": {\n" +
        "    \"app_bg\": \"#f9faf9\",\n" +
        "    \"cyan\":\"#11a8ab\",\n" +
        "    \"cyan_dark\": \"#ff117f82\",\n" +
        "    \"cyan_light\": \"#ff51bec2\",\n" +
        "    \"cyan_light2\": \"#ffa2dcdf\",\n" +
        "    \"cyan_neon\": \"#f9faf9\",\n" +
        "    \"blue2\": \"#5286ad\",\n" +
        "    \"blue3\": \"#ffffff\",\n" +
        "    \"blue4\": \"#0782be\",\n" +
        "    \"black_overlay\": \"#66000000\",\n" +
        "    \"gray_dark2\": \"#69696b\",\n" +
        "    \"gray_dark\": \"#323232\",\n" +
        "    \"gray_dark3\": \"#6a6a6a\",\n" +
        "    \"empty_text_gray\": \"#777777\",\n" +
        "    \"gray_light2\": \"#ffe5e1de\",\n" +
        "    \"gray_light5\": \"#ffcccccf\",\n" +
        "    \"cyan_light5\": \"#ff7fcbcf\",\n" +
        "    \"green4\": \"#078D02\",\n" +
        "    \"green5\": \"#024000\",\n" +
        "    \"green6\": \"#17AB11\",\n" +
        "    \"gray1\": \"#FF4F33\",\n" +
        "    \"gray2\": \"#6D6D6D\",\n" +
        "    \"red1\": \"#FF7C7C\",\n" +
        "    \"red2\": \"#AD0707\",\n" +
        "    \"red3\": \"#FF7272\",\n" +
        "    \"title_text_color\": \"#808080\",\n" +
        "    \"value_text_color\": \"#8E8E8E\",\n" +
        "    \"black\": \"#000000\",\n" +
        "    \"gray_dark2\": \"#69696b\",\n" +
        "    \"cyan_light6\": \"#4cbba9\",\n" +
        "    \"sub_text_color\": \"#686868\",\n" +
        "    \"black_header\": \"#98FF31\",\n" +
        "    \"white\": \"#ffffff\"\n" +
        "  },\n" +
        "  \"dimen_android\": {\n" +
        "    \"text_size_18\":\"18\",\n" +
        "    \"text_size_22\":\"22\",\n" +
        "    \"text_size_23\":\"23\",\n" +
        "    \"text_size_24\":\"24\",\n" +
        "    \"text_size_20\":\"20\",\n" +
        "    \"text_size_16\":\"16\",\n" +
        "    \"text_size_17\":\"17\",\n" +
        "    \"text_size_14\":\"14\",\n" +
        "    \"text_size_15\":\"15\",\n" +
        "    \"text_size_13\":\"13\",\n" +
        "    \"text_size_12\" : \"12\",\n" +
        "    \"text_size_10\" : \"10\",\n" +
        "    \"text_size_8\" : \"8\",\n" +
        "    \"padding_30\":\"30\",\n" +
        "    \"padding_5\":\"5\",\n" +
        "    \"margin_15\":\"15\",\n" +
        "    \"margin_5\":\"5\",\n" +
        "    \"margin_4\":\"4\",\n" +
        "    \"padding_14\":\"14\",\n" +
        "    \"width_24\":\"24\",\n" +
        "    \"height_25\":\"25\",\n" +
        "    \"radious_3\":\"3\",\n" +
        "\n" +
        "    \"carousel_height\" : \"135\",\n" +
        "    \"carousel_width\" : \"-1\",\n" +
        "    \"list_height\" : \"-2\",\n" +
        "    \"list_width\" : \"-1\",\n" +
        "    \"list_header_height\" : \"35\",\n" +
        "    \"infopanel_height\" : \"-2\",\n" +
        "    \"infopanel_width\" : \"-1\",\n" +
        "    \"infopanel_header_height\" : \"35\",\n" +
        "    \"list_title_size\" : \"16\"\n" +
        "\n" +
        "  },\n" +
        "  \"dimen_iOS\": {\n" +
        "    \"text_size_18\": \"18\",\n" +
        "    \"text_size_22\": \"22\",\n" +
        "    \"text_size_23\": \"23\",\n" +
        "    \"text_size_24\": \"24\",\n" +
        "    \"text_size_20\": \"20\",\n" +
        "    \"text_size_16\": \"16\",\n" +
        "    \"text_size_17\": \"17\",\n" +
        "    \"text_size_14\": \"14\",\n" +
        "    \"text_size_15\": \"15\",\n" +
        "    \"text_size_13\": \"13\",\n" +
        "    \"text_size_12\": \"12\",\n" +
        "    \"text_size_10\": \"10\",\n" +
        "    \"text_size_8\": \"8\",\n" +
        "    \"padding_30\": \"30\",\n" +
        "    \"padding_5\": \"5\",\n" +
        "    \"margin_15\": \"15\",\n" +
        "    \"margin_5\": \"5\",\n" +
        "    \"margin_4\": \"4\",\n" +
        "    \"padding_14\": \"14\",\n" +
        "    \"width_24\": \"24\",\n" +
        "    \"height_25\": \"25\",\n" +
        "    \"radious_3\": \"3\",\n" +
        "\n" +
        "    \"carousel_height\" : \"135\",\n" +
        "    \"carousel_width\" : \"-1\",\n" +
        "    \"list_height\" : \"308\",\n" +
        "    \"list_width\" : \"-1\",\n" +
        "    \"list_header_height\" : \"35\",\n" +
        "    \"infopanel_height\" : \"100\",\n" +
        "    \"infopanel_width\" : \"-1\",\n" +
        "    \"infopanel_header_height\" : \"35\",\n" +
        "    \"list_title_size\" : \"14\"\n" +
        "  },\n" +
        "  \"style\": {\n" +
        "    \"dashboard_style\": {\n" +
        "      \"bgColor\": \"@color/app_bg\",\n" +
        "      \"header\": {\n" +
        "        \"bgColor\": \"@color/cyan_neon\",\n" +
        "        \"textColor\": \"@color/gray_dark\",\n" +
        "        \"textSize\": \"@dimen/text_size_12\",\n" +
        "        \"height\": \"@dimen/height_25\",\n" +
        "        \"fontName\": \"JioType\",\n" +
        "        \"fontType\": \"Medium\"\n" +
        "      }\n" +
        "    },\n" +
        "    \"offer_carousel\": {\n" +
        "      \"id\": \"1002\",\n" +
        "      \"header\": {\n" +
        "        \"textColor\": \"@color/black_header\",\n" +
        "        \"textSize\": \"@dimen/text_size_14\",\n" +
        "        \"fontName\": \"JioType\",\n" +
        "        \"fontType\": \"Medium\"\n" +
        "      },\n" +
        "      \"carouselwithImage\": {\n" +
        "        \"bgColor\": \"@color/blue3\"\n" +
        "      },\n" +
        "      \"carouselwithText\": {\n" +
        "        \"bgColor\": \"@color/cyan\",\n" +
        "        \"headerText\": {\n" +
        "          \"textColor\": \"@color/white\",\n" +
        "          \"textSize\": \"@dimen/text_size_18\",\n" +
        "          \"fontName\": \"JioType\",\n" +
        "          \"fontType\": \"Medium\"\n" +
        "        },\n" +
        "        \"subHeaderText\": {\n" +
        "          \"textColor\": \"@color/white\",\n" +
        "          \"textSize\": \"@dimen/text_size_14\",\n" +
        "          \"fontName\": \"JioType\",\n" +
        "          \"fontType\": \"Light\"\n" +
        "        }\n" +
        "      }\n" +
        "    },\n" +
        "    \"quicklink_list\": {\n" +
        "      \"id\": \"1003\",\n" +
        "      \"header\": {\n" +
        "        \"textColor\": \"@color/black_header\",\n" +
        "        \"textSize\": \"@dimen/text_size_14\",\n" +
        "        \"fontName\": \"JioType\",\n" +
        "        \"fontType\": \"Medium\"\n" +
        "      },\n" +
        "      \"listwithImageAndText\": {\n" +
        "        \"bgColor\": \"@color/white\",\n" +
        "        \"height\": \"-2\",\n" +
        "        \"titleText\": {\n" +
        "          \"textColor\": \"@color/cyan_light6\",\n" +
        "          \"textSize\": \"@dimen/list_title_size\",\n" +
        "          \"maxLines\": \"1\",\n" +
        "          \"fontName\": \"JioType\",\n" +
        "          \"fontType\": \"Medium\"\n" +
        "        },\n" +
        "        \"description\": {\n" +
        "          \"textColor\": \"@color/sub_text_color\",\n" +
        "          \"textSize\": \"@dimen/text_size_12\",\n" +
        "          \"maxLines\": \"2\",\n" +
        "          \"fontName\": \"JioType\",\n" +
        "          \"fontType\": \"Light\",\n" +
        "          \"ellipSize\": \"END\"\n" +
        "        },\n" +
        "        \"image\": {\n" +
        "          \"bgColor\": \"@color/gray1\"\n" +
        "        },\n" +
        "        \"indicator\": {\n" +
        "          \"indicator_url\": \"list_arrow\"\n" +
        "        }\n" +
        "      }\n" +
        "    },\n" +
        "    \"tipoftheday_infopanelreadmore\": {\n" +
        "      \"id\": \"1002\",\n" +
        "      \"header\": {\n" +
        "        \"textColor\": \"@color/black_header\",\n" +
        "        \"textSize\": \"@dimen/text_size_14\",\n" +
        "        \"fontName\": \"JioType\",\n" +
        "        \"fontType\": \"Medium\"\n" +
        "      },\n" +
        "      \"cellwithtext\": {\n" +
        "        \"bgColor\": \"@color/white\",\n" +
        "        \"title\": {\n" +
        "          \"textColor\": \"@color/sub_text_color\",\n" +
        "          \"textSize\": \"@dimen/text_size_14\",\n" +
        "          \"maxLines\": \"2\",\n" +
        "          \"fontName\": \"JioType\",\n" +
        "          \"fontType\": \"Light\",\n" +
        "          \"textType\": \"text\"\n" +
        "        }\n" +
        "      }\n" +
        "    },\n" +
        "    \"action_button_panel\":{\n" +
        "      \"id\": \"1005\",\n" +
        "      \"bgColor\": \"@color/cell_bg_color\",\n" +
        "      \"header\": {\n" +
        "        \"textColor\": \"@color/black_header\",\n" +
        "        \"textSize\": \"@dimen/text_size_14\",\n" +
        "        \"fontName\": \"JioType\",\n" +
        "        \"fontType\": \"Medium\"\n" +
        "      },\n" +
        "      \"titleText\": {\n" +
        "        \"textColor\": \"@color/sub_text_color\",\n" +
        "        \"textSize\": \"@dimen/text_size_17\",\n" +
        "        \"maxLines\": \"2\",\n" +
        "        \"fontName\": \"JioType\",\n" +
        "        \"fontType\": \"Medium\"\n" +
        "      },\n" +
        "      \"description\": {\n" +
        "        \"textColor\": \"@color/sub_text_color\",\n" +
        "        \"textSize\": \"@dimen/text_size_12\",\n" +
        "        \"maxLines\": \"2\",\n" +
        "        \"fontName\": \"JioType\",\n" +
        "        \"fontType\": \"Light\"\n" +
        "      },\n" +
        "      \"right_header\": {\n" +
        "        \"textColor\": \"@color/sub_text_color\",\n" +
        "        \"textSize\": \"@dimen/text_size_14\",\n" +
        "        \"maxLines\": \"1\",\n" +
        "        \"fontName\": \"JioType\",\n" +
        "        \"fontType\": \"Light\"\n" +
        "      },\n" +
        "      \"button_one\": {\n" +
        "        \"textColor\": \"@color/white\",\n" +
        "        \"textSize\": \"@dimen/text_size_15\",\n" +
        "        \"maxLines\": \"1\",\n" +
        "        \"fontName\": \"JioType\",\n" +
        "        \"fontType\": \"Medium\",\n" +
        "        \"bgColor\": \"@color/button_one\"\n" +
        "      },\n" +
        "      \"button_two\": {\n" +
        "        \"textColor\": \"@color/white\",\n" +
        "        \"textSize\": \"@dimen/text_size_15\",\n" +
        "        \"maxLines\": \"1\",\n" +
        "        \"fontName\": \"JioType\",\n" +
        "        \"fontType\": \"Medium\",\n" +
        "        \"bgColor\": \"@color/button_two\"\n" +
        "      }\n" +
        "    }\n" +
        "  },\n" +
        "  \"dashboard\": {\n" +
        "    \"style\": \"@style/dashboard_style\",\n" +
        "    \"ref_data\": \"/hh/v2/client/data/dashboard/offers\",\n" +
        "    \"components\": [\n" +
        "      {\n" +
        "        \"id\": \"1002\",\n" +
        "        \"style\": \"@style/offer_carousel\",\n" +
        "        \"ref_data\": \"/hh/v1/client/data/dashboard/\",\n" +
        "        \"component_type\": \"carousel\",\n" +
        "        \"component_name\": \"offer\",\n" +
        "        \"isPageIndicator\": \"false\",\n" +
        "        \"isSliderLeftRight\": \"false\",\n" +
        "        \"isCyclic\": \"true\",\n" +
        "        \"height\": \"@dimen/carousel_height\",\n" +
        "        \"width\": \"@dimen/carousel_width\",\n" +
        "        \"component_height\" : \"135\",\n" +
        "        \"component_width\" : \"-1\",\n" +
        "        \"headerText\": \"\",\n" +
        "        \"headerHeight\": \"\"\n" +
        "      },\n" +
        "      {\n" +
        "        \"id\": \"1004\",\n" +
        "        \"style\": \"@style/quicklink_list\",\n" +
        "        \"ref_data\": \"/hh/v1.1.1/client/data/dashboard/quicklink\",\n" +
        "        \"component_type\": \"list\",\n" +
        "        \"component_name\": \"quicklink\",\n" +
        "        \"height\": \"@dimen/list_height\",\n" +
        "        \"width\": \"@dimen/list_width\",\n" +
        "        \"component_height\" : \"308\",\n" +
        "        \"component_width\" : \"-1\",\n" +
        "        \"headerText\": \"Quick Access\",\n" +
        "        \"headerHeight\": \"@dimen/list_header_height\",\n" +
        "        \"component_header_height\": \"35\"\n" +
        "      },\n" +
        "      {\n" +
        "        \"id\": \"1004\",\n" +
        "        \"style\": \"@style/tipoftheday_infopanelreadmore\",\n" +
        "        \"ref_data\": \"/hh/v2/client/data/dashboard/tip_of_the_day\",\n" +
        "        \"component_type\": \"infopanelreadmore\",\n" +
        "        \"component_name\": \"tipoftheday\",\n" +
        "        \"height\": \"@dimen/infopanel_height\",\n" +
        "        \"width\": \"@dimen/infopanel_width\",\n" +
        "        \"component_height\" : \"100\",\n" +
        "        \"component_width\" : \"-1\",\n" +
        "        \"headerText\": \"Tip of The Day\",\n" +
        "        \"headerHeight\": \"\",\n" +
        "        \"headerHeight\": \"@dimen/infopanel_header_height\",\n" +
        "        \"component_header_height\": \"35\"\n" +
        "      }/*,\n" +
        "      {\n" +
        "        \"id\": \"1005\",\n" +
        "        \"style\": \"@style/action_button_panel\",\n" +
        "        \"ref_data\": \"/hh/v2/client/data/dashboard/previous_order\",\n" +
        "        \"component_type\": \"action_button_panel\",\n" +
        "        \"component_name\": \"action_button_panel\",\n" +
        "        \"height\": \"-2\",\n" +
        "        \"width\": \"-1\",\n" +
        "        \"headerText\": \"Previous Order\",\n" +
        "        \"headerHeight\": \"\"\n" +
        "      }*/\n" +
        "    ]\n" +
        "  }\n" +
        "}";

    /**
     * Inflates the screen, looks up its views, prefills both request fields, hides the progress
     * bar and wires the two buttons. Nothing is fetched here; requests start only on a click.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any findViewById call, because the lookups below search the inflated
        // content; called earlier, they would return null and the first later use would throw.
        setContentView(R.layout.temp_layout);

        // Every ID here must exist in temp_layout. A missing one yields null, which fails only
        // later: on the setText calls below, or, for progressBar, inside hideProgressBar.
        EditText dataJsonEditText = findViewById(R.id.dataJsonEditText);
        EditText layoutEditText = findViewById(R.id.layoutjsonEditText);
        Button fetchLayoutButton = findViewById(R.id.fetchlayoutButton);
        Button fetchDataButton = findViewById(R.id.fetchDataButton);
        // This assignment must come before hideLoading below, since hideProgressBar reads the
        // field when that call runs.
        progressBar = findViewById(R.id.progrssBar);

        // Only default text. The field stays editable, and loadLayout reads whatever it holds at
        // fetch time, not this initial value.
        layoutEditText.setText("http://192.168.43.167/layout.php");
        dataJsonEditText.setText("http://192.168.43.167/data.php");


        // Called on the UI thread, runOnUiThread runs the action at once. The bar is therefore
        // GONE before the first frame, whatever visibility the layout declares.
        hideLoading();

        // The lambda captures the EditText itself, not its current text, so edits made after
        // onCreate reach the request.
        fetchLayoutButton.setOnClickListener((view) -> onFetchLayoutClick(layoutEditText, view));
        // Same wiring for the data request; each button is bound to its own field and worker
        // method.
        fetchDataButton.setOnClickListener((view) -> onFetchDataClick(dataJsonEditText, view));

    }


    /**
     * Must run on the UI thread because it changes a view; showLoading is the only caller and
     * ensures this.
     */
    private void showProgressBar() {
        // VISIBLE undoes the GONE set by hideProgressBar, so the bar takes its layout space again.
        progressBar.setVisibility(View.VISIBLE);
    }


    /**
     * Like showProgressBar, it is reached only through hideLoading, so the view change always
     * happens on the UI thread.
     */
    private void hideProgressBar() {
        // GONE rather than INVISIBLE, so the hidden bar also gives up its space in the layout.
        progressBar.setVisibility(View.GONE);
    }


    /**
     * Click handler for the layout button. The UI-thread part stays short; the network and parse
     * work moves to a worker thread.
     */
    private void onFetchLayoutClick(EditText layoutEditText, View view) {
        // The bar is shown before the thread starts. The handler already runs on the UI thread, so
        // runOnUiThread makes it visible immediately, with no gap before the worker could hide it.
        showLoading();
        // A new thread is created per click, with no guard. Two quick clicks run two requests at
        // once, and each one saves its own result and hides the bar when done.
        new Thread(() -> loadLayout(layoutEditText)).start();
    }

    /**
     * Runs on the worker thread: request, parse, save, then hide the bar. Nothing here touches
     * views directly except the text read in its first step.
     */
    private void loadLayout(EditText layoutEditText) {
        // Reads the field when the worker starts, not when the button was pressed. preprocessJson
        // returns the response body, or null if the request threw.
        String json = preprocessJson(layoutEditText.getText().toString());
        // One try block spans parsing and saving, so a failure at any step skips the save.
        try {
            // The JSONObject constructor requires an object at the top level. A response such as
            // "[]" or an HTML error page raises JSONException, and the flow jumps to the catch.
            DynamicLayoutModel dynamicLayoutModel = DynamicJsonParser.parseLayout(new JSONObject(json));
            // Reached only when parsing succeeded, so a failed fetch never calls
            // saveDynamicLayout. The activity is passed as the Context for storage.
            AppPrefs.saveDynamicLayout(this, dynamicLayoutModel);
        } catch (JSONException | NullPointerException e) {
            // Catches malformed text (JSONException) and NullPointerException raised while
            // building or parsing. It logs only the exception message, so the stack trace is lost.
            AppLogger.log(e.getMessage());
        }

        // Placed after the try/catch, so the bar is hidden after a successful save and after a
        // caught failure alike. Because this runs on the worker, runOnUiThread posts the change to
        // the UI thread.
        hideLoading();
    }

    /**
     * Click handler for the data button, mirroring onFetchLayoutClick: show the bar immediately on
     * the UI thread, then do the work on a fresh thread.
     */
    private void onFetchDataClick(EditText dataEditText, View view) {
        // Shown before the thread starts, for the same reason as in onFetchLayoutClick.
        showLoading();
        // Again one unbounded thread per click. A layout fetch and a data fetch can overlap, both
        // using the same progress bar.
        new Thread(() -> loadData(dataEditText)).start();
    }

    /**
     * Worker-thread counterpart of loadLayout for dashboard data. The only differences are the
     * parser call and the AppPrefs method that stores the result.
     */
    private void loadData(EditText dataEditText) {
        // As in loadLayout, the field is read at the moment the worker starts, and the request
        // goes through the shared preprocessJson.
        String json = preprocessJson(dataEditText.getText().toString());
        // A parse failure skips the save below, leaving whatever AppPrefs held before.
        try {
            // parseData turns the top-level object into a list of OtherDataModel. The same
            // JSONObject rules apply: a non-object or null response never reaches the parser.
            List<OtherDataModel> otherDataModels = DynamicJsonParser.parseData(new JSONObject(json));
            // Runs only after parseData returned, so a partial or failed parse is never stored.
            AppPrefs.saveDynamicData(this, otherDataModels);

        } catch (JSONException | NullPointerException e) {
            // Same catch policy as loadLayout: only the message is logged, and execution continues
            // to hide the bar.
            AppLogger.log(e.getMessage());
        }

        // After the try/catch, so the bar is hidden whether or not the data was saved.
        hideLoading();
    }

    /**
     * Safe to call from either thread: from the UI thread the bar changes at once; from a worker
     * the change is queued on the UI thread.
     */
    public final void showLoading() {
        // runOnUiThread is needed because a view may only be changed on the thread that created
        // it.
        runOnUiThread(() -> showProgressBar());
    }

    /**
     * Called from onCreate on the UI thread and from both workers; each call ends with the bar
     * GONE.
     */
    public final void hideLoading() {
        // From a worker thread this only queues the change. The bar actually disappears later,
        // when the UI thread runs the queued action.
        runOnUiThread(() -> hideProgressBar());
    }

    // Requests the given address and returns the response text, or null on failure.
    public final String preprocessJson(String json) {
        // Starts as null, so any failure before the assignment below returns null to loadLayout or
        // loadData.
        String resultJson = null;
        try {
            // An empty parameter map, so postAndRead receives the field's string with no extra
            // parameters.
            HashMap params = new HashMap<>();
            // The parameter named json actually holds the text typed into the field and is passed
            // as the request target. The return value is the response text that the callers then
            // parse.
            resultJson = HealthHubApiClient.postAndRead(json, params);
            // Logs the request string and the response on one line, for both the layout and the
            // data buttons.
            AppLogger.log(json + "   loadData >>> " + resultJson);
        } catch (Exception e) {
            AppLogger.log(e.getMessage());
        }
        // Returns the response text, or null after any caught failure. Callers feed it straight
        // into new JSONObject without a null check.
        return resultJson;
    }



}
