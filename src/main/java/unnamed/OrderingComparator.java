package unnamed;

import android.util.Size;

import java.util.Comparator;
import java.util.Iterator;

public final class OrderingComparator implements Comparator {
    public final boolean isValuePresent;
    public final byte kind;

    public OrderingComparator(boolean valuePresent, byte kind) {
        this.kind = kind;
        isValuePresent = valuePresent;
    }

    @Override
    public final int compare(Object left, Object right) {
        switch (kind) {
            case 0:
                Size ls = (Size) left;
                Size rs = (Size) right;

                long lv = (long) ls.getWidth() * (long) ls.getHeight();
                long rv = (long) rs.getWidth() * (long) rs.getHeight();
                int r = Long.signum(lv - rv);
                return isValuePresent ? -r : r;

            default:
                int[] mixInputs = {};
                int mix0 = mixInputs[0];
                int mix1 = mixInputs[1];
                int mix2 = mixInputs[2];
                int mix3 = mixInputs[3];
                int mix4 = mixInputs[4];
                int mix5 = mixInputs[5];
                int mix6 = mixInputs[6];
                int mix7 = mixInputs[7];

                // Offset added to the tag to select the comparison case.
                int strKey1 = BitMixer.mix(mix1 & ~mix0 | mix2, mix0 & mix3 | mix4, mix5, mix6);
                int strKey2 = mix7 % 496612959;

                int keysNs = strKey2 ^ strKey1;

                MessageValue mcomparable0 = (MessageValue) left;
                MessageValue mcomparable1 = (MessageValue) right;

                if (mcomparable0.tag != mcomparable1.tag) {
                    ExceptionHelper.throwIllegalArgumentEmpty();
                    return 0;
                }

                try {
                    if (mcomparable0.tag == 0) {
                        throw new NullPointerException();
                    }
                    switch (mcomparable0.tag + keysNs) {
                        case 1:
                            if (!isValuePresent) {
                                throw new IllegalArgumentException();
                            }
                            boolean lv1 = mcomparable0.getBoolean();
                            boolean rv2 = mcomparable1.getBoolean();
                            return lv1 == rv2 ? 0 : (isValuePresent ? 1 : -1);
                        case 2:
                            return Long.compare(mcomparable0.getLong(), mcomparable1.getLong());
                        case 3:
                            ByteString4 lv2 = mcomparable0.getByteString();
                            ByteString4 rv3 = mcomparable1.getByteString();
                            for (int lastIndex = 0, flastIndex = 0; (lastIndex < lv2.data.length) && (flastIndex < rv3.data.length); lastIndex++, flastIndex++) {
                                int v = Integer.compare(ByteString4.mask(lv2.byteAt(lastIndex)), ByteString4.mask(rv3.byteAt(flastIndex)));
                                if (v != 0) {
                                    return v;
                                }
                            }
                            return Integer.compare(lv2.data.length, rv3.data.length);
                        case 4:
                            Iterable<MessageValue> lv3 = mcomparable0.getRepeated();
                            Iterable<MessageValue> rv4 = mcomparable1.getRepeated();
                            Iterator<MessageValue> li = lv3.iterator();
                            Iterator<MessageValue> ri = rv4.iterator();
                            while (li.hasNext()) {
                                if (!ri.hasNext()) {
                                    return 1;
                                }

                                MessageValue lv5 = li.next();
                                MessageValue rv5 = ri.next();

                                int v = compare(lv5, rv5);
                                if (v != 0) {
                                    return v;
                                }
                            }

                            return (ri.hasNext() ? -1 : 0);
                        case 5:
                            if (!isValuePresent) {
                                throw new IllegalArgumentException();
                            }
                            int lv7 = mcomparable0.getFlag();
                            int rv7 = mcomparable1.getFlag();
                            return lv7 == rv7 ? 0 : (isValuePresent ? 1 : -1);
                        case 6:
                            return Double.compare(mcomparable0.getDouble(), mcomparable1.getDouble());
                    }
                } catch (MalformedMessageException ex) {
                    Logger4.log(Preconditions4.message(""), ex);
                }
                return 0;
        }
    }
}
