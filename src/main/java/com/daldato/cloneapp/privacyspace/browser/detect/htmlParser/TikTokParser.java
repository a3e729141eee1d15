/*
 * Extracts a downloadable video from a video page's HTML. canParse gates URLs by pattern. parse
 * reads the JSON embedded in the rehydration script tag and picks one of three detail sections
 * under __DEFAULT_SCOPE__. From that section it takes the share description as the title, plus the
 * video object's cover, duration and play or download address. Each field read that fails is only
 * logged, leaving null or 0. The method returns a result only when a video URL was found;
 * otherwise, and when the tag is empty or the JSON is invalid, it returns null.
 */
package com.daldato.cloneapp.privacyspace.browser.detect.htmlParser;

import com.daldato.cloneapp.privacyspace.browser.detect.htmlParser.base.BaseHtmlVideoParser;
import com.daldato.cloneapp.privacyspace.browser.entity.VideoParseResult;
import com.daldato.cloneapp.privacyspace.browser.entity.VideoResolution;
import com.daldato.cloneapp.privacyspace.browser.utils.RegexUtils;
import com.daldato.cloneapp.privacyspace.browser.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;

public class TikTokParser extends BaseHtmlVideoParser {
    @Override
    public boolean canParse(String url) {
        return RegexUtils.matches(url,"https://www.tiktok.com/@.*/video/.*");
    }

    @Override
    public VideoParseResult parse(String html, Map headers, String url, String userAgent) {
        // 查找 id 为 "__UNIVERSAL_DATA_FOR_REHYDRATION__" 的 script 标签
        String contentTag = Jsoup.parse(html).select("script#__UNIVERSAL_DATA_FOR_REHYDRATION__").html();
        if (StringUtils.isNotEmpty(contentTag)){
            // 创建 JSONObject 对象
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(contentTag);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (jsonObject != null){
                //视频标题
                JSONObject shareMeta = null;
                try {
                    // The branch is chosen by a substring search over the whole serialized JSON,
                    // and the first hit wins. If the key is found but the path beneath it lacks
                    // shareMeta, getJSONObject throws and shareMeta stays null; the later branches
                    // are not tried.
                    if (jsonObject.toString().indexOf("webapp.video-detail") != -1){
                        shareMeta = jsonObject.getJSONObject("__DEFAULT_SCOPE__").getJSONObject("webapp.video-detail").getJSONObject("shareMeta");
                    } else if (jsonObject.toString().indexOf("webapp.reflow.video.detail") != -1){
                        shareMeta = jsonObject.getJSONObject("__DEFAULT_SCOPE__").getJSONObject("webapp.reflow.video.detail").getJSONObject("shareMeta");
                    } else if (jsonObject.toString().indexOf("webapp.reflow.video.uiStrategy") != -1){
                        shareMeta = jsonObject.getJSONObject("__DEFAULT_SCOPE__").getJSONObject("webapp.reflow.video.uiStrategy").getJSONObject("shareMeta");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                String title = null;
                if (shareMeta != null) {
                    try {
                        title = shareMeta.getString("desc");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // 以下代码用于检查title中是否有"#"，并根据情况处理它
                    if (StringUtils.isNotEmpty(title)) {
                        if (title.indexOf("#") != -1) {
                            // For example, "funny cat #cat #fyp" becomes "funny cat ", with the
                            // trailing space kept. A description starting with "#" becomes "".
                            title = title.substring(0, title.indexOf("#"));
                        }
                    }
                }
                JSONObject video = null;
                try {
                    // Descends itemInfo, then itemStruct, then video, using the same order of
                    // branches as for shareMeta. If this fails, video stays null, so poster,
                    // duration and URL stay empty and parse returns null.
                    if (jsonObject.toString().indexOf("webapp.video-detail") != -1){
                        video = jsonObject.getJSONObject("__DEFAULT_SCOPE__").getJSONObject("webapp.video-detail").getJSONObject("itemInfo").getJSONObject("itemStruct").getJSONObject("video");
                    } else if (jsonObject.toString().indexOf("webapp.reflow.video.detai") != -1){
                        video = jsonObject.getJSONObject("__DEFAULT_SCOPE__").getJSONObject("webapp.reflow.video.detail").getJSONObject("itemInfo").getJSONObject("itemStruct").getJSONObject("video");
                    } else if (jsonObject.toString().indexOf("webapp.reflow.video.uiStrategy") != -1){
                        video = jsonObject.getJSONObject("__DEFAULT_SCOPE__").getJSONObject("webapp.reflow.video.uiStrategy").getJSONObject("itemInfo").getJSONObject("itemStruct").getJSONObject("video");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                String poster = null;
                if (video != null) {
                    try {
                        poster = video.getString("cover");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                float videoDuration = 0;
                //视频时长
                if (video != null) {
                    try {
                        // getInt truncates a fractional duration, for example 15.7 becomes 15,
                        // stored as 15.0f. A missing value leaves 0.
                        videoDuration = video.getInt("duration");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                String videoUrl = null;
                if(video != null) {
                    try {
                        videoUrl = video.getString("playAddr");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // downloadAddr is read only when playAddr is missing or empty.
                    if(StringUtils.isEmpty(videoUrl)) {
                        try {
                            videoUrl = video.getString("downloadAddr");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Without a video URL nothing is returned, even if a title and poster were found.
                if(StringUtils.isNotEmpty(videoUrl)) {
                    VideoParseResult result = new VideoParseResult();
                    result.setTitle(title);
                    result.setPoster(poster);
                    result.setDuration(videoDuration);
                    List<VideoResolution> list = new ArrayList<>();
                    VideoResolution videoResolution = new VideoResolution();
                    videoResolution.setUrl(videoUrl);
                    // A single resolution is recorded with size 0, since no size is read from the
                    // page.
                    videoResolution.setSize(0L);
                    list.add(videoResolution);
                    result.setResolutions(list);
                    // The Referer is put into the caller's own headers map, so that map is changed
                    // in place before being handed to setHeaders.
                    headers.put("Referer", "https://www.tiktok.com/");
                    result.setHeaders(headers);
                    return result;
                }
            }
        }
        return null;
    }
}
