// Stand-in for DeepLinkDispatch's BaseDeepLinkDelegate (not the real library): dispatchFrom opens
// the activity whose entry matches the calling activity's intent data. The new intent carries the
// calling intent's extras, each "{name}" path segment and each query parameter as a string extra,
// and "is_deep_link_flag" = true; a result the caller waits for is forwarded to the new activity.
package com.airbnb.deeplinkdispatch;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaseDeepLinkDelegate {
    private final List<? extends BaseRegistry> registries;
    private final Map<String, String> configurablePathSegmentReplacements;

    public BaseDeepLinkDelegate(List<? extends BaseRegistry> registries) {
        this(registries, new HashMap<>());
    }

    public BaseDeepLinkDelegate(List<? extends BaseRegistry> registries, Map<String, String> configurablePathSegmentReplacements) {
        this.registries = registries;
        this.configurablePathSegmentReplacements = configurablePathSegmentReplacements;
    }

    public void dispatchFrom(Activity activity) {
        Intent source = activity.getIntent();
        Uri uri = source.getData();
        if (uri == null) {
            Log.e("DeepLinkDelegate", "No Uri in given activity's intent.");
            return;
        }
        DeepLinkEntry best = null;
        Map<String, String> bestParams = null;
        for (BaseRegistry registry : registries) {
            for (DeepLinkEntry entry : registry.getEntries()) {
                Map<String, String> params = new HashMap<>();
                if (entry.match(uri, params) && (best == null || entry.literalSegments() > best.literalSegments())) {
                    best = entry;
                    bestParams = params;
                }
            }
        }
        if (best == null) {
            Log.e("DeepLinkDelegate", "No registered entity to handle deep link: " + uri);
            return;
        }
        Intent intent = new Intent(activity, best.getActivityClass());
        if (source.getExtras() != null) intent.putExtras(source.getExtras());
        for (String name : uri.getQueryParameterNames()) intent.putExtra(name, uri.getQueryParameter(name));
        for (Map.Entry<String, String> param : bestParams.entrySet()) intent.putExtra(param.getKey(), param.getValue());
        intent.putExtra("is_deep_link_flag", true);
        if (activity.getCallingActivity() != null) intent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        activity.startActivity(intent);
    }
}
