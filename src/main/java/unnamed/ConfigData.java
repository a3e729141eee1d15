/*
 * Mutable holder of public int and boolean fields plus one DataBlock, with no behavior of its own.
 */
package unnamed;

public final class ConfigData {

    public int firstValue;

    public int secondValue;

    public int thirdValue;

    public boolean firstFlag;

    public boolean secondFlag;

    public int fourthValue;

    public DataBlock block;

    public int fifthValue;

    public int sixthValue;

    public boolean thirdFlag;

    public boolean fourthFlag;
}
