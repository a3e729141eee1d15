/*
 * Builds a new object on each get from four suppliers, chosen by kind: 0 makes a FutureWaiter,
 * while 1 and any other kind make a ReflectedConfigApplier marked with byte 0 or 1. The session
 * and the map are read from the value fields of their suppliers, while fieldSupplier and
 * schemaSupplier are asked through get each time.
 */
package unnamed;

import java.util.Map;

public final class MessageSupplier implements Provider4 {
	public final byte kind;
	public final ServiceProvider4 messageSupplier;
	public final Provider5 fieldSupplier;
	public final ServiceProvider4 mapSupplier;
	public final Provider5 schemaSupplier;

	/**
	 * Always kind 0. Its arguments run session, map, field, schema, unlike the other constructor's
	 * session, field, map, schema, so callers must follow each order.
	 */
	public MessageSupplier(final ServiceProvider4 messageSupplier, final ServiceProvider4 mapSupplier, final ServiceProvider4 fieldSupplier, final ScopedContextProvider schemaSupplier) {
		this.kind = 0;
		this.messageSupplier = messageSupplier;
		this.mapSupplier = mapSupplier;
		this.fieldSupplier = fieldSupplier;
		this.schemaSupplier = schemaSupplier;
	}

	public MessageSupplier(final ServiceProvider4 value, final ScopedContextProvider fieldSupplier, final ServiceProvider4 mapSupplier, final ScopedContextProvider schemaSupplier, final byte kind) {
		this.kind = kind;
		this.messageSupplier = value;
		this.fieldSupplier = fieldSupplier;
		this.mapSupplier = mapSupplier;
		this.schemaSupplier = schemaSupplier;
	}

	@Override
	public final Object get() {
		switch (this.kind) {
			case 0: {
				SessionHolder session = (SessionHolder) this.messageSupplier.value;
				Map sessionMap = (Map) this.mapSupplier.value;
				// For kind 0 fieldSupplier must yield AdSettings; for the other kinds it must
				// yield CacheConfig2, or the cast fails.
				AdSettings adSettings = (AdSettings) this.fieldSupplier.get();
				ProcessSource processSource = (ProcessSource) this.schemaSupplier.get();
				return new FutureWaiter(session, sessionMap, adSettings, processSource);
			}
			case 1: {
				SessionHolder session = (SessionHolder) this.messageSupplier.value;
				CacheConfig2 cacheConfig = (CacheConfig2) this.fieldSupplier.get();
				Map localMap = (Map) this.mapSupplier.value;
				ProcessSource processSource = (ProcessSource) this.schemaSupplier.get();
				return new ReflectedConfigApplier(session, cacheConfig, localMap, processSource, (byte) 0);
			}
			default: {
				SessionHolder session = (SessionHolder) this.messageSupplier.value;
				CacheConfig2 cacheConfig = (CacheConfig2) this.fieldSupplier.get();
				Map localMap = (Map) this.mapSupplier.value;
				ProcessSource processSource = (ProcessSource) this.schemaSupplier.get();
				return new ReflectedConfigApplier(session, cacheConfig, localMap, processSource, (byte) 1);
			}
		}
	}
}
