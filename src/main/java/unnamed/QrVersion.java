package unnamed;

public final class QrVersion {
    public static final QrVersion[] VERSIONS;

    public final byte dataHeight;
    public final byte dataWidth;
    public final EcBlockGroup ecBlocks;
    public final byte versionNumber;
    public final int totalCodewords;
    public final short totalHeight;
    public final short totalWidth;

    static {
        VERSIONS = new QrVersion[]{
                new QrVersion(1,  10,  10,  8,   8,   new EcBlockGroup(5,  new EcBlock(1, 3))),
                new QrVersion(2,  12,  12,  10,  10,  new EcBlockGroup(7,  new EcBlock(1, 5))),
                new QrVersion(3,  14,  14,  12,  12,  new EcBlockGroup(10, new EcBlock(1, 8))),
                new QrVersion(4,  16,  16,  14,  14,  new EcBlockGroup(12, new EcBlock(1, 12))),
                new QrVersion(5,  18,  18,  16,  16,  new EcBlockGroup(14, new EcBlock(1, 18))),
                new QrVersion(6,  20,  20,  18,  18,  new EcBlockGroup(18, new EcBlock(1, 22))),
                new QrVersion(7,  22,  22,  20,  20,  new EcBlockGroup(20, new EcBlock(1, 30))),
                new QrVersion(8,  24,  24,  22,  22,  new EcBlockGroup(24, new EcBlock(1, 36))),
                new QrVersion(9,  26,  26,  24,  24,  new EcBlockGroup(28, new EcBlock(1, 44))),
                new QrVersion(10, 32,  32,  14,  14,  new EcBlockGroup(36, new EcBlock(1, 62))),
                new QrVersion(11, 36,  36,  16,  16,  new EcBlockGroup(42, new EcBlock(1, 86))),
                new QrVersion(12, 40,  40,  18,  18,  new EcBlockGroup(48, new EcBlock(1, 114))),
                new QrVersion(13, 44,  44,  20,  20,  new EcBlockGroup(56, new EcBlock(1, 144))),
                new QrVersion(14, 48,  48,  22,  22,  new EcBlockGroup(68, new EcBlock(1, 174))),
                new QrVersion(15, 52,  52,  24,  24,  new EcBlockGroup(42, new EcBlock(2, 102))),
                new QrVersion(16, 64,  64,  14,  14,  new EcBlockGroup(56, new EcBlock(2, 140))),
                new QrVersion(17, 72,  72,  16,  16,  new EcBlockGroup(36, new EcBlock(4, 92))),
                new QrVersion(18, 80,  80,  18,  18,  new EcBlockGroup(48, new EcBlock(4, 114))),
                new QrVersion(19, 88,  88,  20,  20,  new EcBlockGroup(56, new EcBlock(4, 144))),
                new QrVersion(20, 96,  96,  22,  22,  new EcBlockGroup(68, new EcBlock(4, 174))),
                new QrVersion(21, 104, 104, 24,  24,  new EcBlockGroup(56, new EcBlock(6, 136))),
                new QrVersion(22, 120, 120, 18,  18,  new EcBlockGroup(68, new EcBlock(6, 175))),
                new QrVersion(23, 132, 132, 20,  20,  new EcBlockGroup(62, new EcBlock(8, 163))),
                new QrVersion(24, 144, 144, 22,  22,  new EcBlockGroup(new EcBlock(8, 156), new EcBlock(2, 155))),
                new QrVersion(25, 8,   18,  6,   16,  new EcBlockGroup(7,  new EcBlock(1, 5))),
                new QrVersion(26, 8,   32,  6,   14,  new EcBlockGroup(11, new EcBlock(1, 10))),
                new QrVersion(27, 12,  26,  10,  24,  new EcBlockGroup(14, new EcBlock(1, 16))),
                new QrVersion(28, 12,  36,  10,  16,  new EcBlockGroup(18, new EcBlock(1, 22))),
                new QrVersion(29, 16,  36,  14,  16,  new EcBlockGroup(24, new EcBlock(1, 32))),
                new QrVersion(30, 16,  48,  14,  22,  new EcBlockGroup(28, new EcBlock(1, 49))),
                new QrVersion(31, 8,   48,  6,   22,  new EcBlockGroup(15, new EcBlock(1, 18))),
                new QrVersion(32, 8,   64,  6,   14,  new EcBlockGroup(18, new EcBlock(1, 24))),
                new QrVersion(33, 8,   80,  6,   18,  new EcBlockGroup(22, new EcBlock(1, 32))),
                new QrVersion(34, 8,   96,  6,   22,  new EcBlockGroup(28, new EcBlock(1, 38))),
                new QrVersion(35, 8,   120, 6,   18,  new EcBlockGroup(32, new EcBlock(1, 49))),
                new QrVersion(36, 8,   144, 6,   22,  new EcBlockGroup(36, new EcBlock(1, 63))),
                new QrVersion(37, 12,  64,  10,  14,  new EcBlockGroup(27, new EcBlock(1, 43))),
                new QrVersion(38, 12,  88,  10,  20,  new EcBlockGroup(36, new EcBlock(1, 64))),
                new QrVersion(39, 16,  64,  14,  14,  new EcBlockGroup(36, new EcBlock(1, 62))),
                new QrVersion(40, 20,  36,  18,  16,  new EcBlockGroup(28, new EcBlock(1, 44))),
                new QrVersion(41, 20,  44,  18,  20,  new EcBlockGroup(34, new EcBlock(1, 56))),
                new QrVersion(42, 20,  64,  18,  14,  new EcBlockGroup(42, new EcBlock(1, 84))),
                new QrVersion(43, 22,  48,  20,  22,  new EcBlockGroup(38, new EcBlock(1, 72))),
                new QrVersion(44, 24,  48,  22,  22,  new EcBlockGroup(41, new EcBlock(1, 80))),
                new QrVersion(45, 24,  64,  22,  14,  new EcBlockGroup(46, new EcBlock(1, 108))),
                new QrVersion(46, 26,  40,  24,  18,  new EcBlockGroup(38, new EcBlock(1, 70))),
                new QrVersion(47, 26,  48,  24,  22,  new EcBlockGroup(42, new EcBlock(1, 90))),
                new QrVersion(48, 26,  64,  24,  14,  new EcBlockGroup(50, new EcBlock(1, 118)))
        };
    }

    public QrVersion(int versionNumber, int totalWidth, int totalHeight, int dataWidth, int dataHeight,
                     EcBlockGroup ecBlockGroup) {
        this.versionNumber = (byte) versionNumber;
        this.totalWidth = (short) totalWidth;
        this.totalHeight = (short) totalHeight;
        this.dataWidth = (byte) dataWidth;
        this.dataHeight = (byte) dataHeight;
        this.ecBlocks = ecBlockGroup;

        byte ecCodewordsPerBlock = ecBlockGroup.ecCodewordsPerBlock;
        EcBlock[] blocks = (EcBlock[]) ecBlockGroup.blocks;
        int total = 0;
        for (EcBlock block : blocks) {
            total += block.count * (block.dataCodewords + ecCodewordsPerBlock);
        }
        this.totalCodewords = total;
    }

    @Override
    public final String toString() {
        return String.valueOf(versionNumber);
    }
}
