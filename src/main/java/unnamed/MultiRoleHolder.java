/*
 * One class whose behaviour is chosen by a byte type tag and an untyped payload. Each constructor
 * fixes the tag and installs the payload, and most methods cast the payload to the one class they
 * need, so calling a method meant for another role fails with a ClassCastException. The roles
 * shown include a header list kept as alternating name and value strings, a two-level cached-value
 * map, an HTTP client, and a response converter that reads bodies through a pooled byte array.
 * Other roles wrap a ContentInfo builder, reuse a four-byte buffer for digests, and fan progress
 * out to listeners.
 */
package unnamed;

import android.content.ClipData;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.ContentInfo;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.client.zze;
import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.ads.mediation.InitializationCompleteCallback;
import com.google.android.gms.tasks.OnFailureListener;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

public class MultiRoleHolder implements InitializationListener, Consumer, BuilderSource, TaskExecutor2, ValueListener, Observer, Converter, DisconnectListener, ExtrasSetter, ResultCallback2, RequestFactory, OnFailureListener, MessageFactory, ErrorHandler, ThumbnailQuery {
   /**
    * Created lazily by getInstance. Being volatile makes the double-checked locking below publish
    * a fully built object to other threads.
    */
   public static volatile MultiRoleHolder instance;
   /**
    * Projection that asks only for the _data column, used by queryThumbnail.
    */
   public static final String[] dataProjection = new String[]{"_data"};
   /**
    * Type 2 instances hold a String, which toString returns, so tinkVariant prints as TINK.
    */
   public static final MultiRoleHolder tinkVariant = new MultiRoleHolder("TINK", (byte)2);
   public static final MultiRoleHolder crunchyVariant = new MultiRoleHolder("CRUNCHY", (byte)2);
   public static final MultiRoleHolder legacyVariant = new MultiRoleHolder("LEGACY", (byte)2);
   public static final MultiRoleHolder noPrefixVariant = new MultiRoleHolder("NO_PREFIX", (byte)2);
   /**
    * Fixed at construction. It tells which payload class the methods expect, and it picks the
    * branch in toString and onResult.
    */
   public final byte type;
   /**
    * Its class depends on type, and only the constructors shown assign it.
    */
   public Object payload;

   /**
    * Builds a type 0 instance, which takes the constructor's default branch, so the shared payload
    * is an HTTP client.
    */
   public static MultiRoleHolder getInstance() {
      // The outer check skips locking once the instance is set. The inner check, made under the
      // lock, stops two racing threads from each building one.
      if (instance == null) {
         synchronized(MultiRoleHolder.class) {
            if (instance == null) {
               instance = new MultiRoleHolder((byte)0);
            }
         }
      }

      return instance;
   }

   // The type selects the payload; any type without its own case gets an HTTP client.
   public MultiRoleHolder(byte type) {
      this.type = type;
      switch(type) {
      case 6:
         // Type 6 is the descriptor-to-variant map that getOrCompute fills.
         this.payload = new ConcurrentHashMap(1);
         return;
      case 7:
         this.payload = Defaults.EMPTY_BYTE_BUFFER;
         return;
      case 8:
         // Type 8 holds header names and values in alternating slots: even index is the name, odd
         // index is the value. Capacity 20 fits ten pairs before the list grows.
         this.payload = new ArrayList(20);
         return;
      case 14:
         // Type 14 is exactly one int wide and is reused by every updateDigest call.
         this.payload = ByteBuffer.allocate(4);
         return;
      case 15:
         // Type 15 is a copy-on-write list, so notifyProgress can iterate while listeners are
         // added or removed without a ConcurrentModificationException.
         this.payload = new CopyOnWriteArrayList();
         return;
      default:
         HttpClient client;
         try {
            ConnectionPool connectionPool = new ConnectionPool();
            synchronized(connectionPool) {
               connectionPool.maxIdle = 128;
            }

            connectionPool.cleanup();
            synchronized(connectionPool) {
               connectionPool.keepAlive = 20;
            }

            connectionPool.cleanup();
            ConnectionContext contextPool = new ConnectionContext(20, 20L);
            HttpClientBuilder builder = new HttpClientBuilder();
            TimeUnit unit = TimeUnit.SECONDS;
            // The timeouts are 15 seconds to connect, 30 to read and 15 to write.
            builder.connectTimeout(15L, unit);
            builder.readTimeout = OkHttpUtil.toDuration(30L, unit);
            builder.writeTimeout = OkHttpUtil.toDuration(15L, unit);
            builder.followRedirects = true;
            builder.followSslRedirects = true;
            builder.pool = connectionPool;
            builder.poolContext = contextPool;
            builder.protocols(Arrays.asList(new HttpProtocol[]{HttpProtocol.HTTP_1_1, HttpProtocol.HTTP_2}));
            client = new HttpClient(builder);
         } catch (Exception e) {
            e.printStackTrace();
            client = new HttpClient();
         }

         this.payload = client;
      }
   }

