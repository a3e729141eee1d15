package unnamed;

import java.util.Map;

public final class UpcEanReader extends UpcEanReader2 {
    public static final int[][] FIRST_DIGIT_PATTERNS = {};
    public static final int[] CHECK_PATTERN = {1, 1, 1, 1, 1, 1};

    public static final int[] PARITY_ENCODINGS = {};
    public final byte variant;
    public final Object state;

    public UpcEanReader(byte variant) {
        this.variant = variant;
        switch (variant) {
            case 1:
                state = new int[4];
                break;
            case 2:
                state = new int[4];
                break;
            case 3:
                state = new UpcEanReader((byte) 0);
                break;
            default:
                state = new int[4];
                break;
        }
    }

    public static ReadResult toUpcA(ReadResult result) throws InvalidFormatException {
        String text = result.text;
        if (text.charAt(0) != '0') {
            throw InvalidFormatException.getInstance();
        }
        ReadResult upcResult = new ReadResult(text.substring(1), null, result.resultPoints, BarcodeFormat.UPC_A);
        Map metadata = result.resultMetadata;
        if (metadata != null) {
            upcResult.putAllMetadata(metadata);
        }
        return upcResult;
    }

    @Override
    public ReadResult decode(DatabaseHelper image, Map hints) throws InvalidFormatException, NotFoundException {
        switch (variant) {
            case 3:
                return toUpcA(((UpcEanReader) state).decode(image, hints));
            default:
                return super.decode(image, hints);
        }
    }

    @Override
    public ReadResult decodeRow(int rowNumber, BinaryBitmap bitmap, Map hints) throws ChecksumMismatchException, InvalidFormatException, NotFoundException {
        switch (variant) {
            case 3:
                return toUpcA(((UpcEanReader) state).decodeRow(rowNumber, bitmap, hints));
            default:
                return super.decodeRow(rowNumber, bitmap, hints);
        }
    }

    @Override
    public boolean normalizeCode(String contents) throws InvalidFormatException {
        switch (variant) {
            case 1:
                char[] chars = new char[6];
                contents.getChars(1, 7, chars, 0);
                StringBuilder sb = new StringBuilder(12);
                sb.append(contents.charAt(0));
                char lastChar = chars[5];
                switch (lastChar) {
                    case '0':
                    case '1':
                    case '2':
                        sb.append(chars, 0, 2);
                        sb.append(lastChar);
                        sb.append("0000");
                        sb.append(chars, 2, 3);
                        break;

                    case '3':
                        sb.append(chars, 0, 3);
                        sb.append("00000");
                        sb.append(chars, 3, 2);
                        break;
                    case '4':
                        sb.append(chars, 0, 4);
                        sb.append("00000");
                        sb.append(chars[4]);
                        break;
                    default:
                        sb.append(chars, 0, 5);
                        sb.append("0000");
                        sb.append(lastChar);
                        break;
                }
                // Only append check digit if it's present
                if (contents.length() >= 8) {
                    sb.append(contents.charAt(7));
                }
                return super.normalizeCode(sb.toString());
            default:
                return super.normalizeCode(contents);
        }
    }

    @Override
    public int[] findStartGuard(BinaryBitmap row, int rowOffset) throws NotFoundException {
        switch (variant) {
            case 1:
                int[] counters = new int[6];
                return UpcEanReader2.findGuardPattern(row, rowOffset, true, CHECK_PATTERN, counters);
            default:
                return super.findStartGuard(row, rowOffset);
        }
    }

