/*
 * Abstract type that adds no members of its own to EdgeToEdgeController, which it extends.
 */
package unnamed;

public abstract class BaseCompatActivity extends EdgeToEdgeController {
}
