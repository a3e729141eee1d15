package unnamed;

import java.io.IOException;

public interface CodedInputReader {
    int getLastTag();

    long readRawVarint64() throws IOException;
}