    @Override
    public final int decodeMiddle(BinaryBitmap bitmapRow, int[] startRange, StringBuilder result) throws NotFoundException {
        byte b = variant;
        int[][] lgPatterns = UpcEanReader2.L_AND_G_PATTERNS;
        int[] middlePattern = UpcEanReader2.MIDDLE_PATTERN;
        int[][] lPatterns = UpcEanReader2.L_PATTERNS;
        Object obj = state;
        switch (b) {
            case 0:
                int[] counters = (int[]) obj;
                counters[0] = 0;
                counters[1] = 0;
                counters[2] = 0;
                counters[3] = 0;
                int width = bitmapRow.size;
                int rowOffset = startRange[1];
                int lgPatternFound = 0;
                for (int x = 0; x < 6 && rowOffset < width; x++) {
                    int bestMatch = UpcEanReader2.decodeDigit(bitmapRow, counters, rowOffset, lgPatterns);
                    result.append((char) ((bestMatch % 10) + 48));
                    for (int counter : counters) {
                        rowOffset += counter;
                    }
                    if (bestMatch >= 10) {
                        lgPatternFound |= 1 << (5 - x);
                    }
                }
                for (int xx = 0; xx < 10; xx++) {
                    if (lgPatternFound == PARITY_ENCODINGS[xx]) {
                        result.insert(0, (char) (xx + 48));
                        int[] guardCounters = new int[5];
                        int[] guardRange = UpcEanReader2.findGuardPattern(bitmapRow, rowOffset, true, middlePattern, guardCounters);
                        int rowOffset2 = guardRange[1];
                        for (int xxx = 0; xxx < 6 && rowOffset2 < width; xxx++) {
                            result.append((char) (UpcEanReader2.decodeDigit(bitmapRow, counters, rowOffset2, lPatterns) + 48));
                            for (int counter2 : counters) {
                                rowOffset2 += counter2;
                            }
                        }
                        return rowOffset2;
                    }
                }
                throw NotFoundException.getInstance();
            case 1:
                int[] counters1 = (int[]) state;
                counters1[0] = 0;
                counters1[1] = 0;
                counters1[2] = 0;
                counters1[3] = 0;
                int width1 = bitmapRow.size;
                int rowOffset1 = startRange[1];

                int lgPatternFound1 = 0;
                for (int x = 0; x < 6 && rowOffset1 < width1; x++) {
                    int bestMatch = UpcEanReader2.decodeDigit(bitmapRow, counters1, rowOffset1, lgPatterns);
                    result.append((char) ((bestMatch % 10) + 48));
                    for (int counter : counters1) {
                        rowOffset1 += counter;
                    }
                    if (bestMatch >= 10) {
                        lgPatternFound1 |= 1 << (5 - x);
                    }
                }
                for (int xx = 0; xx <= 1; xx++) {
                    for (int digitIndex = 0; digitIndex < 10; digitIndex++) {
                        if (lgPatternFound1 == FIRST_DIGIT_PATTERNS[xx][digitIndex]) {
                            result.insert(0, (char) (xx + 48));
                            result.append((char) (digitIndex + 48));
                            return rowOffset1;
                        }
                    }
                }
                throw NotFoundException.getInstance();
            case 2:
                int[] counters2 = (int[]) state;
                counters2[0] = 0;
                counters2[1] = 0;
                counters2[2] = 0;
                counters2[3] = 0;
                int width2 = bitmapRow.size;
                int rowOffset2 = startRange[1];
                for (int x = 0; x < 4 && rowOffset2 < width2; x++) {
                    int bestMatch = UpcEanReader2.decodeDigit(bitmapRow, counters2, rowOffset2, lPatterns);
                    result.append((char) (bestMatch + 48));
                    for (int counter : counters2) {
                        rowOffset2 += counter;
                    }
                }
                int[] middleRange = UpcEanReader2.findGuardPattern(bitmapRow, rowOffset2, true, middlePattern, new int[5]);
                int rowOffset3 = middleRange[1];

                for (int x = 0; x < 4 && rowOffset3 < width2; x++) {
                    int bestMatch = UpcEanReader2.decodeDigit(bitmapRow, counters2, rowOffset3, lPatterns);
                    result.append((char) (bestMatch + 48));
                    for (int counter : counters2) {
                        rowOffset3 += counter;
                    }
                }
                return rowOffset3;
            default:
                return ((UpcEanReader) obj).decodeMiddle(bitmapRow, startRange, result);
        }
    }

    @Override
    public ReadResult decodeEnd(int rowNumber, BinaryBitmap bitmap, int[] startRange, Map hints) throws ChecksumMismatchException, InvalidFormatException, NotFoundException {
        switch (variant) {
            case 3:
                return toUpcA(((UpcEanReader) state).decodeEnd(rowNumber, bitmap, startRange, hints));
            default:
                return super.decodeEnd(rowNumber, bitmap, startRange, hints);
        }
    }

    @Override
    public final BarcodeFormat getBarcodeFormat() {
        switch (variant) {
            case 0:
                return BarcodeFormat.EAN_13;
            case 1:
                return BarcodeFormat.UPC_E;
            case 2:
                return BarcodeFormat.EAN_8;
            default:
                return BarcodeFormat.UPC_A;
        }
    }
}
