package unnamed;

import java.io.IOException;

/**
 * A functional interface (callback) that accepts two arguments and returns no result.
 */
public interface IoBiConsumer {

  /**
   * Applies this function to the given arguments.
   *
   * @param t the first function argument
   * @param u the second function argument
   */
  void apply(Object t, Object u) throws IOException;
}
