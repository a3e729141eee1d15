package unnamed;

import java.util.EnumMap;

/** Decodes the five-digit UPC/EAN extension (a suggested price) that follows the main code. */
public final class ExtensionReader {
    private static final int[] CHECK_DIGIT_ENCODINGS = {0x18, 0x14, 0x12, 0x11, 0x0C, 0x06, 0x03, 0x0A, 0x09, 0x05};

    public final byte kind;
    private final int[] counters = new int[4];
    private final StringBuilder digits = new StringBuilder();

    public ExtensionReader(byte kind) {
        this.kind = kind;
    }

    public ScanResult decodeRow(int rowNumber, RowBits row, int[] extensionStart) throws CodeNotFoundError {
        StringBuilder result = digits;
        result.setLength(0);
        int end = decodeMiddle(row, extensionStart, result);
        String text = result.toString();
        String price = parsePrice(text);
        ScanPoint[] points = {
                new ScanPoint((extensionStart[0] + extensionStart[1]) / 2.0f, rowNumber),
                new ScanPoint(end, rowNumber)
        };
        ScanResult scanResult = new ScanResult(text, null, points, CodeFormat.UPC_EAN_EXTENSION);
        if (price != null) {
            EnumMap<ScanMetadataKey, Object> map = new EnumMap<>(ScanMetadataKey.class);
            map.put(ScanMetadataKey.SUGGESTED_PRICE, price);
            scanResult.putAllMetadata(map);
        }
        return scanResult;
    }

    private int decodeMiddle(RowBits row, int[] startRange, StringBuilder result) throws CodeNotFoundError {
        counters[0] = 0;
        counters[1] = 0;
        counters[2] = 0;
        counters[3] = 0;
        int end = row.size;
        int rowOffset = startRange[1];
        int lgPatternFound = 0;
        for (int x = 0; x < 5 && rowOffset < end; x++) {
            int bestMatch = UpcEanHelper.decodeDigit(row, counters, rowOffset, UpcEanHelper.DIGIT_PATTERNS);
            result.append((char) ('0' + bestMatch % 10));
            for (int counter : counters) {
                rowOffset += counter;
            }
            if (bestMatch >= 10) {
                lgPatternFound |= 1 << (4 - x);
            }
            if (x != 4) {
                rowOffset = row.nextUnsetBit(row.nextSetBit(rowOffset));
            }
        }
        if (result.length() != 5) {
            throw CodeNotFoundError.getInstance();
        }
        int checkDigit = -1;
        for (int d = 0; d < 10; d++) {
            if (lgPatternFound == CHECK_DIGIT_ENCODINGS[d]) {
                checkDigit = d;
                break;
            }
        }
        if (checkDigit < 0 || checksum(result) != checkDigit) {
            throw CodeNotFoundError.getInstance();
        }
        return rowOffset;
    }

    private static int checksum(CharSequence s) {
        int length = s.length();
        int sum = 0;
        for (int i = length - 2; i >= 0; i -= 2) {
            sum += s.charAt(i) - '0';
        }
        sum *= 3;
        for (int i = length - 1; i >= 0; i -= 2) {
            sum += s.charAt(i) - '0';
        }
        sum *= 3;
        return sum % 10;
    }

    /** The price the five digits stand for: currency by the first digit, then units and hundredths. */
    private static String parsePrice(String raw) {
        String currency;
        switch (raw.charAt(0)) {
            case '0':
                currency = "\u00a3";
                break;
            case '5':
                currency = "$";
                break;
            case '9':
                switch (raw) {
                    case "90000":
                        return null;
                    case "99991":
                        return "0.00";
                    case "99990":
                        return "Used";
                    default:
                        currency = "";
                        break;
                }
                break;
            default:
                currency = "";
                break;
        }
        int rawAmount = Integer.parseInt(raw.substring(1));
        int hundredths = rawAmount % 100;
        return currency + (rawAmount / 100) + '.' + (hundredths < 10 ? "0" + hundredths : String.valueOf(hundredths));
    }
}