   /**
    * Stores the given value unchanged. The static type 2 variants are built this way.
    */
   public MultiRoleHolder(Object value, byte type) {
      this.type = type;
      this.payload = value;
   }

   /**
    * The dispatcher argument is not kept. The pool becomes the payload that convert reads response
    * bodies through.
    */
   public MultiRoleHolder(RoleDispatcher dispatcher) {
      this.type = 16;
      this.payload = new LruByteArrayPool((byte)0);
   }

   /**
    * The collector is only null-checked. The data is what unregisterListener and
    * handleListenerError remove from NeuroCollector.activeListeners.
    */
   public MultiRoleHolder(NeuroCollector collector, CreativeData data) {
      this.type = 18;
      this.payload = data;
      Objects.requireNonNull(collector);
   }

   /**
    * Links both ways: the writer's owner points back here, and writeField passes this holder on as
    * the output for nested messages.
    */
   public MultiRoleHolder(AbstractSetHolder writer) {
      this.type = 25;
      this.payload = writer;
      writer.owner = this;
   }

   /**
    * Leaves the payload null, and the flag is ignored.
    */
   public MultiRoleHolder(byte type, boolean empty) {
      this.type = type;
   }

   /**
    * setUri, setFlags, setExtras and build all act on the ContentInfo builder made here from the
    * clip and its source.
    */
   public MultiRoleHolder(ClipData data, int source) {
      this.type = 5;
      this.payload = Base64UrlSafe.createBuilder(data, source);
   }

   @Override
   public void notifySucceeded() {
      ((InitializationCompleteCallback)this.payload).onInitializationSucceeded();
   }

   /**
    * The payload must be an array of at least two factories. The first one that supports the type
    * wins, so slot order decides ties. If neither does, throwUnsupportedMessage is called, and
    * null is returned only if that call comes back.
    */
   @Override
   public MessageInfo2 newMessageFactory(Class type) {
      for(int i = 0; i < 2; ++i) {
         MessageFactory factory = ((MessageFactory[])this.payload)[i];
         if (factory.isSupported(type)) {
            return factory.newMessageFactory(type);
         }
      }

      MultiPurposeHandler.throwUnsupportedMessage("No factory is available for message type: ".concat(type.getName()));
      return null;
   }

   @Override
   public ContentWrapper build() {
      // Builds the platform ContentInfo and wraps it twice, first in TaggedHolder and then in
      // ContentWrapper.
      return new ContentWrapper(new TaggedHolder(((ContentInfo.Builder)this.payload).build()));
   }

   @Override
   public boolean isSupported(Class type) {
      // Uses the same two-slot scan as newMessageFactory, so it is true whenever newMessageFactory
      // would find a factory.
      for(int i = 0; i < 2; ++i) {
         if (((MessageFactory[])this.payload)[i].isSupported(type)) {
            return true;
         }
      }

      return false;
   }

