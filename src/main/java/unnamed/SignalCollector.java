package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.InputEvent;
import android.view.MotionEvent;
import android.view.View;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Optional;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class SignalCollector implements SignalProvider {
    /**
     * The sync jobs BuildTaskProvider submits (its scheduled sync and its fallback). No signal
     * program is kept on this device to sync from, so both fail.
     */
    public static final java.util.concurrent.Callable unusedSignal = () -> {
        throw new UnsupportedOperationException("no signal program to sync");
    };
    public static final java.util.concurrent.Callable decryptedConfigAlt = () -> {
        throw new UnsupportedOperationException("no signal program to sync");
    };

    public SignalSession session;
    public final Executor callbackExecutor;
    public final Object lock = new Object();
    public final SignalLogger logger;
    public final boolean logEnabled;
    public final ExecutorService executorService;
    public final boolean useRemoteFallback;
    public final SignalOptions options;
    public final boolean asyncEnabled;
    public final String sessionId;
    public final long timeout;
    public final SignalClient client;
    public final long timeoutMillis;
    public final SignalConverter converter;
    public final SignalStore source;

    public SignalCollector(SignalOptions signalOptions, SignalClient signalClient, SignalStore signalStore, SignalConverter signalConverter, SignalLogger signalLogger, SignalConfig signalConfig, ExecutorService executorService) {
        this.options = signalOptions;
        this.client = signalClient;
        this.source = signalStore;
        this.executorService = executorService;
        this.converter = signalConverter;
        this.logger = signalLogger;
        this.sessionId = signalConfig.getSessionId();
        this.timeoutMillis = signalConfig.getTimeoutMillis();
        this.timeout = signalConfig.getTimeout();
        this.logEnabled = signalConfig.isLogEnabled();
        this.useRemoteFallback = signalConfig.useRemoteFallback();
        this.asyncEnabled = signalConfig.isAsyncEnabled();
        this.callbackExecutor = this.asyncEnabled ? new SerialExecutor(executorService) : executorService;
    }

    @Override
    public final ListenableTask collectClickSignals(Context context, View view, Activity activity) {
        return FutureUtils.submit(this.executorService, new ViewTask(this, context, view, activity, (byte) 5));
    }

    @Override
    public final ListenableTask collectSignals(Context context) {
        return FutureUtils.submit(this.executorService, new ViewTask(this, context, (byte) 13));
    }

    @Override
    public final ListenableTask collectViewSignals(Context context, String url, View view) {
        return FutureUtils.submit(this.callbackExecutor, new ViewTask(this, context, url, view, (byte) 6));
    }

    @Override
    public final void recordInputEvent(InputEvent inputEvent) {
        InputEvent inputEvent2;
        if (this.asyncEnabled) {
            if (inputEvent instanceof MotionEvent) {
                inputEvent2 = MotionEvent.obtain((MotionEvent) inputEvent);
            } else {
                inputEvent2 = inputEvent;
            }
            this.callbackExecutor.execute(new InputEventTask(this, inputEvent2, (byte) 14));
            return;
        }
        sendInputEvent(inputEvent);
    }

    public final void populateSignals(HashMap hashMap) {
        hashMap.put("", this.sessionId);
        Future watchAdFuture = (CameraFuture) hashMap.get("");
        Future watchAdFuture2 = (CameraFuture) hashMap.get("");
        long longValue = -1L;
        String attestationToken = null;
        Long timestamp = null;
        String keyId = null;
        String token = "";
        if (watchAdFuture != null) {
            LogSpan span = this.logger.startSpan(20107);
            // Values read before a failure are still reported below.
            try {
                span.start();
                IntegrityResponse response = (IntegrityResponse) watchAdFuture.get(this.timeout, TimeUnit.MILLISECONDS);
                if (response != null) {
                    if (response.hasAttestation()) {
                        AttestationInfo attestation = response.getAttestation();
                        if (attestation.hasToken()) {
                            ByteString bytes = attestation.getToken();
                            Charset charset = StandardCharsets.ISO_8859_1;
                            bytes.getClass();
                            if (bytes.size() == 0) {
                                attestationToken = "";
                            } else {
                                attestationToken = new String(bytes.toByteArray(), charset);
                            }
                        }
                        if (attestation.hasTimestamp()) {
                            timestamp = attestation.getTimestamp();
                        }
                        if (attestation.hasKeyId()) {
                            keyId = attestation.getKeyId();
                        }
                    }
                    if (response.getToken().length() > 1) {
                        token = response.getToken();
                    }
                    if (response.hasLongValue()) {
                        longValue = response.getLongValue();
                    }
                }
            } catch (InterruptedException unused) {
                Thread.currentThread().interrupt();
            } catch (TimeoutException unused2) {
                this.logger.logEvent(20111);
            } catch (ExecutionException e) {
                Throwable cause = e.getCause();
                span.fail(cause != null ? cause : e);
            } catch (ClassCastException e2) {
                span.fail(e2);
            } finally {
                span.end();
            }
        }
        if (token.equals("") && watchAdFuture2 != null) {
            LogSpan span2 = this.logger.startSpan(20108);
            try {
                span2.start();
                String fallbackToken = (String) watchAdFuture2.get(this.timeoutMillis, TimeUnit.MILLISECONDS);
                if (true != DisplayUtils.isNullOrEmpty(fallbackToken)) {
                    token = fallbackToken;
                }
            } catch (InterruptedException unused3) {
                Thread.currentThread().interrupt();
            } catch (TimeoutException unused4) {
                this.logger.logEvent(20112);
            } catch (ExecutionException e3) {
                Throwable cause2 = e3.getCause();
                span2.fail(cause2 != null ? cause2 : e3);
            } catch (ClassCastException e4) {
                span2.fail(e4);
            } finally {
                span2.end();
            }
        }
        hashMap.put("int", token);
        if (attestationToken != null) {
            hashMap.put("", attestationToken);
        }
        if (timestamp != null) {
            hashMap.put("attts", timestamp);
        }
        if (keyId != null) {
            hashMap.put("attkid", keyId);
        }
        hashMap.put("", longValue);
    }

    public final void sendInputEvent(InputEvent inputEvent) {
        try {
            synchronized (this.lock) {
                SignalSession currentSession = this.session;
                if (currentSession != null) {
                    HashMap hashMap = new HashMap();
                    hashMap.put("", inputEvent);
                    Optional args = Optional.of(hashMap);
                    SignalSession.Program flagFactory = currentSession.program;
                    flagFactory.execute(currentSession.inputEventHandle, args);
                } else {
                    this.logger.logEvent(20105);
                }
            }
        } catch (ProgramExecutionException | ProgramStateException e2) {
            this.logger.logError(20104, e2);
        }
    }

    public final void initialize(SignalSession.Loader flagFactory, byte[] bytes, boolean flag) throws SignalInitException {
        LogSpan span = this.logger.startSpan(20102);
        try {
            span.start();
            synchronized (this.lock) {
                this.session = SignalSession.create(flagFactory, bytes, flag);
            }
        } catch (ProgramExecutionException | ProgramStateException e) {
            span.fail(e);
            throw new SignalInitException("", e);
        } catch (Throwable th) {
            span.fail(th);
            throw th;
        } finally {
            span.end();
        }
    }

    public final String generateSignals(HashMap hashMap) throws ProgramExecutionException, ProgramStateException {
        String signals;
        LogSpan span = this.logger.startSpan(20110);
        try {
            span.start();
            synchronized (this.lock) {
                SignalSession currentSession = this.session;
                if (currentSession == null) {
                    this.logger.logEvent(20109);
                    signals = "";
                } else {
                    SignalSession.Program flagFactory = currentSession.program;
                    Optional args = Optional.of(hashMap);
                    byte[] bytes = (byte[]) flagFactory.execute(currentSession.signalsHandle, args);
                    TextEncoder encoder = TextEncoder.DEFAULT;
                    if (encoder.paddingChar != null) {
                        encoder = new AlphabetEncoder(encoder.alphabet, null);
                    }
                    signals = encoder.encode(bytes.length, bytes);
                }
            }
        } catch (Throwable th) {
            try {
                span.fail(th);
                throw th;
            } finally {
                span.end();
            }
        }
        span.end();
        return signals;
    }

    @Override
    public final String getSessionVersion() {
        synchronized (this.lock) {
            SignalSession currentSession = this.session;
            if (currentSession == null) {
                return "";
            }
            return (String) currentSession.version;
        }
    }

    @Override
    public final FluentTask prepareSignalsAsync() {
        InlineExecutor inlineExecutor = InlineExecutor.INSTANCE;
        if (this.useRemoteFallback) {
            return FutureUtils.transform(this.source.fetchRemoteAsync(), new MapFunction(this, (byte) 1), inlineExecutor);
        }
        FluentTask task = FluentTask.from(this.source.fetchLocalAsync());
        FallbackFunction fallback = FallbackFunction.DEFAULT;
        ExecutorService executorService = this.executorService;
        return FutureUtils.catchingAsync(FutureUtils.transformAsync(FutureUtils.catching(task, Throwable.class, fallback, executorService), new ChainFunction(this, (byte) 0), executorService), Throwable.class, new ChainFunction(this, (byte) 1), inlineExecutor);
    }

    @Override
    public final int getCollectorType() {
        return 4;
    }
}
