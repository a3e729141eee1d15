/*
 * Enumerates three kinds of user action: a query, a view and a click.
 */
package unnamed;

public enum ActionType {
    QUERY,
    VIEW,
    CLICK;

}
