/*
 * Marker interface that adds no methods of its own to BaseInterceptor.
 */
package unnamed;

public interface RequestInterceptor extends BaseInterceptor{}