   @Override
   public DataResult create(DataRequest request) {
      return ((FactoryProvider)this.payload).create(request);
   }

   @Override
   public void setUri(Uri uri) {
      Base64UrlSafe.setUri((ContentInfo.Builder)this.payload, uri);
   }

   @Override
   public void updateDigest(byte[] keyBytes, Object value, MessageDigest digest) {
      Integer keyId = (Integer)value;
      // A null id adds nothing to the digest, not even the key bytes.
      if (keyId == null) {
         return;
      }

      digest.update(keyBytes);
      // putInt advances the buffer's position, so it is reset to 0 first, otherwise a second call
      // would overflow the four bytes. The lock keeps concurrent callers from interleaving the
      // reset and the write. For id 1 the digest gets the key bytes and then 00 00 00 01, because
      // the default order is big-endian.
      synchronized((ByteBuffer)this.payload) {
         ((Buffer)(ByteBuffer)this.payload).position(0);
         digest.update(((ByteBuffer)this.payload).putInt(keyId.intValue()).array());
      }
   }

   @Override
   public void unregisterListener(Object key) {
      Void result = (Void)key;
      NeuroCollector.activeListeners.remove((CreativeData)this.payload);
   }

   @Override
   public void acceptValue(Object value) {
      ((Acceptor)this.payload).accept(value);
   }

   /**
    * The last path segment is used as the video id, so an item URI ending in /42 queries video_id
    * = 42. kind = 1 is MINI_KIND, and the cursor holds only the _data column.
    */
   @Override
   public Cursor queryThumbnail(Uri item) {
      String[] selectionArgs = new String[]{item.getLastPathSegment()};
      return ((ContentResolver)this.payload).query(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, dataProjection, "kind = 1 AND video_id = ?", selectionArgs, null);
   }

   @Override
   public void setFlags(int flags) {
      Base64UrlSafe.setFlags((ContentInfo.Builder)this.payload, flags);
   }

   @Override
   public void resetAndNotify(PlayConnectionResult response) {
      // The response argument is ignored. result and error are cleared under the handle's lock,
      // and then every thread waiting on that lock is woken.
      WaitHandle waitHandle = (WaitHandle)this.payload;
      synchronized(waitHandle.lock) {
         waitHandle.result = null;
         if (waitHandle.error != null) {
            waitHandle.error = null;
         }

         waitHandle.lock.notifyAll();
      }
   }

   @Override
   public Object execute(FutureCompleter task) {
      FutureHolder holder = (FutureHolder)this.payload;
      boolean unset;
      if (holder.future == null) {
         unset = true;
      } else {
         unset = false;
      }

      // A holder accepts a completer only once, and a second call fails this check before anything
      // is overwritten. The returned label uses this object's toString.
      Preconditions3.checkArgument("The result can only set once!", unset);
      holder.future = task;
      return "ListFuture[" + this + "]";
   }

   @Override
   public void onResult(Object result) {
      switch(this.type) {
      // Type 19 hands its stored payload to the callback. Any other type treats the result as a
      // ResultWriter, and the payload must be a SessionHolder for its cast to succeed.
      case 19:
         ((AdEventCallback)result).onAdEvent((zze)this.payload);
         return;
      default:
         ResultWriter writer = (ResultWriter)result;
         int version = Constants.version;
         AdSession session = ((SessionHolder)this.payload).session;
         writer.notifyResult();
      }
   }

   @Override
   public void handleListenerError(Throwable error) {
      NeuroCollector.activeListeners.remove((CreativeData)this.payload);
   }

