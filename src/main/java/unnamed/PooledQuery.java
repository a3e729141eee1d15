package unnamed;

import java.io.Closeable;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

public final class PooledQuery implements SupportQuery, Closeable {

    public static final TreeMap QUERY_POOL = new TreeMap();

    public volatile String sql;
    public final boolean isSingleArg;
    public final int[] argTypes;
    public final long[] longArgs;
    public final double[] doubleArgs;
    public final String[] stringArgs;
    public final byte[][] blobArgs;
    public boolean hasArgs;

    public PooledQuery(int argCount) {
        this.isSingleArg = argCount != 0;
        int size = argCount + 1;
        this.argTypes = new int[size];
        this.longArgs = new long[size];
        this.doubleArgs = new double[size];
        this.stringArgs = new String[size];
        this.blobArgs = new byte[size][];
    }

    public static PooledQuery acquire(int argCount, String sql) {
        Map.Entry entry;
        PooledQuery query;
        synchronized (QUERY_POOL) {
            entry = QUERY_POOL.ceilingEntry(Integer.valueOf(argCount));
            if (entry != null) {
                Object key = entry.getKey();
                QUERY_POOL.remove(key);
            }
        }

        if (entry != null) {
            query = (PooledQuery) entry.getValue();
            query.sql = sql;
            query.hasArgs = argCount != 0;
            return query;
        }

        query = new PooledQuery(argCount);
        query.sql = sql;
        query.hasArgs = argCount != 0;
        return query;
    }

    @Override
    public String getSql() {
        return sql;
    }

    @Override
    public void bindTo(SqliteBindings bindings) {
        int limit = hasArgs ? 1 : 0;
        int i = 1;
        while (i <= limit) {
            switch (argTypes[i]) {
                case 1:
                    bindings.bindNull2(i);
                    break;
                case 2:
                    bindings.bindLong2(i, longArgs[i]);
                    break;
                case 3:
                    bindings.bindDouble2(i, doubleArgs[i]);
                    break;
                case 4:
                    bindings.bindString2(i, stringArgs[i]);
                    break;
                case 5:
                    bindings.bindBlob2(i, blobArgs[i]);
                    break;
            }
            i++;
        }
    }

    @Override
    public void close() {
        // No-op
    }

    public void bindNull(int index) {
        argTypes[index] = 1;
    }

    public void bindLong(int index, long value) {
        argTypes[index] = 2;
        longArgs[index] = value;
    }

    public void bindString(int index, String value) {
        argTypes[index] = 4;
        stringArgs[index] = value;
    }

    public void release() {
        synchronized (QUERY_POOL) {
            int key = isSingleArg ? 1 : 0;
            QUERY_POOL.put(Integer.valueOf(key), this);
            if (QUERY_POOL.size() > 15) {
                int excess = QUERY_POOL.size() - 10;
                Iterator it = QUERY_POOL.descendingKeySet().iterator();
                while (excess > 0) {
                    it.next();
                    it.remove();
                    excess--;
                }
            }
        }
    }
}
