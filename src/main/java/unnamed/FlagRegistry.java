package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Every registered flag, in registration order, and the flags the measurement code reads. */
public final class FlagRegistry {
    public static final List<FlagValue> allFlags = Collections.synchronizedList(new ArrayList<>());
    public static final List entries = allFlags;
    public static final List flags = allFlags;

    public static final FlagValue triggersEnabled = FlagValue.register("triggers_enabled", true);
    public static final FlagValue clearEmptyDefaultParams = FlagValue.register("clear_empty_default_params", true);

    /** Batches uploaded per request, retries before a batch is dropped, and the retry backoff. */
    public static final FlagValue uploadBatchLimit = FlagValue.register("upload_batch_limit", 10);
    public static final FlagValue maxRetries = FlagValue.register("upload_max_retries", 10);
    public static final FlagValue retryBaseMillis = FlagValue.register("upload_retry_base_ms", 900000L);
    public static final FlagValue retryMaxMillis = FlagValue.register("upload_retry_max_ms", 21600000L);

    private FlagRegistry() {
    }
}
