package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

public final class MultiFormatOneDReader extends OneDReader {
    public static final OneDReader[] EMPTY_READERS;
    public static final UPCEANReader[] EMPTY_UPC_READERS;
    public final OneDReader[] readers;
    public final byte readerMode;

    static {
        EMPTY_READERS = new OneDReader[0];
        EMPTY_UPC_READERS = new UPCEANReader[0];
    }

    public MultiFormatOneDReader(Map<DecodeHintType, ?> map, byte readerMode) {
        this.readerMode = readerMode;

        BarcodeFormat upcE = BarcodeFormat.UPC_E;
        BarcodeFormat ean8 = BarcodeFormat.EAN_8;
        BarcodeFormat upcA = BarcodeFormat.UPC_A;
        BarcodeFormat ean13 = BarcodeFormat.EAN_13;
        Collection<BarcodeFormat> possibleFormats =
                map == null ? null : (Collection<BarcodeFormat>) map.get(DecodeHintType.POSSIBLE_FORMATS);
        switch (readerMode) {
            case 1: {
                ArrayList<UPCEANReader> decoders = new ArrayList<>();
                if (possibleFormats != null) {
                    if (possibleFormats.contains(ean13)) {
                        decoders.add(new UpcEanReader((byte) 0));
                    } else if (possibleFormats.contains(upcA)) {
                        decoders.add(new UpcEanReader((byte) 3));
                    }
                    if (possibleFormats.contains(ean8)) {
                        decoders.add(new UpcEanReader((byte) 2));
                    }
                    if (possibleFormats.contains(upcE)) {
                        decoders.add(new UpcEanReader((byte) 1));
                    }
                }
                if (decoders.isEmpty()) {
                    decoders.add(new UpcEanReader((byte) 0));
                    decoders.add(new UpcEanReader((byte) 2));
                    decoders.add(new UpcEanReader((byte) 1));
                }
                this.readers = decoders.toArray(EMPTY_UPC_READERS);
                break;
            }
            default: {
                boolean useCode39CheckDigit = map != null && map.get(DecodeHintType.ASSUME_CODE_39_CHECK_DIGIT) != null;
                ArrayList<OneDReader> decoders = new ArrayList<>();
                if (possibleFormats != null) {
                    if (possibleFormats.contains(ean13) || possibleFormats.contains(upcA)
                            || possibleFormats.contains(ean8) || possibleFormats.contains(upcE)) {
                        decoders.add(new MultiFormatOneDReader(map, (byte) 1));
                    }
                    if (possibleFormats.contains(BarcodeFormat.CODE_39)) {
                        decoders.add(new Code39Reader(useCode39CheckDigit));
                    }
                    if (possibleFormats.contains(BarcodeFormat.CODE_93)) {
                        decoders.add(new Code93Reader());
                    }
                    if (possibleFormats.contains(BarcodeFormat.CODE_128)) {
                        decoders.add(new Code128Reader());
                    }
                    if (possibleFormats.contains(BarcodeFormat.ITF)) {
                        decoders.add(new ITFReader());
                    }
                    if (possibleFormats.contains(BarcodeFormat.CODABAR)) {
                        decoders.add(new CodabarReader());
                    }
                    if (possibleFormats.contains(BarcodeFormat.RSS_14)) {
                        decoders.add(new RSS14Reader());
                    }
                    if (possibleFormats.contains(BarcodeFormat.RSS_EXPANDED)) {
                        decoders.add(new RSSExpandedReader());
                    }
                }
                if (decoders.isEmpty()) {
                    decoders.add(new MultiFormatOneDReader(map, (byte) 1));
                    decoders.add(new Code39Reader(false));
                    decoders.add(new CodabarReader());
                    decoders.add(new Code93Reader());
                    decoders.add(new Code128Reader());
                    decoders.add(new ITFReader());
                    decoders.add(new RSS14Reader());
                    decoders.add(new RSSExpandedReader());
                }
                this.readers = decoders.toArray(EMPTY_READERS);
                break;
            }
        }
    }

    @Override
    public final Result decodeRow(int rowNumber, BitArray row, Map<DecodeHintType, ?> hints)
            throws NotFoundException {
        switch (this.readerMode) {
            case 0:
                for (OneDReader reader : this.readers) {
                    try {
                        return reader.decodeRow(rowNumber, row, hints);
                    } catch (ReaderException ignored) {
                        // continue
                    }
                }
                break;
            default:
                int[] startGuardPattern = UPCEANReader.findStartGuardPattern(row);
                for (UPCEANReader reader : (UPCEANReader[]) this.readers) {
                    try {
                        Result result = reader.decodeRow(rowNumber, row, startGuardPattern, hints);
                        // An EAN-13 code starting with 0 is a UPC-A code
                        boolean ean13MayBeUPCA = result.format == BarcodeFormat.EAN_13 && result.text.charAt(0) == '0';
                        Collection<BarcodeFormat> possibleFormats =
                                hints == null ? null : (Collection<BarcodeFormat>) hints.get(DecodeHintType.POSSIBLE_FORMATS);
                        boolean canReturnUPCA = possibleFormats == null || possibleFormats.contains(BarcodeFormat.UPC_A);

                        if ((ean13MayBeUPCA && canReturnUPCA)) {
                            Result resultUPCA = new Result(
                                    result.text.substring(1),
                                    result.rawBytes,
                                    result.resultPoints,
                                    BarcodeFormat.UPC_A);
                            resultUPCA.putAllMetadata(result.resultMetadata);
                            return resultUPCA;
                        }
                        return result;
                    } catch (ReaderException ignored) {
                        // continue
                    }
                }
                break;
        }
        throw NotFoundException.getNotFoundInstance();
    }

    @Override
    public final void reset() {
        switch (this.readerMode) {
            case 0:
                for (OneDReader reader : this.readers) {
                    reader.reset();
                }
                break;
            default:
                for (UPCEANReader reader : (UPCEANReader[]) this.readers) {
                    reader.getClass();
                }
                break;
        }
    }


}
