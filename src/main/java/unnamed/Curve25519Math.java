/*
 * Precomputes constants and base-point tables for Edwards25519 arithmetic. The static block
 * derives the base point with x taken even and converts d, 2d and sqrt(-1) to limb form. It then
 * fills a 32×8 table and an 8-entry table of cached points. pointAdd and toPrecomputed use exact
 * BigInteger math, and toFixedLengthBytes with AppUtils2.toLimbs turns the results into 32-byte
 * little-endian limbs.
 */
package unnamed;

import java.math.BigInteger;

public abstract class Curve25519Math {

  public static final BigInteger prime = BigInteger.valueOf(2).pow(255).subtract(BigInteger.valueOf(19));

  /**
   * d = -121665/121666 mod p, the twisted Edwards curve constant; curveConstantD2 is 2d.
   */
  public static final BigInteger curveConstantD = BigInteger.valueOf(-121665).multiply(BigInteger.valueOf(121666).modInverse(prime)).mod(prime);

  public static final BigInteger curveConstantD2 = BigInteger.valueOf(2).multiply(curveConstantD).mod(prime);

  public static final long[] gLimbs;

  public static final long[] hLimbs;

  public static final long[] sqrtMinus1Limbs;

  public static final CachedPoint[][] precomputedTable;

  public static final CachedPoint[] baseTable;

  static {
    BigInteger bigInteger = prime;
    BigInteger bigInteger2 = BigInteger.ONE;
    // 2^((p-1)/4) mod p, a square root of -1, used below to fix the candidate x.
    BigInteger modPow = BigInteger.valueOf(2).modPow(bigInteger.subtract(bigInteger2).divide(BigInteger.valueOf(4)), bigInteger);
    MutablePair basePoint = new MutablePair();
    // The base point's y is 4/5 mod p, and x is recovered from x² = (y² - 1)/(d·y² + 1).
    BigInteger mod = BigInteger.valueOf(4).multiply(BigInteger.valueOf(5).modInverse(bigInteger)).mod(bigInteger);
    basePoint.second = mod;
    BigInteger multiply = mod.pow(2).subtract(bigInteger2).multiply(curveConstantD.multiply(mod.pow(2)).add(bigInteger2).modInverse(bigInteger));
    // The candidate root u^((p+3)/8) is used as is when its square equals u; otherwise it is
    // multiplied by sqrt(-1). An odd result is then negated so that x is even.
    BigInteger modPow2 = multiply.modPow(bigInteger.add(BigInteger.valueOf(3)).divide(BigInteger.valueOf(8)), bigInteger);
    if (!modPow2.pow(2).subtract(multiply).mod(bigInteger).equals(BigInteger.ZERO)) {
      modPow2 = modPow2.multiply(modPow).mod(bigInteger);
    }
    if (modPow2.testBit(0)) {
      modPow2 = bigInteger.subtract(modPow2);
    }
    basePoint.first = modPow2;

    gLimbs = AppUtils2.toLimbs(toFixedLengthBytes(curveConstantD));
    hLimbs = AppUtils2.toLimbs(toFixedLengthBytes(curveConstantD2));
    sqrtMinus1Limbs = AppUtils2.toLimbs(toFixedLengthBytes(modPow));

    CachedPoint[][] table = new CachedPoint[32][8];
    MutablePair point = basePoint;
    // Row i holds 1·P through 8·P for P = 256^i·B, because the eight doublings after each row
    // multiply P by 256.
    for (int i = 0; i < 32; i++) {
      MutablePair current = point;
      for (int i2 = 0; i2 < 8; i2++) {
        table[i][i2] = toPrecomputed(current);
        current = pointAdd(current, point);
      }
      for (int i3 = 0; i3 < 8; i3++) {
        point = pointAdd(point, point);
      }
    }
    MutablePair doubled = pointAdd(basePoint, basePoint);
    CachedPoint[] base = new CachedPoint[8];
    // baseTable holds the odd multiples B, 3B, 5B, …, 15B, stepping by 2B.
    for (int i4 = 0; i4 < 8; i4++) {
      base[i4] = toPrecomputed(basePoint);
      basePoint = pointAdd(basePoint, doubled);
    }

    precomputedTable = table;
    baseTable = base;
  }

  /**
   * Edwards addition with a = -1: x3 = (x1y2 + x2y1)/(1 + d·x1x2y1y2) and y3 = (y1y2 + x1x2)/(1 -
   * d·x1x2y1y2), all mod p.
   */
  public static MutablePair pointAdd(MutablePair p1, MutablePair p2) {
    MutablePair sum = new MutablePair();
    BigInteger bigInteger = prime;
    BigInteger mod = curveConstantD.multiply(((BigInteger) p1.first).multiply((BigInteger) p2.first).multiply((BigInteger) p1.second).multiply((BigInteger) p2.second)).mod(bigInteger);
    sum.first = ((BigInteger) p1.first).multiply((BigInteger) p2.second).add(((BigInteger) p2.first).multiply((BigInteger) p1.second)).multiply(BigInteger.ONE.add(mod).modInverse(bigInteger)).mod(bigInteger);
    sum.second = ((BigInteger) p1.first).multiply((BigInteger) p2.first).add(((BigInteger) p1.second).multiply((BigInteger) p2.second)).multiply(BigInteger.ONE.subtract(mod).modInverse(bigInteger)).mod(bigInteger);
    return sum;
  }

  public static byte[] toFixedLengthBytes(BigInteger bigInteger) {
    byte[] bArr = new byte[32];
    byte[] byteArray = bigInteger.toByteArray();
    // Right-aligns the big-endian bytes, then reverses all 32 to make them little-endian. Inputs
    // below p fit in 32 bytes, so the offset stays non-negative.
    System.arraycopy(byteArray, 0, bArr, 32 - byteArray.length, byteArray.length);
    for (int i = 0; i < 16; i++) {
      byte b = bArr[i];
      bArr[i] = bArr[31 - i];
      bArr[31 - i] = b;
    }
    return bArr;
  }

  public static CachedPoint toPrecomputed(MutablePair point) {
    BigInteger bigInteger = prime;
    // Cached form is (y + x, y - x, 2d·x·y) mod p, and mod keeps y - x non-negative.
    return new CachedPoint(AppUtils2.toLimbs(toFixedLengthBytes(((BigInteger) point.second).add((BigInteger) point.first).mod(bigInteger))), AppUtils2.toLimbs(toFixedLengthBytes(((BigInteger) point.second).subtract((BigInteger) point.first).mod(bigInteger))), AppUtils2.toLimbs(toFixedLengthBytes(((BigInteger) point.first).multiply((BigInteger) point.second).multiply(curveConstantD2).mod(bigInteger))));
  }
}
