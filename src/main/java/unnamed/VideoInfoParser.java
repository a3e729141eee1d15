/*
 * Extracts video details from an HTML page by reading the JSON embedded in its rehydration script
 * element. parseVideoInfo looks under whichever of three scope keys the JSON mentions. There it
 * finds a shareMeta object for the description and a video object for the cover, duration and
 * playback URL, and it packs them into a FetchResult with one resource item. Failed lookups are
 * printed and leave their value null or zero, and a result is returned only when a URL was found.
 * log is a separate helper that prints its arguments to standard output.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class VideoInfoParser {
    public static void log(Object... args) {
        StringBuilder sb = new StringBuilder("");
        for (Object obj : args) {
            // Each argument is preceded by a space, and an exception also gets a line break before
            // it.
            sb.append(" ").append(obj instanceof Exception ? "\r\n" + ((Exception) obj).getStackTrace() : obj);
        }
        System.out.println(sb.toString());
    }

    public static FetchResult parseVideoInfo(String htmlContent, Map headers) {
        String description;
        String cover;
        String videoUrl;
        float duration;
        Document htmlCleaner = ParsedResult.parse(htmlContent);
        // The texts of all matching script elements are joined with newlines. If there are none,
        // the string is empty and the method returns null.
        ArrayList elementsByTag = CssSelector.select("script#__UNIVERSAL_DATA_FOR_REHYDRATION__", htmlCleaner);
        StringBuilder jsonBuilder = StringBuilders.obtain();
        for (Object item : elementsByTag) {
            HtmlElement element = (HtmlElement) item;
            if (jsonBuilder.length() != 0) {
                jsonBuilder.append("\n");
            }
            jsonBuilder.append(element.text());
        }
        String jsonStr = StringBuilders.release(jsonBuilder);
        if (StringUtils3.isNotEmpty(jsonStr)) {
            JSONObject jsonObject = null;
            try {
                // Malformed JSON is printed and leaves jsonObject null, which also ends in a null
                // return.
                jsonObject = new JSONObject(jsonStr);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (jsonObject != null) {
                JSONObject shareMeta = null;
                try {
                    // The branch is chosen by a substring search over the whole serialized JSON,
                    // tried in this order, and the first key found anywhere wins. If that key's
                    // path is missing, getJSONObject throws and shareMeta stays null; the next key
                    // is not tried.
                    if (jsonObject.toString().indexOf("webapp.video-detail") != -1) {
                        shareMeta = jsonObject.getJSONObject("__DEFAULT_SCOPE__").getJSONObject("webapp.video-detail").getJSONObject("shareMeta");
                    } else if (jsonObject.toString().indexOf("webapp.reflow.video.detail") != -1) {
                        shareMeta = jsonObject.getJSONObject("__DEFAULT_SCOPE__").getJSONObject("webapp.reflow.video.detail").getJSONObject("shareMeta");
                    } else if (jsonObject.toString().indexOf("webapp.reflow.video.uiStrategy") != -1) {
                        shareMeta = jsonObject.getJSONObject("__DEFAULT_SCOPE__").getJSONObject("webapp.reflow.video.uiStrategy").getJSONObject("shareMeta");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (shareMeta != null) {
                    try {
                        description = shareMeta.getString("desc");
                    } catch (JSONException e) {
                        e.printStackTrace();
                        description = null;
                    }
                    // Hashtags are cut off the description.
                    if (StringUtils3.isNotEmpty(description) && description.indexOf("#") != -1) {
                        // Everything from the first # on is dropped, so Nice clip #fun becomes
                        // Nice clip with its trailing space, and a text that starts with # becomes
                        // empty.
                        description = description.substring(0, description.indexOf("#"));
                    }
                } else {
                    description = null;
                }
                JSONObject video = null;
                try {
                    // The video object is found by the same key search, nested under itemInfo and
                    // itemStruct.
                    if (jsonObject.toString().indexOf("webapp.video-detail") != -1) {
                        video = jsonObject.getJSONObject("__DEFAULT_SCOPE__").getJSONObject("webapp.video-detail").getJSONObject("itemInfo").getJSONObject("itemStruct").getJSONObject("video");
                    } else if (jsonObject.toString().indexOf("webapp.reflow.video.detai") != -1) {
                        video = jsonObject.getJSONObject("__DEFAULT_SCOPE__").getJSONObject("webapp.reflow.video.detail").getJSONObject("itemInfo").getJSONObject("itemStruct").getJSONObject("video");
                    } else if (jsonObject.toString().indexOf("webapp.reflow.video.uiStrategy") != -1) {
                        video = jsonObject.getJSONObject("__DEFAULT_SCOPE__").getJSONObject("webapp.reflow.video.uiStrategy").getJSONObject("itemInfo").getJSONObject("itemStruct").getJSONObject("video");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (video != null) {
                    try {
                        cover = video.getString("cover");
                    } catch (JSONException e) {
                        e.printStackTrace();
                        cover = null;
                    }
                } else {
                    cover = null;
                }
                if (video != null) {
                    try {
                        // The duration is read as an integer and widened, so 15 becomes 15.0f; a
                        // missing or non-numeric value gives 0.
                        duration = (float) video.getInt("duration");
                    } catch (JSONException e) {
                        e.printStackTrace();
                        duration = 0.0f;
                    }
                } else {
                    duration = 0.0f;
                }
                if (video != null) {
                    try {
                        videoUrl = video.getString("playAddr");
                    } catch (JSONException e) {
                        e.printStackTrace();
                        videoUrl = null;
                    }
                    // downloadAddr is tried only when playAddr is missing or empty. If that lookup
                    // also fails, videoUrl keeps whatever playAddr gave.
                    if (StringUtils3.isEmpty(videoUrl)) {
                        try {
                            videoUrl = video.getString("downloadAddr");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    videoUrl = null;
                }
                // Without a URL, the description, cover and duration already read are discarded
                // and the method returns null.
                if (StringUtils3.isNotEmpty(videoUrl)) {
                    FetchResult fetchResult = new FetchResult();
                    fetchResult.description = description;
                    fetchResult.cover = cover;
                    fetchResult.duration = duration;
                    ArrayList arrayList = new ArrayList();
                    ResourceItem resourceItem = new ResourceItem();
                    resourceItem.url = videoUrl;
                    arrayList.add(resourceItem);
                    fetchResult.videos = arrayList;
                    // The Referer is written into the caller's own map, which is then attached to
                    // the result, so the caller sees the change.
                    headers.put("Referer", "https://www.tiktok.com/");
                    fetchResult.headers = headers;
                    return fetchResult;
                }
            }
        }
        return null;
    }
}