   @Override
   public ResponseData convert(NetworkRequest request) {
      // Loops once per attempt until a response is returned or an exception ends it. Conditional
      // headers come from the request's cache entry, a 304 is answered from that entry, a 2xx
      // returns the body read, and everything else falls into the IOException handler below.
      try {
         Comparator comparator = String.CASE_INSENSITIVE_ORDER;
         // Taken once before the loop, so the logged lifetime covers all attempts, retries
         // included.
         long requestStart = SystemClock.elapsedRealtime();

         while(true) {
            // Reset on each attempt, so the catch block classifies only the current attempt's
            // response and body.
            HttpResponse httpResponse = null;
            byte[] responseContents = null;

            try {
               CacheEntryData entry = request.getCacheEntry();
               Map cacheHeaders;
               if (entry == null) {
                  cacheHeaders = Collections.EMPTY_MAP;
               } else {
                  HashMap headers = new HashMap();
                  String etag = entry.etag;
                  if (etag != null) {
                     headers.put("If-None-Match", etag);
                  }

                  long lastModified = entry.lastModified;
                  // Only a positive timestamp is sent. It is formatted with the US locale in GMT,
                  // so day and month names stay English whatever the device locale.
                  if (lastModified > 0L) {
                     Locale localeUS = Locale.US;
                     DateFormat lastModifiedFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", localeUS);
                     lastModifiedFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
                     headers.put("If-Modified-Since", lastModifiedFormat.format(new Date(lastModified)));
                  }

                  cacheHeaders = headers;
               }

               httpResponse = RoleDispatcher.fetchResponse(request, cacheHeaders);
               int statusCode = httpResponse.statusCode;
               List headers = Collections.unmodifiableList((ArrayList)httpResponse.headerList);
               // Not modified: the body comes from the cache entry, and fresh headers are merged
               // with cached ones.
               if (statusCode == 304) {
                  SystemClock.elapsedRealtime();
                  entry = request.getCacheEntry();
                  // The entry is read again here. If it is absent, the result is a 304 with a null
                  // body and only the fresh headers.
                  if (entry == null) {
                     return new ResponseData(304, (byte[])null, true, headers);
                  }

                  // The set compares names case-insensitively, so a fresh etag header hides a
                  // cached ETag, and the fresh value wins.
                  TreeSet headerNames = new TreeSet(comparator);
                  if (!headers.isEmpty()) {
                     for (Header header : (List<Header>)headers) {
                        headerNames.add(header.name);
                     }
                  }

                  ArrayList combinedHeaders = new ArrayList(headers);
                  List cacheHeaderList = entry.allResponseHeaders;
                  // Prefers the cached header list. Only when it is null does the code fall back
                  // to the responseHeaders map.
                  if (cacheHeaderList == null) {
                     if (!entry.responseHeaders.isEmpty()) {
                        for (Map.Entry header : (Set<Map.Entry>)(Set)entry.responseHeaders.entrySet()) {
                           if (!headerNames.contains(header.getKey())) {
                              combinedHeaders.add(new Header((String)header.getKey(), (String)header.getValue()));
                           }
                        }
                     }
                  } else if (!cacheHeaderList.isEmpty()) {
                     for (Header header : (List<Header>)entry.allResponseHeaders) {
                        if (!headerNames.contains(header.name)) {
                           combinedHeaders.add(header);
                        }
                     }
                  }

                  return new ResponseData(304, entry.data, true, combinedHeaders);
               }

               InputStream responseStream = httpResponse.content;
               byte[] body;
               if (responseStream != null) {
                  // The content length, cast to int, sizes the pooled output stream at the start.
                  int contentLength = (int) httpResponse.contentLength;
                  LruByteArrayPool pool = (LruByteArrayPool)this.payload;
                  PooledByteArrayStream out = new PooledByteArrayStream(pool, contentLength);
                  byte[] buffer = null;

                  try {
                     // A pooled scratch buffer of 1024 bytes is borrowed, and the finally block
                     // gives it back.
                     buffer = pool.getBuffer(1024);

                     int nRead;
                     while((nRead = responseStream.read(buffer)) != -1) {
                        out.write(buffer, 0, nRead);
                     }

                     body = out.toByteArray();
                  } finally {
                     // The stream is closed and the buffer returned even when reading throws. An
                     // error while closing is only logged.
                     try {
                        responseStream.close();
                     } catch (IOException closeError) {
                        RequestLog.verbose("Error occurred when closing InputStream");
                     }

                     pool.returnBuffer(buffer);
                     out.close();
                  }
               } else {
                  // A response without a stream yields an empty array, not null, so later code
                  // always has a body.
                  body = new byte[0];
               }

               responseContents = body;
               long requestLifetime = SystemClock.elapsedRealtime() - requestStart;
               // Logs every response in debug mode, and any request that took over 3000 ms
               // otherwise.
               if (RequestLog.DEBUG || requestLifetime > 3000L) {
                  Object size;
                  if (responseContents != null) {
                     size = responseContents.length;
                  } else {
                     size = "null";
                  }

                  Object[] logData = new Object[5];
                  logData[0] = request;
                  logData[1] = requestLifetime;
                  logData[2] = size;
                  logData[3] = statusCode;
                  logData[4] = request.getRetryPolicy().attempts;
                  RequestLog.debug("HTTP response for request=<%s> [lifetime=%d], [size=%s], [rc=%d], [retryCount=%s]", logData);
               }

               // Non-2xx codes are turned into an IOException so they share the handler below.
               // There httpResponse is set, so the status can be classified.
               if (statusCode < 200 || statusCode > 299) {
                  throw new IOException();
               }

               SystemClock.elapsedRealtime();
               return new ResponseData(statusCode, responseContents, false, headers);
            } catch (IOException e) {
               RequestFailure failure;
               String reason;
               // A socket timeout becomes a NetworkFailure that may be retried, with the reason
               // socket.
               if (e instanceof SocketTimeoutException) {
                  failure = new NetworkFailure();
                  reason = "socket";
               } else {
                  // A malformed URL is logged and gives null instead of being retried.
                  if (e instanceof MalformedURLException) {
                     Logger4.warn("Bad URL ".concat(String.valueOf(request.getUrl())), e);
                     return null;
                  }

                  // No response at all ends the call with a RequestException and no retry.
                  if (httpResponse == null) {
                     throw new RequestException(e);
                  }

                  Object[] errorArgs = new Object[2];
                  int statusCode = httpResponse.statusCode;
                  errorArgs[0] = statusCode;
                  errorArgs[1] = request.getUrl();
                  RequestLog.error("Unexpected response code %d for %s", errorArgs);
                  // A response that arrived: 401 and 403 go on to an auth retry. Any other 4xx
                  // throws ClientFailure at once, and any remaining code throws NetworkFailure,
                  // neither of them retried. A status of 500, for example, throws NetworkFailure.
                  if (responseContents != null) {
                     List headers = Collections.unmodifiableList((ArrayList)httpResponse.headerList);
                     SystemClock.elapsedRealtime();
                     // The header map is built but not passed on.
                     if (headers != null) {
                        if (headers.isEmpty()) {
                           Map responseHeaders = Collections.EMPTY_MAP;
                        } else {
                           TreeMap responseHeaders = new TreeMap(comparator);
                           for (Header header : (List<Header>)headers) {
                              responseHeaders.put(header.name, header.value);
                           }
                        }
                     }

                     if (headers != null) {
                        Collections.unmodifiableList(headers);
                     }

                     if (statusCode != 401 && statusCode != 403) {
                        if (statusCode >= 400 && statusCode <= 499) {
                           throw new ClientFailure();
                        }

                        throw new NetworkFailure();
                     }

                     failure = new AuthFailure();
                     reason = "auth";
                  } else {
                     // The response had no body read, so the request is retried as a network
                     // failure.
                     failure = new NetworkFailure();
                     reason = "network";
                  }
               }

               // One retry with the same timeout, then the failure is rethrown.
               RetryState retryPolicy = request.getRetryPolicy();
               int oldTimeout = request.getTimeoutMs();

               try {
                  // The count rises before the check. The first failure makes it 1 and leads to a
                  // retry, and the second makes it 2 and throws the failure.
                  int attempts = ++retryPolicy.attempts;
                  int timeout = retryPolicy.timeout;
                  retryPolicy.timeout = timeout + (int)((float)timeout);
                  if (attempts > 1) {
                     throw failure;
                  }
               } catch (RequestFailure giveUp) {
                  // Records why the request gave up, for example socket-timeout-giveup
                  // [timeout=2500], before rethrowing.
                  request.addMarker(reason + "-timeout-giveup [timeout=" + oldTimeout + "]");
                  throw giveUp;
               }

               // After this marker, the while loop sends the request again.
               request.addMarker(reason + "-retry [timeout=" + oldTimeout + "]");
            }
         }
      } catch (Throwable thrown) {
         // Checked failures such as IOException or RequestFailure pass out unchanged, without
         // wrapping and without a throws clause.
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Walks the name slots backwards two at a time and compares without regard to case. The last
    * pair added wins: for [Accept, a, accept, b], findValue("ACCEPT") returns b.
    */
   public String findValue(String name) {
      // Forces a NullPointerException for a null name before the list is read.
      name.getClass();
      ArrayList mFields = (ArrayList)this.payload;
      int i = mFields.size() - 2;

      for(int j = ProgressionUtils.clamp(i, 0, -2); i >= j; i -= 2) {
         if (name.equalsIgnoreCase((String)mFields.get(i))) {
            return (String)mFields.get(i + 1);
         }
      }

      return null;
   }

   /**
    * The cache is two-level: descriptor maps to a variant map, and the variant is always
    * IoUtils.key. On a miss the initializer runs, a null result throws before anything is stored,
    * and the inner map is created with capacity 1 when the descriptor is new.
    */
   public Object getOrCompute(SerialTypeDescriptor descriptor, Initializer initializer) {
      LayoutVariation variant = IoUtils.key;
      descriptor.getClass();
      ConcurrentHashMap flavorVal = (ConcurrentHashMap)this.payload;
      Map flavorValues = (Map)flavorVal.get(descriptor);
      Object value = null;
      Object cached;
      if (flavorValues != null) {
         cached = flavorValues.get(variant);
      } else {
         cached = null;
      }

      if (cached != null) {
         value = cached;
      }

      if (value != null) {
         return value;
      } else {
         Object newValue = initializer.invoke();
         newValue.getClass();
         cached = flavorVal.get(descriptor);
         Map variantValues;
         if (cached == null) {
            variantValues = new ConcurrentHashMap(1);
            flavorVal.put(descriptor, variantValues);
         } else {
            variantValues = (Map)cached;
         }

         variantValues.put(variant, newValue);
         return newValue;
      }
   }

   public void removeKey(String name) {
      ArrayList mFields = (ArrayList)this.payload;
      name.getClass();

      // Removes every pair whose name matches without regard to case. Two removals at the same
      // index drop the name and then its value. The i -= 2 cancels the loop step, so the pair that
      // slid into slot i is checked too. For example, [A,1,a,2,B,3] with removeKey("a") becomes
      // [B,3].
      for(int i = 0; i < mFields.size(); i += 2) {
         if (name.equalsIgnoreCase((String)mFields.get(i))) {
            mFields.remove(i);
            mFields.remove(i);
            i -= 2;
         }
      }

   }

   @Override
   public void setExtras(Bundle extras) {
      Base64UrlSafe.setExtras((ContentInfo.Builder)this.payload, extras);
   }

   public void sendActionReport() {
      // Reports only while this configuration flag is true. When it is, a report with the action
      // and ptard parameters is built and scheduled.
      if ((Boolean)zzba.zzc().get(AdConfigKeys.actionReportFlag)) {
         TaggedHolder2 builder = ((AdCollector)((ReportController)this.payload).collector).newBuilder();
         builder.putParam("action", "ptard");
         builder.putParam("ptard", "r");
         builder.scheduleRun();
      }
   }

   @Override
   public String toString() {
      switch(this.type) {
      case 2:
         // Type 2 payloads are strings, such as the variant names. Every other type uses Object's
         // default text.
         return (String)this.payload;
      default:
         return super.toString();
      }
   }

   public void handleRemoteError(RemoteException reason) {
      ((ReportController)this.payload).flush();
      if ((Boolean)zzba.zzc().get(AdConfigKeys.preconnectFlag)) {
         zzt.zzh().reportException("Preconnect Remote", reason);
      }

   }

   public void notifyProgress(int progressType, long current, long total) {
      Iterator<ListenerEntry> listenerIterator = ((CopyOnWriteArrayList)this.payload).iterator();

      while(listenerIterator.hasNext()) {
         ListenerEntry listenerEntry = listenerIterator.next();
         // Cancelled entries are skipped. Each notification is posted to the listener's own
         // handler, so it runs on that handler's thread rather than the caller's.
         if (!listenerEntry.cancelled) {
            listenerEntry.handler.post(new ProgressNotifier(listenerEntry, progressType, current, total));
         }
      }

   }

   public void writeField(int fieldNumber, Object value, MessageSchema2 mergedSchema) throws IOException {
      AbstractSetHolder writer = (AbstractSetHolder)this.payload;
      InternalEnum payload = (InternalEnum)value;
      // Wire type 2 marks a length-delimited field. The nested size has to be computed and written
      // before the body, and the body is then written by the schema with this holder as the
      // output.
      writer.writeTag(fieldNumber, 2);
      writer.writeLength(payload.computeSize(mergedSchema));
      mergedSchema.writeTo(payload, this);
   }

   @Override
   public void onFailure(Exception e) {
      EmojiCompatMetadataRepo loader = (EmojiCompatMetadataRepo)this.payload;
      // Restores the thread's interrupt flag, which catching the InterruptedException would
      // otherwise lose, before reporting.
      if (e instanceof InterruptedException) {
         Thread.currentThread().interrupt();
      }

      ((StateReporter)loader.purchaseState).report(2025, -1L, e);
   }

   @Override
   public void onError(Throwable error) {
      // Only logs the error, so the stream's error does not reach any consumer.
      PremiumGate.logError("ObserverToConsumerAdapter", "Unexpected error in Observable", error);
   }

   public void addHeader(String name, String value) {
      // Null name or value throws here. Both are then validated before the pair is appended.
      name.getClass();
      value.getClass();
      HeaderChecks.checkName(name);
      HeaderChecks.checkValue(value, name);
      this.appendPair(name, value);
   }

   public void parseAndAddLine(String headerLine) {
      // Splits at the colon that indexOfChar finds. A line that starts with a colon gets an empty
      // name and loses that colon, and a line with no colon gets an empty name and keeps the whole
      // text as its value.
      int colon = StringUtils.indexOfChar(headerLine, ':', 1, 4);
      if (colon != -1) {
         this.appendPair(headerLine.substring(0, colon), headerLine.substring(colon + 1));
      } else if (headerLine.charAt(0) == ':') {
         this.appendPair("", headerLine.substring(1));
      } else {
         this.appendPair("", headerLine);
      }

   }

   /**
    * Appends with no validation, which lets parsed lines through. Adding the name before the value
    * keeps the alternating layout that findValue and removeKey depend on.
    */
   public void appendPair(String name, String value) {
      name.getClass();
      value.getClass();
      ArrayList mFields = (ArrayList)this.payload;
      mFields.add(name);
      mFields.add(StringUtils.trimValue(value).toString());
   }

   public Headers buildHeaders() {
      // toArray makes a new array, so later edits to this list do not change that array.
      return new Headers((String[])((ArrayList)this.payload).toArray(new String[0]));
   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to T is unchecked, so no runtime check occurs and the original throwable
      // propagates. Returning RuntimeException lets callers write throw sneakyThrow(x) so that
      // compilation sees the path end.
      throw (T) thrown;
   }
}
