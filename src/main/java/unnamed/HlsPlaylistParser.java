/*
 * Downloads an HLS playlist over HTTP and reads it line by line into a MediaItem. A media playlist
 * yields HlsSegment entries carrying duration, absolute URL, key and init-section data, and its
 * duration is the sum of the segment durations. A master playlist yields an HlsMasterPlaylist of
 * variant and audio URLs, and each variant is parsed recursively to fill in its duration and size.
 * parsePlaylist writes every successful result into playlistCache, which later calls read back
 * when validate is set. The other static methods are helpers for size estimation, key URIs and key
 * attributes.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Pair;

import com.daldato.cloneapp.privacyspace.browser.detect.CDetectorUtil;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class HlsPlaylistParser {
   /**
    * Shared across calls and keyed by playlist URL: parsePlaylist stores each successful result
    * here and reads it back first when validate is set, which is what the repeated variant passes
    * rely on.
    */
   public static final TypedLruCache playlistCache = new TypedLruCache((byte) 4, 10);

   /**
    * Estimates the byte size of a media playlist from one segment and returns it with that
    * segment's content type. An empty playlist, an unsuccessful response or any exception gives
    * (0, ""); a successful response with no positive length gives 0 with the reported type.
    */
   public static Pair estimateLength(MediaItem playlist, Map requestHeaders) {
      Long size = 0L, result;
      String mime, type;
      try {
         if (playlist.items.size() > 0) {
            HlsSegment some = null;
            if (playlist.items.size() > 0) {
               // Takes the middle segment, index size / 2; for 5 segments that is index 2.
               some = playlist.items.get(playlist.items.size() / 2);
            }
            ResponseCache cache = ResponseCache.getInstance();
            cache.getClass();
            // fetchResponse is called once, for that single segment, with the caller's headers.
            ContentMeta response = cache.fetchResponse(1, some.url, requestHeaders);
            if (response != null && response.isSuccessful()) {
               long contentLen = response.contentLength;
               mime = response.contentType;
               if (contentLen > 0L) {
                  // scale the middle segment's byte size up to the whole playlist
                  if (some.duration != 0.0f) {
                     // Bytes per second times total seconds: a 2,000,000-byte segment of 10 s in a
                     // 120 s playlist gives 200,000 * 120 = 24,000,000, truncated when cast to
                     // long.
                     size = Long.valueOf((long) (contentLen / some.duration * playlist.duration));
                  } else {
                     // With no duration to scale by, every segment is taken to be as large as the
                     // middle one, e.g. 2,000,000 bytes * 12 segments.
                     size = Long.valueOf(contentLen * playlist.items.size());
                  }
                  result = size;
               } else {
                  result = size;
               }
               type = mime;
               return new Pair<>(result, type);
            }
         }
      } catch (Exception ignored) {
      }
      result = size;
      type = "";
      return new Pair<>(result, type);
   }

   /**
    * Returns the URL's scheme and host, plus :port when one is given, ending in a slash; for host
    * h, port 8080 and path /a/b.m3u8 the result runs through h and ends in :8080/. Empty input
    * gives "", and a malformed URL or a host not found in the string gives the input back
    * unchanged.
    */
   public static String getUrlOrigin(String url) {
      if (TextUtils.isEmpty(url)) {
         return "";
      } else {
         try {
            URL u = new URL(url);
            String host = u.getHost();
            if (host != null) {
               // The cut point comes from searching the original string for the host, so
               // everything before and including the host is kept as written.
               int start = url.indexOf(host);
               if (start != -1) {
                  int port = u.getPort();
                  if (port != -1) {
                     return url.substring(0, start + host.length()) + ":" + port + "/";
                  }

                  return url.substring(0, start + host.length()) + '/';
               }
            }
         } catch (Exception ignored) {
         }

         return url;
      }
   }

   /**
    * Fetches and parses the playlist at playlistUrl, returning null on an unsuccessful response,
    * on a malformed tag value or on any other exception. estimateSize decides whether a media
    * playlist's size is estimated from a segment; validate only decides the cache lookup, since
    * the result is cached either way.
    */
   public static MediaItem parsePlaylist(String playlistUrl, Map requestHeaders,
                                         boolean estimateSize, boolean validate) {
      if (validate && !TextUtils.isEmpty(playlistUrl)) {
         MediaItem cached = (MediaItem) playlistCache.get(playlistUrl);
         if (cached != null) {
            return cached;
         }
      }

      BufferedReader reader = null;
      HttpResponse response = null;
      try {
         MediaItem playlist = new MediaItem();
         playlist.key = "";
         playlist.items = new ArrayList();
         playlist.key = playlistUrl;
         ArrayList segments = new ArrayList();
         HttpClient client = (HttpClient) MultiRoleHolder.getInstance().payload;
         GetRequestBuilder builder = new GetRequestBuilder();
         builder.url(playlistUrl);
         builder.noCache();
         VideoDownloadManager.applyHeaders(builder, playlistUrl, requestHeaders);
         GetRequest request = builder.build();
         client.getClass();
         response = (new FetchCall(client, request)).execute();
         // Early returns still pass through finally, which closes the reader and the response.
         if (!response.isSuccessful()) {
            return null;
         }

         TextUtils.equals(response.request.builder.url, playlistUrl);
         reader =
               new BufferedReader(new InputStreamReader(response.body.byteStream()));
         // Parser state carried across lines: the running duration, the key inherited by later
         // segments, the latest init section, the segment waiting for its URI line, and
         // master-playlist data created only when a master tag appears.
         float accumulatedDuration = 0.0F;
         boolean hasVideoInit = false;
         String currentKeyMethod = null;
         String currentKeyUri = null;
         String currentKeyIv = null;
         String initUri = null;
         int segmentIndex = 0;
         HlsSegment currentSegment = null;
         HlsMasterPlaylist mediaSource = null;
         HashSet videoUrls = null;

         while (true) {
            String line = reader.readLine();
            if (line != null) {
               // Version, target duration and media sequence are parsed only to reject the
               // playlist when they are not numbers; their values are not kept. Each substring
               // offset is the length of the tag prefix.
               if (line.startsWith("#EXT-X-VERSION:")) {
                  try {
                     Integer.parseInt(line.substring(15));
                  } catch (Exception e) {
                     return null;
                  }
               } else if (line.startsWith("#EXT-X-TARGETDURATION:")) {
                  try {
                     Float.parseFloat(line.substring(22));
                  } catch (Exception e) {
                     return null;
                  }
               } else if (line.startsWith("#EXT-X-MEDIA-SEQUENCE:")) {
                  try {
                     Integer.parseInt(line.substring(22));
                  } catch (Exception e) {
                     return null;
                  }
               } else if (!line.startsWith("#EXT-X-ENDLIST")) {
                  // A key seen while a segment is pending applies only to that segment. A key seen
                  // otherwise is carried onto every following #EXTINF segment. METHOD=NONE clears
                  // the carried key.
                  if (line.startsWith("#EXT-X-KEY:")) {
                     try {
                        // Only METHOD, URI and IV come back from parseAttributes; only the literal
                        // NONE clears the key, so a missing METHOD does not.
                        HashMap attrs = parseAttributes(line.substring(11));
                        if (!"NONE".equalsIgnoreCase((String) attrs.get("METHOD"))) {
                           if (currentSegment != null) {
                              currentSegment.encrypted = true;
                              currentSegment.keyMethod = (String) attrs.get("METHOD");
                              currentSegment.keyUri =
                                    resolveUrl(playlistUrl, (String) attrs.get("URI"));
                              currentSegment.keyIv = (String) attrs.get("IV");
                           } else {
                              currentKeyMethod = (String) attrs.get("METHOD");
                              currentKeyUri = resolveUrl(playlistUrl, (String) attrs.get("URI"));
                              currentKeyIv = (String) attrs.get("IV");
                           }
                        } else {
                           currentKeyMethod = null;
                           currentKeyUri = null;
                           currentKeyIv = null;
                        }
                     } catch (Exception e) {
                        return null;
                     }
                  } else {
                     Matcher matcher;
                     Matcher byteRangeMatcher;
                     if (line.startsWith("#EXT-X-MAP:")) {
                        try {
                           // The init section URI is the quoted URI value; a relative one is
                           // resolved against the playlist URL, and a MAP without a URI sets
                           // initUri to null while still marking init sections as present.
                           String mapAttrs = line.substring(11).trim();
                           matcher =
                                 Pattern.compile("URI\\s*=\\s*\"([^\"]+)\"").matcher(mapAttrs);
                           if (matcher.find()) {
                              initUri = matcher.group(1);
                              if (!initUri.startsWith("http")) {
                                 URL baseUrl = new URL(playlistUrl);
                                 URL fullUrl = new URL(baseUrl, initUri);
                                 initUri = fullUrl.toString();
                              }
                           } else {
                              initUri = null;
                           }

                           byteRangeMatcher =
                                 Pattern.compile("BYTERANGE\\s*=\\s*\"?([^\"]+)\"?").matcher(mapAttrs);
                           if (byteRangeMatcher.find()) {
                              String byteRange = byteRangeMatcher.group(1);
                           }

                           // Once set this flag stays on, so every later #EXTINF segment is given
                           // whatever initUri currently holds.
                           hasVideoInit = true;
                        } catch (Exception e) {
                           return null;
                        }
                     } else {
                        if (line.startsWith("#EXTINF:")) {
                           try {
                              // A new #EXTINF replaces any pending segment that never got a URI
                              // line, so that segment is dropped.
                              currentSegment = new HlsSegment();
                              currentSegment.index = segmentIndex++;
                              // The duration is the text between the 8-character tag and the first
                              // comma, e.g. #EXTINF:9.5,title gives 9.5; a non-numeric value makes
                              // the whole parse return null.
                              String durStr =
                                    line.contains(",") ? line.substring(8, line.indexOf(",")) : line.substring(8);
                              currentSegment.duration = Float.parseFloat(durStr.trim());
                              accumulatedDuration += currentSegment.duration;
                              // The carried key applies only when its method is non-empty.
                              if (!TextUtils.isEmpty(currentKeyMethod)) {
                                 currentSegment.encrypted = true;
                                 currentSegment.keyMethod = currentKeyMethod;
                                 currentSegment.keyUri = currentKeyUri;
                                 currentSegment.keyIv = currentKeyIv;
                              }
                           } catch (Exception e) {
                              return null;
                           }
                        } else {
                           if (line.startsWith("#EXT-X-BYTERANGE:")) {
                              // Starts a segment only when none is pending. Because of the continue
                              // below, a segment started here gets no duration and no init fields.
                              if (currentSegment == null) {
                                 currentSegment = new HlsSegment();
                                 currentSegment.index = segmentIndex++;
                              }
                              String range = line.substring(17);
                              continue;
                           }

                           // Audio renditions need both GROUP-ID and URI; the joined URI goes into
                           // the URL set and is stored in the master playlist's attributes under
                           // its group id.
                           if (line.startsWith("#EXT-X-MEDIA") && line.contains(
                                 "TYPE=AUDIO")) {
                              try {
                                 Matcher groupMatcher =
                                       Pattern.compile(".*GROUP-ID=\\s?\"([^\"]+)\"").matcher(line);
                                 String groupId = null;
                                 if (groupMatcher.find()) {
                                    groupId = groupMatcher.group(1);
                                 }

                                 matcher =
                                       Pattern.compile(".*URI=\\s?\"([^\"]+)\"").matcher(line);
                                 String audioUrl = null;
                                 if (matcher.find()) {
                                    String uri = matcher.group(1);
                                    audioUrl = UrlUtils.join(playlistUrl, uri);
                                 }

                                 if (StringUtils3.isNotEmpty(audioUrl)
                                       && StringUtils3.isNotEmpty(groupId)) {
                                    if (mediaSource == null) {
                                       mediaSource = new HlsMasterPlaylist();
                                    }

                                    if (videoUrls == null) {
                                       videoUrls = new HashSet();
                                    }

                                    videoUrls.add(audioUrl);
                                    mediaSource.attributes.put(groupId, audioUrl);
                                 }
                              } catch (Exception e) {
                                 return null;
                              }
                           } else if (line.startsWith("#EXT-X-STREAM-INF:")) {
                              if (mediaSource == null) {
                                 mediaSource = new HlsMasterPlaylist();
                              }

                              ArrayList streamInfos = mediaSource.resolutions;
                              if (videoUrls == null) {
                                 videoUrls = new HashSet();
                              }

                              try {
                                 // Height is the second RESOLUTION number (1280x720 gives 720) and
                                 // is 0 when absent; AUDIO and CODECS default to empty strings.
                                 int height = 0;
                                 Matcher resMatcher =
                                       Pattern.compile("RESOLUTION=(\\d+)x(\\d+)").matcher(line);
                                 if (resMatcher.find()) {
                                    height = Integer.parseInt(resMatcher.group(2));
                                 }

                                 String audioId = "";
                                 Matcher audioMatcher =
                                       Pattern.compile(".*AUDIO=\\s?\"([^\"]+)\"").matcher(line);
                                 if (audioMatcher.find()) {
                                    audioId = audioMatcher.group(1);
                                 }

                                 String codecs = "";
                                 Matcher codecMatcher =
                                       Pattern.compile(".*CODECS=\"([^\"]+)\"").matcher(line);
                                 if (codecMatcher.find()) {
                                    codecs = codecMatcher.group(1);
                                 }

                                 String variantUrl = reader.readLine();
                                 if (StringUtils3.isNotEmpty(variantUrl)) {
                                    String fullUrl = UrlUtils.join(playlistUrl, variantUrl);
                                    ResolutionItem item = new ResolutionItem();
                                    item.height = height;
                                    item.audioGroup = audioId;
                                    item.codecs = codecs;
                                    item.url = fullUrl;
                                    videoUrls.add(fullUrl);
                                    // only the first variant of the same height is compared; avc1 is preferred over vp09
                                    boolean shouldAdd = true;
                                    int len = streamInfos.size();

                                    // At height 720: an existing avc1 entry blocks only a new vp09
                                    // one; an existing vp09 entry is removed when a new avc1 one
                                    // arrives and blocks anything else; an existing entry with
                                    // neither codec lets the new one be added alongside it.
                                    for (int index = 0; index < len; index++) {
                                       ResolutionItem existing =
                                             (ResolutionItem) streamInfos.get(index);
                                       if (existing.height == height) {
                                          if (existing.codecs.contains("avc1")) {
                                             if (codecs.contains("vp09")) {
                                                shouldAdd = false;
                                             }
                                          } else if (existing.codecs.contains("vp09")) {
                                             if (codecs.contains("avc1")) {
                                                streamInfos.remove(existing);
                                             } else {
                                                shouldAdd = false;
                                             }
                                          }
                                          // Breaking right after the first match also keeps the
                                          // loop from indexing past the list after a removal.
                                          break;
                                       }
                                    }

                                    if (shouldAdd) {
                                       streamInfos.add(item);
                                    }
                                 }
                              } catch (Exception e) {
                                 return null;
                              }
                           } else if (!line.startsWith("#")) {
                              if (currentSegment != null) {
                                 if (!line.startsWith("http")) {
                                    URL baseUrl = new URL(playlistUrl);
                                    URL fullUrl = new URL(baseUrl, line);
                                    line = fullUrl.toString();
                                 }
                                 currentSegment.url = line;
                                 segments.add(currentSegment);
                                 currentSegment = null;
                              }
                           }
                           continue;
                        }

                        // Reached only after an #EXTINF line, so currentSegment is the segment
                        // just created.
                        if (hasVideoInit) {
                           currentSegment.hasInit = true;
                           currentSegment.initUri = initUri;
                        }
                     }
                  }
               }

               // #EXT-X-ENDLIST and every line handled above end up here and move on to the next
               // line.
               continue;
            }

            // A master playlist takes its duration and size from the first variant after sorting;
            // if no variant was added this ends in an exception and the parse returns null.
            if (mediaSource != null) {
               ArrayList streamInfos = mediaSource.resolutions;
               // each pass probes every variant; later passes are served from the cache
               for (int pass = 0; pass < streamInfos.size(); pass++) {
                  int count = streamInfos.size();
                  for (int index = 0; index < count; index++) {
                     ResolutionItem item = (ResolutionItem) streamInfos.get(index);
                     // Variants are parsed with estimateSize and validate set, so each gets a size
                     // estimate and is cached; a variant that returns null is not cached and is
                     // requested again on every pass. With 3 variants the loops make 9 calls.
                     MediaItem vmInfo =
                           parsePlaylist(item.url, requestHeaders, true, true);
                     if (vmInfo != null) {
                        item.duration = vmInfo.duration;
                        item.size = vmInfo.size;
                        item.cacheRequest = vmInfo.middleThumbnail();
                     }
                  }
               }

               Collections.sort(streamInfos, new SortComparator((byte) 4));
               ResolutionItem best = (ResolutionItem) streamInfos.get(0);
               playlist.duration = best.duration;
               playlist.size = best.size;
            }

            // labels holds every variant and audio URL of a master playlist and stays null for a
            // media playlist.
            playlist.labels = videoUrls;
            playlist.source = mediaSource;
            playlist.items = segments;
            if (mediaSource == null) {
               // A media playlist's duration is the sum of its #EXTINF values: 10, 10 and 4.5 give
               // 24.5.
               playlist.duration = accumulatedDuration;
            }
            // Size is estimated only for media playlists, after playlist.items has been set to the
            // parsed segments so estimateLength can pick the middle one.
            if (mediaSource == null && estimateSize) {
               Pair pair = estimateLength(playlist, requestHeaders);
               CDetectorUtil.getInstance().getClass();
               String contentType = (String) pair.second;
               if (contentType != null) {
                  contentType.toLowerCase().contains("audio");
               }

               playlist.size = (Long) pair.first;
            }

            // Cached whether or not validate was set.
            playlistCache.put(playlistUrl, playlist);
            return playlist;
         }
      } catch (Exception e) {
         return null;
      } finally {
         ChaosFilter.closeQuietly(reader);
         ChaosFilter.closeQuietly(response);
      }
   }

   /**
    * Splits on commas followed by an even number of quotes, so commas inside quoted values stay
    * put: METHOD=AES-128,URI="k?a,b",IV=0x1 gives METHOD AES-128, URI k?a,b without quotes, and IV
    * 0x1. Other keys are dropped, and parts are matched as they stand, without trimming.
    */
   public static HashMap parseAttributes(String attrString) {
      HashMap attrs = new HashMap<>();
      String[] parts = attrString.split(",(?=(?:[^\"]*\"[^\"]*\")*[^\"]*$)");
      int count = parts.length;

      for (int i = 0; i < count; i++) {
         String part = parts[i];
         if (part.startsWith("METHOD=")) {
            attrs.put("METHOD", part.substring(7));
         } else if (part.startsWith("URI=")) {
            attrs.put("URI", part.substring(4).replaceAll("\"", ""));
         } else if (part.startsWith("IV=")) {
            attrs.put("IV", part.substring(3));
         }
      }

      return attrs;
   }

   public static String resolveUrl(String baseUrl, String uri) {
      if (!TextUtils.isEmpty(baseUrl) && !TextUtils.isEmpty(uri)) {
         String host = "";
         String commonPrefix;
         if (baseUrl.startsWith("file://") || baseUrl.startsWith("/")) {
            return baseUrl;
         } else {
            String basePath;
            if (TextUtils.isEmpty(baseUrl)) {
               basePath = "";
            } else {
               int lastSlash = baseUrl.lastIndexOf("/");
               // basePath keeps everything up to and including the last slash, so .../v/index.m3u8
               // becomes .../v/.
               basePath = lastSlash != -1 ? baseUrl.substring(0, lastSlash + 1) : baseUrl;
            }

            host = getUrlOrigin(baseUrl);
            if (uri.startsWith("//")) {
               String scheme = "";
               if (!TextUtils.isEmpty(baseUrl)) {
                  int schemeEnd = baseUrl.indexOf("://");
                  if (schemeEnd != -1) {
                     scheme = baseUrl.substring(0, schemeEnd);
                  }
               }

               return (new StringBuilder(scheme)).append(":").append(uri).toString();
            } else if (uri.startsWith("/")) {
               // start with the path of the base URL, then narrow it to the prefix it shares with uri
               if (TextUtils.isEmpty(baseUrl)) {
                  commonPrefix = "";
               } else {
                  String baseHost = getUrlOrigin(baseUrl);
                  if (!TextUtils.isEmpty(baseHost)) {
                     // When the origin was found it ends with a slash, so cutting at its length
                     // minus one keeps the path's leading slash: base .../v/1/i.m3u8 gives
                     // /v/1/i.m3u8.
                     commonPrefix = baseUrl.substring(baseHost.length() - 1);
                  } else {
                     commonPrefix = baseUrl;
                  }
               }

               if (!TextUtils.isEmpty(commonPrefix) && !TextUtils.isEmpty(uri)) {
                  if (!TextUtils.equals(commonPrefix, uri)) {
                     char[] pathChars = commonPrefix.toCharArray();
                     char[] uriChars = uri.toCharArray();

                     int index;
                     // Counts the leading characters the path and uri share: /v/1/i.m3u8 against
                     // /v/1/k.bin stops at 5, leaving /v/1/.
                     for (index = 0; index < pathChars.length && index < uriChars.length && pathChars[index] == uriChars[index]; index++) {
                     }

                     commonPrefix = commonPrefix.substring(0, index);
                  }
               } else {
                  commonPrefix = "";
               }

               if (host.endsWith("/")) {
                  host = StringUtil.slice(1, 0, host);
               }

               // commonPrefix is always a prefix of uri, so commonPrefix followed by relativePath
               // spells out uri again; the result is built from the origin followed by those two
               // parts.
               String relativePath = uri.substring(commonPrefix.length());
               return StringUtil.startBuilder(host, commonPrefix).append(relativePath).toString();
            } else {
               String resolved;
               // Any other uri is kept as it is if it starts with http, otherwise appended to
               // basePath, so k.bin with base .../v/i.m3u8 gives .../v/k.bin.
               if (uri.startsWith("http")) {
                  resolved = uri;
               } else {
                  resolved = basePath.concat(uri);
               }

               return resolved;
            }
         }
      } else {
         return "";
      }
   }
}
