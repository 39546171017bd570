/*
 * Stand-in for the Places SDK's AutocompleteActivity (the served Places 6.x needs a newer Kotlin
 * and Compose than this build). The real screen queries Google's Places service, which cannot be
 * reached here, so the search ends at once with RESULT_ERROR and a network-error Status in the
 * result, the path the real screen takes when offline.
 */
package com.google.android.libraries.places.widget;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

public class AutocompleteActivity extends Activity {

    public static final int RESULT_ERROR = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent result = new Intent();
        result.putExtra(Autocomplete.EXTRA_STATUS,
                new Status(CommonStatusCodes.NETWORK_ERROR, "Places service not reachable"));
        setResult(RESULT_ERROR, result);
        finish();
    }
}
